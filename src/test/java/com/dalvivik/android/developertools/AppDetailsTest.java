/*
 * Robolectric tests that drive the real UI from MainActivity into the App Analyzer and open the
 * details sheet for a fake package. They then check its texts, the intents it starts, the
 * clipboard and the files it writes. The @Before method writes a real zip as the package's APK and
 * registers the package and its components with the shadow package manager. Each UI test calls
 * openDetails first, which sets the activity field that started(), startedServices() and roots()
 * read. Every lookup goes through waitFor, which idles the main looper and searches shown
 * dialog-fragment windows before the activity window.
 */
package com.dalvivik.android.developertools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.FileUtils;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.internal.content.FileSystemProvider;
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
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import app.details.AppDetailsSheet;
import app.details.ServicesSheet;

/**
 * MainActivity -> App Analyzer -> a sample app this test installs (with components and an
 * APK file it writes) -> the app details sheet and the sheets it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppDetailsTest {
    /**
     * Serves as the package name, the prefix of every component class name and the base of the
     * provider authority.
     */
    private static final String PKG = "com.example.sample";

    /**
     * The rule gives each test a fresh directory and deletes it afterwards, so the APK and picked
     * folder never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The zip written in setup; aDamagedApkShowsTheError overwrites it, and the extract test
     * compares its bytes with the copy.
     */
    private File apk;
    /**
     * Null until openDetails runs, so any helper that starts or finds views needs openDetails to
     * have been called.
     */
    private FragmentActivity activity;

    @Before
    public void installSampleApp() throws Exception {
        TestSupport.bindDeclaredServices();
        apk = new File(tmp.newFolder("app"), "base.apk");
        // Arguments alternate entry name and content, giving five entries, which is why the
        // explorer test expects "5 files".
        writeZip(apk, "AndroidManifest.xml", "<manifest/>", "classes.dex", "dex\n035",
                "assets/readme.txt", "Hello from the sample app", "assets/logo.png", png(), "lib/arm64-v8a/libsample.so", "ELF");
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = "2.1";
        // Version name 2.1 and code 21 give the "2.1 (21)" label and the extract folder name
        // Sample_App_v2.1_21.
        info.setLongVersionCode(21);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // This label is the row text openDetails taps; sanitized ("Sample App" to "Sample_App") it
        // also names the shared and extracted APK.
        info.applicationInfo.nonLocalizedLabel = "Sample App";
        // Pointing sourceDir at the written zip is what lets Browse APKs list base.apk and show
        // its parent folder.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.targetSdkVersion = 34;
        info.applicationInfo.minSdkVersion = 24;
        info.applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        // One requested permission yields the "Permissions (1)" chip.
        info.requestedPermissions = new String[] {"android.permission.CAMERA"};
        FeatureInfo feature = new FeatureInfo();
        feature.name = "android.hardware.camera.autofocus";
        // The required flag is what the Features list shows as "Required".
        feature.flags = FeatureInfo.FLAG_REQUIRED;
        info.reqFeatures = new FeatureInfo[] {feature};
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        pm.setInstallSourceInfo(PKG, "com.android.vending", "com.android.vending");
        // Two activities give "Activities (2)"; only MainActivity is exported.
        pm.addOrUpdateActivity(component(new ActivityInfo(), "MainActivity", true));
        pm.addOrUpdateActivity(component(new ActivityInfo(), "SettingsActivity", false));
        pm.addOrUpdateService(component(new ServiceInfo(), "SyncService", true));
        pm.addOrUpdateReceiver(component(new ActivityInfo(), "BootReceiver", true));
        ProviderInfo provider = component(new ProviderInfo(), "DataProvider", false);
        provider.authority = PKG + ".data";
        pm.addOrUpdateProvider(provider);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter marks MainActivity, which the component test sees as the
        // "Launcher" badge.
        pm.addIntentFilterForActivity(new ComponentName(PKG, PKG + ".MainActivity"), launcher);
    }

    @Test
    public void detailsSheetShowsTheAppAndItsButtonsStartIntents() {
        openDetails();
        assertEquals("2.1 (21)", text(R.id.versionInfo));
        assertEquals("Google Play Store", text(R.id.installer));
        waitFor("Activities (2)");
        waitFor("Services (1)");
        waitFor("Permissions (1)");

        // tap walks from the matching text up to its first clickable ancestor before clicking.
        tap("Google Play Store");
        assertEquals(Uri.parse("market://details?id=" + PKG), started().getData());
        click(R.id.buttonShare);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Package: " + PKG + "\nVersion: 2.1 (21)"));
        click(R.id.buttonAppInfo);
        Intent info = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:" + PKG, info.getDataString());
    }

    @Test
    public void componentChipsListTheComponentsAndStartThem() {
        openDetails();
        tap("Activities (2)");
        waitFor("Launcher");
        // find returns the first match in depth-first order, so this taps the first "Open" button
        // shown in the list.
        tap("Open");
        assertEquals(PKG + ".MainActivity", started().getComponent().getClassName());
        waitFor("Launched MainActivity");

        tap("Services (1)");
        tap("Start");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the start request posted by the button run before the started services are
        // read.
        idle();
        assertTrue(startedServices().contains(PKG + ".SyncService"));
        waitFor("Service start requested");

        tap("Receivers (1)");
        waitFor(PKG + ".BootReceiver");
        tap("Providers (1)");
        waitFor(PKG + ".data");
        tap("Permissions (1)");
        waitFor("android.permission.CAMERA");
        tap("Features (1)");
        waitFor("Hardware: Camera Autofocus");
        waitFor("Required");
    }

    @Test
    public void apkPathsListTheFileAndCopyTheFolder() {
        openDetails();
        tap("Browse APKs");
        waitFor("base.apk");
        // The folder path appears as text; tapping it should copy that same path to the clipboard.
        tap(apk.getParent());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Application.CLIPBOARD_SERVICE);
        assertEquals(apk.getParent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void apkExplorerShowsTheTreeAndPreviewsAFile() {
        openDetails();
        tap("Browse APKs");
        tap("base.apk");
        // Five is the count of entries written in setup.
        waitFor("5 files");
        tap("assets");
        tap("readme.txt");
        assertEquals("Hello from the sample app", text(R.id.textPreview));
        assertEquals("readme.txt", text(R.id.fileName));
        // Closing the preview before the next tap lets logo.png be found in the tree rather than
        // under the preview.
        click(R.id.buttonClose);
        tap("logo.png");
        // An id-only lookup: text null with a nonzero id matches on id alone.
        assertEquals(View.VISIBLE, waitFor(null, R.id.imagePreview).getVisibility());
    }

    @Test
    public void aDamagedApkShowsTheError() throws Exception {
        // Replacing the zip with plain bytes makes the archive unreadable while the path stays
        // valid.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        openDetails();
        tap("Browse APKs");
        tap("base.apk");
        assertEquals("Failed to load APK contents", text(R.id.errorText));
    }

    @Test
    public void aServiceBehindASignaturePermissionIsNotStarted() {
        PermissionInfo permission = new PermissionInfo();
        permission.name = PKG + ".permission.SYNC";
        permission.packageName = PKG;
        permission.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE;
        shadowOf(app().getPackageManager()).addPermissionInfo(permission);
        // Re-registering SyncService under the same name replaces the setup entry, so the count
        // stays at one while it now requires the signature permission.
        ServiceInfo service = component(new ServiceInfo(), "SyncService", true);
        service.permission = permission.name;
        shadowOf(app().getPackageManager()).addOrUpdateService(service);
        openDetails();
        tap("Services (1)");
        tap("Start");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("Permission denied\nRequires signature permission " + permission.name + " (protection: signature)."
                + " Only apps signed with the same certificate can start/bind this service.");
        // Denial must keep the service intent out of the shadow's started-services list.
        assertFalse(startedServices().contains(PKG + ".SyncService"));
    }

    @Test
    public void protectionLabelNamesTheBaseLevelAndThePrivilegedFlag() {
        PermissionInfo permission = new PermissionInfo();
        // Example: signature as base level plus the privileged flag yields "signature
        // (privileged+system)"; dangerous alone has no suffix.
        permission.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE | PermissionInfo.PROTECTION_FLAG_PRIVILEGED;
        assertEquals("signature (privileged+system)", ServicesSheet.protectionLabel(permission));
        permission.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        assertEquals("dangerous", ServicesSheet.protectionLabel(permission));
    }

    @Test
    public void exportedFilesGetSafeNames() {
        // Examples: space and '!' both become '_'; "..a...b" loses its leading dots and its inner
        // run becomes one '_'; a name of only dots falls back to "unnamed".
        assertEquals("My_App_", AppDetailsSheet.sanitizeFileName("My App!"));
        assertEquals("base.apk", AppDetailsSheet.buildApkFileName(null, "base.apk", null, true));
        assertEquals("split_config.arm64_v8a.apk", AppDetailsSheet.buildApkFileName(null, "split_config.arm64_v8a.apk", null, true));
        assertEquals("a_b", AppDetailsSheet.sanitizeFileName("..a...b"));
        assertEquals("unnamed", AppDetailsSheet.sanitizeFileName("..."));
    }

    @Test
    public void withoutAFolderPickerNothingIsExtracted() {
        openDetails();
        click(R.id.buttonExtractApk);
        click(R.id.option_extract_to_folder);
        // No activity handles ACTION_OPEN_DOCUMENT_TREE in this test, so the sheet must show this
        // message instead of starting a picker.
        waitFor("No file manager available. Please install a file manager app to select a folder.");
    }

    @Test
    public void extractSharesTheApkAndCopiesItToAPickedFolder() throws Exception {
        openDetails();
        click(R.id.buttonExtractApk);
        click(R.id.option_share_to_apps);
        waitFor("Select an app to share the APK");
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The APK is copied into the cache's shared_apks folder and offered through the app's
        // FileProvider authority.
        assertEquals(Uri.parse("content://com.dalvivik.android.developertools.fileprovider/shared_apks/Sample_App.apk"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Equal length shows the cached copy holds the whole APK.
        assertEquals(apk.length(), new File(app().getCacheDir(), "shared_apks/Sample_App.apk").length());

        File folder = tmp.newFolder("picked");
        // Set before the provider is created, because getFileForDocId resolves every document id
        // against this static field.
        FolderProvider.root = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.documents";
        info.exported = info.grantUriPermissions = true;
        // Documents providers are expected to be guarded by MANAGE_DOCUMENTS for both reading and
        // writing.
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.packageName = "com.example.files";
        info.name = FolderProvider.class.getName();
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
        // The device lists it as a documents provider, so its tree URIs count as document URIs.
        shadowOf(app().getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app().getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = component(new ActivityInfo(), "Picker", true);
        // A resolvable picker makes extract-to-folder start the tree request instead of showing
        // the no-file-manager message.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), picker);
        // Document id "root:" is the picked folder itself: getFileForDocId strips the
        // five-character prefix, leaving an empty relative path.
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.documents", "root:");
        // Expected layout: a folder named from label, version name and code, holding the sanitized
        // APK name.
        File copy = new File(folder, "Sample_App_v2.1_21/Sample_App.apk");
        // Robolectric closes a ParcelFileDescriptor only where java.io is opened to it, so the new
        // document's stream is a plain file stream.
        shadowOf(app().getContentResolver()).registerOutputStreamSupplier(
                DocumentsContract.buildDocumentUriUsingTree(tree, "root:Sample_App_v2.1_21/Sample_App.apk"), () -> {
                    try {
                        return new FileOutputStream(copy);
                    } catch (FileNotFoundException e) {
                        // The supplier cannot throw a checked exception, so a missing file fails
                        // the test as an AssertionError.
                        throw new AssertionError(e);
                    }
                });
        // A second extract of the same app replaces the first copy.
        for (int i = 0; i < 2; i++) {
            click(R.id.buttonExtractApk);
            click(R.id.option_extract_to_folder);
            // The tree request is recorded, not launched, so the test reads it back and answers it
            // itself.
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(tree));
            waitFor("APK extracted to Sample_App_v2.1_21");
            // Advancing the looper clock five seconds runs delayed work from the first pass before
            // the second extract starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // One entry shows the second run left no uniquely renamed duplicate beside the first copy.
        assertArrayEquals(new String[] {"Sample_App.apk"}, copy.getParentFile().list());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /** The folder the user picks: a document tree over a directory of the test. */
    public static class FolderProvider extends FileSystemProvider {
        /**
         * Shared by every provider instance; the extract test assigns it before creating the
         * provider.
         */
        static File root;

        @Override
        public boolean onCreate() {
            // Default projection used when a query passes none.
            super.onCreate(new String[] {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE,
                    Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE});
            return true;
        }

        @Override
        protected File getFileForDocId(String docId, boolean visible) {
            // Ids are "root:" plus a path relative to root, e.g.
            // "root:Sample_App_v2.1_21/Sample_App.apk" maps to
            // root/Sample_App_v2.1_21/Sample_App.apk.
            return new File(root, docId.substring(5));
        }

        @Override
        protected String getDocIdForFile(File file) {
            // Inverse of getFileForDocId; root itself relativizes to an empty path and so gets the
            // id "root:".
            return "root:" + root.toURI().relativize(file.toURI()).getPath();
        }

        @Override
        protected Uri buildNotificationUri(String docId) {
            // Same authority as the registered provider info, so change notifications match its
            // document URIs.
            return DocumentsContract.buildDocumentUri("test.documents", docId);
        }

        /** As FileSystemProvider makes it, without the media scan it asks of a media provider. */
        @Override
        public String createDocument(String parentId, String mimeType, String name) throws FileNotFoundException {
            // buildUniqueFile avoids an existing name in the parent, so creating over a taken name
            // yields a different file.
            File file = FileUtils.buildUniqueFile(getFileForDocId(parentId, true), mimeType, name);
            try {
                // A directory MIME type makes a folder; anything else makes an empty file for the
                // later output stream.
                boolean made = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdir() : file.createNewFile();
            } catch (IOException e) {
                // The overridden signature only allows FileNotFoundException, so the I/O failure
                // is rethrown as one with its message.
                throw new FileNotFoundException(e.getMessage());
            }
            return getDocIdForFile(file);
        }

        /** As FileSystemProvider deletes it, without the media scan. */
        @Override
        public void deleteDocument(String docId) throws FileNotFoundException {
            // A failed delete, including a missing file, is reported as FileNotFoundException for
            // that id.
            if (!getFileForDocId(docId, true).delete()) {
                throw new FileNotFoundException(docId);
            }
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // No roots are listed; the test reaches documents only through the tree URI it hands
            // back.
            return new MatrixCursor(new String[0]);
        }
    }

    /**
     * Fills the fields shared by all component kinds; enabled is set so the shadow package manager
     * treats the component as usable.
     */
    private static <T extends android.content.pm.ComponentInfo> T component(T info, String name, boolean exported) {
        info.packageName = PKG;
        info.name = PKG + "." + name;
        info.exported = exported;
        info.enabled = true;
        return info;
    }

    /**
     * Odd-length argument lists fail with an index error, since each name is read with the
     * following content.
     */
    private static void writeZip(File file, Object... namesAndContents) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) namesAndContents[i]));
                Object content = namesAndContents[i + 1];
                // byte[] content is written as is; any other content must be a String and is
                // written as UTF-8.
                zip.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 3 blank RGB image encoded as real PNG bytes, so the image preview has something
        // decodable.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity -> App Analyzer row -> the sample app's row in the All tab. */
    private void openDetails() {
        // setup() takes the activity through create, start and resume so its views are laid out
        // and clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textView_appAnalyzer).performClick();
        // The click only records the intent; the analyzer activity is then built from that
        // recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppAnalyzerActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppAnalyzerActivity.class, next).setup().get();
        tap("Sample App");
        // Waiting for the label under appName confirms the details sheet, not just the list row,
        // is showing.
        waitFor("Sample App", R.id.appName);
    }

    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was launched since the last read, which fails the test here instead
        // of later.
        assertNotNull(intent);
        return intent;
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent intent : shadowOf(activity).getAllStartedServices()) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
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

    private View waitFor(String text) {
        return waitFor(text, 0);
    }

    /** The shown TextView with this text and/or id, on top of the stack of sheets, waiting for it. */
    private View waitFor(String text, int id) {
        // Up to 200 passes with 25 ms sleeps, about five seconds of real time, giving background
        // work time to post results to the main looper.
        for (int i = 0; i < 200; i++) {
            idle();
            for (View root : roots()) {
                View found = find(root, text, id);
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
        // For id-only lookups the message names the view's resource entry instead of a null text.
        throw new AssertionError("Nothing shows " + (text != null ? text : app().getResources().getResourceEntryName(id)));
    }

    private static View find(View view, String text, int id) {
        // A hidden view ends the search of its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // Text null needs a nonzero id and matches on id; id 0 matches on text alone; both given
        // must both match.
        if ((id == 0 || view.getId() == id)
                && (text == null ? id != 0 : view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, id);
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
        // The activity window is added last, so any matching view in an open sheet wins.
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void sheets(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    // Inserting at index 0 puts dialogs met later in the traversal ahead of
                    // earlier ones in the search order.
                    roots.add(0, dialog.getWindow().getDecorView());
                }
            }
            // Child fragment managers are searched so sheets opened from inside other sheets are
            // found too.
            if (fragment.isAdded()) {
                sheets(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    private static void idle() {
        // Runs every task currently due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
