/*
 * Holds three untyped slots, y, z and x, whose contents depend on the constructor used: a platform
 * media session wrapper, widget measuring state, an upload response handler, a rate-limited
 * telemetry reporter, remote device calls that complete a task, lazily built providers, route
 * accessors, a linked value printer and others. Every constructor sets w and fills the slots. Most
 * instance methods cast the slots back to the types their matching constructor stored, so each
 * method may only be called on an instance of that kind. The static A caches a display-derived
 * width shared by all media session instances.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.z0_2;
import androidx.work.impl.foreground.SystemForegroundService;

import api.RemoteCall;

import app.db.SignatureDao;
import app.task.MeasurementService;
import app.task.MeasurementStore;
import app.task.NetworkMonitor;
import app.task.QueueEntry;
import app.task.UploadCallback;
import app.task.UploadManager;

import back.Api33BackCallback;
import back.Api34BackCallback;
import back.BackHandler;

import binding.ViewBindings;

import cast.CastClient;
import cast.ChannelCallback;

import castservice.CastIds;
import castservice.DeviceClient;
import castservice.DeviceService;

import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.material.card.MaterialCardView;
import com.dalvivik.android.developertools.R;

import common.Checks;
import common.LoggingOptions;
import common.MethodInvocation;
import common.ServiceClient;
import common.TelemetryData;

import config.ConfigCache;
import config.ConfigFetcher;
import config.ConfigMetadata;
import config.RealtimeConnection;

import core.AppInstance;

import coroutines.CoroutineContext;

import daynight.TwilightState;

import errors.Failure;

import handlers.CorruptionHandler;

import app.scoped.Provider;
import app.scoped.ScopedSupplier;
import app.scoped.TaggedValue;

import installations.InstallationsApi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import layout.Measurer;

import lazy.LazyValue;

import listeners.SuccessListener;

import measure.Measure;

import model.ApiSettings;
import model.RequestInfo;

import requests.RequestTracker;

import app.handler.ResultHandler;

import routes.RouteInfoSpec;
import routes.RouterSpec;

import routing.DefaultRouteInfo;
import routing.DefaultRouter;
import routing.RouteInfo;
import routing.RouteProvider;
import routing.Router;

import scope.Delay;

import sessions.DataStores;
import sessions.FileProducer;
import sessions.PermissionsFragment;
import sessions.SessionDetails;

import settings.SettingsCache;

import store.DataStore;

import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

import telemetry.TelemetryClient;

import ui.ServicesFragment;

import util.Exceptions;

import widgets.Widget;
import widgets.WidgetContainer;

// One instance plays one of several roles; w selects which.
public final class a0_2 implements Provider, RemoteCall, UploadCallback, RouteProvider {
    /**
     * Pixel value of 320 dp on the first context's display, rounded to the nearest pixel: at
     * density 2.0 the result is 640.0, plus 0.5 truncates to 640. Zero means not yet computed, and
     * this class only assigns it while it is zero, so a later context with another density reuses
     * the first value.
     */
    public static int A;
    public static a0_2 B;
    public static a0_2 C;
    /**
     * Kind tag: accept tests 11, clone 4, get 3 and toString 6, and any other value takes that
     * method's default branch.
     */
    public final int w;
    public Object y;
    public Object z;
    public Object x;

    /**
     * Kind 0: y holds the session object, z a SignatureDao built with this instance, and x an
     * empty list.
     */
    public a0_2(Context context, ComponentName componentName, PendingIntent pendingIntent) {
        this.w = 0;
        this.x = new ArrayList<>();
        ComponentName receiverName = null;
        // A null context stops construction before any platform object is created.
        if (context == null) {
            Failure.fail("context must not be null");
            throw null;
        }
        if (TextUtils.isEmpty("CastMediaSession")) {
            Failure.fail("tag must not be null or empty");
            throw null;
        }
        // With no receiver given, the app's own MEDIA_BUTTON broadcast receivers are queried;
        // exactly one match is used, while zero or several leave the receiver null and only log a
        // warning.
        if (componentName == null) {
            int unused = ServicesFragment.state;
            Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
            intent.setPackage(context.getPackageName());
            List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (queryBroadcastReceivers.size() == 1) {
                ResolveInfo resolveInfo = queryBroadcastReceivers.get(0);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                receiverName = new ComponentName(activityInfo.packageName, activityInfo.name);
            } else if (queryBroadcastReceivers.size() > 1) {
                Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            componentName = receiverName;
            if (componentName == null) {
                Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
            }
        }
        // A broadcast PendingIntent is built only when a receiver is known and the caller passed
        // none; a PendingIntent from the caller is kept as is, and with no receiver it stays null.
        if (componentName != null && pendingIntent == null) {
            Intent intent2 = new Intent("android.intent.action.MEDIA_BUTTON");
            intent2.setComponent(componentName);
            // 33554432 is PendingIntent.FLAG_MUTABLE, required from API 31 on.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        // API 29 and up, API 28, and older levels each get their own session class; the later cast
        // requires whichever object is chosen to be a t_2.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            this.y = new x_2(context);
        } else if (sdkInt >= 28) {
            this.y = new v_2(context);
        } else {
            this.y = new t_2(context);
        }
        // Callbacks run on the calling thread's looper, or on the main looper when the calling
        // thread has none.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        Handler handler = new Handler(myLooper);
        // A default o_2 callback is registered with that handler before the media button receiver
        // is set on the platform session.
        g(new o_2(), handler);
        ((t_2) this.y).a.setMediaButtonReceiver(pendingIntent);
        this.z = new SignatureDao(context, this);
        if (A == 0) {
            A = (int) (TypedValue.applyDimension(1, 320.0f, context.getResources().getDisplayMetrics()) + 0.5f);
        }
    }

    /**
     * Points the bundle at this class's loader so custom Parcelable values in it can be resolved
     * when it is unparcelled; a null bundle is ignored.
     */
    public static void b(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(a0_2.class.getClassLoader());
        }
    }

    /**
     * Inflates the SDK explanation item and returns a kind 9 instance holding the card in y, the
     * description text in z and the title text in x.
     */
    public static a0_2 c(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_sdk_explanation, viewGroup, false);
        // id is updated before each lookup, so the error names the first missing view; for
        // example, with the description present but no title view, the message names titleText.
        int id = R.id.descriptionText;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.descriptionText);
        if (textView != null) {
            id = R.id.titleText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleText);
            if (textView2 != null) {
                return new a0_2((MaterialCardView) inflate, textView, textView2, 9);
            }
        }
        Exceptions.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the same bundle once it unparcels, or null when it is null or its contents cannot be
     * read.
     */
    public static Bundle l(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The class loader must be set before the read below triggers unparcelling.
        b(bundle);
        try {
            // Forces unparcelling so a bad parcel is caught here.
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException unused) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    /**
     * Kind 16: connects only while the set shared with the connection has entries, passing 0;
     * synchronized so concurrent callers see one consistent check.
     */
    public synchronized void a() {
        if (!((LinkedHashSet) this.y).isEmpty()) {
            ((RealtimeConnection) this.z).connect(0L);
        }
    }

    /**
     * Device call kinds: obj is the connected DeviceClient and obj2 the TaskSource the caller
     * waits on.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        TaskSource result = (TaskSource) obj2;
        switch (this.w) {
            // Kind 11: y is the client, z the callback and x the namespace string.
            case 11:
                CastClient castClient = (CastClient) this.y;
                ChannelCallback channelCallback = (ChannelCallback) this.z;
                String namespace = (String) this.x;
                ServiceClient serviceClient = (DeviceClient) obj;
                // Fails the call while the client's connection state is 1.
                Checks.checkState("Not active connection", castClient.connectionState != 1);
                // With a null callback nothing is sent, but the task is still completed with null.
                if (channelCallback != null) {
                    jg service = (DeviceService) serviceClient.getService();
                    RequestInfo requestInfo = u0_2.i();
                    Parcel data = service.y0();
                    data.writeString(namespace);
                    d0_2.b(data, requestInfo);
                    service.x1(data, 12);
                }
                // The task completes as soon as the request is sent, not when a reply arrives.
                result.setResult(null);
                return;
            // Other kinds: y is the client, z and x are the two strings written in that order,
            // followed by an int 0 and the request info, as transaction 14.
            default:
                ServiceClient client = (DeviceClient) obj;
                CastClient session = (CastClient) this.y;
                String firstArgument = (String) this.z;
                String secondArgument = (String) this.x;
                // Only connection state 3 is accepted here.
                Checks.checkState("Not connected to device", session.connectionState == 3);
                jg deviceService = (DeviceService) client.getService();
                RequestInfo info = u0_2.i();
                Parcel request = deviceService.y0();
                request.writeString(firstArgument);
                request.writeString(secondArgument);
                int unused = d0_2.a;
                request.writeInt(0);
                d0_2.b(request, info);
                deviceService.x1(request, 14);
                // Under the client's lock an older pending task is failed with code 2477 before
                // the new one replaces it, so at most one request is pending; this task is left
                // for the client to complete later.
                synchronized (session.lock) {
                    if (session.pendingResult != null) {
                        session.failPending(2477);
                    }
                    session.pendingResult = result;
                }
                return;
        }
    }

    /**
     * Kind 4 makes a deep copy: the copy's constructor clones y into both its y and z, then each
     * element of x is cloned into the copy's list. The original z is not copied, so the copy's z
     * reflects y as it is now.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.w) {
            case 4:
                a0_2 copy = new a0_2(((com.google.android.gms.internal.measurement.b_2) this.y).clone());
                Iterator it = ((ArrayList) this.x).iterator();
                while (it.hasNext()) {
                    ((ArrayList) copy.x).add(((com.google.android.gms.internal.measurement.b_2) it.next()).clone());
                }
                return copy;
            default:
                break;
        }
        // Every other kind falls back to Object.clone.
        return super.clone();
    }

    /**
     * Kind 17: returns the DefaultRouter the constructor built from the holder's router spec.
     */
    @Override
    public Router getRouter() {
        return (DefaultRouter) this.z;
    }

    /**
     * Kind 1: measures one widget through the shared Measure in y. It loads the widget's behaviors
     * and current size, lets the measurer fill in the results, copies width, height and baseline
     * back onto the widget, and returns whether the measurer asked for a solver pass.
     */
    public boolean e(int strategy, Measurer measurer, Widget widget) {
        Measure measure = (Measure) this.y;
        int[] behaviors = widget.dimensionBehaviors;
        int[] defaults = widget.matchConstraintDefaults;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        // Cleared before measuring so the returned flag reflects only this call.
        measure.needsSolverPass = false;
        measure.measureStrategy = strategy;
        // Behavior 3 marks a side sized by match constraints; a ratio only counts on such a side
        // when it is positive.
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        // Sides sized by a dimension ratio are handed to the measurer with behavior 1.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        // Reset so the next use of the shared Measure does not inherit this strategy.
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

    /**
     * Kind 2: runs the previously queued dispatch directly, then posts the new event's dispatch at
     * the front of the main handler's queue, so the earlier event is handled before this one.
     */
    public void f(androidx.lifecycle.r_2 event) {
        z0_2 previous = (z0_2) this.x;
        if (previous != null) {
            previous.run();
        }
        z0_2 dispatch = new z0_2((androidx.lifecycle.c0_2) this.y, event);
        this.x = dispatch;
        ((Handler) this.z).postAtFrontOfQueue(dispatch);
    }

    /**
     * Passes the callback to the session object with its handler; a null handler becomes a new
     * Handler on the calling thread's looper, which needs that thread to have one, and a null
     * callback clears both.
     */
    public void g(r_2 callback, Handler handler) {
        t_2 session = (t_2) this.y;
        if (callback != null) {
            session.d(callback, handler == null ? new Handler() : handler);
        } else {
            session.d((r_2) null, (Handler) null);
        }
    }

    /**
     * Builds a new object on every call instead of caching one.
     */
    @Override
    public Object get() {
        switch (this.w) {
            case 3:
                // Kind 3: the coroutine context and session details come from lazy values, and the
                // data store from the supplier.
                return new SettingsCache((CoroutineContext) ((LazyValue) this.y).get(), (SessionDetails) ((LazyValue) this.z).get(), (DataStore) ((ScopedSupplier) this.x).get());
            default:
                Context context = (Context) ((TaggedValue) this.y).value;
                CoroutineContext coroutineContext = (CoroutineContext) ((LazyValue) this.z).get();
                PermissionsFragment permissionsFragment = (PermissionsFragment) ((ScopedSupplier) this.x).get();
                // These getClass calls act as null checks, throwing NullPointerException before
                // anything is built.
                context.getClass();
                coroutineContext.getClass();
                permissionsFragment.getClass();
                return DataStores.create(permissionsFragment, new CorruptionHandler(7, new ResultHandler(26, permissionsFragment)), Delay.scopeOf(coroutineContext), new FileProducer(context, 1));
        }
    }

    /**
     * Kind 15: y is the app id, z the queue entry that was sent, and x the upload manager.
     */
    @Override
    public void onUploadResponse(String tag, int status, Throwable error, byte[] body, Map map) {
        QueueEntry entry = (QueueEntry) this.z;
        long entryId = entry.id;
        UploadManager manager = (UploadManager) this.x;
        String appId = (String) this.y;
        // Must run on the manager's worker thread, and the manager must be ready, before the entry
        // is touched.
        manager.worker().checkOnWorkerThread();
        manager.checkReady();
        try {
            // A null body becomes empty so the failure path can still decode it.
            if (body == null) {
                body = new byte[0];
            }
            // Only 200 and 204 count as accepted; 304 or 500, for example, go to the retry path.
            boolean accepted = true;
            if (status != 200) {
                if (status != 204) {
                    accepted = false;
                }
            }
            // Success needs both no error and an accepted status, so an error reported alongside
            // status 200 still leads to a retry.
            if (error == null) {
                if (accepted) {
                    MeasurementStore store = manager.store;
                    UploadManager.requireInitialized(store);
                    store.deleteEntry(entryId);
                    manager.logger().verbose.logPair(appId, Integer.valueOf(status), "Successfully uploaded batch from upload queue. appId, status");
                    NetworkMonitor network = manager.network;
                    UploadManager.requireInitialized(network);
                    // After a success, if the network is connected and the same app has more
                    // queued data, the next upload starts right away; otherwise the next upload is
                    // scheduled.
                    if (network.isConnected()) {
                        MeasurementStore queuedStore = manager.store;
                        UploadManager.requireInitialized(queuedStore);
                        if (queuedStore.hasQueued(appId)) {
                            manager.uploadQueued(appId);
                            return;
                        }
                    }
                    manager.scheduleNext();
                    return;
                }
            }
            // The body is decoded as UTF-8 and cut to at most 32 characters for the log; a
            // 50-character body keeps its first 32.
            String response = new String(body, StandardCharsets.UTF_8);
            if (response.length() < 32) {
                response = response.substring(0, response.length());
            } else {
                response = response.substring(0, 32);
            }
            // The error is logged when present, otherwise the shortened body.
            manager.logger().warning.logTriple("Network upload failed. Will retry later. appId, status, error", appId, Integer.valueOf(status), error == null ? response : error);
            MeasurementStore failedStore = manager.store;
            UploadManager.requireInitialized(failedStore);
            // On failure the entry is marked for retry rather than deleted.
            failedStore.markRetry(entryId);
            manager.scheduleNext();
        } finally {
            // Runs on every path, including the early return and exceptions, so the uploading flag
            // is always cleared.
            manager.uploading = false;
            manager.finishUpload();
        }
    }

    /**
     * Stores the compat metadata on the session object and sets the platform equivalent on the
     * platform session; metadata must not be null.
     */
    public void i(MediaMetadataCompat metadata) {
        t_2 session = (t_2) this.y;
        session.g = metadata;
        MediaSession mediaSession = session.a;
        // Build the framework metadata once and cache it on the compat object.
        if (metadata.x == null) {
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            // Rewinding to 0 is needed because reading starts where writing ended.
            parcel.setDataPosition(0);
            metadata.x = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        mediaSession.setMetadata(metadata.x);
    }

    /**
     * Kind 17: returns the DefaultRouteInfo built from the holder's route info spec.
     */
    @Override
    public RouteInfo getRouteInfo() {
        return (DefaultRouteInfo) this.x;
    }

    /**
     * Sets the container's width and height with its minimums cleared to 0, then restores them,
     * turning a negative minimum into 0 (a stored -5 comes back as 0). Afterwards the mode is set
     * on the root container in z, which may differ from the one passed in, and the root is laid
     * out again.
     */
    public void k(WidgetContainer container, int measureMode, int width, int height) {
        container.getClass();
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer root = (WidgetContainer) this.z;
        root.measureMode = measureMode;
        root.updateLayout();
    }

    /**
     * Kind 1: refills x with the children sized by match constraints, behavior 3, on either axis,
     * then marks the container's dependency graph dirty.
     */
    public void m(WidgetContainer container) {
        ArrayList matched = (ArrayList) this.x;
        // Cleared first so repeated calls do not accumulate children.
        matched.clear();
        int size = container.children.size();
        for (int index = 0; index < size; index++) {
            Widget child = (Widget) container.children.get(index);
            int[] behaviors = child.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                matched.add(child);
            }
        }
        container.dependencyGraph.dirty = true;
    }

    /**
     * Kind 14: the interval is measured with SystemClock.elapsedRealtime, and x holds the time of
     * the last report, with -1 meaning never reported.
     */
    public synchronized void n(int statusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
        ((MeasurementService) this.y).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastReport = (AtomicLong) this.x;
        // Report at most once every 30 minutes.
        if (lastReport.get() == -1 || elapsedRealtime - lastReport.get() > 1800000) {
            TelemetryClient client = (TelemetryClient) this.z;
            MethodInvocation[] invocations = new MethodInvocation[1];
            // A single invocation carries the caller's status code, latency and start and end
            // times.
            invocations[0] = new MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis);
            List list = Arrays.asList(invocations);
            Task task = client.log(new TelemetryData(0, list));
            // x is not updated in this method; the success listener receives this instance and the
            // current time.
            SuccessListener listener = new SuccessListener(this, elapsedRealtime, 9);
            task.getClass();
            task.addListener(TaskExecutors.MAIN, listener);
        }
    }

    /**
     * Kind 6 uses the linked node chain; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.w) {
            case 6:
                // Renders the linked values as name{first, second, ...}.
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.y);
                builder.append('{');
                // z is a head node that holds no value, so rendering starts at its successor.
                SignatureDao node = (SignatureDao) ((SignatureDao) this.z).next;
                String separator = "";
                while (node != null) {
                    Object value = node.value;
                    builder.append(separator);
                    // An array is wrapped in a one-element array and deepToString's outer brackets
                    // are cut, so an int array holding 1 and 2 prints as [1, 2] rather than an
                    // identity string; with name P and values 1 and null, the result is P{1,
                    // null}.
                    if (value != null && value.getClass().isArray()) {
                        String rendered = Arrays.deepToString(new Object[]{value});
                        builder.append(rendered, 1, rendered.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (SignatureDao) node.next;
                    // The separator becomes a comma only after the first value, so there is no
                    // leading comma.
                    separator = ", ";
                }
                return builder.append('}').toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 4 with two separate empty events, each with an empty name and 0, and an empty list.
     */
    public a0_2() {
        this.w = 4;
        this.y = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.z = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.x = new ArrayList<>();
    }

    /**
     * Kind 14: x starts at -1, so the first call to n always logs.
     */
    public a0_2(Context context, MeasurementService service) {
        this.w = 14;
        this.x = new AtomicLong(-1L);
        LoggingOptions options = new LoggingOptions("measurement:api");
        this.z = new TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT);
        this.y = service;
    }

    /**
     * Kind 13: z starts at a random value from 0 to 65535 times 10000, so between 0 and
     * 655,350,000 in steps of 10000.
     */
    public a0_2(RequestTracker tracker) {
        this.w = 13;
        this.x = tracker;
        this.z = new AtomicLong((CastIds.random.nextLong() & 65535) * 10000);
    }

    public a0_2(UploadManager manager, String appId, QueueEntry entry) {
        this.w = 15;
        this.y = appId;
        this.z = entry;
        this.x = manager;
    }

    /**
     * Kind 4: y keeps the given event and z holds a clone taken now, so later changes to y do not
     * reach z.
     */
    public a0_2(com.google.android.gms.internal.measurement.b_2 event) {
        this.w = 4;
        this.y = event;
        this.z = event.clone();
        this.x = new ArrayList<>();
    }

    /**
     * Kind 2: y wraps the service for the dispatches that f creates, and z posts them on the main
     * thread.
     */
    public a0_2(SystemForegroundService systemForegroundService) {
        this.w = 2;
        this.y = new androidx.lifecycle.c0_2(systemForegroundService);
        this.z = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 17: the holder's two specs are null-checked through getClass before being wrapped.
     */
    public a0_2(androidx.fragment.app.i1_2 holder) {
        this.w = 17;
        this.y = holder;
        RouterSpec routerSpec = (RouterSpec) holder.z;
        routerSpec.getClass();
        this.z = new DefaultRouter(routerSpec);
        RouteInfoSpec routeInfoSpec = (RouteInfoSpec) holder.A;
        routeInfoSpec.getClass();
        this.x = new DefaultRouteInfo(routeInfoSpec);
    }

    /**
     * Kind 10: y is an API 34 callback, an API 33 callback, or null below API 33.
     */
    public a0_2(BackHandler backHandler, View view) {
        this.w = 10;
        this.y = Build.VERSION.SDK_INT >= 34 ? new Api34BackCallback() : Build.VERSION.SDK_INT >= 33 ? new Api33BackCallback() : null;
        this.z = backHandler;
        this.x = view;
    }

    /**
     * Kind 16: the same set is stored in y and given to the connection, so entries added to it are
     * seen by both a and the connection.
     */
    public a0_2(AppInstance appInstance, InstallationsApi installationsApi, ConfigFetcher configFetcher, ConfigCache configCache, Context context, ConfigMetadata configMetadata, ScheduledExecutorService scheduledExecutorService) {
        this.w = 16;
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        this.y = linkedHashSet;
        this.z = new RealtimeConnection(appInstance, installationsApi, configFetcher, configCache, context, linkedHashSet, configMetadata, scheduledExecutorService);
        this.x = scheduledExecutorService;
    }

    /**
     * Kind 7: x starts with a fresh twilight state.
     */
    public a0_2(Context context, LocationManager locationManager) {
        this.w = 7;
        this.x = new TwilightState();
        this.y = context;
        this.z = locationManager;
    }

    /**
     * Kind 1: x is the list m fills, y the Measure reused by e, and z the root container used by
     * k.
     */
    public a0_2(WidgetContainer container) {
        this.w = 1;
        this.x = new ArrayList<>();
        this.y = new Measure();
        this.z = container;
    }

    /**
     * Kind 6: x and z start as the same empty head node.
     */
    public a0_2(String name) {
        this.w = 6;
        this.x = this.z = new SignatureDao(4);
        this.y = name;
    }

    /**
     * Used for kinds whose slots are passed in directly, such as 9 from c and the device call
     * kinds; first goes to y, second to z and third to x.
     */
    public a0_2(Object first, Object second, Object third, int kind) {
        this.w = kind;
        this.y = first;
        this.z = second;
        this.x = third;
    }
}
