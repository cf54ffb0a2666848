/*
 * Feeds a RecyclerView one of two lists, chosen when the adapter is built: development-framework
 * rows or SDK-level rows, each opened by a header row. getItemViewType sorts every item into
 * header (0) or card (1). onCreateViewHolder turns that type into an inflated layout and a
 * matching holder class, and onBindViewHolder casts the holder back and fills its views from the
 * item. The only state the three methods share is the mode field, and each one switches on it, so
 * the item classes, view types and holder classes they pair must be changed together.
 */
package app.analyzer.adapter;

import ui.binding.ItemSdkExplanationBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ui.binding.MergedBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalvivik.android.developertools.R;

import app.filter.SdkInfo;
import app.analyzer.ChipFilterCallback;
import databinding.ItemFrameworkCardBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * ListAdapter is used without type arguments, so getItem returns Object and each method casts it
 * to FrameworkItem or ExplorerItem according to mode.
 */
public final class CardAdapter extends ListAdapter {
    public final Function1 onItemClick;
    // 0 lists development frameworks, 1 lists SDK levels
    public final int mode;

    /**
     * Java picks this overload whenever the argument's static type is ChipFilterCallback, even
     * though the callback is stored in the same Function1 field as the other overload's. That
     * choice alone fixes mode for the adapter's lifetime.
     */
    public CardAdapter(ChipFilterCallback onItemClick) {
        super(new ItemDiffCallback(2));
        this.mode = 0;
        this.onItemClick = onItemClick;
    }

    /**
     * The Function1 constructor selects the SDK-level list (mode 1).
     */
    public CardAdapter(Function1 onItemClick) {
        super(new ItemDiffCallback(3));
        this.mode = 1;
        this.onItemClick = onItemClick;
    }

