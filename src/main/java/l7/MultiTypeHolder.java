/*
 * A single wrapper class holds one Android or library object in `value` and adapts it to many
 * callback and helper interfaces, with `kind` recording which object a constructor stored. Each
 * constructor picks the kind and fills `value`; each interface method then casts `value` to the
 * type it expects and forwards to it. The adapted objects include a main-looper handler, consent
 * maps, media-load items, content-info builders, list-update observers, menu callbacks, event
 * loggers, a content-provider client, request listeners and a bitmap callback. Only `v` and
 * `toString` branch on `kind`; every other method trusts the caller to use it only on a holder
 * built for that type.
 */
package l7;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.ou0;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.cast.e2_2;
import com.google.android.gms.internal.cast.f3_2;
import com.google.android.gms.internal.cast.g2_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.m1_2;
import com.google.android.gms.internal.cast.s4_2;
import com.google.android.gms.internal.cast.x1_2;
import com.google.android.gms.internal.measurement.g1;
import com.google.android.gms.internal.measurement.j1_2;

import d4.s_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import n2.g0_2;
import n2.o0_2;
import n2.t1_2;
import n2.w0_2;
import n2.x0_2;

import o.d2_2;
import o.x2_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.c0_2;
import p5.y_2;

import app.details.v_2;

import app.task.b1_2;
import app.task.c4_2;
import app.task.i1_2;
import app.task.s1_2;
import app.task.y3_2;

import z5.x_2;

/**
 * `kind` is final and set by every constructor, while `value` stays public and mutable, and `d`
 * replaces it at runtime. A method called on a holder whose `value` is of another type fails with
 * a ClassCastException, because no method except `v` and `toString` checks `kind` first.
 */
