package ui.binding;

/**
 * View binding of the app details sheet (bottom_sheet_app_details), filled field by field by
 * AppDetailsSheet.onCreateView. The fields follow the view ids in alphabetical order: a root
 * NestedScrollView, b appIcon, c appName, d appSize, e buttonAppInfo, f buttonBrowseApks,
 * g buttonExtractApk, h buttonShare, i chipActivities, j chipCleartext, k chipDebuggable,
 * l chipFeatures, m chipPermissions, n chipProviders, o chipReceivers, p chipServices,
 * q chipSystemApp, r frameworkBadge, s installDate, t installer, u minSdk, v packageName,
 * w securityChips, x targetSdk, y updateDate, z versionInfo.
 */
public final class BottomSheetAppDetailsBinding {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;
    public Object t;
    public Object u;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
}
