package app.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.base.BaseInfoFragment;
import app.castapi.CastClient;
import app.castapi.CastMessageListener;
import app.castframework.ApkPathsDialogFragment;
import app.castframework.BaseSession;
import app.castframework.CastContextProxy;
import app.castframework.CastRuntime;
import app.castframework.ConnectedSession;
import app.castframework.ListenerStub;
import app.castframework.RouteButtonRegistry;
import app.castframework.SessionManagerBinder;
import app.castframework.SessionTracker;
import app.castlog.CastLogger;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.common.Checks;
import logging.ErrorLog;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;
import app.json.JsonFormat;
import app.kt.LazyHolder;
import app.logging.Logger;
import app.media.RouteSelector;
import app.serial.ValueSerializer;
import app.session.SessionListener;
import app.store.AppLauncher;
import app.webview.InfoRow;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.f3_2;
import com.google.android.gms.internal.cast.g2_2;
import com.dalvivik.android.developertools.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import reflection.Intrinsics;

/**
 * Shows Cast device and session details. It also receives the receiver's replies on its own
 * namespace.
 */
public final class CastFragment extends BaseInfoFragment implements View.OnClickListener, CastMessageListener {
    public SessionTracker sessionManager;
    public MediaRouteButton mediaRouteButton;
    public ModelAdapter adapter;
    public CastViewModel viewModel;
    /**
     * Requests and replies both use this namespace, so the receiver must listen on the same
     * string.
     */
    public final String namespace = "urn:x-cast:com.example.developertools";

    /**
     * Set as the adapter's item click listener when the view is created.
     */
    public final ActionItemHandler deviceListener = new ActionItemHandler(2, this);
    public final SessionListener sessionListener = new SessionListener(8, this);

