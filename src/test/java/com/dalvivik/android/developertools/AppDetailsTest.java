package com.dalvivik.android.developertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.dalvivik.android.developertools.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A8-A12: MainActivity -> App Analyzer -> a sample app this test installs (with components and an
 * APK file it writes) -> the app details sheet and the sheets it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppDetailsTest {
    private static final String PKG = "com.example.sample";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File apk;
    private FragmentActivity activity;

    @Before
    public void installSampleApp() throws Exception {
        TestSupport.bindDeclaredServices();
        apk = new File(tmp.newFolder("app"), "base.apk");
        writeZip(apk, "AndroidManifest.xml", "<manifest/>", "classes.dex", "dex\n035",
                "assets/readme.txt", "Hello from the sample app", "lib/arm64-v8a/libsample.so", "ELF");
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = "2.1";
        info.setLongVersionCode(21);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Sample App";
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.targetSdkVersion = 34;
        info.applicationInfo.minSdkVersion = 24;
        info.applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        info.activities = new ActivityInfo[] {component(new ActivityInfo(), "MainActivity", true),
                component(new ActivityInfo(), "SettingsActivity", false)};
        info.services = new ServiceInfo[] {component(new ServiceInfo(), "SyncService", true)};
        info.receivers = new ActivityInfo[] {component(new ActivityInfo(), "BootReceiver", true)};
        ProviderInfo provider = component(new ProviderInfo(), "DataProvider", false);
        provider.authority = PKG + ".data";
        info.providers = new ProviderInfo[] {provider};
        info.requestedPermissions = new String[] {"android.permission.CAMERA"};
        FeatureInfo feature = new FeatureInfo();
        feature.name = "android.hardware.camera.autofocus";
        feature.flags = FeatureInfo.FLAG_REQUIRED;
        info.reqFeatures = new FeatureInfo[] {feature};
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setInstallSourceInfo(PKG, "com.android.vending", "com.android.vending");
        shadowOf(app().getPackageManager()).addOrUpdateActivity(info.activities[0]);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName(PKG, PKG + ".MainActivity"), launcher);
    }

    @Test
    public void a8_detailsSheetShowsTheAppAndItsButtonsStartIntents() {
        openDetails();
        assertEquals("2.1 (21)", text(R.id.versionInfo));
        assertEquals("Google Play Store", text(R.id.installer));
        waitFor("Activities (2)");
        waitFor("Services (1)");
        waitFor("Permissions (1)");

        tap("Google Play Store");
        assertEquals(Uri.parse("market://details?id=" + PKG), started().getData());
        click(R.id.buttonShare);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Package: " + PKG + "\nVersion: 2.1 (21)"));
        click(R.id.buttonAppInfo);
        Intent info = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:" + PKG, info.getDataString());
    }

    @Test
    public void a9_componentChipsListTheComponentsAndStartThem() {
        openDetails();
        tap("Activities (2)");
        waitFor("Launcher");
        tap("Open");
        assertEquals(PKG + ".MainActivity", started().getComponent().getClassName());
        waitFor("Launched MainActivity");

        tap("Services (1)");
        tap("Start");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PKG + ".SyncService", shadowOf(activity).getNextStartedService().getComponent().getClassName());
        waitFor("Service start requested");

        tap("Receivers (1)");
        waitFor(PKG + ".BootReceiver");
        tap("Providers (1)");
        waitFor(PKG + ".data");
        tap("Permissions (1)");
        waitFor("android.permission.CAMERA");
        tap("Features (1)");
        waitFor("Hardware: Camera Autofocus");
    }

    @Test
    public void a10_apkPathsListTheFileAndCopyTheFolder() {
        openDetails();
        tap("Browse APKs");
        waitFor("base.apk");
        tap(apk.getParent());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Application.CLIPBOARD_SERVICE);
        assertEquals(apk.getParent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static <T extends android.content.pm.ComponentInfo> T component(T info, String name, boolean exported) {
        info.packageName = PKG;
        info.name = PKG + "." + name;
        info.exported = exported;
        info.enabled = true;
        return info;
    }

    private static void writeZip(File file, String... namesAndTexts) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity -> App Analyzer row -> the sample app's row in the All tab. */
    private void openDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textView_appAnalyzer).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppAnalyzerActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppAnalyzerActivity.class, next).setup().get();
        tap("Sample App");
        assertEquals("Sample App", waitFor("Sample App", R.id.appName).getText().toString());
    }

    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private String text(int id) {
        return ((TextView) waitFor(null, id)).getText().toString();
    }

    private void click(int id) {
        waitFor(null, id).performClick();
        idle();
    }

    private void tap(String text) {
        View view = waitFor(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private TextView waitFor(String text) {
        return waitFor(text, 0);
    }

    /** The shown TextView with this text and/or id, on top of the stack of sheets, waiting for it. */
    private TextView waitFor(String text, int id) {
        for (int i = 0; i < 200; i++) {
            idle();
            for (View root : roots()) {
                TextView found = find(root, text, id);
                if (found != null) {
                    return found;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Nothing shows " + (text != null ? text : app().getResources().getResourceEntryName(id)));
    }

    private static TextView find(View view, String text, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id)
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows of the open sheets, the newest first, then the activity's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        sheets(activity.getSupportFragmentManager().getFragments(), roots);
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void sheets(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    roots.add(0, dialog.getWindow().getDecorView());
                }
            }
            if (fragment.isAdded()) {
                sheets(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
