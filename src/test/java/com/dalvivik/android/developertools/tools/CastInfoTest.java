/*
 * Opens the Cast screen from the main list and starts and ends Cast sessions through the shared
 * session manager. It checks the rows for the session, its device and the receiver's replies, plus
 * the debugger and settings actions. The receive method plays the receiver: it records each
 * command and answers the two capability commands. The before-hook clears the global media router,
 * and the after-hook tears the screen down and ends any session, since both would otherwise carry
 * into the next test.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.media.MediaRouter;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cast.CastFragment;
import app.handler.ActionItemHandler;
import app.webview.InfoRow;

/** The Cast screen shows the session, its device and the receiver's replies. */
@RunWith(RobolectricTestRunner.class)
public class CastInfoTest {
    /**
     * Every namespace-and-message pair sent to the receiver, in order, so tests can assert which
     * commands went out.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Kept so the after-hook can pause, stop and destroy the screen. It stays null in tests that
     * never open the screen.
     */
    private ActivityController<GenericFragmentActivity> controller;

    /** The receiver application on the device: answers each command with its data. */
    private String receive(String namespace, String message) {
        received.add(namespace + " " + message);
        // Only the two capability commands get a reply; any other message returns null.
        if (message.contains("\"cast-capabilities\"")) {
            return "{\"command\":\"cast-capabilities-response\",\"data\":{\"videoOut\":\"true\",\"audio_out\":\"true\",\"displaySupported\":\"false\"}}";
        }
        return message.contains("\"js-capabilities\"") ? "{\"command\":\"js-capabilities-response\",\"data\":{\"userAgent\":\"CrKey\",\"webgl\":\"2\"}}" : null;
    }

    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    private FragmentActivity openCast() {
        // The intent that tapping the row produces is used to build the screen here, so the
        // controller can be kept for teardown.
        Intent intent = ToolScreen.tapRow(ToolScreen.startMain(), 2, R.id.textView_cast_info);
        controller = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup();
        ToolScreen.idle();
        return controller.get();
    }

    /** A fresh process has no media router yet (an earlier test's one holds a reset platform router). */
    @Before
    public void freshMediaRouter() {
        // Clearing the static global router makes the next media router lookup build a new one for
        // this test's application.
        ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);
    }

    @After
    public void leaveScreenAndEndSession() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        sessions().endCurrentSession(true);
    }

    @Test
    public void castRowShowsTheSessionItsDeviceAndTheReplies() throws Exception {
        FragmentActivity screen = openCast();
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        assertEquals(List.of("Cast"), new ArrayList<>(rows.keySet()));
        MediaRouteButton button = screen.findViewById(R.id.media_route_button);
        assertTrue(button.getRouteSelector().hasControlCategory("com.google.android.gms.cast.CATEGORY_CAST/CC1AD845"));
        screen.findViewById(R.id.layout_castButton).performClick();
        ToolScreen.idle();
        // The chooser dialog is added as the second fragment, after the Cast fragment at index 0.
        assertTrue(screen.getSupportFragmentManager().getFragments().get(1) instanceof MediaRouteChooserDialogFragment);

        CastDevice device = new CastDevice("Living room TV", "Chromecast Ultra", InetAddress.getLoopbackAddress());
        sessions().startSession(device, this::receive);
        // Rows are polled until the JavaScript row appears, since that reply answers the second
        // command sent.
        rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.has(items, "Selected JavaScript properties")));
        assertEquals("Started", rows.get("Session status"));
        assertEquals("Living room TV", rows.get("Name"));
        assertEquals("Chromecast Ultra", rows.get("Model"));
        assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), rows.get("Network address"));
        assertEquals("8009", rows.get("Service port"));
        assertEquals("Video out, Audio out", rows.get("Device capabilities"));
        assertEquals("Video out, audio out", rows.get("Capabilities"));
        assertEquals("userAgent=CrKey, webgl=2", rows.get("Selected JavaScript properties"));
        // The capabilities command goes out before the JavaScript one, both on the same namespace.
        assertEquals(List.of("urn:x-cast:com.example.developertools {\"command\":\"cast-capabilities\"}",
                "urn:x-cast:com.example.developertools {\"command\":\"js-capabilities\"}"), received);

        ToolScreen.tap(screen, "Cast");
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void aReplyThatIsNoJsonAddsNoRowAndAnEndedSessionDropsTheDevice() throws Exception {
        // The session starts before the screen opens, so the screen sees it as resumed. The
        // receiver answers every message with text that is not JSON.
        sessions().startSession(new CastDevice("Kitchen", "Nest Hub", InetAddress.getLoopbackAddress()), (ns, m) -> "{oops");
        FragmentActivity screen = openCast();
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.has(items, "Name")));
        assertEquals("Resumed", rows.get("Session status"));
        assertFalse(rows.containsKey("Capabilities"));

        sessions().endCurrentSession(true);
        // Polls until the status reads Ended, then checks that the device and capability rows are
        // gone.
        rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> "Ended".equals(ToolScreen.texts(items).get("Session status"))));
        assertFalse(rows.containsKey("Name"));
        assertFalse(rows.containsKey("Capabilities"));
    }

    @Test
    public void remoteDebuggerOpensTheDevicesPort9222AndNeedsAnAddress() throws Exception {
        FragmentActivity screen = openCast();
        CastFragment cast = (CastFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // A hand-built debugger row passed straight to the action handler, so the action runs
        // without the row being in the list.
        InfoRow debugger = new InfoRow("Remote debugger", null, false, 1001);
        new ActionItemHandler(2, cast).onItemClick(null, debugger);
        // With no session there is no device address, so nothing starts and a toast says so.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to get device address.", ShadowToast.getTextOfLatestToast());

        sessions().startSession(new CastDevice("Den", "Chromecast", InetAddress.getLoopbackAddress()), this::receive);
        ToolScreen.idle();
        new ActionItemHandler(2, cast).onItemClick(null, debugger);
        // Once a device is present, the started intent points at its address on port 9222.
        assertEquals("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":9222",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // The last logged analytics event must be the one for opening the debugger.
        assertEquals("cast_open_debugger", FirebaseAnalytics.getInstance(screen).events
                .get(FirebaseAnalytics.getInstance(screen).events.size() - 1).getString("event_name"));
    }

    @Test
    public void withoutCastSettingsTheDeviceSettingsOpen() throws Exception {
        FragmentActivity screen = openCast();
        ToolScreen.rows(screen);
        // With activity checking on, neither the Cast settings nor the device settings resolve, so
        // the screen shows the second failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ToolScreen.tap(screen, "Cast");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to open device settings too.", ShadowToast.getTextOfLatestToast());
    }
}
