/*
 * Holds the network screen's state in a view model built from the Application context.
 * Connectivity and Wi-Fi managers come from ServiceSupplier through SynchronizedLazy.
 * LinkedHashMaps keep network states, SSIDs and public-IP data in insertion order. A StateFlow of
 * items is exposed as networkState LiveData, which NetworkInfoFragment observes. The fragment
 * starts job in onResume and, in onPause, cancels it and unregisters networkCallback. Two static
 * helpers turn NetworkCapabilities transports and WifiInfo security types into display text.
 */
package app.network;

import android.app.Application;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.network.LazyFactory;

import kotlinx.coroutines.Job;

import core.SynchronizedLazy;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

public final class NetworkViewModel extends AndroidViewModel {
   public final Context appContext;
   public final SynchronizedLazy json;
   public final SynchronizedLazy holder;
   public final SynchronizedLazy connectivityService;
   public final SynchronizedLazy wifiService;
   public final MutableStateFlow items;
   public final LiveData networkState;
   public NetworkStateCallback networkCallback;
   public final LinkedHashMap networkStates;
   public final LinkedHashMap ssids;
   public final LinkedHashMap publicIpInfo;
   public boolean publicIpLookupEnabled;
   public Job job;

   public NetworkViewModel(Application application) {
      super(application);
      Context applicationContext = application.getApplicationContext();

      // appContext is set before the ServiceSupplier instances are built, so their invoke() never reads
      // it as null.
      this.appContext = applicationContext;
      // The flow starts with an empty list, so observers first receive an empty list before any
      // data arrives.
      items = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
      // asLiveData collects items in viewModelScope's context only while networkState has active
      // observers. The fragment observes it from onViewCreated, tied to the view's lifecycle.
      networkState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());
      LazyFactory transportFactory = new LazyFactory(9);
      json = new SynchronizedLazy(transportFactory);
      // Type 0 yields the ConnectivityManager, and the fragment's onPause reads it to unregister
      // networkCallback. Type 1 yields the WifiManager.
      ServiceSupplier connectivitySupplier = new ServiceSupplier(this, 0);
      connectivityService = new SynchronizedLazy(connectivitySupplier);
      ServiceSupplier wifiSupplier = new ServiceSupplier(this, 1);
      wifiService = new SynchronizedLazy(wifiSupplier);
      networkStates = new LinkedHashMap<>();
      ssids = new LinkedHashMap<>();
      publicIpInfo = new LinkedHashMap<>();
      LazyFactory securityFactory = new LazyFactory(10);
      holder = new SynchronizedLazy(securityFactory);
   }

   /**
    * Each matching transport is appended in a fixed order and joined with ", " without truncation.
    * For example, a VPN running over Wi-Fi gives "Wi-Fi, VPN". Null capabilities give "Unknown
    * network type", and a network with none of these nine transports gives "Other".
    */
   public static final String describeTransports(NetworkViewModel viewModel, NetworkCapabilities capabilities) {
      String description;
      if (capabilities == null) {
         description = "Unknown network type";
      } else {
         ArrayList transports = new ArrayList();

         if (capabilities.hasTransport(1)) {
            String wifi = "Wi-Fi";
            transports.add(wifi);
         }

         if (capabilities.hasTransport(0)) {
            String cellular = "Cellular";
            transports.add(cellular);
         }

         if (capabilities.hasTransport(4)) {
            String vpn = "VPN";
            transports.add(vpn);
         }

         if (capabilities.hasTransport(3)) {
            String ethernet = "Ethernet";
            transports.add(ethernet);
         }

         if (capabilities.hasTransport(2)) {
            String bluetooth = "Bluetooth";
            transports.add(bluetooth);
         }

         if (capabilities.hasTransport(9)) {
            String thread = "Thread";
            transports.add(thread);
         }

         if (capabilities.hasTransport(6)) {
            String lowpan = "LoWPAN";
            transports.add(lowpan);
         }

         if (capabilities.hasTransport(8)) {
            String usb = "USB";
            transports.add(usb);
         }

         if (capabilities.hasTransport(5)) {
            String wifiAware = "Wi-Fi Aware";
            transports.add(wifiAware);
         }

         if (!transports.isEmpty()) {
            String separator = ", ";
            description = CollectionsKt.joinToString(transports, separator, "", "", -1, "...", null);
         } else {
            description = "Other";
         }
      }

      return description;
   }

   /**
    * wifiInfo must be non-null, because getCurrentSecurityType is called on it directly. Values 0
    * to 13 map to labels, so 4 gives the SAE text, while open and WEP networks carry a warning
    * sign.
    */
   public static final String securityType(NetworkViewModel viewModel, WifiInfo wifiInfo) {
      String description;
      switch (wifiInfo.getCurrentSecurityType()) {
         case 0:
            description = "Open (Unsecured) ⚠️";
            break;
         case 1:
            description = "WEP (Wired Equivalent Privacy) ⚠️";
            break;
         case 2:
            description = "PSK (Pre-Shared Key)";
            break;
         case 3:
            description = "EAP (Extensible Authentication Protocol)";
            break;
         case 4:
            description = "SAE (Simultaneous Authentication of Equals)";
            break;
         case 5:
            description = "EAP-WPA3-Enterprise-192-bit";
            break;
         case 6:
            description = "OWE (Opportunistic Wireless Encryption)";
            break;
         case 7:
            description = "WAPI-PSK (Wireless LAN Authentication and Privacy Infrastructure)";
            break;
         case 8:
            description = "WAPI-CERT (Wireless LAN Authentication and Privacy Infrastructure Certificate)";
            break;
         case 9:
            description = "EAP-WPA3-Enterprise";
            break;
         case 10:
         // Value 10 shares the "Unknown" text with every value not listed, such as -1.
         default:
            description = "Unknown";
            break;
         case 11:
            description = "Passpoint R1/R2 (Hotspot 2.0 Release 1/Release 2)";
            break;
         case 12:
            description = "Passpoint R3 (Hotspot 2.0 Release 3)";
            break;
         // This is the last case, so the switch ends here without a break.
         case 13:
            description = "Easy Connect (DPP, Device Provisioning Protocol)";
      }

      return description;
   }
}
