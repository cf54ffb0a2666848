package app.details;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.u0_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.o6;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.vz;
import com.google.android.gms.internal.ads.zy;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ia.AppInfo;
import app.tools.ApkShareCoroutine;
import app.task.c4_2;
import app.task.i1_2;
import app.task.i2_2;
import app.task.i3_2;
import app.task.p0_2;
import app.task.q0_2;
import app.task.q1_2;
import app.task.r0_2;
import app.task.t1_2;
import app.task.x0_2;
import app.task.y3_2;

import s0.v1_2;

/**
 * Each instance serves one behaviour chosen by kind. Every method casts value to the type that
 * kind stores, so calling a method meant for another kind throws ClassCastException.
 */
public class TaggedWrapper implements r5.a_2, c4_2, r0_2, s0.e_2, t8.a_2, u6.e_2, u6.d_2, u6.b_2, s0.s_2, u6.g_2, vz, ka_2 {

  // Selects which of the merged behaviours this instance provides.
  public final int kind;

  public Object value;

  /**
   * Kinds 16, 17 and 19 build their own value. Every other kind starts with an empty
   * ConcurrentHashMap.
   */
  public TaggedWrapper(int kind) {
    this.kind = kind;
    switch (kind) {
      case 16: value = new u6.j(1); break;
      // The count is one, so the first call to f, k or q releases any waiters. Later calls leave
      // the latch at zero.
      case 17: value = new CountDownLatch(1); break;
      case 19:
        TimeUnit.MINUTES.getClass();
        xd.d_2 instance = xd.d_2.l;
        value = new q0_2(instance);
        break;
      default: value = new ConcurrentHashMap(16); break;
    }
  }

  public TaggedWrapper(ContentInfo wrappedContentInfo) {
    this.kind = 9;
    // A null argument throws NullPointerException here, before value is set.
    wrappedContentInfo.getClass();
    value = (ContentInfo) wrappedContentInfo;
  }

  public TaggedWrapper(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  public static TaggedWrapper fromSingleChar(String text) {
    // Only a string of exactly one character is mapped. Null, empty or longer text gives
    // UNINITIALIZED.
    q1_2 level = !TextUtils.isEmpty(text) && text.length() <= 1 ? t1_2.e(text.charAt(0)) : q1_2.UNINITIALIZED;
    return new TaggedWrapper(4, level);
  }

  @Override
  public ClipData a() {
    return ((ContentInfo) value).getClip();
  }

  @Override
  public int b() {
    return ((ContentInfo) value).getFlags();
  }

  @Override
  public ContentInfo c() {
    return (ContentInfo) value;
  }

  @Override
  public void c0(String str, Bundle bundle, String str2) {
    boolean isEmpty = TextUtils.isEmpty(str);
    i2_2 events = (i2_2) value;
    // A null or empty name is logged as an "_err" event. Any other name is reported as an
    // unexpected client-side call.
    if (isEmpty) {
      ((i1_2) events.w).G.getClass();
      events.z("auto", "_err", bundle, true, true, System.currentTimeMillis());
      return;
    }
    events.getClass();
    ec.d_2.s("Unexpected call on client side");
  }

  @Override
  public int d() {
    return ((ContentInfo) value).getSource();
  }

  @Override
  public void e(la_2 listener) {
    ((rw) value).c(listener);
  }

  @Override
  public void f(Object obj) {
    ((CountDownLatch) value).countDown();
  }

  @Override
  public v1_2 g(View view, v1_2 insets) {
    switch (kind) {
      case 20:
        v7.g_2 insetsTarget = (v7.g_2) value;
        insetsTarget.m = insets.a();
        insetsTarget.n = insets.b();
        insetsTarget.o = insets.c();
        insetsTarget.e();
        return insets;
      default:
        AppBarLayout appBarLayout = (AppBarLayout) value;
        v1_2 appliedInsets = null;
        // Insets are kept only while the bar fits system windows. Otherwise null is stored.
        if (appBarLayout.getFitsSystemWindows()) {
          appliedInsets = insets;
        }
        // Layout is requested only when the stored insets change, so repeated identical dispatches
        // cost nothing.
        if (!Objects.equals(appBarLayout.C, appliedInsets)) {
          appBarLayout.C = appliedInsets;
          appBarLayout.setWillNotDraw(!(appBarLayout.T != null && appBarLayout.getTopInset() > 0));
          appBarLayout.requestLayout();
        }
        return insets;
    }
  }

  @Override
  public void h(String str, int i, Throwable error, byte[] body, Map map) {
    ((y3_2) value).A(str, i, error, body, map);
  }

  @Override
  public u6.o_2 i(Object obj) {
    d9.a_2 settings = (d9.a_2) obj;
    v8.k_2 controller = ((v8.i_2) value).e;
    // With null settings nothing is sent and a completed result with null is returned.
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
      return ha.m_2.j(null);
    }
    return ha.m_2.x(Arrays.asList(new u6.o_2[]{v8.k_2.a(controller), controller.m.g(null, controller.e.a)}));
  }

