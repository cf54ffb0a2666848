package ui.binding;

/**
 * View binding of the app details sheet (bottom_sheet_app_details), filled field by field by
 * AppDetailsSheet.onCreateView: the root NestedScrollView and the views named by their ids, in
 * alphabetical order.
 */
public final class BottomSheetAppDetailsBinding {
    public Object root;
    public Object appIcon;
    public Object appName;
    public Object appSize;
    public Object buttonAppInfo;
    public Object buttonBrowseApks;
    public Object buttonExtractApk;
    public Object buttonShare;
    public Object chipActivities;
    public Object chipCleartext;
    public Object chipDebuggable;
    public Object chipFeatures;
    public Object chipPermissions;
    public Object chipProviders;
    public Object chipReceivers;
    public Object chipServices;
    public Object chipSystemApp;
    public Object frameworkBadge;
    public Object installDate;
    public Object installer;
    public Object minSdk;
    public Object packageName;
    public Object securityChips;
    public Object targetSdk;
    public Object updateDate;
    public Object versionInfo;
}
