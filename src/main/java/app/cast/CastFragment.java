/*
 * Shows Cast device details as a list and talks to a receiver over one custom message namespace.
 * onCreate builds the view model and gets the session manager from the shared Cast context;
 * onCreateView wires the adapter and the media route button. Each resume refreshes the view model
 * and, if a Cast session is already open, sends both capability requests and reports a "Resumed"
 * event. It then registers the session listener, which is removed again in onPause. Receiver
 * replies arrive in onMessageReceived, are decoded from JSON into CastMessage, and fill capability
 * rows in the view model, which drives the list through uiState. Every method after onCreate
 * expects viewModel to be set and throws through throwUninitialized when it is not.
 */
package app.cast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import base.ItemListFragment;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import logging.ErrorLog;
import app.db.AppUtils;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import core.SynchronizedLazy;
import app.session.SessionListener;
import app.store.AppLauncher;
import app.webview.InfoRow;

import com.google.android.gms.cast.CastDevice;
import com.dalvivik.android.developertools.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import reflection.Intrinsics;

public final class CastFragment extends ItemListFragment implements View.OnClickListener, Cast.MessageReceivedCallback {
    /**
     * Stays null when there is no activity, the Cast context is null, or the lookup threw; every
     * use checks for null first.
     */
    public SessionManager sessionManager;
    public MediaRouteButton mediaRouteButton;
    /**
     * Null until onCreateView runs, so getItems must cope with its absence.
     */
    public ModelAdapter adapter;
    public CastViewModel viewModel;
    /**
     * The callback registration and both outgoing requests use this same channel, so replies on
     * any other namespace never reach this fragment.
     */
    public final String namespace = "urn:x-cast:com.example.developertools";

    /**
     * Installed as the adapter's item action listener, so list item actions are routed to it.
     */
    public final ActionItemHandler deviceListener = new ActionItemHandler(2, this);
    /**
     * Added in onResume and removed in onPause.
     */
    public final SessionListener sessionListener = new SessionListener(8, this);