  @Override
  public void j(Bitmap bitmap) {
    ((r5.i_2) value).c(bitmap, 3);
  }

  @Override
  public void k() {
    ((CountDownLatch) value).countDown();
  }

  @Override
  public void l(Bundle bundle) {
    ((m8.c_2) value).a("clx", bundle, "_ae");
  }

  @Override
  public void m(String str, int i, String str2, boolean flag) {
    zy listener = ((x4.g_2) value).z;
    if (listener != null) {
      listener.n0();
    }
  }

  public t7.d_2 applyTimeout(t7.d_2 size) {
    if (size instanceof t7.j) {
      return size;
    }
    return new t7.b_2(-((t7.i_2) value).j(), size);
  }

  public void handleSelection(InstallOption storeChoice) {
    AppDetailsSheet fragment = (AppDetailsSheet) value;

    switch (storeChoice.ordinal()) {
      case 0:
        ArrayList<String> paths = fragment.getApkPaths();
        // Without paths there is nothing to share, so a message is shown and the method stops.
        if (paths == null || paths.isEmpty()) {
          o6 binding = fragment.binding;
          binding.getClass();
          v7.h_2.f((NestedScrollView)binding.a, "APK paths not available", -1).g();
          return;
        }
        AppInfo appInfo = fragment.appInfo;
        if (appInfo != null && fragment.x()) {
          Context context = fragment.W();
          String packageName = context.getPackageName();
          bd.z_2.p(u0_2.f(fragment.u()), null, null, new ApkShareCoroutine(context, null, appInfo, packageName, paths, fragment), 3);
        }
        break;

      case 1:
        ArrayList<String> folderPaths = fragment.getApkPaths();
        if (folderPaths == null || folderPaths.isEmpty()) {
          o6 binding = fragment.binding;
          binding.getClass();
          v7.h_2.f((NestedScrollView)binding.a, "APK paths not available", -1).g();
          return;
        }

        Context currentContext = fragment.j();
        if (currentContext != null) {
          // These fields are set before launching and cleared again below if no activity resolves
          // the intent, so they never stay set without a picker open.
          fragment.apkPaths = folderPaths;
          fragment.adPending = true;

          // Let the user pick a target folder through the system document tree picker.
          Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
          // Launching an intent that no activity handles would throw ActivityNotFoundException.
          if (intent.resolveActivity(currentContext.getPackageManager()) != null) {
            fragment.installLauncher.a(intent);
          } else {
            fragment.adPending = false;
            fragment.apkPaths = null;
            o6 b = fragment.binding;
            b.getClass();
            v7.h_2.f((NestedScrollView)b.a, "No file manager available. Please install a file manager app to select a folder.", 0).g();
          }
        }
        break;

      default:
        ad.d_2.c();
        break;
    }
  }

