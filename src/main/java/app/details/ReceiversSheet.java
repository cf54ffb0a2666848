/*
 * Bottom sheet listing the broadcast receivers declared by one installed package. onCreateView
 * binds the layout. onViewCreated reads the package and app names from the arguments and queries
 * PackageManager. It then either fills the RecyclerView with a ComponentAdapter and the receiver
 * count, or shows contentLayout with a count of 0. onResume expands the sheet and scrolls it to
 * the top. The binding field is shared by these callbacks and is cleared in onDestroyView.
 */
package app.details;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;
import logging.ErrorLog;
import logging.LogSettings;
import app.db.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import ui.binding.RecyclerLayoutBinding;

import androidx.viewbinding.ViewBindings;

public final class ReceiversSheet extends BottomSheetDialogFragment {
    /**
     * Valid from onCreateView to onDestroyView; each use goes through a getClass() null check
     * first.
     */
    public RecyclerLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.bottom_sheet_receivers, parent, false);
        // viewId tracks the lookup in progress, so the error below can name the first child that
        // is missing.
        int viewId = R.id.emptyState;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayout != null) {
            viewId = R.id.recyclerViewReceivers;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {
                viewId = R.id.textAppName;
                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                if (titleText != null) {
                    viewId = R.id.textReceiverCount;
                    MaterialTextView readingTimeText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                    if (readingTimeText != null) {
                        viewId = R.id.textTitle;
                        // textTitle only has to exist; it is not stored in the binding.
                        if (((MaterialTextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                            // The root must be a NestedScrollView, which becomes the binding's
                            // root view.
                            NestedScrollView scrollView = (NestedScrollView) view;
                            this.binding = new RecyclerLayoutBinding(scrollView, linearLayout, recyclerView, titleText, readingTimeText);
                            scrollView.getClass();
                            return scrollView;
                        }
                    }
                }
            }
        }
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens fully expanded. Skipping the collapsed state with a zero peek height means
                // a drag down dismisses the sheet.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
                behavior.setPeekHeight(0);
            }
        }
        binding.getClass();
        NestedScrollView root = (NestedScrollView) binding.rootView;
        root.getClass();
        // Before the first layout, or while one is pending, the scroll to the top is left to a
        // listener that fires on the next layout change.
        if (!root.isLaidOut() || root.isLayoutRequested()) {
            root.addOnLayoutChangeListener(new app.details.ScrollToTopListener(7));
        } else {
            root.scrollTo(0, 0);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        BaseBundle args = getArguments();
        if (args != null) {
            String packageName = args.getString("package_name");
            // package_name is required; without it nothing is bound. app_name falls back to an
            // empty title.
            if (packageName != null) {
                BaseBundle args2 = getArguments();
                String appName;
                if (args2 == null || (appName = args2.getString("app_name")) == null) {
                    appName = "";
                }
                binding.getClass();
                binding.titleView.setText(appName);
                PackageInfo receivers = null;
                try {
                    // From API 33 the flags come from PackageFlags.receiversFlags(). Older
                    // releases pass the int 2, PackageManager.GET_RECEIVERS, so the receivers
                    // array is filled in.
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageManager packageManager = requireContext().getPackageManager();
                        receivers = packageManager.getPackageInfo(packageName, PackageFlags.receiversFlags());
                    } else {
                        receivers = requireContext().getPackageManager().getPackageInfo(packageName, 2);
                    }
                    ActivityInfo[] activityInfoArr = receivers.receivers;
                    // A null array is treated like an empty one: the list is hidden, contentLayout
                    // is shown and the count reads 0.
                    if (activityInfoArr == null || activityInfoArr.length == 0) {
                        binding.getClass();
                        binding.recyclerView.setVisibility(8);
                        binding.getClass();
                        binding.contentLayout.setVisibility(0);
                        binding.getClass();
                        binding.detailView.setText("0");
                    } else {
                        binding.getClass();
                        binding.detailView.setText(String.valueOf(activityInfoArr.length));
                        binding.getClass();
                        // fails early when the sheet is no longer attached
                        requireContext();
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                        binding.getClass();
                        // ComponentAdapter gets the receiver array directly, so the list holds
                        // exactly the number shown in the count text.
                        binding.recyclerView.setAdapter(new ComponentAdapter(activityInfoArr, 2));
                    }
                } catch (Exception e) {
                    // A package that is not installed is not warned about. Every failure,
                    // including requireContext throwing when the fragment is detached, ends in the
                    // same empty state and an info log carrying the package name.
                    if (!(e instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Failed to load receivers", e);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                    binding.getClass();
                    binding.recyclerView.setVisibility(8);
                    binding.getClass();
                    binding.contentLayout.setVisibility(0);
                    binding.getClass();
                    binding.detailView.setText("0");
                }
            }
        }
    }
}