public class MultiTypeHolder implements q7.a_2,
        u6.c_2,
        d2_2,
        g0_2,
        t1_2,
        n.j,
        o.n_2,
        p0.a_2,
        u6.e_2,
        t5.m_2,
        r5.a_2,
        c4_2,
        s0.c_2,
        t8.b_2,
        u8.a_2,
        ou0 {

    /**
     * 类型标识
     */
    public final int kind;

    /**
     * 持有对象
     */
    public Object value;

    /**
     * Only kinds 25 and 17 get dedicated values here. Every other kind passed to this constructor
     * receives a Handler bound to the main looper, even when the caller meant a different kind.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                // API level 26 and above get the `t0.g_2` implementation and older levels get
                // `t0.f_2`, and both receive this holder as their argument.
                if (Build.VERSION.SDK_INT >= 26) {
                    value = new t0.g_2(this);
                } else {
                    value = new t0.f_2(this);
                }
                break;
            case 17:
                value = new EnumMap<>(s1_2.class);
                break;
            default:
                // asynchronous handler on the main looper
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API level 28 a helper builds the handler. Below that level the hidden
                // three-argument Handler constructor is reached by reflection, and its final
                // `TRUE` argument asks for asynchronous messages.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = h0.b_2.a(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If reflection cannot reach that constructor, the code falls back to an
                        // ordinary Handler on the main looper. That handler still works but does
                        // not post asynchronous messages.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the reflected constructor is unwrapped so
                        // callers see the original RuntimeException or Error rather than
                        // InvocationTargetException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        n3.i_2.m(cause);
                        throw null;
                    }
                }
                this.value = handler;
                break;
        }
    }

    /**
     * Creates a holder for a new collection info.
     *
     * @param rowCount    The number of rows.
     * @param columnCount The number of columns.
     * @param selectionMode The selection mode.
     * @return A holder wrapping the collection info.
     */
    public static MultiTypeHolder forCollection(int rowCount, int columnCount, int selectionMode) {
        // Builds kind 24 around a non-hierarchical collection info with the given row count,
        // column count and selection mode.
        return new MultiTypeHolder(24, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Copies each bundle key and its value into a nested "parameters" object beside "name". For
     * example, event "open" with a bundle of {id=3} yields a JSON object whose name is "open" and
     * whose parameters are {"id":3}. JSONObject.put can throw JSONException for values it rejects,
     * such as non-finite doubles.
     */
    public static String toJsonEvent(String eventName, Bundle bundle) throws JSONException {
        final JSONObject eventJson = new JSONObject();
        final JSONObject paramsJson = new JSONObject();
        for (String paramKey : bundle.keySet()) {
            paramsJson.put(paramKey, bundle.get(paramKey));
        }
        eventJson.put("name", eventName);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }

    /**
     * Kind 10 wraps a new media-load item with start time NaN, playback duration positive infinity
     * and preload time 0.0. A null media argument is reported through `ec.d_2.r`.
     */
    public MultiTypeHolder(MediaInfo mediaInfo) {
        this.kind = 10;
        o5.n_2 item = new o5.n_2(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
        if (mediaInfo == null) {
            ec.d_2.r("media cannot be null.");
            throw null;
        }
        value = item;
    }

    /**
     * Kind 10 can also be parsed from JSON, and a malformed object surfaces as JSONException to
     * the caller.
     */
    public MultiTypeHolder(JSONObject jsonMediaInfo) throws JSONException {
        this.kind = 10;
        value = new o5.n_2(jsonMediaInfo);
    }

    /**
     * Leaves `value` null, so the holder has only its kind until something assigns `value`.
     */
    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The first argument must hold a `j1_2`, because `registerListener` casts it. This holder
     * becomes the listener's owner, so events from that source reach this kind-6 holder, whose
     * `value` is the target.
     */
    public MultiTypeHolder(MultiTypeHolder analytics, ha.n_2 target) {
        this.kind = 6;
        this.value = target;
        analytics.registerListener(new n8.b_2(1, this));
    }

    /**
     * Copies the given consents into a fresh EnumMap, so later `putConsent` or
     * `setConsentFromCode` calls change only this holder's map and never the caller's.
     */
    public MultiTypeHolder(EnumMap consents) {
        this.kind = 17;
        EnumMap copy = new EnumMap<>(s1_2.class);
        value = copy;
        copy.putAll(consents);
    }

    /**
     * General constructor for any kind whose value the caller builds beforehand, such as the
     * layout, observer, menu and request objects that later methods cast.
     */
    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * `acquireUnstableContentProviderClient` returns null when no provider matches the URI. `n`
     * and `close` both allow for that null.
     */
    public MultiTypeHolder(Context context, Uri uri) {
        this.kind = 11;
        value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 21 holds a content-info builder made from the clip and source. `h`, `k` and `setExtras`
     * change that builder, and `build` reads it, so the setters must run before `build`.
     */
    public MultiTypeHolder(ClipData clip, int source) {
        this.kind = 21;
        value = nb.c_2.f(clip, source);
    }

    /**
     * Returns the position from the layout's `A` plus the view's bottom margin. It mirrors `e`,
     * which subtracts the top margin.
     */
    @Override
    public int A(View view) {
        return ((w0_2) value).A(view) + ((x0_2) view.getLayoutParams()).bottomMargin;
    }

    public t0.e_2 getSection(int position) {
        return null;
    }

    public t0.e_2 getSectionAt(int position) {
        return null;
    }

    /**
     * Returns the stored Integer once it is set. Before then it reports an error that names the
     * property's `z` field and returns null.
     */
    public Object getValue(Object thisRef, xc.b_2 property) {
        Integer current = (Integer) value;
        if (current != null) {
            return current;
        }
        ec.d_2.s(us0.j(new StringBuilder("Property "), ((rc.c_2) property).z, " should be initialized before get."));
        return null;
    }

    /**
     * Kind 1 settles `bd.i_2`: a task with an exception passes that exception wrapped in `cc.h_2`
     * to `e`. A task without one calls `p(null)` when `task.d` is set and otherwise passes the
     * task's `h()` result to `e`.
     */
    @Override
    public void v(u6.o_2 task) {
        switch (kind) {
            case 1:
                Exception exception = task.g();
                if (exception == null) {
                    if (task.d) {
                        ((bd.i_2) value).p(null);
                    } else {
                        ((bd.i_2) value).e(task.h());
                    }
                } else {
                    ((bd.i_2) value).e(new cc.h_2(exception));
                }
                break;
            default:
                ((p5.d_2) ((y_2) value).y).f("joinApplication", task);
                break;
        }
    }

    @Override
    public void h(Uri uri) {
        nb.c_2.l((ContentInfo.Builder) value, uri);
    }

    @Override
    public void k(int flags) {
        nb.c_2.k((ContentInfo.Builder) value, flags);
    }

    /**
     * Overwrites any earlier status for the same source, because EnumMap holds one entry per key.
     */
    public void putConsent(s1_2 source, r6.h_2 status) {
        ((EnumMap) value).put(source, status);
    }

    @Override
    public void setExtras(Bundle bundle) {
        nb.c_2.m((ContentInfo.Builder) value, bundle);
    }

    /**
     * Wraps the platform ContentInfo built from the current builder state in `v_2` and `s0.f_2`.
     */
    @Override
    public s0.f_2 build() {
        return new s0.f_2(new v_2(((ContentInfo.Builder) value).build()));
    }

    /**
     * Checks the fields in a fixed order, and the first failure is reported through `ec.d_2.r` and
     * returns null. Example: z = NaN, A = 30.0, B = 0.0 passes, but z = -1.0 fails at the
     * start-time check.
     */
    public o5.n_2 validate() {
        o5.n_2 mediaInfo = (o5.n_2) value;
        if (mediaInfo.w == null) {
            ec.d_2.r("media cannot be null.");
            return null;
        }
        // A NaN start time passes this check, and only a negative number fails it.
        if (!Double.isNaN(mediaInfo.z) && mediaInfo.z < 0.0) {
            ec.d_2.r("startTime cannot be negative or NaN.");
            return null;
        }
        if (Double.isNaN(mediaInfo.A)) {
            ec.d_2.r("playbackDuration cannot be NaN.");
            return null;
        }
        // The preload time must be a number of zero or more, so NaN and negative values both fail.
        if (!Double.isNaN(mediaInfo.B) && mediaInfo.B >= 0.0) {
            return mediaInfo;
        }
        ec.d_2.r("preloadTime cannot be negative or Nan.");
        return null;
    }

    /**
     * Returns the layout's `G` result minus the view's top margin, pairing with `A`.
     */
    @Override
    public int e(View view) {
        return ((w0_2) value).G(view) - ((x0_2) view.getLayoutParams()).topMargin;
    }


    /**
     * @name 打印
     */

    @Override
    public String toString() {
        // Kind 28 reports whether a value is set. Kind 17 encodes the consent map, and all other
        // kinds use Object.toString.
        switch (this.kind) {
            case 28:
                return "NotNullProperty(" + (value != null ? "value=" + value : "value not initialized yet") + ')';
            case 17:
                // Starts with "1" and appends each status's `w` in `s1_2` declaration order.
                // Sources missing from the map count as UNSET, so the string's length is always
                // one plus the number of sources.
                StringBuilder builder = new StringBuilder("1");
                for (s1_2 innerSource : s1_2.values()) {
                    r6.h_2 innerStatus = (r6.h_2) ((EnumMap) value).get(innerSource);
                    if (null == innerStatus) {
                        innerStatus = r6.h_2.UNSET;
                    }
                    builder.append(innerStatus.w);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Passes the menu to the ActionMenuView's `R` callback only when one is set.
     */
    @Override
    public void x(n.l_2 menu) {
        final n.j innerCallback = ((ActionMenuView) value).R;
        if (innerCallback != null) {
            innerCallback.x(menu);
        }
    }

    @Override
    public View y(int index) {
        return ((w0_2) value).w(index);
    }

    @Override
    public int l() {
        return ((w0_2) value).L();
    }


    /**
     * This method and `a`, `b` and `p` pass their position ranges unchanged to the corresponding
     * methods of the wrapped observer's `a` field.
     */
    @Override
    public void s(int positionStart, int itemCount, Object payload) {
        ((o0_2) value).a.e(positionStart, itemCount, payload);
    }

    @Override
    public void a(int positionStart, int itemCount) {
        ((o0_2) value).a.c(positionStart, itemCount);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        ((o0_2) value).a.f(positionStart, itemCount);
    }

    @Override
    public void p(int fromPosition, int toPosition) {
        ((o0_2) value).a.g(fromPosition, toPosition);
    }

    // 菜单
    @Override
    public boolean i(n.l_2 menu, MenuItem item) {
        // The ActionMenuView's `W` listener is expected to be another holder whose value is a
        // Toolbar. With no listener set, the click is left unhandled.
        o.n_2 listener = ((ActionMenuView) value).W;
        if (listener != null) {
            Toolbar toolbar = ((Toolbar) ((MultiTypeHolder) listener).value);
            boolean result = false;
            // The toolbar's `f0` gets the first chance to handle the item. Only if it declines is
            // the `h0` callback asked, with feature id 0.
            if (toolbar.f0.a(item)) {
                result = true;
            } else {
                x2_2 menuCallback = toolbar.h0;
                if (menuCallback != null) {
                    result = ((i.k0_2) menuCallback).a.b.onMenuItemSelected(0, item);
                }
            }
            return result;
        }
        return false;
    }

    /**
     * Returns the layout's `o` minus its `I()` value.
     */
    @Override
    public int r() {
        w0_2 layout = (w0_2) value;
        return layout.o - layout.I();
    }

    public boolean onCommand(int viewId, int action, Bundle args) {
        return false;
    }

    /**
     * Each call first drops every callback and message pending on the overflow handler. It then
     * schedules work for the item that follows the given menu.
     */
    @Override
    public void q(n.l_2 menu, n.n_2 subMenu) {
        n.f_2 overflowMenu = (n.f_2) value;
        Handler handler = overflowMenu.B;
        handler.removeCallbacksAndMessages(null);
        ArrayList itemInfoList = overflowMenu.D;
        int menuIndex = -1;
        for (int index = 0, size = itemInfoList.size(); index < size; index++) {
            if (menu == ((n.e_2) itemInfoList.get(index)).b) {
                menuIndex = index;
                break;
            }
        }
        // A menu not found in the `D` list schedules nothing.
        if (menuIndex == -1) {
            return;
        }
        final int nextIndex = menuIndex + 1;
        // When the menu is the last entry, `nextInfo` is null and the posted runnable gets null.
        final n.e_2 nextInfo = nextIndex < itemInfoList.size() ? (n.e_2) itemInfoList.get(nextIndex) : null;
        // The runnable is posted 200 ms ahead with the menu as its token, so `c` can cancel
        // exactly this posting with `removeCallbacksAndMessages(menu)`.
        handler.postAtTime(new a5.c_2(this, nextInfo, subMenu, menu, 5, false), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void m(Typeface typeface) {
        // Calls `l(false)` only when `t` accepts the typeface.
        ActivitiesFragment editView = (ActivitiesFragment) value;
        if (editView.t(typeface)) {
            editView.l(false);
        }
    }

    @Override
    public void c0(String appId, Bundle params, String name) {
        // An empty or null app id stops the event here. A warning carrying the event name is
        // logged only when the host is present, and otherwise the event is silently dropped.
        if (TextUtils.isEmpty(appId)) {
            i1_2 host = ((y3_2) value).H;
            if (host != null) {
                i1_2.l(host.B);
                host.B.f(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        final y3_2 s3Impl = (y3_2) value;
        // A known app id hands the event to the executor returned by `b()` as an `a5.c_2`
        // runnable. Logging therefore happens there and not on the calling thread.
        s3Impl.b().D(new a5.c_2(this, appId, name, params));
    }

    /**
     * Replaces the held value with the receiver that `t` later reads. Log level 3 is Log.DEBUG, so
     * the confirmation appears only when debug logging is enabled for the tag.
     */
    @Override
    public void d(v8.m_2 receiver) {
        value = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void t(String event, Bundle params) {
        // Events that arrive before `d` has set a receiver are dropped.
        v8.m_2 breadcrumbReceiver = (v8.m_2) value;
        if (breadcrumbReceiver != null) {
            try {
                // The "$A$:" prefix is followed by the JSON from `toJsonEvent`. A serialization
                // failure only logs a warning and sends nothing.
                String jsonEvent = "$A$:" + toJsonEvent(event, params);
                v8.o_2 service = breadcrumbReceiver.a;
                // The timestamp is made relative to the service's `d` field before a `v8.n_2` task
                // is handed to the service's `o.a.a`.
                long currentTimeMillis = System.currentTimeMillis() - service.d;
                service.o.a.a(new v8.n_2(service, currentTimeMillis, jsonEvent, 0));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public void dispatchLogEvent(int targetType, String message, List values, boolean hasLongs, boolean hasInts) {
        // `targetType` is one-based: subtracting 1 maps 1 to case 0, and 2 and 5 to the cases that
        // also consult `hasLongs` and `hasInts`. Any value outside 1 through 5 takes the default
        // branch, the same as 3.
        b1_2 processor = (b1_2) value;
        fr loggerAdapter;
        switch (targetType - 1) {
            case 0: {
                i1_2 impl = (i1_2) processor.w;
                i1_2.l(impl.B);
                loggerAdapter = impl.B.I;
                break;
            }
            case 1:
                // For both branching types `hasLongs` wins. Without it, `hasInts` false picks the
                // second logger and `hasInts` true picks the third.
                if (hasLongs) {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.C;
                } else if (!hasInts) {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.D;
                } else {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.B;
                }
                break;
            case 2:
            default: {
                i1_2 impl = (i1_2) processor.w;
                i1_2.l(impl.B);
                loggerAdapter = impl.B.H;
                break;
            }
            case 3: {
                i1_2 impl = (i1_2) processor.w;
                i1_2.l(impl.B);
                loggerAdapter = impl.B.J;
                break;
            }
            case 4:
                if (hasLongs) {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.F;
                } else if (!hasInts) {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.G;
                } else {
                    i1_2 impl = (i1_2) processor.w;
                    i1_2.l(impl.B);
                    loggerAdapter = impl.B.E;
                }
                break;
        }
        // Sizes 1 to 3 pass that many values to the matching logger overload. An empty list, or
        // one with more than three values, logs only the message.
        switch (values.size()) {
            default:
                loggerAdapter.e(message);
                break;
            case 1:
                loggerAdapter.f(values.get(0), message);
                break;
            case 2:
                loggerAdapter.g(values.get(0), values.get(1), message);
                break;
            case 3:
                loggerAdapter.h(message, values.get(0), values.get(1), values.get(2));
        }
    }

    public void registerListener(n8.b_2 listener) {
        j1_2 signHelper = (j1_2) value;
        ArrayList listeners = signHelper.c;
        g1 wrapper;
        // The duplicate check and the insertion share the lock on the list. A listener already
        // present, compared by `equals` on the pair's first element, is only warned about and not
        // added again.
        synchronized (listeners) {
            for (int index = 0; index < listeners.size(); index++) {
                if (listener.equals(((Pair) listeners.get(index)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new g1(listener);
            listeners.add(new Pair(listener, wrapper));
        }
        // When `f` is set, registration is tried directly on the calling thread, and success
        // returns at once.
        if (null != signHelper.f) {
            try {
                signHelper.f.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | SecurityException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when `f` is null or direct registration threw one of the listed exceptions, and
        // it queues registration through `signHelper.c` instead.
        signHelper.c(new com.google.android.gms.internal.measurement.x0_2(signHelper, wrapper, 4));
    }

    @Override
    public void w(int statusCode, long timeStamp) {
        // Passes the time elapsed since `timeStamp`, in milliseconds, to `D.b` together with the
        // status code.
        long now = System.currentTimeMillis() - timeStamp;
        ((u4.e_2) value).D.b(statusCode, now);
    }

    public void setConsentFromCode(s1_2 source, int status) {
        // Codes -20 and 0 both map to API. Any code not listed, such as 10, maps to UNSET, so the
        // source still gets an entry.
        r6.h_2 accent;
        switch (status) {
            case -30:
                accent = r6.h_2.TCF;
                break;
            case -20:
                accent = r6.h_2.API;
                break;
            case -10:
                accent = r6.h_2.MANIFEST;
                break;
            case 0:
                accent = r6.h_2.API;
                break;
            case 30:
                accent = r6.h_2.INITIALIZATION;
                break;
            default:
                accent = r6.h_2.UNSET;
                break;
        }
        ((EnumMap) value).put(source, accent);
    }

    /**
     * Cancels only what `q` posted with this menu as its token.
     */
    @Override
    public void c(n.l_2 menu, MenuItem item) {
        ((n.f_2) value).B.removeCallbacksAndMessages(menu);
    }

    @Override
    public void u(String id, long size, int needCacheProgress) {
        // Like `w`, this passes the milliseconds elapsed since `size` as the elapsed value,
        // together with the id.
        long total = System.currentTimeMillis() - size;
        ((u4.e_2) value).D.e(needCacheProgress, total, null, null, id);
    }

    @Override
    public void f(Object object) {
        // Nothing happens unless the static flag `x1_2.k` is already set when the response bundle
        // arrives, and that flag is then overwritten from the bundle. Any one of session mode,
        // feature-usage or general analytics turns on the setup below.
        p5.b_2 holder = (p5.b_2) value;
        final BaseBundle responseBundle = (Bundle) object;
        if (x1_2.k) {
            final Context context = holder.a;
            final String appId = context.getPackageName();
            final t5.p_2 apiClient = holder.f;
            final x1_2 sessionManager = new x1_2(context, apiClient, holder.c, holder.i, holder.g);
            int logReportMode = 0;
            if (responseBundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
            /*
              The mode value takes precedence over the boolean flag.
              If neither is set, session analytics stay disabled.
              */
                logReportMode = responseBundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0);
            } else if (responseBundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")) {
                boolean reportMode = responseBundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false);
                if (reportMode) logReportMode = 1;
            }
            boolean enabledFeatureUsageAnalytics = responseBundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
            x1_2.k = responseBundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false);
            if (logReportMode != 0 || enabledFeatureUsageAnalytics || x1_2.k) {
                // The consent timeout defaults to 5 when the bundle lacks the key.
                final long timeout = responseBundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L);
                sessionManager.h = new k0_2(context, timeout);
                // The preferences file is named from the package name, for example
                // "com.example.app.client_cast_analytics_data".
                final String preferenceName = String.format(Locale.ROOT, "%s.%s", appId, "client_cast_analytics_data");
                // A missing upload-mode key reads as 0 and selects 1, and any nonzero value
                // selects 2.
                sessionManager.i = responseBundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L ? 1 : 2;
                s_2.b(context);
                sessionManager.g = s_2.a().c(b4.a_2.e).a("CAST_SENDER_SDK", new a4.b_2("proto"), e2_2.U);
                if (responseBundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                    sessionManager.e = responseBundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                }
                // create pref
                final Context prefContext = context.getApplicationContext();
                final SharedPreferences declaredPrefs = prefContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                // Session analytics first fetch the two status-code dictionaries through the API
                // client. The `m1_2` callback then receives the session manager, app id, mode and
                // preferences.
                if (logReportMode != 0) {
                    final String[] declaredCache = new String[]{"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                    final b7.h_2 r = b7.h_2.b();
                    r.d = new t5.j(1, apiClient, declaredCache);
                    r.e = new v5.d_2[]{o5.v_2.c};
                    r.c = false;
                    r.b = 8426;
                    final u6.o_2 config = apiClient.d(0, r.a());
                    final m1_2 cacheCallback = new m1_2(sessionManager, appId, logReportMode, declaredPrefs);
                    config.getClass();
                    config.d(u6.i_2.a, cacheCallback);
                }
                if (enabledFeatureUsageAnalytics) {
                    x_2.h(declaredPrefs);
                    final String currentSdkVersion = f3_2.j;
                    final t5.b_2 logger = f3_2.i;
                    f3_2 featureUsage;
                    // A single shared `f3_2` instance is created under the class lock. A later
                    // call reuses it with whatever preferences and session manager were passed
                    // first.
                    synchronized (f3_2.class) {
                        if (f3_2.k == null) {
                            f3_2.k = new f3_2(declaredPrefs, sessionManager, appId);
                        }
                        featureUsage = f3_2.k;
                    }
                    final String packageName = featureUsage.c;
                    final SharedPreferences prefs = featureUsage.b;
                    final HashSet reportedFeatures = featureUsage.f;
                    final String cachedSdkVersion = prefs.getString("feature_usage_sdk_version", null);
                    final String cachedPackageName = prefs.getString("feature_usage_package_name", null);
                    reportedFeatures.clear();
                    final HashSet sentFeatures = featureUsage.g;
                    sentFeatures.clear();
                    featureUsage.h = 0L;
                    // Stored data is reused only if both the SDK version and the package name
                    // match the ones saved last time. Otherwise everything tracked is discarded.
                    if (currentSdkVersion.equals(cachedSdkVersion) && packageName.equals(cachedPackageName)) {
                        featureUsage.h = prefs.getLong("feature_usage_last_report_time", 0);
                        long currentTime = System.currentTimeMillis();
                        HashSet<String> keysToRemove = new HashSet<>();
                        Set<String> trackedFeatures = prefs.getAll().keySet();
                        for (String key : trackedFeatures) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                long timestamp = prefs.getLong(key, 0);
                                // Entries with a zero timestamp are kept as well, while older
                                // entries are collected for deletion.
                                if (timestamp == 0 || currentTime - timestamp <= 1209600000) {
                                    // entry is not older than 14 days
                                    if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                        // 41 is the length of both
                                        // "feature_usage_timestamp_reported_feature_" and
                                        // "feature_usage_timestamp_detected_feature_", so the
                                        // substring is the feature name. Reported features go into
                                        // both sets, and detected ones go only into `f`.
                                        g2_2 reportedFeature = f3_2.c(key.substring(41));
                                        if (reportedFeature != null) {
                                            sentFeatures.add(reportedFeature);
                                            reportedFeatures.add(reportedFeature);
                                        }
                                    } else if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        g2_2 detectedFeature = f3_2.c(key.substring(41));
                                        if (detectedFeature != null) {
                                            reportedFeatures.add(detectedFeature);
                                        }
                                    }
                                } else {
                                    keysToRemove.add(key);
                                }
                            }
                        }
                        // Deletes the expired keys before the `e` handler posts the `d` runnable.
                        featureUsage.b(keysToRemove);
                        x_2.h(featureUsage.e);
                        x_2.h(featureUsage.d);
                        featureUsage.e.post(featureUsage.d);
                    } else {
                        // On a mismatch, all timestamp keys and the last report time are removed,
                        // and the current SDK version and package name are saved for the next
                        // comparison.
                        HashSet<String> keysToRemove = new HashSet<>();
                        for (String key : prefs.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                keysToRemove.add(key);
                            }
                        }
                        keysToRemove.add("feature_usage_last_report_time");
                        featureUsage.b(keysToRemove);
                        prefs.edit().putString("feature_usage_sdk_version", currentSdkVersion).putString("feature_usage_package_name", packageName).apply();
                    }
                    // Records CAST_CONTEXT usage after either path, so it lands in the freshly
                    // loaded or freshly cleared state.
                    f3_2.a(g2_2.CAST_CONTEXT);
                }
                if (x1_2.k) {
                    s4_2.a();
                }
            }
        }
    }

    @Override
    public Cursor n(Uri uri, String[] projection, String[] selections) {
        final ContentProviderClient provider = (ContentProviderClient) value;
        if (null == provider) {
            return null;
        }
        try {
            // The selection "query = ?" is filled from `selections`. A RemoteException from the
            // provider is logged and turned into a null cursor, just as a missing client is.
            return provider.query(uri, projection, "query = ?", selections, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Releases the client acquired in the constructor. A holder whose client was null does nothing
     * here.
     */
    @Override
    public void close() {
        final ContentProviderClient provider = (ContentProviderClient) value;
        if (null != provider) {
            provider.release();
        }
    }

    @Override
    public void g(String id, long size, long progress, long needCacheProgress) {
        q5.l_2 request = (q5.l_2) value;
        try {
            // Fails the request with status 2103. An IllegalStateException means a result was
            // already set, and it is only logged, so listeners are still notified below.
            request.f(new q5.j(request, new Status(2103, null, null, null)));
        } catch (IllegalStateException e) {
            t5.b_2 logger = q5.g_2.F;
            Object[] args = new Object[0];
            Log.e(logger.a, logger.c("Result already set when calling onRequestReplaced", args), e);
        }
        // The listeners live in a CopyOnWriteArrayList, so the loop walks a snapshot even if
        // listeners are added or removed meanwhile.
        final CopyOnWriteArrayList<c0_2> listeners = (CopyOnWriteArrayList<c0_2>) request.m.D;
        for (c0_2 listener : listeners) {
            listener.e(id, size, 2103, progress, needCacheProgress);
        }
    }

    @Override
    public void o(String id, long size, int status, Object result, long progress,
            long needCacheProgress) {
        q5.l_2 request = (q5.l_2) value;
        try {
            // Same pattern as `g`, but with the status reported by the caller instead of the fixed
            // code.
            request.f(new q5.j(new Status(status, null, null, null)));
        } catch (IllegalStateException e) {
            t5.b_2 logger = q5.g_2.F;
            Object[] args = new Object[0];
            Log.e(logger.a, logger.c("Result already set when calling onRequestCompleted", args), e);
        }
        final CopyOnWriteArrayList<c0_2> listeners = (CopyOnWriteArrayList<c0_2>) request.m.D;
        for (c0_2 listener : listeners) {
            listener.e(id, size, status, progress, needCacheProgress);
        }
    }

    @Override
    public void j(Bitmap bitmap) {
        t5.b_2 logger = r5.i_2.v;
        Bitmap result = null;
        // Pads or crops the bitmap to a 16:9 frame with the same width, centred vertically.
        // Example: 1600×600 gives a height of (int)(900 + 0.5) = 900 and an offset of (900 − 600)
        // / 2 = 150, so the image fills rows 150 to 750. A source taller than 16:9 gives a
        // negative offset, which crops the top and bottom equally.
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int sourceHeight = bitmap.getHeight();
            final int desiredHeight = (int) (9.0f * width / 16.0f + 0.5f);
            final float centerHeight = (desiredHeight - sourceHeight) / 2.0f;
            final RectF rect = new RectF(0.0f, centerHeight, width, sourceHeight + centerHeight);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // Some bitmaps report no config, in which case ARGB_8888 is used so `createBitmap`
            // always gets one.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // A null input skips the drawing, and null is passed on with 0.
            result = Bitmap.createBitmap(width, desiredHeight, bitmapConfig);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, null, rect, null);
        }
        ((r5.i_2) value).c(result, 0);
    }
}