  public void checkForegroundState() {
    i3_2 tracker = (i3_2) value;
    tracker.u();
    i1_2 service = (i1_2) tracker.w;
    x0_2 state = service.A;
    i1_2.j(state);
    service.G.getClass();
    if (state.E(System.currentTimeMillis())) {
      x0_2 currentState = service.A;
      i1_2.j(currentState);
      currentState.H.b(true);
      ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(runningAppProcessInfo);
      // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
      if (runningAppProcessInfo.importance == 100) {
        p0_2 log = service.B;
        i1_2.l(log);
        log.J.e("Detected application was in foreground");
        startSession(System.currentTimeMillis());
      }
    }
  }

  @Override
  public void q(Exception exc) {
    ((CountDownLatch) value).countDown();
  }

  public void onHeartbeat(long j) {
    i3_2 tracker = (i3_2) value;
    tracker.u();
    tracker.y();
    i1_2 service = (i1_2) tracker.w;
    x0_2 state = service.A;
    i1_2.j(state);
    // An expired session sets the H flag and calls z(). The heartbeat time in L is updated either
    // way.
    boolean sessionExpired = state.E(j);
    if (sessionExpired) {
      i1_2.j(state);
      state.H.b(true);
      service.q().z();
    }
    i1_2.j(state);
    state.L.b(j);
    // This also starts a session when H was left set by an earlier call.
    if (state.H.a()) {
      startSession(j);
    }
  }

  public void startSession(long j) {
    i3_2 tracker = (i3_2) value;
    tracker.u();
    i1_2 service = (i1_2) tracker.w;
    if (service.e()) {
      x0_2 state = service.A;
      i1_2.j(state);
      state.L.b(j);
      service.G.getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      p0_2 log = service.B;
      i1_2.l(log);
      log.J.f(elapsedRealtime, "Session started, time");
      // Session id in seconds.
      long j2 = j / 1000;
      Bundle bundle = new Bundle();
      bundle.putLong("_sid", j2);
      i2_2 events = service.I;
      i1_2.k(events);
      events.F(j, Long.valueOf(j2), "auto", "_sid");
      i1_2.j(state);
      // The id is stored and H cleared before "_s" is logged, so a later heartbeat does not start
      // a second session.
      state.M.b(j2);
      state.H.b(false);
      i1_2.k(events);
      events.C(j, bundle, "auto", "_s");
      String storedValue = state.R.h();
      // "_ssr" is logged only when a non-empty value is stored in R.
      if (!TextUtils.isEmpty(storedValue)) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("_ffr", storedValue);
        i1_2.k(events);
        events.C(j, bundle2, "auto", "_ssr");
      }
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 9: return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
      default: return super.toString();
    }
  }

  public void drainQueue() {
    q5.g_2 q = (q5.g_2) value;
    Iterator it = q.C.iterator();
    // Any entry in C makes this throw, so callbacks run only when C is empty.
    if (it.hasNext()) {
      throw g2.a_2.m(it);
    }

    // Iteration works on a snapshot, so callbacks may be added or removed while it runs.
    Iterator callbackIterator = ((CopyOnWriteArrayList) q.D).iterator();
    while (callbackIterator.hasNext()) {
      p5.c0_2 callback = (p5.c0_2) callbackIterator.next();
      // Only callbacks whose a is 2 act. All others are skipped.
      switch (callback.a) {
        case 2: ((r5.i_2) callback.b).b(); break;
      }
    }
  }

  /**
   * value is left null.
   */
  public TaggedWrapper(int i, boolean z2) {
    kind = i;
  }

  public TaggedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
    kind = 15;
    // API 25 and later use u0.f_2. Older versions use k6.e_2.
    if (Build.VERSION.SDK_INT >= 25) {
      value = new u0.f_2(uri, clipDescription, uri2);
    } else {
      value = new k6.e_2(uri, clipDescription, uri2, 15);
    }
  }

  public TaggedWrapper(v8.i_2 content, String str) {
    kind = 22;
    value = content;
  }

  public TaggedWrapper(WorkDatabase workDatabase) {
    kind = 23;
    workDatabase.getClass();
    value = workDatabase;
  }

  public TaggedWrapper(vd.e_2 threadFactory) {
    kind = 27;
    // There are no core threads and no upper bound. The SynchronousQueue hands each task to an
    // idle thread or a new one, and idle threads end after 60 seconds.
    value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
  }
}
