/*
 * Shows installed apps as rows in one RecyclerView list, with native ads placed between them.
 * rebuildItems merges the apps list with the ads held in nativeAds into AppItem and AdItem entries
 * and submits them. getItemViewType, onCreateViewHolder and onBindViewHolder then branch on which
 * kind each entry is. addAd appends an ad, rebuilds the list and then calls adListener, while
 * clearAds destroys and forgets all ads. Partial updates carry AppUpdatePayload2 sets of AppField2
 * values and refresh only those views of an app row.
 */
package app.analyzer.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import ui.binding.ItemAppListBinding;
import ui.binding.SdkListBinding;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.db.AppInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppAdapter extends ListAdapter {

	/**
	 * Read by AppViewHolder2 and by the payload path below to load app icons by package name.
	 */
	public final PackageManager packageManager;
	public final Function1 listener;
	/**
	 * Called once per addAd, after the rebuilt list has been submitted.
	 */
	public final Function0 adListener;
	/**
	 * Holds ads in the order they were added; an ad's index here is the position stored in its
	 * AdItem.
	 */
	public final ArrayList nativeAds = new ArrayList();
	/**
	 * Starts empty, so rebuildItems submits an empty list until apps is set.
	 */
	public List apps = (List) EmptyList.INSTANCE;

	public AppAdapter(PackageManager packageManager, Function1 listener, Function0 adListener) {
		super(new ItemDiffCallback(1));
		this.packageManager = packageManager;
		this.listener = listener;
		this.adListener = adListener;
	}

	/**
	 * 0 for AppItem and 1 for AdItem. onCreateViewHolder must use the same numbers.
	 */
	@Override
	public int getItemViewType(int position) {
		ListItem item = (ListItem) getItem(position);
		if (item instanceof AppItem) {
            return 0;
        } else if (item instanceof AdItem) {
            return 1;
        } else {
            // Any ListItem that is neither an AppItem nor an AdItem throws here.
            throw new NoWhenBranchMatchedException();
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case 0: {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			return new AppViewHolder2(this, ItemAppListBinding.inflate(inflater, parent));
		}
		case 1: {
			// The ad layout is inflated without attaching it to parent, because RecyclerView adds
			// the row itself.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
			// i always holds the ID being looked up, so when a lookup fails the error names the
			// first missing child view.
			int i = R.id.ad_advertiser;
            TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(view, R.id.ad_advertiser);
            if (adAdvertiser != null) {
                i = R.id.ad_app_icon;
                ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ad_app_icon);
                if (adAppIcon != null) {
                    i = R.id.ad_attribution;
                    // The attribution view must be present, but it is not kept in the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.ad_attribution) != null) {
                        i = R.id.ad_body;
                        TextView adBody = (TextView) ViewBindings.findChildViewById(view, R.id.ad_body);
                        if (adBody != null) {
                            i = R.id.ad_call_to_action;
                            Button adCallToAction = (Button) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                            if (adCallToAction != null) {
                                i = R.id.ad_headline;
                                TextView adHeadline = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
                                if (adHeadline != null) {
                                    i = R.id.ad_price;
                                    TextView adPrice = (TextView) ViewBindings.findChildViewById(view, R.id.ad_price);
                                    if (adPrice != null) {
                                        i = R.id.ad_stars;
                                        RatingBar adStars = (RatingBar) ViewBindings.findChildViewById(view, R.id.ad_stars);
                                        if (adStars != null) {
                                            i = R.id.ad_store;
                                            TextView adStore = (TextView) ViewBindings.findChildViewById(view, R.id.ad_store);
                                            if (adStore != null) {
                                                return new AdViewHolder(new SdkListBinding((NativeAdView) view, adAdvertiser, adAppIcon, adBody, adCallToAction, adHeadline, adPrice, adStars, adStore));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // throwJavaNpe throws a NullPointerException, so the return after it is never reached.
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
		}
		default:
			// View types other than 0 and 1 throw IllegalArgumentException.
			kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Unknown view type: " + viewType);
			return null;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ListItem item = (ListItem) getItem(position);
		if (item instanceof AppItem) {
			((AppViewHolder2) holder).bind(((AppItem) item).app);
		} else if (item instanceof AdItem) {
			AdViewHolder holder2 = (AdViewHolder)holder; NativeAd ad = ((AdItem) item).ad;
			NativeAdView adView = (NativeAdView) holder2.binding.a;
			TextView headlineView = (TextView) holder2.binding.f;
			TextView advertiserView = (TextView) holder2.binding.b;
			TextView storeView = (TextView) holder2.binding.i;
			RatingBar starsView = (RatingBar) holder2.binding.h;
			TextView priceView = (TextView) holder2.binding.g;
			ImageView iconView = (ImageView) holder2.binding.c;
			Button callToActionView = (Button) holder2.binding.e;
			TextView bodyView = (TextView) holder2.binding.d;
			adView.getClass();
			// Each asset view is registered with the NativeAdView before setNativeAd is called at
			// the end, so the ad SDK knows which view shows which asset.
			adView.setHeadlineView(headlineView);
			adView.setBodyView(bodyView);
			adView.setCallToActionView(callToActionView);
			adView.setIconView(iconView);
			adView.setPriceView(priceView);
			adView.setStarRatingView(starsView);
			adView.setStoreView(storeView);
			adView.setAdvertiserView(advertiserView);
			headlineView.setText(ad.getHeadline());
			String body = ad.getBody();
			if (body != null) {
				// Visibility 0 is VISIBLE. A missing body is GONE and gives up its space.
				bodyView.setVisibility(0);
				bodyView.setText((CharSequence)body);
			} else {
				bodyView.setVisibility(View.GONE);
			}
			String callToAction = ad.getCallToAction();
			if (callToAction != null) {
				callToActionView.setVisibility(0);
				callToActionView.setText((CharSequence)callToAction);
			} else {
				// A missing call to action or icon is INVISIBLE (4) and keeps its space. A missing
				// price, rating, store or advertiser is GONE (8).
				callToActionView.setVisibility(4);
			}
			NativeAd.Image icon = ad.getIcon();
			if (icon != null) {
				iconView.setImageDrawable((Drawable) icon.getDrawable());
				iconView.setVisibility(0);
			} else {
				iconView.setVisibility(4);
			}
			String price = ad.getPrice();
			if (price != null) {
				priceView.setText((CharSequence)price);
				priceView.setVisibility(0);
			} else {
				priceView.setVisibility(View.GONE);
			}
			Number rating = ad.getStarRating();
			if (rating != null) {
				// The star rating comes back as a Number and is narrowed to float for RatingBar.
				starsView.setRating((float)rating.doubleValue());
				starsView.setVisibility(0);
			} else {
				starsView.setVisibility(8);
			}
			String store = ad.getStore();
			if (store != null) {
				storeView.setText((CharSequence)store);
				storeView.setVisibility(0);
			} else {
				storeView.setVisibility(8);
			}
			String advertiser = ad.getAdvertiser();
			if (advertiser != null) {
				advertiserView.setText((CharSequence)advertiser);
				advertiserView.setVisibility(0);
			} else {
				advertiserView.setVisibility(8);
			}
			// The ad is bound last, so the registered views already hold their text and images.
			adView.setNativeAd(ad);
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		payloads.getClass();
		// An empty payload list means no partial change was queued, so the row is fully bound.
		if (payloads.isEmpty()) {
			this.onBindViewHolder(holder, position);
		} else {
			ListItem item = (ListItem) getItem(position);
			if (item instanceof AppItem) {
				AppInfo app = ((AppItem) item).app;
				Iterator iterator = payloads.iterator();
				while (iterator.hasNext()) {
					Object payload = iterator.next();
					// Any payload that is not an AppUpdatePayload2 leads to a full bind of the app
					// row instead.
					if (payload instanceof AppUpdatePayload2) {
						AppViewHolder2 holder2 = (AppViewHolder2) holder;
						AppUpdatePayload2 update = (AppUpdatePayload2) payload;
						ItemAppListBinding binding = holder2.binding;
						app.getClass();
						LinkedHashSet changes = update.changes;
						AppAdapter adapter = holder2.adapter;
						Iterator fieldIterator = changes.iterator();
						// Only refresh the fields that changed
						while (fieldIterator.hasNext()) {
							AppField2 field = (AppField2) fieldIterator.next();
							// The cases follow AppField2 order: NAME 0, VERSION 1, SIZE 2, ICON 3,
							// DEBUG_FLAG 4. Reordering the enum changes which view each field
							// updates.
							switch (field.ordinal()) {
								case 0:
									((TextView) binding.textName).setText(app.name);
									break;
								case 1:
									TextView versionView = (TextView) binding.textVersion;
									String version = app.versionName;
									if (version == null) {
										// For example, versionName null and versionCode 42 show as
										// "v42".
										version = "v" + app.versionCode;
									}

									versionView.setText(version);
									break;
								case 2:
									Context context = ((ConstraintLayout) binding.root).getContext();
									// apkSize is a byte count; formatFileSize turns it into a
									// short size string for the row's context.
									String sizeText = Formatter.formatFileSize(context, app.apkSize);
									((TextView) binding.textSize).setText(sizeText);
									break;
								case 3:
									try {
										// If the package name can't be found, the default system
										// app icon is shown instead.
										Drawable appIcon = adapter.packageManager.getApplicationIcon(app.packageName);
										appIcon.getClass();
										((ImageView) binding.appIcon).setImageDrawable(appIcon);
									} catch (PackageManager.NameNotFoundException e) {
										((ImageView) binding.appIcon).setImageResource(android.R.drawable.sym_def_app_icon);
									}
									break;
								case 4:
									TextView debugView = (TextView) binding.badgeDebug;
									int visibility;
									if (app.isDebuggable) {
										visibility = View.VISIBLE;
									} else {
										visibility = View.GONE;
									}
									debugView.setVisibility(visibility);
									break;
								default:
									// An unknown field throws, skipping the remaining fields and
									// payloads.
									throw new NoWhenBranchMatchedException();
							}
						}
					} else {
						((AppViewHolder2) holder).bind(app);
					}
				}
			} else {
				if (item instanceof AdItem) {
					// Ad rows have no partial update, so any payload leads to a full rebind.
					this.onBindViewHolder(holder, position);
				} else {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}

	public final void addAd(NativeAd ad) {
		ad.getClass();
		// The new ad joins the end of nativeAds, then the whole item list is rebuilt so the ad
		// gets its slot.
		this.nativeAds.add(ad);
		List currentList = (List) getCurrentList();
		currentList.getClass();
		CollectionsKt.toList(currentList);
		this.rebuildItems();
		// adListener runs only after the rebuilt list has been handed to submitList.
		this.adListener.invoke();
	}

	/**
	 * Calls destroy() on each ad and empties the list. The list is not rebuilt here, so
	 * already-submitted AdItems still reference these ads until the next rebuildItems.
	 */
	public final void clearAds() {
        // adsCopy refers to nativeAds itself, so the clear() below empties the adapter's own list.
        ArrayList adsCopy = this.nativeAds;
        Iterator iterator = adsCopy.iterator();
        while (iterator.hasNext()) {
            ((NativeAd) iterator.next()).destroy();
        }
        adsCopy.clear();
    }

	// Puts one ad at the top, then one ad after every 8 apps while ads are left
	public final void rebuildItems() {
		ArrayList items = new ArrayList();
		// With no apps the submitted list is empty even if ads are loaded, so ads never show on
		// their own.
		if (apps.isEmpty()) {
			this.submitList(items);
		} else {
			ArrayList adsCopy = this.nativeAds;
			int adIndex = 0;
			int appIndex = 0;

			// The first ad, if there is one, goes above all apps with index 0.
			if (adsCopy.size() > 0) {
				NativeAd firstAd = (NativeAd)adsCopy.get(0);
				items.add(new AdItem(firstAd, 0));
				adIndex = 1;
			}

			while(appIndex < this.apps.size()) {
				// Each block holds up to 8 apps; the last block may be shorter.
				int count = Math.min(8, this.apps.size() - appIndex);

				for(int k = 0; k < count; ++k) {
					items.add(new AppItem((AppInfo)this.apps.get(appIndex)));
					++appIndex;
				}

				// An ad is added only while ads remain and more apps follow, so the list never
				// ends with an ad. For example, 20 apps and 3 ads give ad0, apps 0–7, ad1, apps
				// 8–15, ad2, apps 16–19, which is 23 items. With 20 apps and 5 ads, ads 3 and 4
				// are left out.
				if (adIndex < adsCopy.size() && appIndex < this.apps.size()) {
					items.add(new AdItem((NativeAd)adsCopy.get(adIndex), adIndex));
					++adIndex;
				}
			}

			// submitList diffs the new list against the current one and dispatches only the rows
			// that changed.
			this.submitList(CollectionsKt.toList(items));
		}
	}
}
