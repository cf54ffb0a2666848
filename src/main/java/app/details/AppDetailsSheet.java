/*
 * Shows one installed app's details in a bottom sheet that opens fully expanded. onCreateView
 * finds every required view by ID and packs them into a binding, which onDestroyView clears.
 * onViewCreated reads the package argument and creates the interstitial ad holder; when no AppInfo
 * is held yet, it also observes the view model's app list. onResume shows a pending interstitial
 * once its ad is loaded. Static helpers map installer packages to labels, build export file and
 * archive names limited to letters, digits, dot, underscore and hyphen, and update the security
 * chip group, while getApkPaths lists the base and split APK files the package manager reports.
 */
package app.details;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import ui.binding.BottomSheetAppDetailsBinding;
import nativead.InterstitialAdHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.db.AppUtils;
import app.scan.InsightsViewModel;
import app.db.AppInfo;
import callbacks.ActivityResultHandler;
import logging.ErrorLog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Bottom sheet showing one installed app's details. The package to show comes from the
 * "package_name" argument, and the view binding is held only between onCreateView and
 * onDestroyView().
 */
public final class AppDetailsSheet extends BottomSheetDialogFragment {

    /**
     * updateChipVisibility reads this directly without a null check, so that helper may run only
     * while isUiReady() is true.
     */
    public BottomSheetAppDetailsBinding binding;

    /**
     * While this is non-null, onViewCreated does not observe the app list, and getApkPaths returns
     * null while it is unset.
     */
    public AppInfo appInfo;
    public ArrayList apkPaths;

    /**
     * Created in onViewCreated; onResume shows its interstitial only when the holder's
     * interstitialAd is non-null.
     */
    public InterstitialAdHolder interstitialAdManager;
    /**
     * The only place shown that clears this is onResume, once the holder has a loaded ad, so each
     * resume retries until then.
     */
    public boolean adPending;

    /**
     * Nothing is created until getValue() is first called; onViewCreated reads the apps LiveData
     * through it.
     */
    public final ViewModelLazy viewModel;

    public final ActivityResultLauncher installLauncher;

