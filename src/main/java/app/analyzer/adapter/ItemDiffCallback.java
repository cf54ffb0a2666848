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
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem = (AppInfo) obj;
                AppInfo newItem = (AppInfo) obj2;
                // Kind 0: the same item whenever the package names match.
                return Intrinsics.areEqual(oldItem.packageName, newItem.packageName);
            case 1:
                ListItem oldItem2 = (ListItem) obj;
                ListItem newItem2 = (ListItem) obj2;
                boolean z = oldItem2 instanceof AppItem;
                if (z && (newItem2 instanceof AppItem)) {
                    return Intrinsics.areEqual(((AppItem) oldItem2).app.packageName, ((AppItem) newItem2).app.packageName);
                }
                // Ad rows compare by position; an app row never matches an ad row.
                if ((oldItem2 instanceof AdItem) && (newItem2 instanceof AdItem)) {
                    return ((AdItem) oldItem2).position == ((AdItem) newItem2).position;
                }
                return false;
            case 2:
                FrameworkItem oldItem3 = (FrameworkItem) obj;
                FrameworkItem newItem3 = (FrameworkItem) obj2;
                if ((oldItem3 instanceof FrameworkHeader) && (newItem3 instanceof FrameworkHeader)) {
                    // All headers count as the same item.
                    return true;
                }
                if ((oldItem3 instanceof FrameworkCard) && (newItem3 instanceof FrameworkCard)) {
                    return Intrinsics.areEqual(((FrameworkCard) oldItem3).frameworkName, ((FrameworkCard) newItem3).frameworkName);
                }
                return false;
            case 3:
                ExplorerItem oldItem4 = (ExplorerItem) obj;
                ExplorerItem newItem4 = (ExplorerItem) obj2;
                if ((oldItem4 instanceof SdkHeader) && (newItem4 instanceof SdkHeader)) {
                    return ((SdkHeader) oldItem4).title.equals(((SdkHeader) newItem4).title);
                }
                if ((oldItem4 instanceof SdkCard) && (newItem4 instanceof SdkCard)) {
                    // SDK cards are the same item when their API level matches.
                    return ((SdkCard) oldItem4).sdkInfo.sdkLevel == ((SdkCard) newItem4).sdkInfo.sdkLevel;
                }
                return false;
            default:
                AdapterItem oldItem5 = (AdapterItem) obj;
                AdapterItem newItem5 = (AdapterItem) obj2;
                // Other kinds delegate to AdapterItem. An exception is logged and treated as
                // "different", so the row is rebound rather than breaking the diff.
                try {
                    return oldItem5.isItemTheSame(newItem5);
                } catch (Exception e) {
                    AppUtils appUtils = LogSettings.logger;
                    Object[] params = {oldItem5, newItem5};
                    appUtils.getClass();
                    AppUtils.logError(params);
                    return false;
                }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        boolean z;
        switch (this.kind) {
            case 0:
                return ((AppInfo) obj).equals((AppInfo) obj2);
            case 1:
                ListItem oldItem = (ListItem) obj;
                ListItem newItem = (ListItem) obj2;
                boolean z2 = oldItem instanceof AppItem;
                if (z2 && (newItem instanceof AppItem)) {
                    return Intrinsics.areEqual(((AppItem) oldItem).app, ((AppItem) newItem).app);
                }
                // Ad rows have the same contents when they hold the same ad; mixed row types never do.
                if (!(oldItem instanceof AdItem) || !(newItem instanceof AdItem)) {
                    return false;
                }
                NativeAd z3 = ((AdItem) oldItem).ad;
                AdItem adItem = (AdItem) newItem;
                return z3 == adItem.ad;
            case 2:
                return ((FrameworkItem) obj).equals((FrameworkItem) obj2);
            case 3:
                return ((ExplorerItem) obj).equals((ExplorerItem) obj2);
            default:
                AdapterItem oldItem2 = (AdapterItem) obj;
                AdapterItem newItem2 = (AdapterItem) obj2;
                try {
                    z = oldItem2.isContentTheSame(newItem2);
                } catch (Exception e) {
                    AppUtils appUtils = LogSettings.logger;
                    Object[] params = {oldItem2, newItem2};
                    appUtils.getClass();
                    AppUtils.logError(params);
                    z = false;
                }
                return z;
        }
    }

    @Override
    public Object getChangePayload(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem = (AppInfo) obj;
                AppInfo newItem = (AppInfo) obj2;
                // Collects the changed fields. An empty set returns null, so no field-level
                // payload is sent.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                if (!Intrinsics.areEqual(oldItem.name, newItem.name)) {
                    linkedHashSet.add(AppField.NAME);
                }
                // The version counts as changed if either the name or the code differs.
                if (!Intrinsics.areEqual(oldItem.versionName, newItem.versionName) || oldItem.versionCode != newItem.versionCode) {
                    linkedHashSet.add(AppField.VERSION);
                }
                if (oldItem.apkSize != newItem.apkSize) {
                    linkedHashSet.add(AppField.SIZE);
                }
                if (oldItem.isDebuggable != newItem.isDebuggable) {
                    linkedHashSet.add(AppField.DEBUG_FLAG);
                }
                if (linkedHashSet.isEmpty()) {
                    return null;
                }
                return new AppUpdatePayload(linkedHashSet);
            case 1:
                ListItem oldItem2 = (ListItem) obj;
                ListItem newItem2 = (ListItem) obj2;
                if ((oldItem2 instanceof AppItem) && (newItem2 instanceof AppItem)) {
                    AppInfo appInfo = ((AppItem) oldItem2).app;
                    // appInfo holds the old app and oldItem3 the new one.
                    AppInfo oldItem3 = ((AppItem) newItem2).app;
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    if (!Intrinsics.areEqual(appInfo.name, oldItem3.name)) {
                        linkedHashSet2.add(AppField2.NAME);
                    }
                    if (!Intrinsics.areEqual(appInfo.versionName, oldItem3.versionName) || appInfo.versionCode != oldItem3.versionCode) {
                        linkedHashSet2.add(AppField2.VERSION);
                    }
                    if (appInfo.apkSize != oldItem3.apkSize) {
                        linkedHashSet2.add(AppField2.SIZE);
                    }
                    if (appInfo.isDebuggable != oldItem3.isDebuggable) {
                        linkedHashSet2.add(AppField2.DEBUG_FLAG);
                    }
                    if (!linkedHashSet2.isEmpty()) {
                        return new AppUpdatePayload2(linkedHashSet2);
                    }
                }
                return null;
            default:
                // Other kinds use the default payload.
                return super.getChangePayload(obj, obj2);
        }
    }
}
