/*
 * Fills the app details sheet from the first emission of the shared app list that contains the
 * requested package. onChanged scans the list for a matching AppInfo and stores it on the sheet.
 * It then writes name, package, version, size, SDK levels, badges, dates and installer into the
 * sheet's binding, launches six background jobs and wires the action buttons. Finally it removes
 * itself from the view model's apps LiveData, using the observer held in the shared Ref, so later
 * list updates do not refill the sheet. The sheet's binding must still be live when a matching
 * emission arrives.
 */
package app.details;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import ui.binding.BottomSheetAppDetailsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ads.affiliate.AffiliateClickListener;
import logging.ErrorLog;
import logging.LogSettings;
import app.db.AppInfo;
import reflection.Intrinsics;
import urls.UrlUtils;
import app.db.AppUtils;
import app.scan.InsightsViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppDetailsObserver implements Observer {
    /**
     * The package to look for in each emitted list, compared by equality with AppInfo.packageName.
     */
    public final String packageName;
    public final AppDetailsSheet fragment;
    /**
     * A shared reference whose element is read back at the end of onChanged to unregister. It must
     * be set before a matching list arrives.
     */
    public final Ref.ObjectRef holder;

    public AppDetailsObserver(String packageString,
                              AppDetailsSheet sheet,
                              Ref.ObjectRef appHolder) {
        this.packageName = packageString;
        this.fragment = sheet;
        this.holder = appHolder;
    }

    // Override onChanged method
    @Override
    public final void onChanged(@Nullable Object value) {
        // The emitted value is cast to a list of AppInfo without any check, so a null value fails
        // at the loop.
        List appList = (List) value;
        AppInfo app = null;
        String target = packageName;
        // Only the first match is taken; later entries with the same package are ignored.
        for (Object item : ((Iterable) appList)) {
            if (Intrinsics.areEqual(((AppInfo) item).packageName, target)) {
                app = (AppInfo) item;
                break;
            }
        }

        // Both conditions gate the whole fill. With no match the sheet stays untouched and
        // observing continues, and a sheet that already has appInfo is never filled twice.
        if (app != null && fragment.appInfo == null) {
            AppInfo resolvedApp = app;
            AppDetailsSheet sheet = fragment;
            sheet.appInfo = resolvedApp;

            Object referenceSource;

            BottomSheetAppDetailsBinding viewBinding = sheet.binding;

            String appName = resolvedApp.name;
            String installerName = resolvedApp.installerPackage;
            String frameworkName = resolvedApp.framework;

            referenceSource = viewBinding.appName;

            MaterialTextView nameTextView = (MaterialTextView) referenceSource;
            nameTextView.setText(appName);

            referenceSource = sheet.binding;

            MaterialTextView packageNameTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).packageName;
            packageNameTextView.setText(resolvedApp.packageName);
            referenceSource = sheet.binding;

            MaterialTextView versionTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).versionInfo;
            // Shown as the version name followed by the code in parentheses, for example "2.3.1
            // (231)"; a null name prints as "null".
            String versionText = resolvedApp.versionName + " (" + resolvedApp.versionCode + ")";
            versionTextView.setText(versionText);

            try {
                // The icon comes from the live PackageManager, not from the stored AppInfo, so
                // loading it fails for a package that has since been removed.
                PackageManager pm = sheet.requireContext().getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(resolvedApp.packageName, 0);

                ImageView iconView = (ImageView) sheet.binding.appIcon;
                Drawable icon = appInfo.loadIcon(pm);
                iconView.setImageDrawable(icon);
            } catch (Exception exception) {
                // A missing package skips the warning, but every failure still reaches the info
                // log with the package name, and the icon view is left as it was.
                if (!(exception instanceof PackageManager.NameNotFoundException)) {
                    ErrorLog.warn("Could not load app icon", exception);
                }
                AppUtils logger = LogSettings.logger;
                Object[] logArgs = new Object[] { resolvedApp.packageName };
                logger.getClass();
                AppUtils.logInfo(logArgs);
            }

            // Bytes are converted to mebibytes: 52,428,800 bytes gives 50.0, shown as "50.0 MB".
            // At 1000 or more the value is divided again by 1024, so 1,572,864,000 bytes gives
            // 1500 and then about 1.46, shown as "1.5 GB". Locale.US keeps the decimal separator a
            // dot on every device.
            double sizeInMb = (double) resolvedApp.apkSize / 1048576.0d;
            referenceSource = sheet.binding;

            MaterialTextView sizeTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).appSize;
            String sizeText = sizeInMb >= 1000.0d ? String.format(Locale.US, "%.1f GB", Arrays.copyOf(new Object[] { Double.valueOf(sizeInMb / 1024.0d) }, 1)) : String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[] { Double.valueOf(sizeInMb) }, 1));
            sizeTextView.setText(sizeText);

            referenceSource = sheet.binding;
            MaterialTextView targetTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).targetSdk;
            // Both SDK levels are shown as bare integers.
            String targetSdk = String.valueOf(resolvedApp.targetSdk);
            targetTextView.setText(targetSdk);

            referenceSource = sheet.binding;

            MaterialTextView minTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).minSdk;
            String minSdk = String.valueOf(resolvedApp.minSdk);
            minTextView.setText(minSdk);

            // The badge appears only for a framework name that is non-empty and not
            // "Unknown/native". Visibility 0 is VISIBLE and 8 is GONE, so in every other case the
            // badge takes no space.
            if (frameworkName != null && frameworkName.length() != 0 && !frameworkName.equals("Unknown/native")) {
                referenceSource = sheet.binding;
                ((TextView) ((BottomSheetAppDetailsBinding) referenceSource).frameworkBadge).setVisibility(0);
                referenceSource = sheet.binding;

                TextView frameworkTextView = (TextView) ((BottomSheetAppDetailsBinding) referenceSource).frameworkBadge;
                frameworkTextView.setText(frameworkName);
            } else {
                referenceSource = sheet.binding;
                ((TextView) ((BottomSheetAppDetailsBinding) referenceSource).frameworkBadge).setVisibility(8);
            }

            referenceSource = sheet.binding;
            TextView debugTextView = (TextView) ((BottomSheetAppDetailsBinding) referenceSource).chipDebuggable;
            // The debuggable and system chips follow their flags, while the cleartext chip is
            // hidden in every case here.
            int debugVisibility = resolvedApp.isDebuggable ? 0 : 8;
            debugTextView.setVisibility(debugVisibility);

            referenceSource = sheet.binding;
            ((Chip) ((BottomSheetAppDetailsBinding) referenceSource).chipCleartext).setVisibility(8);

            referenceSource = sheet.binding;
            TextView systemAppTextView = (TextView) ((BottomSheetAppDetailsBinding) referenceSource).chipSystemApp;
            int systemAppVisibility = resolvedApp.isSystemApp ? 0 : 8;
            systemAppTextView.setVisibility(systemAppVisibility);

            // Each of the six jobs gets the same app and its own context check, and they differ
            // only in the last number passed. They run in the sheet's lifecycle scope, so they are
            // cancelled with it, and a sheet with no context launches none of them.
            Context probeCtx = sheet.getContext();
            if (probeCtx != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, probeCtx, null, 0));
            }

            Context ctx6 = sheet.getContext();
            if (ctx6 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, ctx6, null, 5));
            }

            Context ctx8 = sheet.getContext();
            if (ctx8 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, ctx8, null, 4));
            }

            Context ctx10 = sheet.getContext();
            if (ctx10 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, ctx10, null, 3));
            }

            Context ctx12 = sheet.getContext();
            if (ctx12 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, ctx12, null, 2));
            }

            Context ctx0 = sheet.getContext();
            if (ctx0 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManifestCountUpdater(
                                sheet, resolvedApp, ctx0, null, 1));
            }

            System.currentTimeMillis();

            referenceSource = sheet.binding;

            MaterialTextView installTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).installDate;
            // Both dates use the same DateUtils flag set, applied to the time values stored in
            // AppInfo.
            String formattedInstallTime = DateUtils.formatDateTime(sheet.requireContext(), resolvedApp.installTime, 524308);
            installTextView.setText(formattedInstallTime);

            referenceSource = sheet.binding;

            MaterialTextView updateTextView = (MaterialTextView) ((BottomSheetAppDetailsBinding) referenceSource).updateDate;
            String formattedUpdateTime = DateUtils.formatDateTime(sheet.requireContext(), resolvedApp.lastUpdateTime, 524308);
            updateTextView.setText(formattedUpdateTime);

            // The label comes from AppDetailsSheet's installer lookup, which is called even when
            // the installer package is null.
            String storeLabel = AppDetailsSheet.getInstallerName(installerName);
            MaterialTextView storeTextView = (MaterialTextView) sheet.binding.installer;
            storeTextView.setText(storeLabel);

            // Deep link into the store that installed the app, when it is a known one
            String storeUrl = null;
            // A null installer or any installer not listed leaves storeUrl null. Two listed
            // installers share one scheme, and each URL is a fixed prefix plus the package name,
            // joined by UrlUtils.withPackage.
            if (installerName != null) {
                switch (installerName) {
                    case "com.android.vending":
                    case "com.xiaomi.market":
                        storeUrl = UrlUtils.withPackage("market://details?id=", resolvedApp.packageName);
                        break;
                    case "com.huawei.appmarket":
                        storeUrl = UrlUtils.withPackage("appmarket://details?id=", resolvedApp.packageName);
                        break;
                    case "com.amazon.venezia":
                        storeUrl = UrlUtils.withPackage("amzn://apps/android?p=", resolvedApp.packageName);
                        break;
                    case "com.sec.android.app.samsungapps":
                        storeUrl = UrlUtils.withPackage("samsungapps://ProductDetail/", resolvedApp.packageName);
                        break;
                    case "com.oppo.market":
                        storeUrl = UrlUtils.withPackage("oppomarket://details?packageName=", resolvedApp.packageName);
                        break;
                    case "com.vivo.appstore":
                        storeUrl = UrlUtils.withPackage("vivomarket://details?id=", resolvedApp.packageName);
                        break;
                }
            }

            referenceSource = storeUrl;

            TextView tempReference;
            // The installer text is underlined (paint flag 8) in both branches, so it always looks
            // tappable. A known store opens its URL through AffiliateClickListener; otherwise the
            // click goes to AppActionClickListener with mode 0.
            if (referenceSource != null) {
                BottomSheetAppDetailsBinding binding2 = sheet.binding;
                tempReference = (TextView) binding2.installer;
                tempReference.setPaintFlags(((MaterialTextView) sheet.binding.installer).getPaintFlags() | 8);
                BottomSheetAppDetailsBinding binding3 = sheet.binding;

                tempReference = (TextView) binding3.installer;
                tempReference.setOnClickListener(new AffiliateClickListener(storeUrl, sheet, resolvedApp));
            } else {
                BottomSheetAppDetailsBinding binding4 = sheet.binding;
                tempReference = (TextView) binding4.installer;
                tempReference.setPaintFlags(((MaterialTextView) sheet.binding.installer).getPaintFlags() | 8);
                BottomSheetAppDetailsBinding binding5 = sheet.binding;

                tempReference = (TextView) binding5.installer;
                tempReference.setOnClickListener(new AppActionClickListener(resolvedApp, sheet, 0));
            }

            referenceSource = sheet.binding;

            ImageButton moreButton = (ImageButton) ((BottomSheetAppDetailsBinding) referenceSource).buttonShare;
            // The share, app info and browse buttons go to AppActionClickListener with modes 1, 2
            // and 3, and the extract button uses a ScreenClickListener bound to the sheet.
            moreButton.setOnClickListener(new AppActionClickListener(sheet, resolvedApp, 1));

            referenceSource = sheet.binding;

            MaterialButton actionButton = (MaterialButton) ((BottomSheetAppDetailsBinding) referenceSource).buttonAppInfo;
            actionButton.setOnClickListener(new AppActionClickListener(sheet, resolvedApp, 2));

            referenceSource = sheet.binding;

            MaterialButton settingsButton = (MaterialButton) ((BottomSheetAppDetailsBinding) referenceSource).buttonExtractApk;
            settingsButton.setOnClickListener(new clicks.ScreenClickListener(7, sheet));

            referenceSource = sheet.binding;

            MaterialButton uninstallButton = (MaterialButton) ((BottomSheetAppDetailsBinding) referenceSource).buttonBrowseApks;
            uninstallButton.setOnClickListener(new AppActionClickListener(sheet, resolvedApp, 3));

            // Unregistering here makes the fill happen only once at the source as well as through
            // the appInfo guard. An unset holder ends in a throw rather than leaving the observer
            // attached.
            LiveData liveData = ((InsightsViewModel) sheet.viewModel.getValue()).apps;
            Object observer = holder.element;
            if (observer == null) {
                Intrinsics.throwUninitialized("observer");
                throw null;
            }

            liveData.removeObserver((Observer) observer);
        }
    }
}