    // Debug dump of the session's device; only the log calls remain of it.
    public static void logLifecycle(ConnectedSession session, String event) {
        CastDevice device = session.getDevice();
        if (device == null) {
            Logger.logDebug(new Object[0]);
            return;
        }
        String deviceId = device.w;
        "Lifecycle: ".concat(event);
        Logger.logDebug(new Object[0]);
        if (deviceId.startsWith("__cast_nearby__")) {
            deviceId.substring(16);
        }
        Logger.logDebug(new Object[0]);
        Logger.logDebug();
        String.valueOf(device.y);
        Logger.logDebug();
        String.valueOf(!deviceId.startsWith("__cast_nearby__") && !device.M && !deviceId.startsWith("__cast_bettertogether__"));
        Logger.logDebug();
        Logger.logDebug();
        Logger.logDebug();
        String.valueOf(device.C);
        Logger.logDebug();
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        // Created before the try, so a failure while getting the Cast runtime can be stored on it
        // and shown.
        this.viewModel = new CastViewModel(Objects.requireNonNull(V().getApplication()));
        j0_2 activity = e();
        if (activity != null) {
            try {
                CastRuntime castRuntime = CastRuntime.getSharedInstance(activity);
                SessionTracker tracker;
                // With no runtime, sessionManager stays null, and every later use checks for that.
                if (castRuntime != null) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    tracker = castRuntime.sessionTracker;
                } else {
                    tracker = null;
                }
                this.sessionManager = tracker;
            } catch (Exception e) {
                ErrorLog.warn(null, e);
                CastViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    // throw null only ends this branch for Java; the call above is meant not to
                    // return.
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                viewModel.error = e;
                viewModel.refresh();
            }
        }
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_cast, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ModelAdapter modelAdapter = new ModelAdapter();
        ActionItemHandler itemHandle = this.deviceListener;
        // Item clicks in the list go to deviceListener.
        modelAdapter.viewHolderFactory.itemClickListener = itemHandle;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        this.mediaRouteButton = (MediaRouteButton) view.findViewById(R.id.media_route_button);
        Context context = e();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                MediaRouteButton mediaRouteButton = this.mediaRouteButton;
                if (mediaRouteButton != null) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    Checks.checkMainThread("Must be called from the main thread.");
                    Checks.checkMainThread("Must be called from the main thread.");
                    RouteSelector selector = null;
                    CastRuntime castRuntime;
                    try {
                        // A failure loading the Cast module is logged, and the button simply gets
                        // no selector instead of crashing the screen.
                        castRuntime = CastRuntime.getSharedInstance(applicationContext);
                    } catch (RuntimeException e2) {
                        CastLogger log = CastRuntime.LOG;
                        Log.e(log.tag, log.format("Failed to load module from Google Play services. Cast will not work properly. Might due to outdated Google Play services. Ignoring this failure silently.", new Object[]{e2}));
                        castRuntime = null;
                    }
                    if (castRuntime != null) {
                        Checks.checkMainThread("Must be called from the main thread.");
                        try {
                            // Makes the RemoteException handler below legal.
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // Asks the remote context for its merged route selector as a Bundle.
                            jg proxy = (CastContextProxy) castRuntime.remote;
                            Parcel parcel = proxy.z0(proxy.y0(), 1);
                            Bundle selectorBundle = (Bundle) d0_2.a(parcel, Bundle.CREATOR);
                            // The parcel is recycled only after the Bundle has been read from it.
                            parcel.recycle();
                            selector = RouteSelector.fromBundle(selectorBundle);
                        } catch (RemoteException e3) {
                            CastRuntime.LOG.logFailure(e3, "Unable to call %s on %s.", "getMergedSelectorAsBundle", ApkPathsDialogFragment.class.getSimpleName());
                        }
                        // Without a selector the button keeps whatever it already had.
                        if (selector != null) {
                            mediaRouteButton.setRouteSelector(selector);
                        }
                    }
                    // Held weakly under the registry lock, so the registry does not keep the
                    // button or its view alive.
                    synchronized (RouteButtonRegistry.lock) {
                        RouteButtonRegistry.buttons.add(new WeakReference(mediaRouteButton));
                    }
                    f3_2.a(g2_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
                }
            }
        }
        // Clicks anywhere on this layout are forwarded to the route button in onClick.
        view.findViewById(R.id.layout_castButton).setOnClickListener(this);
        return view;
    }

    @Override
    public final void L() {
        SessionTracker tracker = this.sessionManager;
        if (tracker != null) {
            Checks.checkMainThread("Must be called from the main thread.");
            SessionListener listener = this.sessionListener;
            if (listener != null) {
                try {
                    // Makes the RemoteException handler below legal.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    jg remote = tracker.remote;
                    ListenerStub stub = new ListenerStub(listener);
                    Parcel parcel = remote.y0();
                    d0_2.c(parcel, stub);
                    remote.R0(parcel, 3);
                } catch (RemoteException e) {
                    SessionTracker.LOG.logFailure(e, "Unable to call %s on %s.", "removeSessionManagerListener", SessionManagerBinder.class.getSimpleName());
                }
            }
        }
        this.b0 = true;
    }

    @Override
    public final void M() {
        this.b0 = true;
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
            SessionTracker tracker = this.sessionManager;
            if (tracker != null) {
                Checks.checkMainThread("Must be called from the main thread.");
                BaseSession current = tracker.getCurrentSession();
                // Only a ConnectedSession can carry messages; any other session type counts as
                // none.
                ConnectedSession session = (current == null || !(current instanceof ConnectedSession)) ? null : (ConnectedSession) current;
                if (session != null) {
                    requestCapabilities(session);
                    CastViewModel viewModel2 = this.viewModel;
                    if (viewModel2 != null) {
                        viewModel2.onSessionEvent(session, "Resumed");
                        logLifecycle(session, "onResume()");
                    } else {
                        Intrinsics.throwUninitialized("viewModel");
                        throw null;
                    }
                }
            }
            // The listener is added whenever a tracker exists, even with no current session, so
            // later session events still arrive.
            if (tracker != null) {
                tracker.addListener(this.sessionListener);
                return;
            }
            return;
        }
        Intrinsics.throwUninitialized("viewModel");
        throw null;
    }

    @Override
    public final void Q(View view, Bundle bundle) {
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The view model's items are delivered through a ResultHandler bound to this fragment.
            viewModel.items.e(u(), new ObserverWrapper(3, new ResultHandler(4, this)));
        } else {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
    }

    @Override
    public final void onMessage(CastDevice castDevice, String receivedNamespace, String message) {
        Logger.logDebug(new Object[0]);
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            try {
                LazyHolder jsonHolder = AppLauncher.LOG;
                JsonFormat json = (JsonFormat) AppLauncher.LOG.getValue();
                CastMessage instance = (CastMessage) json.decode((ValueSerializer) CastMessage.Companion.serializer(), message);
                Objects.toString(instance);
                Logger.logDebug();
                String command = instance.command;
                Map data = instance.data;
                if (Intrinsics.areEqual(command, "cast-capabilities-response")) {
                    // Keeps only entries whose value is the string "true". For example,
                    // {"video":"true","audio":"false"} keeps only video.
                    LinkedHashMap enabled = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        if (Intrinsics.areEqual(entry.getValue(), "true")) {
                            enabled.put(entry.getKey(), entry.getValue());
                        }
                    }
                    ArrayList capabilities = new ArrayList(enabled.size());
                    for (Map.Entry entry : (Set<Map.Entry>) enabled.entrySet()) {
                        capabilities.add(CastViewModel.describeCapability((String) entry.getKey()));
                    }
                    String displayText = CollectionUtils.joinToString(capabilities, ", ", null, null, null, 62);
                    // Uses Locale.ROOT so the capital does not depend on the device language.
                    // Empty text is left alone. For example, "video, audio" becomes "Video,
                    // audio".
                    if (displayText.length() > 0) {
                        String upperCase = String.valueOf(displayText.charAt(0)).toUpperCase(Locale.ROOT);
                        displayText = upperCase + displayText.substring(1);
                    }
                    viewModel.capabilities = new InfoRow("Capabilities", displayText, false, 0, 28);
                } else if (Intrinsics.areEqual(instance.command, "js-capabilities-response")) {
                    // Lists every entry as key=value, e.g. "a=1, b=2", whatever the values are.
                    ArrayList properties = new ArrayList(data.size());
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        properties.add(key + "=" + value);
                    }
                    String values = CollectionUtils.joinToString(properties, ", ", null, null, null, 62);
                    viewModel.jsCapabilities = new InfoRow("Selected JavaScript properties", values, false, 0, 28);
                }
            } catch (Exception e) {
                ErrorLog.warn("Got exception while trying to parse JSON: [" + message + "]", e);
            }
            viewModel.refresh();
            return;
        }
        Intrinsics.throwUninitialized("viewModel");
        throw null;
    }

    @Override
    public final List getItems() {
        ModelAdapter modelAdapter = this.adapter;
        // Empty until the view, and with it the adapter, has been created.
        return modelAdapter != null ? modelAdapter.getItems() : EmptyList.INSTANCE;
    }

    /**
     * Sends both capability requests. Replies arrive in onMessage and are told apart by their
     * command.
     */
    public final void requestCapabilities(ConnectedSession session) {
        Checks.checkMainThread("Must be called from the main thread.");
        CastClient client = session.client;
        String namespace = this.namespace;
        if (client != null && client.connectionState == 3) {
            // Registered before the requests are sent, so early replies have a listener. This
            // happens only in connection state 3, but both messages are sent regardless.
            client.setMessageListener(namespace, this);
        }
        session.sendMessage(namespace, "{\"command\":\"cast-capabilities\"}");
        session.sendMessage(namespace, "{\"command\":\"js-capabilities\"}");
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.layout_castButton) {
            MediaRouteButton mediaRouteButton = this.mediaRouteButton;
            if (mediaRouteButton != null) {
                mediaRouteButton.performClick();
            }
        }
    }
}