    /**
     * The producers are indexed 0, 1 and 2, but they are passed to ViewModelLazy in the order
     * store, factory, extras, not in the order they are declared.
     */
    public AppDetailsSheet() {
        StoreSupplier store = new StoreSupplier(this, 0);
        StoreSupplier extras = new StoreSupplier(this, 1);
        StoreSupplier factory = new StoreSupplier(this, 2);
        // The Kotlin class tells ViewModelLazy which view model type to fetch when getValue()
        // resolves it.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InsightsViewModel.class), store, factory, extras);

        // Registered in the constructor because activity-result launchers must be registered
        // before the fragment is created; registering later throws an IllegalStateException.
        this.installLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(13, this));
    }

    /**
     * Turns the installer's package name into a display label. Null yields "Unknown", and the two
     * package-installer packages share one label. Any package not listed is returned unchanged, so
     * a name like com.example.store is shown as is.
     */
    public static String getInstallerName(String packageName) {
        if (packageName == null) {
            return "Unknown";
        } else {
            // A switch on a String throws NullPointerException for null, which is why null is
            // handled before it.
            switch (packageName) {
                case "com.android.vending":
                    return "Google Play Store";
                case "com.amazon.venezia":
                    return "Amazon Appstore";
                case "com.sec.android.app.samsungapps":
                    return "Galaxy Store";
                case "com.huawei.appmarket":
                    return "Huawei AppGallery";
                case "com.xiaomi.market":
                    return "Mi Store";
                case "com.oppo.market":
                    return "OPPO App Market";
                case "com.vivo.appstore":
                    return "Vivo App Store";
                case "com.android.browser":
                    return "Browser (APK)";
                case "com.android.chrome":
                    return "Chrome (APK)";
                case "com.google.android.packageinstaller":
                    return "Package Installer";
                case "com.android.packageinstaller":
                    return "Package Installer";
                default:
                    return packageName;
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view itself. The root is later
        // cast to NestedScrollView, so the layout's root element must be one.
        View root = inflater.inflate(com.dalvivik.android.developertools.R.layout.bottom_sheet_app_details, container, false);
        // missingId is set to the ID of each view just before that view is looked up. When a
        // lookup fails, it therefore names the first missing view in the error message.
        int missingId = R.id.appIcon;
        // findChildViewById searches the root's descendants, and each later lookup runs only when
        // every earlier one returned a view.
        ImageView appIcon = (ImageView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.appIcon);
        if (appIcon != null) {
            missingId = R.id.appName;
            MaterialTextView appName = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.appName);
            if (appName != null) {
                missingId = R.id.appSize;
                MaterialTextView appSize = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.appSize);
                if (appSize != null) {
                    missingId = R.id.buttonAppInfo;
                    MaterialButton buttonAppInfo = (MaterialButton) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.buttonAppInfo);
                    if (buttonAppInfo != null) {
                        missingId = R.id.buttonBrowseApks;
                        MaterialButton buttonBrowseApks = (MaterialButton) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.buttonBrowseApks);
                        if (buttonBrowseApks != null) {
                            missingId = R.id.buttonExtractApk;
                            MaterialButton buttonExtractApk = (MaterialButton) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.buttonExtractApk);
                            if (buttonExtractApk != null) {
                                missingId = R.id.buttonShare;
                                ImageButton buttonShare = (ImageButton) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.buttonShare);
                                if (buttonShare != null) {
                                    missingId = R.id.chipActivities;
                                    Chip chipActivities = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipActivities);
                                    if (chipActivities != null) {
                                        missingId = R.id.chipCleartext;
                                        Chip chipCleartext = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipCleartext);
                                        if (chipCleartext != null) {
                                            missingId = R.id.chipDebuggable;
                                            TextView chipDebuggable = (TextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipDebuggable);
                                            if (chipDebuggable != null) {
                                                missingId = R.id.chipFeatures;
                                                Chip chipFeatures = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipFeatures);
                                                if (chipFeatures != null) {
                                                    missingId = R.id.chipPermissions;
                                                    Chip chipPermissions = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipPermissions);
                                                    if (chipPermissions != null) {
                                                        missingId = R.id.chipProviders;
                                                        Chip chipProviders = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipProviders);
                                                        if (chipProviders != null) {
                                                            missingId = R.id.chipReceivers;
                                                            Chip chipReceivers = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipReceivers);
                                                            if (chipReceivers != null) {
                                                                missingId = R.id.chipServices;
                                                                Chip chipServices = (Chip) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipServices);
                                                                if (chipServices != null) {
                                                                    missingId = R.id.chipSystemApp;
                                                                    TextView chipSystemApp = (TextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.chipSystemApp);
                                                                    if (chipSystemApp != null) {
                                                                        missingId = R.id.frameworkBadge;
                                                                        TextView frameworkBadge = (TextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.frameworkBadge);
                                                                        if (frameworkBadge != null) {
                                                                            missingId = R.id.installDate;
                                                                            MaterialTextView installDate = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.installDate);
                                                                            if (installDate != null) {
                                                                                missingId = R.id.installer;
                                                                                MaterialTextView installer = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.installer);
                                                                                if (installer != null) {
                                                                                    missingId = R.id.minSdk;
                                                                                    MaterialTextView minSdk = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.minSdk);
                                                                                    if (minSdk != null) {
                                                                                        missingId = R.id.packageName;
                                                                                        MaterialTextView packageName = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.packageName);
                                                                                        if (packageName != null) {
                                                                                            missingId = R.id.securityChips;
                                                                                            ChipGroup securityChips = (ChipGroup) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.securityChips);
                                                                                            if (securityChips != null) {
                                                                                                missingId = R.id.targetSdk;
                                                                                                MaterialTextView targetSdk = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.targetSdk);
                                                                                                if (targetSdk != null) {
                                                                                                    missingId = R.id.updateDate;
                                                                                                    MaterialTextView updateDate = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.updateDate);
                                                                                                    if (updateDate != null) {
                                                                                                        missingId = R.id.versionInfo;
                                                                                                        MaterialTextView versionInfo = (MaterialTextView) ViewBindings.findChildViewById(root, com.dalvivik.android.developertools.R.id.versionInfo);
                                                                                                        if (versionInfo != null) {
                                                                                                            // Safe only because the inflated layout's root is a
                                                                                                            // NestedScrollView; any other root type throws
                                                                                                            // ClassCastException here.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) root;
                                                                                                            BottomSheetAppDetailsBinding viewBinding = new BottomSheetAppDetailsBinding();
                                                                                                            viewBinding.root = nestedScrollView;
                                                                                                            viewBinding.appIcon = appIcon;
                                                                                                            viewBinding.appName = appName;
                                                                                                            viewBinding.appSize = appSize;
                                                                                                            viewBinding.buttonAppInfo = buttonAppInfo;
                                                                                                            viewBinding.buttonBrowseApks = buttonBrowseApks;
                                                                                                            viewBinding.buttonExtractApk = buttonExtractApk;
                                                                                                            viewBinding.buttonShare = buttonShare;
                                                                                                            viewBinding.chipActivities = chipActivities;
                                                                                                            viewBinding.chipCleartext = chipCleartext;
                                                                                                            viewBinding.chipDebuggable = chipDebuggable;
                                                                                                            viewBinding.chipFeatures = chipFeatures;
                                                                                                            viewBinding.chipPermissions = chipPermissions;
                                                                                                            viewBinding.chipProviders = chipProviders;
                                                                                                            viewBinding.chipReceivers = chipReceivers;
                                                                                                            viewBinding.chipServices = chipServices;
                                                                                                            viewBinding.chipSystemApp = chipSystemApp;
                                                                                                            viewBinding.frameworkBadge = frameworkBadge;
                                                                                                            viewBinding.installDate = installDate;
                                                                                                            viewBinding.installer = installer;
                                                                                                            viewBinding.minSdk = minSdk;
                                                                                                            viewBinding.packageName = packageName;
                                                                                                            viewBinding.securityChips = securityChips;
                                                                                                            viewBinding.targetSdk = targetSdk;
                                                                                                            viewBinding.updateDate = updateDate;
                                                                                                            viewBinding.versionInfo = versionInfo;
                                                                                                            // The binding is assigned only after every lookup
                                                                                                            // succeeded, so a partly filled binding is never
                                                                                                            // stored.
                                                                                                            this.binding = viewBinding;
                                                                                                            return nestedScrollView;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The return below runs only if throwJavaNpe
        // returns normally.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The binding is cleared after super.onDestroyView() runs. Anything that touches binding
        // after this point gets null.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adPending is cleared only once the manager and its ad are non-null. Until then it stays
        // set, so a later call tries again. If there is no activity, the flag is still cleared and
        // the ad is not shown.
        if (this.adPending) {
            InterstitialAdHolder manager = this.interstitialAdManager;
            if (manager != null && manager.interstitialAd != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    this.interstitialAdManager.show(activity, new callbacks.ScreenCallback(10, this));
                }
                this.adPending = false;
            }
        }
    }

    @Override
    public final void onStart() {
        View bottomSheet;
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog. design_bottom_sheet is
        // the Material container that holds the sheet's content, looked up after super.onStart()
        // has shown the dialog.
        if (dialog != null && (bottomSheet = dialog.findViewById(com.dalvivik.android.developertools.R.id.design_bottom_sheet)) != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height.
            // With skipCollapsed set, dragging it down hides it instead of stopping at the
            // collapsed height.
            bottomSheetBehavior.setState(3);
            bottomSheetBehavior.setSkipCollapsed(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing arguments bundle and a missing "package_name" key are treated alike.
        String packageName = bundle != null ? bundle.getString("package_name") : null;
        if (packageName == null) {
            // A sheet without a package is dismissed before any ad holder or observer is set up.
            dismiss();
            return;
        }
        try {
            // If constructing InterstitialAdHolder throws, LifecycleFragmentCallbacks keeps interstitialAdManager
            // non-null for onResume().
            this.interstitialAdManager = new InterstitialAdHolder(requireContext());
        } catch (Exception e) {
            ErrorLog.warn("Failed to initialize interstitial ad manager", e);
            // requireContext() is called again here, so a detached fragment still throws from this
            // fallback.
            this.interstitialAdManager = new LifecycleFragmentCallbacks(requireContext());
        }
        // If appInfo survives from an earlier view of the same fragment instance, no observer is
        // added for the new view.
        if (this.appInfo == null) {
            // The observer is handed the holder that references it
            Ref.ObjectRef observerRef = new Ref.ObjectRef();
            observerRef.element = new AppDetailsObserver(packageName, this, observerRef);
            // The first getValue() resolves the lazy view model through the store, factory and
            // extras producers given in the constructor.
            LiveData liveData = ((InsightsViewModel) this.viewModel.getValue()).apps;
            LifecycleOwner owner = getViewLifecycleOwner();
            // Observing with the view lifecycle owner removes the observer when this view is
            // destroyed, so it is not called after onDestroyView has cleared the binding.
            liveData.observe(owner, (Observer) observerRef.element);
        }
    }

    public final Context createEnglishContext() {
        // Only a copy of the current configuration is changed, so the fragment's own resources
        // keep their locale.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        // Strings read through the returned context resolve against English resources whatever the
        // device language is.
        Context context = requireContext().createConfigurationContext(configuration);
        return context;
    }

    /**
     * True while the sheet is attached and its views exist, so a finished background count may
     * still touch them.
     */
    public final boolean isUiReady() {
        return isAdded() && this.binding != null;
    }

    /**
     * Turns any name into a file name of at most 100 characters. For example, "My App!" becomes
     * "My_App_", "...x" becomes "x", "a..b" becomes "a_b", and "..." becomes "unnamed".
     */
    public static String sanitizeFileName(String name) {
        // Each character other than an ASCII letter, digit, dot, underscore or hyphen becomes one
        // underscore, so accented and non-Latin letters are replaced too; "é" gives "_".
        String replaced = Pattern.compile("[^a-zA-Z0-9._-]").matcher(name).replaceAll("_");
        // Strip leading dots
        int start = 0;
        while (start < replaced.length() && replaced.charAt(start) == '.') {
            start++;
        }
        String trimmed = replaced.substring(start);
        // Each run of two or more dots becomes a single underscore; "v1...2" gives "v1_2".
        String collapsed = Pattern.compile("\\.{2,}").matcher(trimmed).replaceAll("_");
        // A dot followed by '/' or '_' is replaced together with it by one underscore; "a._b"
        // gives "a_b".
        String cleaned = Pattern.compile("\\.[/_]").matcher(collapsed).replaceAll("_");
        // The string is empty here when the input was empty or contained only dots.
        if (cleaned.length() == 0) {
            cleaned = "unnamed";
        }
        // Truncation comes last, so the 100-character limit applies to the replaced text; a
        // shorter string is returned whole.
        return StringsKt.take(cleaned, 100);
    }

    /**
     * Joins the cleaned app name, "_v", the cleaned version name, "_" and the version code. Name
     * "My App", version "1.2" and code 12 give "My_App_v1.2_12", and a null version name gives
     * "My_App_vunknown_12".
     */
    public static final String buildArchiveName(AppDetailsSheet appDetailsSheet, AppInfo appInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(sanitizeFileName(appInfo.name));
        sb.append("_v");
        String versionName = appInfo.versionName;
        sb.append(sanitizeFileName(versionName != null ? versionName : "unknown"));
        sb.append("_");
        sb.append(appInfo.versionCode);
        return sb.toString();
    }

    /**
     * For a single-APK app the name comes from the app name and apkPath is not used, so "My App"
     * gives "My_App.apk". For split installs the name is derived from apkPath instead.
     */
    public static final String buildApkFileName(AppDetailsSheet appDetailsSheet, String apkPath, AppInfo appInfo, boolean isSplit) {
        if (!isSplit) {
            StringBuilder sb = new StringBuilder();
            sb.append(sanitizeFileName(appInfo.name));
            sb.append(".apk");
            return sb.toString();
        } else if (apkPath.equals("base.apk")) {
            return "base.apk";
        } else {
            if (StringsKt.startsWith(apkPath, "split_config.", false)) {
                // Splitting "split_config.xxhdpi.apk" on dots gives ["split_config", "xxhdpi",
                // "apk"]. The second part is kept, so the result is "split_config.xxhdpi.apk".
                List parts = StringsKt.split(apkPath, new String[]{"."}, false, 0);
                if (parts.size() >= 2) {
                    return "split_config." + sanitizeFileName((String) parts.get(1)) + ".apk";
                }
                return "split_config.apk";
            }
            // Any other split name is cleaned as a whole, so "split_feature.apk" keeps its
            // extension unchanged.
            return sanitizeFileName(apkPath);
        }
    }

    /**
     * Lists the base APK first, then the splits in the order the package manager reports them. A
     * null result means there is no AppInfo, no path was found, or the lookup failed, so callers
     * never get an empty list.
     */
    public final ArrayList getApkPaths() {
        AppInfo appInfo = this.appInfo;
        if (appInfo == null) {
            return null;
        }
        try {
            // A new list is built on each call, so the result reflects the install state at call
            // time.
            ArrayList paths = new ArrayList();
            PackageManager packageManager = requireContext().getPackageManager();
            // Flags 0 asks for no extra metadata. A package that is no longer installed makes this
            // throw NameNotFoundException.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfo.packageName, 0);
            String sourceDir = applicationInfo.sourceDir;
            if (sourceDir != null) {
                paths.add(sourceDir);
            }
            // splitSourceDirs is null for an app installed as a single APK, which leaves only the
            // base path.
            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                CollectionsKt.addAll(paths, splitSourceDirs);
            }
            // The list is empty only when both sourceDir and splitSourceDirs are null.
            if (paths.isEmpty()) {
                return null;
            }
            return paths;
        } catch (Exception e) {
            // If the fragment is detached, requireContext() throws and the exception is caught
            // here and warned about, while NameNotFoundException is not warned. Each failure still
            // logs the package name at info level.
            if (!(e instanceof PackageManager.NameNotFoundException)) {
                ErrorLog.warn("Could not get APK paths", e);
            }
            AppUtils.logInfo(new Object[]{appInfo.packageName});
            return null;
        }
    }

    /**
     * binding must be non-null here. The security ChipGroup is shown (0, VISIBLE) if any of the
     * component chips (activities, services, receivers, providers, permissions, features) is
     * visible, and set to 8 (GONE) otherwise. The checks stop at the first visible chip.
     */
    public static final void updateChipVisibility(AppDetailsSheet appDetailsSheet, AppInfo appInfo) {
        boolean hasVisibleChip = false;
        // Visibility 0 is View.VISIBLE, so a chip that is INVISIBLE (4) or GONE (8) counts as
        // hidden.
        if (((Chip) appDetailsSheet.binding.chipActivities).getVisibility() != 0) {
            if (((Chip) appDetailsSheet.binding.chipServices).getVisibility() == 0) {
                hasVisibleChip = true;
            } else {
                if (((Chip) appDetailsSheet.binding.chipReceivers).getVisibility() == 0) {
                    hasVisibleChip = true;
                } else {
                    if (((Chip) appDetailsSheet.binding.chipProviders).getVisibility() == 0) {
                        hasVisibleChip = true;
                    } else {
                        if (((Chip) appDetailsSheet.binding.chipPermissions).getVisibility() == 0) {
                            hasVisibleChip = true;
                        } else {
                            if (((Chip) appDetailsSheet.binding.chipFeatures).getVisibility() == 0) {
                                hasVisibleChip = true;
                            }
                        }
                    }
                }
            }
        } else {
            hasVisibleChip = true;
        }
        // appInfo is used only for its package name in this debug log, written before the group's
        // visibility changes.
        AppUtils.logDebug(new Object[]{appInfo.packageName, hasVisibleChip});
        ChipGroup securityChips = (ChipGroup) appDetailsSheet.binding.securityChips;
        securityChips.setVisibility(hasVisibleChip ? 0 : 8);
    }
}
