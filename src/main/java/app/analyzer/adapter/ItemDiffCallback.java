/*
 * Tells RecyclerView's DiffUtil how rows of an app list, an ad-mixed app list, framework cards,
 * SDK cards or generic adapter items relate between two list versions. DiffUtil first pairs rows
 * with areItemsTheSame. It then checks paired rows with areContentsTheSame, and for pairs whose
 * contents differ it asks getChangePayload for a partial-update payload. Kinds 0 and 1 also build
 * field-level payloads, so a holder can refresh only what changed. For any other kind, exceptions
 * thrown by the items are logged and the rows are treated as different.
 */
package app.analyzer.adapter;

import app.adapter.AdapterItem;
import app.db.AppUtils;
import app.db.AppInfo;

import logging.LogSettings;

import java.util.LinkedHashSet;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.ads.nativead.NativeAd;

import reflection.Intrinsics;

/**
 * One diff callback for several list types. kind picks the branch and must match the list's item
 * type, because every branch casts without checking.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Set once in the constructor. Values 0 to 3 have their own branches, and every other value
     * takes the AdapterItem path.
     */
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldObj, Object newObj) {
        // DiffUtil calls this first. Only pairs that return true here are then passed to
        // areContentsTheSame and getChangePayload.
        switch (this.kind) {
            case 0:
                AppInfo oldItem = (AppInfo) oldObj;
                AppInfo newItem = (AppInfo) newObj;
                // Kind 0: the same item whenever the package names match.
                return Intrinsics.areEqual(oldItem.packageName, newItem.packageName);
            case 1:
                ListItem oldItem2 = (ListItem) oldObj;
                ListItem newItem2 = (ListItem) newObj;
                boolean oldIsApp = oldItem2 instanceof AppItem;
                if (oldIsApp && (newItem2 instanceof AppItem)) {
                    // App rows keep their identity by package name, as in kind 0. A version bump
                    // therefore becomes an in-place update rather than a removal plus an
                    // insertion.
                    return Intrinsics.areEqual(((AppItem) oldItem2).app.packageName, ((AppItem) newItem2).app.packageName);
                }
                // Ad rows compare by position; an app row never matches an ad row.
                if ((oldItem2 instanceof AdItem) && (newItem2 instanceof AdItem)) {
                    return ((AdItem) oldItem2).position == ((AdItem) newItem2).position;
                }
                return false;
            case 2:
                FrameworkItem oldItem3 = (FrameworkItem) oldObj;
                FrameworkItem newItem3 = (FrameworkItem) newObj;
                if ((oldItem3 instanceof FrameworkHeader) && (newItem3 instanceof FrameworkHeader)) {
                    // All headers count as the same item.
                    return true;
                }
                if ((oldItem3 instanceof FrameworkCard) && (newItem3 instanceof FrameworkCard)) {
                    return Intrinsics.areEqual(((FrameworkCard) oldItem3).frameworkName, ((FrameworkCard) newItem3).frameworkName);
                }
                return false;
            case 3:
                ExplorerItem oldItem4 = (ExplorerItem) oldObj;
                ExplorerItem newItem4 = (ExplorerItem) newObj;
                if ((oldItem4 instanceof SdkHeader) && (newItem4 instanceof SdkHeader)) {
                    // SDK headers match only when their titles are equal, unlike framework
                    // headers. Two headers with different titles are separate rows.
                    return ((SdkHeader) oldItem4).title.equals(((SdkHeader) newItem4).title);
                }
                if ((oldItem4 instanceof SdkCard) && (newItem4 instanceof SdkCard)) {
                    // SDK cards are the same item when their API level matches.
                    return ((SdkCard) oldItem4).sdkInfo.sdkLevel == ((SdkCard) newItem4).sdkInfo.sdkLevel;
                }
                return false;
            default:
                AdapterItem oldItem5 = (AdapterItem) oldObj;
                AdapterItem newItem5 = (AdapterItem) newObj;
                // Other kinds delegate to AdapterItem. An exception is logged and treated as
                // "different", so the row is rebound rather than breaking the diff.
                try {
                    return oldItem5.isItemTheSame(newItem5);
                } catch (Exception e) {
                    AppUtils appUtils = LogSettings.logger;
                    Object[] params = {oldItem5, newItem5};
                    appUtils.getClass();
                    // The pair of items is logged, and returning false makes DiffUtil treat the
                    // old row as removed and the new row as inserted.
                    AppUtils.logError(params);
                    return false;
                }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldObj, Object newObj) {
        boolean contentsSame;
        switch (this.kind) {
            case 0:
                // Contents compare the whole AppInfo through its equals, not only the fields that
                // getChangePayload inspects.
                return ((AppInfo) oldObj).equals((AppInfo) newObj);
            case 1:
                ListItem oldItem = (ListItem) oldObj;
                ListItem newItem = (ListItem) newObj;
                boolean oldIsApp = oldItem instanceof AppItem;
                if (oldIsApp && (newItem instanceof AppItem)) {
                    return Intrinsics.areEqual(((AppItem) oldItem).app, ((AppItem) newItem).app);
                }
                // Ad rows have the same contents when they hold the same ad; mixed row types never do.
                if (!(oldItem instanceof AdItem) || !(newItem instanceof AdItem)) {
                    return false;
                }
                NativeAd oldAd = ((AdItem) oldItem).ad;
                AdItem adItem = (AdItem) newItem;
                // Ads compare by reference, so a newly loaded ad object marks the row as changed
                // even if it shows the same ad.
                return oldAd == adItem.ad;
            case 2:
                // Kinds 2 and 3 rely on the item classes' own equals. For SdkCard that means equal
                // SdkInfo values.
                return ((FrameworkItem) oldObj).equals((FrameworkItem) newObj);
            case 3:
                return ((ExplorerItem) oldObj).equals((ExplorerItem) newObj);
            default:
                AdapterItem oldItem2 = (AdapterItem) oldObj;
                AdapterItem newItem2 = (AdapterItem) newObj;
                try {
                    // Failures follow the same rule as areItemsTheSame. An exception counts as
                    // "changed", so the row is rebound instead of the diff aborting.
                    contentsSame = oldItem2.isContentTheSame(newItem2);
                } catch (Exception e) {
                    AppUtils appUtils = LogSettings.logger;
                    Object[] params = {oldItem2, newItem2};
                    appUtils.getClass();
                    AppUtils.logError(params);
                    contentsSame = false;
                }
                return contentsSame;
        }
    }

    @Override
    public Object getChangePayload(Object oldObj, Object newObj) {
        // DiffUtil calls this only for rows judged the same item whose contents differ. A non-null
        // result reaches the adapter's payload-aware bind.
        switch (this.kind) {
            case 0:
                AppInfo oldItem = (AppInfo) oldObj;
                AppInfo newItem = (AppInfo) newObj;
                // Collects the changed fields. An empty set returns null, so no field-level
                // payload is sent.
                LinkedHashSet changedFields = new LinkedHashSet();
                // Example: old name "Foo" and size 100 against new name "Bar" and size 200, with
                // the same version and debug flag, gives the set {NAME, SIZE} in that insertion
                // order.
                if (!Intrinsics.areEqual(oldItem.name, newItem.name)) {
                    changedFields.add(AppField.NAME);
                }
                // The version counts as changed if either the name or the code differs.
                if (!Intrinsics.areEqual(oldItem.versionName, newItem.versionName) || oldItem.versionCode != newItem.versionCode) {
                    changedFields.add(AppField.VERSION);
                }
                // Only name, version, size and debug flag are checked. A difference only in other
                // fields, such as the system-app flag, returns null, and the change is dispatched
                // without a payload.
                if (oldItem.apkSize != newItem.apkSize) {
                    changedFields.add(AppField.SIZE);
                }
                if (oldItem.isDebuggable != newItem.isDebuggable) {
                    changedFields.add(AppField.DEBUG_FLAG);
                }
                if (changedFields.isEmpty()) {
                    return null;
                }
                return new AppUpdatePayload(changedFields);
            case 1:
                ListItem oldItem2 = (ListItem) oldObj;
                ListItem newItem2 = (ListItem) newObj;
                // Mirrors kind 0 but builds AppField2 values inside an AppUpdatePayload2, so
                // holders in this list receive that payload type instead. Ad rows and mixed pairs
                // skip this block.
                if ((oldItem2 instanceof AppItem) && (newItem2 instanceof AppItem)) {
                    AppInfo oldApp = ((AppItem) oldItem2).app;
                    // oldApp holds the old app and newApp the new one.
                    AppInfo newApp = ((AppItem) newItem2).app;
                    LinkedHashSet changedItemFields = new LinkedHashSet();
                    if (!Intrinsics.areEqual(oldApp.name, newApp.name)) {
                        changedItemFields.add(AppField2.NAME);
                    }
                    if (!Intrinsics.areEqual(oldApp.versionName, newApp.versionName) || oldApp.versionCode != newApp.versionCode) {
                        changedItemFields.add(AppField2.VERSION);
                    }
                    if (oldApp.apkSize != newApp.apkSize) {
                        changedItemFields.add(AppField2.SIZE);
                    }
                    if (oldApp.isDebuggable != newApp.isDebuggable) {
                        changedItemFields.add(AppField2.DEBUG_FLAG);
                    }
                    if (!changedItemFields.isEmpty()) {
                        return new AppUpdatePayload2(changedItemFields);
                    }
                }
                // Reached for ad rows, mixed row types, or app rows whose checked fields are all
                // equal.
                return null;
            default:
                // Other kinds use the default payload.
                return super.getChangePayload(oldObj, newObj);
        }
    }
}