    // Debug dump of the session's device; only the log calls remain of it.
    public static void logLifecycle(CastSession session, String event) {
        CastDevice device = session.getCastDevice();
        // With no device, only one log call runs and no device field is read.
        if (device == null) {
            AppUtils.logDebug(new Object[0]);
            return;
        }
        String deviceId = device.getDeviceId();
        "Lifecycle: ".concat(event);
        AppUtils.logDebug(new Object[0]);
        if (deviceId.startsWith("__cast_nearby__")) {
            deviceId.substring(16);
        }
        AppUtils.logDebug(new Object[0]);
        AppUtils.logDebug();
        String.valueOf(device.getInetAddress());
        AppUtils.logDebug();
        String.valueOf(device.isOnLocalNetwork());
        AppUtils.logDebug();
        AppUtils.logDebug();
        AppUtils.logDebug();
        String.valueOf(device.getServicePort());
        AppUtils.logDebug();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built before the Cast lookup so that the catch block below can record an error on it.
        this.viewModel = new CastViewModel(Objects.requireNonNull(requireActivity().getApplication()));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                // Any exception from this lookup leaves sessionManager null, is logged, is stored
                // as the view model's error, and triggers a refresh.
                CastContext castRuntime = CastContext.getSharedInstance(activity);
                SessionManager tracker;
                if (castRuntime != null) {
                    tracker = castRuntime.getSessionManager();
                } else {
                    tracker = null;
                }
                this.sessionManager = tracker;
            } catch (Exception e) {
                ErrorLog.warn(null, e);
                CastViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                viewModel.error = e;
                viewModel.refresh();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_cast, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Each onCreateView builds a fresh adapter, so the items shown come from the adapter of
        // the current view.
        ModelAdapter modelAdapter = new ModelAdapter();
        ActionItemHandler itemHandle = this.deviceListener;
        modelAdapter.viewHolderFactory.actionListener = itemHandle;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        this.mediaRouteButton = (MediaRouteButton) view.findViewById(R.id.media_route_button);
        // The route button is set up only while the fragment is attached to an activity; otherwise
        // it stays unconfigured.
        Context context = getActivity();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                MediaRouteButton mediaRouteButton = this.mediaRouteButton;
                if (mediaRouteButton != null) {
                    // A Cast runtime that cannot load leaves the button without a selector
                    // instead of crashing the screen.
                    CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton);
                }
            }
        }
        // Clicks on the whole layout_castButton row go to onClick, which forwards them to the
        // route button.
        view.findViewById(R.id.layout_castButton).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onPause() {
        // Mirrors the registration in onResume, so the listener is attached only between resume
        // and pause.
        SessionManager tracker = this.sessionManager;
        if (tracker != null) {
            SessionListener listener = this.sessionListener;
            if (listener != null) {
                tracker.removeSessionManagerListener(listener);
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Refreshes before looking at sessions, so the screen updates even when no Cast
            // session exists.
            viewModel.refresh();
            SessionManager tracker = this.sessionManager;
            if (tracker != null) {
                Session current = tracker.getCurrentSession();
                // Only a CastSession can carry messages; any other session type counts as
                // none.
                CastSession session = (current == null || !(current instanceof CastSession)) ? null : (CastSession) current;
                if (session != null) {
                    // A session that is already open on resume is handled like a newly started
                    // one: requests are resent and the view model is told about it.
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
            if (tracker != null) {
                // Registered after the current session is handled, so later session changes reach
                // sessionListener.
                tracker.addSessionManagerListener(this.sessionListener);
                return;
            }
            return;
        }
        Intrinsics.throwUninitialized("viewModel");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Observing with the view's lifecycle owner stops updates once the view is destroyed,
            // even though the fragment itself lives on.
            viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(3, new ResultHandler(4, this)));
        } else {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
    }

    @Override
    public final void onMessageReceived(CastDevice castDevice, String receivedNamespace, String message) {
        AppUtils.logDebug(new Object[0]);
        CastViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            try {
                SynchronizedLazy jsonHolder = AppLauncher.LOG;
                Json json = (Json) AppLauncher.LOG.getValue();
                // Both CastMessage fields are optional, so a reply missing command or data still
                // decodes, with "" or an empty map in its place.
                CastMessage instance = (CastMessage) json.decodeFromString((DeserializationStrategy) CastMessage.Companion.serializer(), message);
                Objects.toString(instance);
                AppUtils.logDebug();
                String command = instance.command;
                Map data = instance.data;
                // Keeps only the entries whose value is exactly the string "true", turns each key
                // into text with describeCapability, joins the results and capitalises the first
                // letter. For example, if the kept keys describe as "audio" and "video", the row
                // reads "Audio, video".
                if (Intrinsics.areEqual(command, "cast-capabilities-response")) {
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
                    // A limit of -1 means no truncation, so every item is joined and the "..."
                    // marker is not added.
                    String displayText = CollectionsKt.joinToString(capabilities, ", ", "", "", -1, "...", null);
                    // When no entry is "true" the text is empty, and this check avoids reading a
                    // first character that does not exist.
                    if (displayText.length() > 0) {
                        String upperCase = String.valueOf(displayText.charAt(0)).toUpperCase(Locale.ROOT);
                        displayText = upperCase + displayText.substring(1);
                    }
                    viewModel.capabilities = new InfoRow("Capabilities", displayText, false, 0, 28);
                } else if (Intrinsics.areEqual(instance.command, "js-capabilities-response")) {
                    ArrayList properties = new ArrayList(data.size());
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        properties.add(key + "=" + value);
                    }
                    String values = CollectionsKt.joinToString(properties, ", ", "", "", -1, "...", null);
                    viewModel.jsCapabilities = new InfoRow("Selected JavaScript properties", values, false, 0, 28);
                }
            } catch (Exception e) {
                // A parse or cast failure is only logged with the raw text. Unknown commands
                // change nothing, and both still reach the refresh below.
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
        // Before onCreateView has run, the list reads as empty.
        return modelAdapter != null ? modelAdapter.getItems() : EmptyList.INSTANCE;
    }

    /**
     * Sends both capability requests. Replies arrive in onMessageReceived and are told apart by
     * their command.
     */
    public final void requestCapabilities(CastSession session) {
        String namespace = this.namespace;
        try {
            // Registered before the requests are sent, so early replies have a listener.
            session.setMessageReceivedCallbacks(namespace, this);
            // The two requests are sent one after the other on the same namespace.
            session.sendMessage(namespace, "{\"command\":\"cast-capabilities\"}");
            session.sendMessage(namespace, "{\"command\":\"js-capabilities\"}");
        } catch (IOException e) {
            // A send failure is only logged and nothing is retried, so the matching row stays as
            // it was.
            ErrorLog.warn(null, e);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the layout_castButton row is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.layout_castButton) {
            MediaRouteButton mediaRouteButton = this.mediaRouteButton;
            if (mediaRouteButton != null) {
                mediaRouteButton.performClick();
            }
        }
    }
}
