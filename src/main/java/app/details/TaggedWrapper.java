/*
 * Bundles unrelated holders behind an integer kind and an untyped value: a ContentInfo (kind 9),
 * an InputContentInfoCompat (15), a one-shot latch (17), a WorkDatabase (23) and an unbounded
 * cached thread pool (27). Each constructor sets the kind and builds or stores the value. For the
 * details sheet, handleSelection either starts a coroutine that shares the APK files, or stores
 * the paths on the sheet and opens a folder picker through the sheet's installLauncher.
 */
package app.details;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.impl.WorkDatabase;

import ui.binding.BottomSheetAppDetailsBinding;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.db.AppInfo;
import app.tools.ApkShareCoroutine;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each instance serves one behaviour chosen by kind. Every method casts value to the type that
 * kind stores, so calling a method meant for another kind throws ClassCastException. Kind 24 holds
 * the app details sheet whose extract choice handleSelection carries out.
 */
public class TaggedWrapper {

  // Selects which of the merged behaviours this instance provides.
  public final int kind;

  /**
   * Stays null after the (int, boolean) constructor.
   */
  public Object value;

  /**
   * Kind 17 builds its own value. Every other kind starts with an empty ConcurrentHashMap.
   */
  public TaggedWrapper(int kind) {
    this.kind = kind;
    switch (kind) {
      // With a count of 1, the first call to f, k or q opens the latch, and later calls change
      // nothing.
      case 17: value = new CountDownLatch(1); break;
      default: value = new ConcurrentHashMap(16); break;
    }
  }

  public TaggedWrapper(ContentInfo wrappedContentInfo) {
    this.kind = 9;
    // getClass() throws NullPointerException on a null argument before it is stored.
    wrappedContentInfo.getClass();
    value = (ContentInfo) wrappedContentInfo;
  }

  public TaggedWrapper(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  public ClipData a() {
    return ((ContentInfo) value).getClip();
  }

  public int b() {
    return ((ContentInfo) value).getFlags();
  }

  public ContentInfo c() {
    return (ContentInfo) value;
  }

  public int d() {
    return ((ContentInfo) value).getSource();
  }

  /**
   * The result is ignored; the call only opens the latch.
   */
  public void f(Object result) {
    ((CountDownLatch) value).countDown();
  }

  public void k() {
    ((CountDownLatch) value).countDown();
  }

  /**
   * Reads the sheet's APK paths fresh for each choice and reports problems in a snackbar on the
   * sheet's root view.
   */
  public void handleSelection(ExportOption storeChoice) {
    AppDetailsSheet fragment = (AppDetailsSheet) value;

    // Ordinal 0 shares the APKs, ordinal 1 copies them to a chosen folder, and any other ordinal
    // throws NoWhenBranchMatchedException.
    switch (storeChoice.ordinal()) {
      case 0:
        ArrayList<String> paths = fragment.getApkPaths();
        // A null or empty list stops here with a short snackbar (-1 is Snackbar.LENGTH_SHORT).
        if (paths == null || paths.isEmpty()) {
          BottomSheetAppDetailsBinding binding = fragment.binding;
          // getClass() throws NullPointerException if the binding is already null.
          binding.getClass();
          Snackbar.make((NestedScrollView)binding.root, "APK paths not available", -1).show();
          return;
        }
        AppInfo appInfo = fragment.appInfo;
        // Returns silently if appInfo is null or the sheet is detached, because requireContext
        // would throw on a detached fragment.
        if (appInfo != null && fragment.isAdded()) {
          Context context = fragment.requireContext();
          String packageName = context.getPackageName();
          // Launched in the view lifecycle scope, so the share is cancelled when the sheet's view
          // is destroyed.
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ApkShareCoroutine(context, fragment, appInfo, packageName, (List) paths).share(continuation));
        }
        break;

      case 1:
        ArrayList<String> folderPaths = fragment.getApkPaths();
        if (folderPaths == null || folderPaths.isEmpty()) {
          BottomSheetAppDetailsBinding binding = fragment.binding;
          binding.getClass();
          Snackbar.make((NestedScrollView)binding.root, "APK paths not available", -1).show();
          return;
        }

        Context currentContext = fragment.getContext();
        if (currentContext != null) {
          // Paths and the pending flag are set on the sheet before the picker opens, so they
          // outlast this call.
          fragment.apkPaths = folderPaths;
          fragment.adPending = true;

          // Let the user pick a target folder through the system document tree picker.
          Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
          // resolveActivity returns null when no app handles the intent, and launching then would
          // throw ActivityNotFoundException. The stored state is undone instead, and a long
          // snackbar (0 is Snackbar.LENGTH_LONG) is shown.
          if (intent.resolveActivity(currentContext.getPackageManager()) != null) {
            fragment.installLauncher.launch(intent);
          } else {
            fragment.adPending = false;
            fragment.apkPaths = null;
            BottomSheetAppDetailsBinding b = fragment.binding;
            b.getClass();
            Snackbar.make((NestedScrollView)b.root, "No file manager available. Please install a file manager app to select a folder.", 0).show();
          }
        }
        break;

      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * The exception is ignored; the call only opens the latch.
   */
  public void q(Exception exc) {
    ((CountDownLatch) value).countDown();
  }

  @Override
  public String toString() {
    switch (kind) {
      // Only kind 9 prints its wrapped ContentInfo; every other kind uses Object.toString.
      case 9: return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
      default: return super.toString();
    }
  }

  public TaggedWrapper(int kindValue, boolean z2) {
    kind = kindValue;
  }

  public TaggedWrapper(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
    kind = 15;
    value = new InputContentInfoCompat(contentUri, clipDescription, linkUri);
  }

  public TaggedWrapper(WorkDatabase workDatabase) {
    kind = 23;
    // Null check as in the ContentInfo constructor.
    workDatabase.getClass();
    value = workDatabase;
  }

  public TaggedWrapper(ThreadFactory threadFactory) {
    kind = 27;
    // With a core size of 0, a maximum of Integer.MAX_VALUE and a SynchronousQueue, each task goes
    // to an idle thread or a new one, and threads idle for 60 seconds end.
    value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
  }
}
