/*
 * A ConnectivityManager.NetworkCallback that keeps a short text state for each Network in
 * networkStates and, for Wi-Fi, the unquoted SSID in ssids. Each callback logs through
 * AppUtils.logDebug and re-reads the network's capabilities and link properties in
 * logNetworkDetails before it updates the map. onLost drops one entry and onUnavailable clears
 * them all. Both maps are the caller's own objects, so the caller sees every change.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.os.Build;

import app.db.AppUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   public final Map<Network, String> networkStates;
   public final Map<Network, String> ssids;
   public final ConnectivityManager connectivityManager;

   /**
    * The maps are stored as given, not copied, so puts and removes below land in the caller's
    * maps.
    */
   public NetworkStateCallback(LinkedHashMap networkStates, LinkedHashMap ssids, ConnectivityManager connectivityManager, int variant) {
      // Flag 1 asks for location info, so Wi-Fi details are not redacted
      super(1);
      this.networkStates = networkStates;
      this.ssids = ssids;
      this.connectivityManager = connectivityManager;
   }

   /**
    * Capabilities and link properties are fetched anew from the manager rather than taken from the
    * callback's arguments. Either may be null for a network the manager no longer tracks, and the
    * matching block below is then skipped.
    */
   public final void logNetworkDetails(Network network) {
      ConnectivityManager manager = this.connectivityManager;
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
      LinkProperties linkProperties = manager.getLinkProperties(network);

      if (linkProperties != null) {
         Collection linkAddresses = linkProperties.getLinkAddresses();

         if (linkAddresses != null) {
            Collection addresses = new ArrayList(linkAddresses.size());
            Iterator<?> iterator = linkAddresses.iterator();

            while (iterator.hasNext()) {
               LinkAddress linkAddress = (LinkAddress)iterator.next();

               addresses.add(linkAddress.getAddress().getHostAddress());
            }

            CollectionsKt.joinToString(addresses, ", ", "", "", -1, "...", null);
         }
      }

      if (capabilities != null) {
         // Transport 1 is Wi-Fi. getTransportInfo exists only from API 29, hence the version
         // check.
         if (capabilities.hasTransport(1) && Build.VERSION.SDK_INT >= 29) {
            Object transportInfo = capabilities.getTransportInfo();
            WifiInfo wifiInfo = transportInfo instanceof WifiInfo ? (WifiInfo)transportInfo : null;

            if (wifiInfo != null) {
               wifiInfo.getSSID();
            }
         }

         // Transport 4 is VPN.
         if (capabilities.hasTransport(4)) {
            Object[] args = new Object[0];

            AppUtils.logDebug(args);
         }
      }

      network.toString();
      Objects.toString(capabilities);
      Objects.toString(linkProperties);
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
   }

   @Override
   public final void onAvailable(Network network) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);
      // put replaces any earlier state for the same network, so each network holds only its latest
      // event. A LinkedHashMap keeps a key's original position when its value is replaced.
      this.networkStates.put(network, "Available");
   }

   @Override
   public final void onBlockedStatusChanged(Network network, boolean blocked) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);

      // For example, "Blocked: true".
      String state = "Blocked: " + blocked;

      this.networkStates.put(network, state);
   }

   @Override
   public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);
      this.networkStates.put(network, "Capabilities changed");
      if (Build.VERSION.SDK_INT >= 29) {
         Object transportInfo = capabilities.getTransportInfo();
         WifiInfo wifiInfo = transportInfo instanceof WifiInfo ? (WifiInfo)transportInfo : null;

         if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();

            // "<unknown ssid>" is what WifiInfo reports when the SSID is hidden, so such updates
            // are skipped and any SSID already stored stays.
            if (!Intrinsics.areEqual(ssid, "<unknown ssid>")) {
               // Drop the quotes around the SSID
               String plainSsid = StringsKt.replace(ssid, "\"", "", false);

               this.ssids.put(network, plainSsid);
            }
         }

      }
   }

   @Override
   public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);
      this.networkStates.put(network, "Link properties changed");
   }

   @Override
   public final void onLosing(Network network, int maxMsToLive) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);
      this.networkStates.put(network, "Losing");
   }

   @Override
   public final void onLost(Network network) {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      this.logNetworkDetails(network);
      this.networkStates.remove(network);
   }

   @Override
   public final void onUnavailable() {
      Object[] args = new Object[0];

      AppUtils.logDebug(args);
      // No Network is given here, so every entry is removed at once.
      this.networkStates.clear();
   }

   /**
    * With no flags, WifiInfo in capabilities may come with its SSID redacted on newer releases.
    * onCapabilitiesChanged then stores nothing for that network.
    */
   public NetworkStateCallback(LinkedHashMap networkStates, LinkedHashMap ssids, ConnectivityManager connectivityManager) {
      super();
      this.networkStates = networkStates;
      this.ssids = ssids;
      this.connectivityManager = connectivityManager;
   }
}
