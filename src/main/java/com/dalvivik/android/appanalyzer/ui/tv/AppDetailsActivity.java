/*
 * Shows details for one installed app, named by the "package_name" intent extra, and closes at
 * once when that extra is absent. onCreate finds every view, starts a full installed-apps scan
 * through the InsightsViewModel when its app list is null or empty, and then observes that list.
 * bindAppDetails writes an AppInfo into the found views, rebuilds the security chips and launches
 * five DetailsScanCoroutine loaders in the activity's lifecycle scope. addChip styles each chip by
 * whether it has an action and whether it marks an error. runInBackground runs a block on the IO
 * dispatcher for a suspending caller.
 */
package com.dalvivik.android.appanalyzer.ui.tv;

import android.content.pm.PackageItemInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import callbacks.ScreenRunnable;
import clicks.ScreenClickListener;

import app.details.DetailsScanCoroutine;
import app.details.ViewModelAccessor;

import app.handler.ObserverWrapper;

import app.scan.InsightsViewModel;
import app.scan.InstalledAppsScanCoroutine;

import app.analyzer.adapter.ActionClickListener;

import app.apk.u_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dalvivik.android.developertools.R;

import dispatch.SwitchingFunction;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.ErrorLog;

import app.db.AppInfo;

public final class AppDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The same lazy pattern as the analyzer screen: the ViewModel is created on the first getValue
     * and reused by every later call in this activity.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(InsightsViewModel.class),
            new ViewModelAccessor(this, 1),
            new ViewModelAccessor(this, 0),
            new ViewModelAccessor(this, 2)
    );

    public AppInfo appInfo;
    /**
     * These view fields are null until onCreate finds them. bindAppDetails writes to them, so it
     * must not run earlier.
     */
    public ImageView appIcon;
    public TextView appName;
    public TextView packageName;
    public TextView versionInfo;
    public TextView installDate;
    public TextView updateDate;
    public TextView apkSize;
    public TextView targetSdk;
    public TextView minSdk;
    public ChipGroup chipGroup;
    public ChipGroup securityChipGroup;
    public Button buttonAppInfo;
    public Button buttonExtract;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, since findViewById only finds ids inside the content
        // layout.
        setContentView(R.layout.activity_tv_app_details);

        this.appIcon = findViewById(R.id.appIcon);
        this.appName = findViewById(R.id.appName);
        this.packageName = findViewById(R.id.packageName);
        this.versionInfo = findViewById(R.id.versionInfo);
        this.installDate = findViewById(R.id.installDate);
        this.updateDate = findViewById(R.id.updateDate);
        this.apkSize = findViewById(R.id.apkSize);
        this.targetSdk = findViewById(R.id.targetSdk);
        this.minSdk = findViewById(R.id.minSdk);
        this.chipGroup = findViewById(R.id.chipGroup);
        this.securityChipGroup = findViewById(R.id.securityChipGroup);
        this.buttonAppInfo = findViewById(R.id.buttonAppInfo);
        this.buttonExtract = findViewById(R.id.buttonExtract);

        String packageNameToShow = getIntent().getStringExtra("package_name");


        // Without a package name there is nothing to show. The return keeps a finishing activity
        // from starting a scan or registering an observer.
        if (packageNameToShow == null) {
            finish();
            return;
        }


        // The list is null until the ViewModel has loaded apps once, so both null and empty start
        // a scan.
        Collection<?> installedApps = (Collection<?>) ((InsightsViewModel) this.viewModel.getValue()).apps.getValue();

        if (installedApps == null || installedApps.isEmpty()) {
            InsightsViewModel value = (InsightsViewModel) this.viewModel.getValue();
            // Passes true for the flag that the analyzer screen clears when a deep scan is under
            // fifteen minutes old. The observer below is registered either way, so it gets the
            // list whether it already existed or arrives from this scan.
            BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstalledAppsScanCoroutine(value, true, null, 1));
        }

        ((InsightsViewModel) this.viewModel.getValue()).apps.observe(this, new ObserverWrapper(
                16, new SwitchingFunction(6, this, packageNameToShow)));
    }

    public static final Object runInBackground(AppDetailsActivity activity, String text, int value,
            Function1 block, Continuation continuation) {
        // static read kept for its class initialization
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Switches to the IO dispatcher, runs the u_2 block built from the arguments there and
        // suspends the caller until it finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) new u_2(activity, text, value, block, null, 17), continuation);
    }

    /**
     * This touches views, so it has to run on the main thread after onCreate has filled the view
     * fields.
     */
    public final void bindAppDetails(final AppInfo info) {
        final String packageName = info.packageName;

        try {
            // getApplicationInfo throws NameNotFoundException when the package is no longer
            // installed. The catch logs the failure, leaves the icon unchanged and lets the rest
            // of the binding continue.
            final PackageItemInfo appInfo = getPackageManager().getApplicationInfo(
                    packageName, 0);

            appIcon.setImageDrawable(appInfo.loadIcon(getPackageManager()));
        } catch (final Exception e) {
            ErrorLog.warn("Could not load app icon", e);
        }

        final String appName = info.name;

        this.appName.setText(appName);
        this.packageName.setText(packageName);

        // v1.0.0 (123)
        this.versionInfo.setText("v" + info.versionName + " (" + info.versionCode + ")");

        DateFormat dateFormat =
                DateFormat.getDateInstance(2);// DateFormat.MEDIUM

        installDate.setText(dateFormat.format(new Date(info.installTime)));
        updateDate.setText(dateFormat.format(new Date(info.lastUpdateTime)));

        // Converts bytes to mebibytes, so 5,242,880 bytes gives 5.00 MB. String.format uses the
        // default locale, so the decimal separator may be a comma.
        final double sizeMB = info.apkSize / (1024.0 * 1024.0);
        apkSize.setText(String.format("%.2f MB", sizeMB));

        targetSdk.setText(String.valueOf(info.targetSdk));
        minSdk.setText(String.valueOf(info.minSdk));

        // Clearing first means a second bind does not duplicate chips.
        securityChipGroup.removeAllViews();

        if (info.isDebuggable) {
            addChip(securityChipGroup, "Debuggable", true,
                    null);
        }

        if (info.isSystemApp) {
            addChip(securityChipGroup, "System app", false,
                    null);
        }

        // When neither flag added a chip, GONE hides the group so it takes no space.
        this.securityChipGroup.setVisibility(
                this.securityChipGroup.getChildCount() > 0
                ? View.VISIBLE : View.GONE);

        // This group is emptied before the loaders below are launched.
        this.chipGroup.removeAllViews();

        // start the detail loaders in the activity's lifecycle scope
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsScanCoroutine(this, info, null, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsScanCoroutine(this, info, null, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsScanCoroutine(this, info, null, 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsScanCoroutine(this, info, null, 3));
        // lifecycleScope cancels all five jobs when the activity is destroyed. The jobs run
        // concurrently and may complete in any order.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsScanCoroutine(this, info, null, 4));

        buttonAppInfo.setOnClickListener(new ActionClickListener(10, this, info));

        this.buttonExtract.setOnClickListener(new ScreenClickListener(10, this));

        // post queues the runnable on the main thread, so it runs after this bind returns instead
        // of inside it.
        buttonAppInfo.post(new ScreenRunnable(17, this));
    }

    /**
     * action controls interaction. With an action the chip is focusable and clickable and isError
     * is ignored. Without one the chip is inert and isError picks between the error and neutral
     * colors.
     */
    public final void addChip(
            final ChipGroup chipGroup, final String name, final boolean isError,
            final Function0 action) {
        final Chip chip = new Chip(this, null);
        chip.setText(name);

        if (action != null) {
            // Clickable chips are focusable and highlighted
            chip.setFocusable(true);
            chip.setFocusableInTouchMode(true);
            chip.setOnClickListener(new ScreenClickListener(9, action));
            chip.setChipBackgroundColor(chip.getContext().getColorStateList(
                    R.color.tv_chip_background_state));
            chip.setTextColor(chip.getContext().getColor(android.R.color.black));
            // Chip takes this stroke width and the paddings below as pixel values, not dp.
            chip.setChipStrokeWidth(5.0F);
            chip.setChipStrokeColor(chip.getContext().getColorStateList(
                    R.color.tv_chip_stroke_color));

        } else {
            // Disable interaction for non-clickable chips
            chip.setFocusable(false);
            chip.setFocusableInTouchMode(false);
            chip.setClickable(false);

            if (isError) {
                chip.setChipBackgroundColor(chip.getContext().getColorStateList(
                        R.color.design_default_color_error));
                chip.setTextColor(chip.getContext().getColor(android.R.color.white));

            } else {
                chip.setChipBackgroundColor(chip.getContext().getColorStateList(
                        R.color.m3_ref_palette_neutral90));
                chip.setTextColor(chip.getContext().getColor(R.color.m3_ref_palette_neutral10));
            }
        }

        // Visual padding
        chip.setChipStartPadding(16.0F);
        chip.setChipEndPadding(16.0F);
        // The chip is added only after all styling, and it goes to the group passed in, which is
        // not necessarily the security group.
        chipGroup.addView(chip);
    }
}
