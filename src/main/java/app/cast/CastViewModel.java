package app.cast;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.webview.InfoRow;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the Cast screen: the session's last event and device, the rows made from the
 * receiver's replies, and an error. refresh() rebuilds the rows (viewmodel.b_2 kind 3)
 * into items; the screen observes uiState.
 */
public final class CastViewModel extends AndroidViewModel {
    /** Runs the rebuilds one at a time in order, so the rows of the last refresh land last. */
    private static final CoroutineDispatcher REBUILDS = Dispatchers.getDefault().limitedParallelism(1, null);

    public final Context context;
    public String sessionStatus;
    public CastDevice device;
    public Exception error;
    /** Row made from the receiver's cast-capabilities reply. */
    public InfoRow capabilities;
    /** Row made from the receiver's js-capabilities reply. */
    public InfoRow jsCapabilities;
    public final MutableStateFlow items;
    public final LiveData uiState;
    public Job job;

    public CastViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.items = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.uiState = FlowLiveDataConversions.asLiveData(this.items, ViewModelKt.getViewModelScope(this).getCoroutineContext());
    }

    /**
     * Rebuilds the rows; a rebuild not yet run is cancelled first.
     */
    public final void refresh() {
        Job running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), REBUILDS, CoroutineStart.DEFAULT, new viewmodel.b_2(this, null, 3));
    }

    /**
     * Records a session event, such as "Started", with the session's device, and shows it. Once
     * the session is no longer connected its device and replies are dropped.
     */
    public final void onSessionEvent(Session session, String event) {
        this.sessionStatus = event;
        if (session instanceof CastSession && session.isConnected()) {
            this.device = ((CastSession) session).getCastDevice();
        } else {
            this.device = null;
            this.capabilities = null;
            this.jsCapabilities = null;
        }
        refresh();
    }

    public static final String formatAddress(CastViewModel viewModel, InetAddress address) {
        return address == null ? "Unknown" : address.getHostAddress();
    }

    /**
     * The device's capability bits as text, such as "Video out, Audio out".
     */
    public static final String describeCapabilities(CastViewModel viewModel, CastDevice device) {
        ArrayList<String> names = new ArrayList<>();
        if (device.hasCapability(CastDevice.CAPABILITY_VIDEO_OUT)) {
            names.add("Video out");
        }
        if (device.hasCapability(CastDevice.CAPABILITY_VIDEO_IN)) {
            names.add("Video in");
        }
        if (device.hasCapability(CastDevice.CAPABILITY_AUDIO_OUT)) {
            names.add("Audio out");
        }
        if (device.hasCapability(CastDevice.CAPABILITY_AUDIO_IN)) {
            names.add("Audio in");
        }
        if (device.hasCapability(CastDevice.CAPABILITY_MULTIZONE_GROUP)) {
            names.add("Multizone group");
        }
        return names.isEmpty() ? "None" : String.join(", ", names);
    }

    /**
     * A capability key from the receiver's reply as lower-case words: "dolbyVision" and
     * "dolby_vision" become "dolby vision".
     */
    public static final String describeCapability(String key) {
        String words = key.replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ').replace('-', ' ');
        return words.toLowerCase(Locale.ROOT);
    }
}
