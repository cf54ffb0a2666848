/*
 * Handles clicks on the app details sheet's action views, choosing one of ten behaviours by the
 * integer action code fixed at construction. Codes 0 to 2 start outside activities through the
 * host sheet: the store listing, a text share, and the system app settings page. Each catches
 * launch failures, logs them and shows a Snackbar on the sheet's root view. Code 3 and every
 * higher code open a child sheet on the host's child fragment manager, passing the package name
 * and/or app name in an argument Bundle; any code outside 0 to 8, negatives included, opens the
 * services sheet.
 */
package app.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.db.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import app.db.AppInfo;
import logging.ErrorLog;

import java.util.ArrayList;
import java.util.Locale;

// Top-level click handler for a view in the app details screen; the int parameter selects which action this instance performs
public final class AppActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; it is final, so one listener instance always performs
     * the same action.
     */
    public final int action;
    public final AppInfo appInfo;
    /**
     * Host sheet that supplies startActivity, the binding root used to anchor Snackbars, and the
     * child fragment manager used to show sheets.
     */
    public final AppDetailsSheet activity;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Launch the Play Store listing for the app, falling back to a web URL if the market scheme is unsupported
                String pkg = appInfo.packageName;
                Uri marketUri = Uri.parse("market://details?id=" + pkg);
                Intent intentParsedFrom = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    activity.startActivity(intentParsedFrom);
                } catch (Exception exception) {
                    Uri playUri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
                    Intent fallback = new Intent(Intent.ACTION_VIEW, playUri);
                    try {
                        activity.startActivity(fallback);
                    } catch (Exception fallbackError) {
                        ErrorLog.warn("Could not open Play Store", fallbackError);
                        AppUtils.logInfo(new Object[]{pkg});
                        // The binding root is cast to NestedScrollView, so this throws
                        // ClassCastException if the sheet's root view is of another type.
                        Snackbar.make((NestedScrollView) activity.binding.root, "Could not open Play Store", -1).show();
                    }
                }
                break;
            }
            case 1: {
                // Compose a human-readable summary of this app's details and hand it to the system share sheet
                AppInfo info = appInfo;
                StringBuilder sb = new StringBuilder();
                String name = info.name;
                String packageName = info.packageName;
                long versionCode = info.versionCode;
                String versionName = info.versionName;
                long apkSize = info.apkSize;
                int targetSdk = info.targetSdk;
                int minSdk = info.minSdk;
                String framework = info.framework;
                long installTime = info.installTime;
                long updateTime = info.lastUpdateTime;
                String installer = info.installerPackage;
                boolean isSystem = info.isSystemApp;
                boolean isDebuggable = info.isDebuggable;
                boolean usesCleartextTraffic = info.usesCleartextTraffic;
                boolean allowBackup = info.allowBackup;
                sb.append(name);
                sb.append("\n\n");
                sb.append("Package: " + packageName);
                sb.append('\n');
                sb.append("Version: " + versionName + " (" + versionCode + ")");
                sb.append('\n');
                // Converts bytes to binary megabytes: 1,572,864 bytes gives 1.5 and prints "1.5
                // MB".
                double mb = apkSize / 1048576.0;
                // At 1000 MB or more the value is shown in GB. For example, 1,048,576,000 bytes is
                // exactly 1000.0 MB, which becomes 0.977 GB and prints "1.0 GB". Locale.US keeps
                // the decimal separator a dot whatever the device locale is.
                String sizeStr = mb >= 1000.0 ? String.format(Locale.US, "%.1f GB", new Object[]{mb/1024.0}) : String.format(Locale.US, "%.1f MB", new Object[]{mb});
                sb.append("Size: ".concat(sizeStr));
                sb.append("\n\n");
                sb.append("Target SDK: " + targetSdk);
                sb.append('\n');
                sb.append("Min SDK: " + minSdk);
                sb.append('\n');
                // The framework line is left out when the value is null, empty or the literal
                // "Unknown/native".
                if (framework != null && framework.length() != 0 && !framework.equals("Unknown/native")) {
                    sb.append("Framework: ".concat(framework));
                    sb.append('\n');
                }
                // This blank line separates the SDK and framework group from the dates, whether or
                // not a framework line was written.
                sb.append('\n');
                // Both dates are formatted against the context returned by the sheet's
                // createEnglishContext, not the activity's own context.
                String installedDate = DateUtils.formatDateTime(activity.createEnglishContext(), installTime, 524308);
                sb.append("Installed: ".concat(installedDate));
                sb.append('\n');
                String updatedDate = DateUtils.formatDateTime(activity.createEnglishContext(), updateTime, 524308);
                sb.append("Updated: ".concat(updatedDate));
                sb.append('\n');
                String installerName = AppDetailsSheet.getInstallerName(installer);
                sb.append("Installer: ".concat(installerName));
                sb.append('\n');
                // The flag section and its leading blank line appear only when at least one of the
                // four flags is set, so an app with none ends at the installer line.
                boolean hasFlags = isSystem || isDebuggable || usesCleartextTraffic || allowBackup;
                if (hasFlags) {
                    sb.append('\n');
                    if (isSystem) sb.append("System app\n");
                    if (isDebuggable) sb.append("Debuggable\n");
                    if (usesCleartextTraffic) sb.append("Uses cleartext traffic\n");
                    if (allowBackup) sb.append("Backup allowed\n");
                }
                String text = sb.toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The subject is the app name with " - App details" appended, for share targets
                // that use a subject line.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, name + " - App details");
                try {
                    // Wrapping the intent in a chooser makes the system show a target picker; a
                    // failure to start it is caught and reported with a Snackbar rather than
                    // propagating.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share app info"));
                } catch (Exception shareError) {
                    ErrorLog.warn("Could not share app info", shareError);
                    Snackbar.make((NestedScrollView) activity.binding.root, "Could not share", -1).show();
                }
                break;
            }
            case 2: {
                // Open this app's page in the system app settings screen
                String pkg = appInfo.packageName;
                try {
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" scheme URI tells the settings screen which installed app to
                    // show.
                    Uri pkgUri = Uri.parse("package:" + pkg);
                    settingsIntent.setData(pkgUri);
                    activity.startActivity(settingsIntent);
                } catch (Exception infoError) {
                    ErrorLog.warn("Could not open app info", infoError);
                    AppUtils.logInfo(new Object[]{pkg});
                    Snackbar.make((NestedScrollView) activity.binding.root, "Could not open app info", -1).show();
                }
                break;
            }
            case 3: {
                // Show the installed APK file paths of this app in a sheet, together with the app name
                ArrayList apkPaths = activity.getApkPaths();
                // A null or empty path list shows a Snackbar instead of opening the sheet.
                if (apkPaths != null && !apkPaths.isEmpty()) {
                    String appName = appInfo.name;
                    // Calling getClass throws NullPointerException when the app name is null, so
                    // the sheet is never built with a null name.
                    appName.getClass();
                    ApkPathsSheet pathsSheet = new ApkPathsSheet();
                    ArrayList paths = apkPaths;
                    Bundle args = new Bundle();
                    // Bundle.putStringArrayList takes an ArrayList, so the paths are copied into a
                    // new one that the sheet's arguments hold on their own.
                    ArrayList pathsCopy = new ArrayList(paths);
                    args.putStringArrayList("apk_paths", pathsCopy);
                    args.putString("app_name", appName);
                    pathsSheet.setArguments(args);
                    // The "apk_paths" tag identifies this sheet within the child fragment manager;
                    // each branch below uses its own tag.
                    pathsSheet.show(activity.getChildFragmentManager(), "apk_paths");
                } else {
                    Snackbar.make((NestedScrollView) activity.binding.root, "APK paths not available", -1).show();
                }
                break;
            }
            case 4: {
                String activitiesPkg = appInfo.packageName;
                String activitiesName = appInfo.name;
                // As in the other sheet branches, these getClass calls throw NullPointerException
                // for a null package name or app name before anything is shown.
                activitiesPkg.getClass();
                activitiesName.getClass();
                ActivitiesSheet sheet = new ActivitiesSheet();
                Bundle sheetArgs = new Bundle();
                sheetArgs.putString("package_name", activitiesPkg);
                sheetArgs.putString("app_name", activitiesName);
                sheet.setArguments(sheetArgs);
                sheet.show(activity.getChildFragmentManager(), "activities");
                break;
            }
            case 5: {
                // Show the app's declared features in a sheet, passing the package name and name as arguments
                String featPkg = appInfo.packageName;
                String appName = appInfo.name;
                featPkg.getClass();
                appName.getClass();
                FeaturesSheet sheet = new FeaturesSheet();
                Bundle sheetArgs = new Bundle();
                sheetArgs.putString("package_name", featPkg);
                sheetArgs.putString("app_name", appName);
                sheet.setArguments(sheetArgs);
                sheet.show(activity.getChildFragmentManager(), "features");
                break;
            }
            case 6: {
                // Show the app's declared permissions in a sheet, passing the package name and name as arguments
                String permPkg = appInfo.packageName;
                String appName = appInfo.name;
                permPkg.getClass();
                appName.getClass();
                PermissionsSheet sheet = new PermissionsSheet();
                Bundle sheetArgs = new Bundle();
                sheetArgs.putString("package_name", permPkg);
                sheetArgs.putString("app_name", appName);
                sheet.setArguments(sheetArgs);
                sheet.show(activity.getChildFragmentManager(), "permissions");
                break;
            }
            case 7: {
                String providerPkg = appInfo.packageName;
                String appName = appInfo.name;
                providerPkg.getClass();
                appName.getClass();
                ProvidersSheet sheet = new ProvidersSheet();
                Bundle args = new Bundle();
                args.putString("package_name", providerPkg);
                args.putString("app_name", appName);
                sheet.setArguments(args);
                sheet.show(activity.getChildFragmentManager(), "providers");
                break;
            }
            case 8: {
                String receiverPkg = appInfo.packageName;
                String appName = appInfo.name;
                receiverPkg.getClass();
                appName.getClass();
                ReceiversSheet sheet = new ReceiversSheet();
                Bundle args = new Bundle();
                args.putString("package_name", receiverPkg);
                args.putString("app_name", appName);
                sheet.setArguments(args);
                sheet.show(activity.getChildFragmentManager(), "receivers");
                break;
            }
            // Reached for every action code not handled above, so any unexpected value opens the
            // services sheet.
            default: {
                String servicePkg = appInfo.packageName;
                String appName = appInfo.name;
                servicePkg.getClass();
                appName.getClass();
                ServicesSheet sheet = new ServicesSheet();
                Bundle args = new Bundle();
                args.putString("package_name", servicePkg);
                args.putString("app_name", appName);
                sheet.setArguments(args);
                sheet.show(activity.getChildFragmentManager(), "services");
                break;
            }
        }
    }

    /**
     * This constructor and the next are equivalent and differ only in argument order.
     */
    public AppActionClickListener(AppInfo appInfo, AppDetailsSheet activity, int action) {
        this.action = action;
        this.appInfo = appInfo;
        this.activity = activity;
    }

    public AppActionClickListener(AppDetailsSheet activity, AppInfo appInfo, int action) {
        this.action = action;
        this.activity = activity;
        this.appInfo = appInfo;
    }

    /**
     * The form a component count chip uses: the chip's Action gives the action code.
     */
    public AppActionClickListener(AppInfo appInfo, AppDetailsSheet activity, Action action) {
        this(appInfo, activity, action.code);
    }
}
