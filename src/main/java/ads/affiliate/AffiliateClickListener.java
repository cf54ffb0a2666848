/*
 * Turns a click into one of two actions, picked by the kind stored at construction: kinds 0 and 1
 * open a URL through a Context and then record a click on the AppDao, and any other kind opens a
 * store page from an AppDetailsSheet. The two untyped fields target and config hold different
 * types for each action, and onClick casts them back. The store path tries the given URL first. If
 * that fails, it builds a web store URL from the app's installer package, and it shows a Snackbar
 * only when that second attempt also fails.
 */
package ads.affiliate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.db.AppInfo;

import ui.binding.BottomSheetAppDetailsBinding;
import com.google.android.material.snackbar.Snackbar;

import app.db.AppDao;

import app.db.AppUtils;

import app.details.AppDetailsSheet;

import logging.ErrorLog;

import logging.LogSettings;

public final class AffiliateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 both lead to openUrl, and every other value leads to
     * openStore; the AppDetailsSheet constructor always stores 2.
     */
    public final int kind;
    /**
     * Holds a Context for kinds 0 and 1 and an AppDetailsSheet for kind 2, matching the cast
     * onClick applies.
     */
    public final Object target;
    public final String url;
    public final Object config;

    public AffiliateClickListener(String url, AppDetailsSheet host, AppInfo config) {
        this.kind = 2;
        this.url = url;
        this.target = host;
        this.config = config;
    }

    public static void openUrl(Context context, String url, AppDao dao, View it) {
        try {
            AppUtils utils = LogSettings.logger;
            Object[] urlArgs = new Object[]{url};
            // Dereferences the shared logger so that a null one throws here, although the logging
            // call itself is static.
            utils.getClass();
            AppUtils.logDebug(urlArgs);

            Intent vpnIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(vpnIntent);
        } catch (Exception error) {
            AppUtils utils = LogSettings.logger;
            Object[] args = new Object[0];
            utils.getClass();
            AppUtils.logError(args);
        }

        // Sits outside the try, so the click is recorded even when no activity could handle the
        // VIEW intent.
        dao.trackClick("smart_banner");
    }

    public static void openStore(AppDetailsSheet host, String url, AppInfo appInfo, View it) {
        try {
            Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            host.startActivity(storeIntent);
        } catch (Exception error) {
            ErrorLog.warn("Could not open store", error);
            AppUtils utils = LogSettings.logger;
            String packageName = appInfo.packageName;
            Object[] args = new Object[]{packageName};
            utils.getClass();
            AppUtils.logWarn(args);
            // Fall back to the web page of the app's store
            String storePackage = appInfo.installerPackage;
            // Stays null when the installer is null or not one of the four listed stores; in that
            // case nothing further happens and no message is shown.
            String uri = null;
            if (storePackage != null) {
                String storeUrl;
                switch (storePackage) {
                    case "com.amazon.venezia":
                        storeUrl = "https://www.amazon.com/dp/";
                        uri = storeUrl.concat(packageName);
                        break;
                    case "com.android.vending":
                        storeUrl = "https://play.google.com/store/apps/details?id=";
                        uri = storeUrl.concat(packageName);
                        break;
                    case "com.huawei.appmarket":
                        storeUrl = "https://appgallery.huawei.com/app/";
                        uri = storeUrl.concat(packageName);
                        break;
                    case "com.sec.android.app.samsungapps":
                        storeUrl = "https://galaxystore.samsung.com/detail/";
                        uri = storeUrl.concat(packageName);
                        break;
                }
            }

            if (uri != null) {
                try {
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    host.startActivity(webIntent);
                } catch (Exception webError) {
                    ErrorLog.warn("Could not open web store", webError);
                    AppUtils webUtils = LogSettings.logger;
                    Object[] args2 = new Object[]{packageName};
                    webUtils.getClass();
                    AppUtils.logWarn(args2);

                    // Reached only after both the given URL and the web store URL failed to open.
                    BottomSheetAppDetailsBinding binding = host.binding;
                    binding.getClass();
                    NestedScrollView root = (NestedScrollView) binding.root;
                    // A duration of -1 is Snackbar.LENGTH_SHORT.
                    Snackbar snackbar = Snackbar.make(root, "Could not open store", -1);
                    snackbar.show();
                }
            }
        }
    }

    /**
     * The kind passed here must be 0 or 1, because the default branch of onClick casts target to
     * AppDetailsSheet and config to AppInfo.
     */
    public AffiliateClickListener(Context context, String url, AppDao dao, int kind) {
        this.kind = kind;
        this.target = context;
        this.url = url;
        this.config = dao;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                openUrl((Context) this.target, this.url, (AppDao) this.config, it);
                break;
            case 1:
                openUrl((Context) this.target, this.url, (AppDao) this.config, it);
                break;
            default:
                openStore((AppDetailsSheet) this.target, this.url, (AppInfo) this.config, it);
                break;
        }
    }
}