    /**
     * Headers map to type 0 and cards to type 1. Any other item throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public final int getItemViewType(int position) {
        // Only case 0 is listed, so any mode other than 0 takes the SDK path after the switch. The
        // constructors set only 0 or 1.
        switch (this.mode) {
            case 0: {
                // The cast requires the submitted list in mode 0 to hold FrameworkItem objects; an
                // ExplorerItem here throws ClassCastException before any type check runs.
                FrameworkItem frameworkItem = (FrameworkItem) getItem(position);

                if (!(frameworkItem instanceof FrameworkHeader)) {
                    if (frameworkItem instanceof FrameworkCard) {
                        return 1;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return 0;
            }
        }

        ExplorerItem sdkItem = (ExplorerItem) getItem(position);
        if (sdkItem instanceof SdkHeader) {
            return 0;
        } else if (sdkItem instanceof SdkCard) {
            return 1;
        }

        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds the holder for a view type returned by getItemViewType. Both modes use the same
     * explanation layout for headers but wrap it in different holders: CardViewHolder2 for
     * frameworks and CardViewHolder for SDK levels. onBindViewHolder casts to exactly those
     * classes, so a change to one pairing must be copied into the other method.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (this.mode) {
            case 0: {
                if (viewType == 0) {
                    ItemSdkExplanationBinding binding = ItemSdkExplanationBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent
                    );
                    return new CardViewHolder2(binding);
                } else if (viewType == 1) {
                    // RecyclerView adds item views itself, so the view must come back unattached.
                    view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_framework_card,
                        parent,
                        false
                    );
                    // viewId is updated just before each lookup, so when the chain stops it still
                    // holds the id that was not found. For example, a layout lacking
                    // textConfidence leaves viewId at R.id.textConfidence, and the error names
                    // that resource.
                    int viewId = R.id.iconFramework;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconFramework);

                    if (imageView != null) {
                        viewId = R.id.textAppCount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textAppCount);

                        if (textView != null) {
                            viewId = R.id.textConfidence;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textConfidence);

                            if (textView2 != null) {
                                viewId = R.id.textFrameworkDescription;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textFrameworkDescription);

                                if (textView3 != null) {
                                    viewId = R.id.textFrameworkName;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textFrameworkName);

                                    if (textView4 != null) {
                                        viewId = R.id.textPercentage;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textPercentage);

                                        if (textView5 != null) {
                                            // The root is cast to MaterialCardView, so the
                                            // layout's root element must be one or this line
                                            // throws ClassCastException.
                                            ItemFrameworkCardBinding binding = new ItemFrameworkCardBinding(
                                                (MaterialCardView) view,
                                                imageView,
                                                textView,
                                                textView2,
                                                textView3,
                                                textView4,
                                                textView5
                                            );
                                            // The card holder receives the adapter as well as the
                                            // binding, unlike the header holder, which gets only
                                            // the binding.
                                            return new MaterialAppViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when a required child view is absent. The null return runs only
                    // if throwJavaNpe returns.
                    kotlin.jvm.internal.Intrinsics.throwJavaNpe(
                        "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(
                                viewId
                            )
                        )
                    );
                    return null;
                } else {
                    // Reached for a view type other than 0 or 1, which getItemViewType never
                    // returns in this mode.
                    kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Invalid view type: " + viewType);
                    return null;
                }
            }
        }

        // SDK path, taken whenever mode is not 0. Header type 0 reuses the explanation layout but
        // wraps it in a CardViewHolder.
        if (viewType == 0) {
            ItemSdkExplanationBinding binding = ItemSdkExplanationBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent
            );
            return new CardViewHolder(binding);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sdk_card,
                parent,
                false
            );
            // Same tracking as in the framework branch: viewId always names the child about to be
            // checked, so the error message reports the first of the four that is absent.
            int viewId = R.id.textAppCount;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);

            if (textView != null) {
                viewId = R.id.textPercentage;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);

                if (textView2 != null) {
                    viewId = R.id.textSdkLevel;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);

                    if (textView3 != null) {
                        viewId = R.id.textSdkName;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, viewId);

                        if (textView4 != null) {
                            MergedBinding binding = new MergedBinding(
                                (MaterialCardView) view,
                                textView,
                                textView2,
                                textView3,
                                textView4,
                                10
                            );

                            return new SdkCardViewHolder(this, binding);
                        }
                    }
                }
            }

            kotlin.jvm.internal.Intrinsics.throwJavaNpe(
                "Missing required view with ID: ".concat(
                    view.getResources().getResourceName(
                        viewId
                    )
                )
            );
            return null;
        } else {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Invalid view type: " + viewType);
            return null;
        }
    }

    /**
     * Fills a holder with the item at position. Each branch casts the holder to the class
     * onCreateViewHolder made for that item's view type. The cast holds because getItemViewType
     * and this method test the same instanceof chain.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                FrameworkItem item = (FrameworkItem) getItem(position);

                if (item instanceof FrameworkHeader) {
                    // The framework header carries no fields, so its title and description are
                    // fixed here. The same wording appears in FrameworkHeader.toString.
                    CardViewHolder2 headerHolder = (CardViewHolder2) holder;
                    ItemSdkExplanationBinding binding = headerHolder.binding;

                    ((TextView) binding.titleText).setText(
                        "Development frameworks"
                    );

                    ((TextView) binding.descriptionText).setText(
                        "Cross-platform frameworks and game engines used to build these apps. Native Android apps are built directly with Android SDK/Kotlin/Java. Note that an app can include multiple frameworks."
                    );
                } else if (item instanceof FrameworkCard) {
                    MaterialAppViewHolder cardHolder = (MaterialAppViewHolder) holder;
                    FrameworkCard frameworkCard = (FrameworkCard) item;
                    ItemFrameworkCardBinding binding = cardHolder.binding;
                    // The fields below are filled in order. An appCount of 1 shows "1 app" and any
                    // other count takes the plural, so 0 gives "0 apps" and 12 gives "12 apps".
                    // percentage is an int printed with a percent sign, so 37 becomes "37%".
                    ImageView imageView = (ImageView) binding.iconFramework;
                    // textConfidence is kept in its own variable because both its visibility and
                    // its text change below.
                    TextView textView = (TextView) binding.textConfidence;

                    imageView.setImageResource(
                        frameworkCard.iconResource
                    );

                    ((TextView) binding.textFrameworkName).setText(
                        frameworkCard.frameworkName
                    );

                    ((TextView) binding.textFrameworkDescription).setText(
                        frameworkCard.description
                    );

                    ((TextView) binding.textAppCount).setText(
                        ((frameworkCard.appCount == 1) ? "1 app" : (frameworkCard.appCount + " apps"))
                    );

                    ((TextView) binding.textPercentage).setText(
                        frameworkCard.percentage + "%"
                    );

                    Number number = frameworkCard.averageConfidence;

                    // Only show the confidence hint when detection is uncertain
                    if (number != null) {
                        int num = number.intValue();
                        // A confidence of 80 or above sets GONE (8); 79 sets VISIBLE (0) and shows
                        // "~79% confidence". Each branch sets visibility explicitly because
                        // holders are recycled. Without that, a label shown for an earlier
                        // low-confidence card would stay visible on the next card bound to the
                        // same holder.
                        if (num >= 80) {
                            textView.setVisibility(8);
                        } else {
                            textView.setVisibility(0);
                            textView.setText("~" + num + "% confidence");
                        }
                    } else {
                        // A card with no average confidence hides the label as well.
                        textView.setVisibility(8);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Returning here keeps the framework path from falling through to the SDK code
                // after the switch.
                return;
            }
        }

        // In SDK mode the header's texts come from the SdkHeader item rather than being fixed,
        // unlike the framework header.
        ExplorerItem sdkItem = (ExplorerItem) getItem(position);
        if (sdkItem instanceof SdkHeader) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            SdkHeader sdkHeader = (SdkHeader) sdkItem;
            ItemSdkExplanationBinding binding = cardViewHolder.binding;

            ((TextView) binding.titleText).setText(sdkHeader.title);
            ((TextView) binding.descriptionText).setText(sdkHeader.description);
        } else if (sdkItem instanceof SdkCard) {
            SdkCardViewHolder sdkCardHolder = (SdkCardViewHolder) holder;
            // Only the SdkInfo inside the card is read. The level gets an "API " prefix, so
            // sdkLevel 34 shows as "API 34", and appCount follows the same singular/plural rule as
            // framework cards.
            SdkInfo info = ((SdkCard) sdkItem).sdkInfo;
            MergedBinding binding = sdkCardHolder.binding;

            ((TextView) binding.A).setText(
                "API " + info.sdkLevel
            );

            ((TextView) binding.B).setText(info.versionName);

            ((TextView) binding.y).setText(
                ((info.appCount == 1) ? "1 app" : (info.appCount + " apps"))
            );

            ((TextView) binding.z).setText(info.percentage + "%");
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
