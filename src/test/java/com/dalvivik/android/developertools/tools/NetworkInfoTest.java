/*
 * Sets up connectivity state through Robolectric's shadows: one connected Wi-Fi network with
 * addresses, DNS, a default route and Wi-Fi details. Before each screen opens, a system property
 * points the public-IP lookup at a local server. rowsWith() waits until a row with the given title
 * exists and returns titles mapped to texts. The tests cover the shown rows and a lookup on tap,
 * the SSID's permission and location prompts, and a failed lookup followed by a lost network. They
 * also cover the network callback across pause and the fixed order of transport names.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.network.ListenerHolder;
import app.network.NetworkInfoFragment;
import app.network.NetworkViewModel;
import publicip.PublicIpServer;
import results.LookupSuccess;

/** The network screen shows each network the device reports, and its public IP on request. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoTest {
    private static ConnectivityManager connectivity() {
        // The screen reads networks from the application's ConnectivityManager, so its shadow is
        // where they are set.
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Builds fresh capabilities carrying the given transports; with no arguments it has none.
     */
    private static NetworkCapabilities capabilities(int... transports) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        return capabilities;
    }

    /** The device's only network: Wi-Fi "Lab". */
    private static Network connectWifi() throws Exception {
        Network network = ShadowNetwork.newInstance(100);
        // Clearing first leaves this network as the only one the screen can list.
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = capabilities(NetworkCapabilities.TRANSPORT_WIFI);
        // These Wi-Fi details feed the SSID, signal strength and security rows asserted later.
        shadowOf(capabilities).setTransportInfo(new WifiInfo.Builder().setSsid("Lab".getBytes(StandardCharsets.UTF_8))
                .setRssi(-50).setCurrentSecurityType(WifiInfo.SECURITY_TYPE_SAE).build());
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        // The /24 prefix is what the Subnet Mask row turns into 255.255.255.0.
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("192.0.2.15"), 24));
        link.addLinkAddress(new LinkAddress("2001:db8::15/64"));
        link.addDnsServer(InetAddress.getByName("192.0.2.53"));
        link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName("192.0.2.1"), "wlan0"));
        shadowOf(connectivity()).setNetworkCapabilities(network, capabilities);
        shadowOf(connectivity()).setLinkProperties(network, link);
        return network;
    }

    private static Map<String, String> rowsWith(FragmentActivity screen, String title) {
        // Waits until a row titled title is present, because network rows arrive after the screen
        // opens.
        return ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.has(items, title)));
    }

    private static FragmentActivity openNetwork(String lookupQuery) throws Exception {
        // The property must be set before the screen opens; the query's fields come back in the
        // lookup answer, as the location assertions below show.
        System.setProperty("developertools.public_ip_url", PublicIpServer.start() + lookupQuery);
        return ToolScreen.openRow(2, R.id.textView_network_info);
    }

    @Test
    public void networkRowShowsEachNetworkAndThePublicIpOnTap() throws Exception {
        // SSID rows need both the permission and a location mode under which the SSID is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "location_mode", 3);
        connectWifi();
        FragmentActivity screen = openNetwork("?city=Springfield&region=Illinois&country_name=United+States&asn=AS64500&org=Example+Org");

        Map<String, String> rows = rowsWith(screen, "SSID");
        assertEquals("Lab", rows.get("SSID"));
        // The IPv6 part is built with getHostAddress, so it matches Java's full text form rather
        // than the compressed literal.
        assertEquals("192.0.2.15, " + InetAddress.getByName("2001:db8::15").getHostAddress(), rows.get("IP addresses"));
        assertEquals("192.0.2.53", rows.get("DNS server"));
        assertEquals("192.0.2.1", rows.get("Gateway"));
        assertEquals("255.255.255.0 (192.0.2.15/24)", rows.get("Subnet Mask"));
        assertEquals("wlan0", rows.get("Interface"));
        // -50 dBm is labelled Excellent.
        assertEquals("-50 dBm (Excellent)", rows.get("Signal strength"));
        assertEquals("SAE (Simultaneous Authentication of Equals)", rows.get("Security type"));
        // Before any tap, the row only invites a fetch.
        assertEquals("Click to fetch public IP and location from ipapi.co", rows.get("Public IP address"));

        ToolScreen.tap(screen, "Public IP address");
        rows = rowsWith(screen, "Public IP address location (source: ipapi.co)");
        // The expected address is the local server's own host, which the lookup answer reports
        // back.
        InetAddress caller = InetAddress.getByName(URI.create(PublicIpServer.url()).getHost());
        assertEquals(caller.getHostAddress() + " / " + caller.getCanonicalHostName(),
                rows.get("Public IP address and hostname (source: ipapi.co)"));
        assertEquals("Springfield, Illinois, United States", rows.get("Public IP address location (source: ipapi.co)"));
        assertEquals("AS64500 / Example Org", rows.get("Public IP address ASN and organization"));
    }

    @Test
    public void theSsidRowAsksForLocationPermissionThenForLocation() throws Exception {
        // No location permission is granted here, so the SSID row asks for it.
        connectWifi();
        FragmentActivity screen = openNetwork("");
        assertEquals("Click to enable location permission to be able to fetch SSID", rowsWith(screen, "SSID").get("SSID"));
        ToolScreen.tap(screen, "SSID");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "location_mode", 0);
        // With the mode set to 0, the row changes to ask for location services, and the next tap
        // opens the location settings.
        ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.texts(items).get("SSID").contains("location services"));
        ToolScreen.tap(screen, "SSID");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedLookupShowsItsErrorAndALostNetworkItsRows() throws Exception {
        int closedPort;
        // Binds an ephemeral loopback port and closes it at once, so a lookup sent there will most
        // likely be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Network network = connectWifi();
        FragmentActivity screen = openNetwork("");
        // Pointing the URL at the closed port after the screen opens makes the tapped lookup fail.
        System.setProperty("developertools.public_ip_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/json");
        rowsWith(screen, "SSID");
        ToolScreen.tap(screen, "Public IP address");
        // Waits until the failure shows up as the row's Error: text.
        ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.texts(items).get("Public IP address").startsWith("Error: "));

        // Calls onLost on every registered callback, as the system would when the network goes
        // away.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> !ToolScreen.has(items, "SSID")));
        // Only one row is left, the settings link tapped next.
        assertEquals(1, rows.size());
        ToolScreen.tap(screen, "Network & internet");
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        // From now on, starting an activity that nothing resolves throws, so the second tap shows
        // the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ToolScreen.tap(screen, "Network & internet");
        assertEquals("Unable to open network settings.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumingKeepsTheLookedUpPublicIpAndPausingUnregistersTheCallback() throws Exception {
        System.setProperty("developertools.public_ip_url", PublicIpServer.start());
        Intent intent = ToolScreen.tapRow(ToolScreen.startMain(), 2, R.id.textView_network_info);
        ActivityController<GenericFragmentActivity> controller = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup();
        ToolScreen.rows(controller.get());
        ListenerHolder holder = (ListenerHolder) ((NetworkInfoFragment) controller.get().getSupportFragmentManager()
                .getFragments().get(0)).viewModel.holder.getValue();
        // The lookup finishes on another thread, so the test polls real time every 20 ms for up to
        // 5 s instead of idling the looper.
        for (long end = System.currentTimeMillis() + 5000; holder.result == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(URI.create(PublicIpServer.url()).getHost(), ((LookupSuccess) holder.result).data.ip);
        // While resumed the screen holds exactly one network callback, and pausing must remove it.
        assertEquals(1, shadowOf(connectivity()).getNetworkCallbacks().size());
        controller.pause();
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void transportsAreNamedInAFixedOrder() {
        NetworkViewModel viewModel = new NetworkViewModel(RuntimeEnvironment.getApplication());
        // A null capabilities object yields the unknown text.
        assertEquals("Unknown network type", NetworkViewModel.describeTransports(viewModel, null));
        // The transports are passed as VPN, then Wi-Fi, yet Wi-Fi comes first, so the order comes
        // from the code and not from the input.
        assertEquals("Wi-Fi, VPN", NetworkViewModel.describeTransports(viewModel,
                capabilities(NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_WIFI)));
        // A transport without its own name is called Other.
        assertEquals("Other", NetworkViewModel.describeTransports(viewModel, capabilities(NetworkCapabilities.TRANSPORT_SATELLITE)));
        // A single transport yields one name and no separator.
        assertFalse(NetworkViewModel.describeTransports(viewModel, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR)).contains(","));
    }
}
