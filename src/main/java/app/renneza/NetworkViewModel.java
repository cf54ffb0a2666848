package app.renneza;

import android.app.Application;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import belverix.LazyFactory;

import bd.c0_2;

import core.k_2;

import dc.m_2;

import coroutines.n0;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

/**
 * The three maps are keyed per network and filled in insertion order. networkCallback stays null
 * until a callback is assigned.
 */
public final class NetworkViewModel extends AndroidViewModel {
   public final Context appContext;
   public final k_2 transportSupplier;
   public final k_2 securitySupplier;
   public final k_2 connectivityService;
   public final k_2 wifiService;
   public final n0 networkFlow;
   public final h_2 networkState;
   public NetworkStateCallback networkCallback;
   public final LinkedHashMap statusByNetwork;
   public final LinkedHashMap ssidByNetwork;
   public final LinkedHashMap capabilitiesByNetwork;
   public boolean loaded;
   public c0_2 job;

   public NetworkViewModel(Application application) {
      super(application);
      Context applicationContext = application.getApplicationContext();

      // appContext is set before the ServiceSupplier instances are built, so their a() never reads
      // it as null.
      this.appContext = applicationContext;
      // The flow starts with an empty list, so observers see no rows before the first update.
      networkFlow = new n0(EmptyList.INSTANCE);
      networkState = u0_2.a(networkFlow, u0_2.h(this).w, 2);
      LazyFactory transportFactory = new LazyFactory(9);
      transportSupplier = new k_2(transportFactory);
      // Type 0 backs connectivityService (ConnectivityManager); type 1 backs wifiService
      // (WifiManager). The fragment casts connectivityService.getValue() to ConnectivityManager,
      // so these two must not be swapped.
      ServiceSupplier connectivitySupplier = new ServiceSupplier(this, 0);
      connectivityService = new k_2(connectivitySupplier);
      ServiceSupplier wifiSupplier = new ServiceSupplier(this, 1);
      wifiService = new k_2(wifiSupplier);
      statusByNetwork = new LinkedHashMap<>();
      ssidByNetwork = new LinkedHashMap<>();
      capabilitiesByNetwork = new LinkedHashMap<>();
      LazyFactory securityFactory = new LazyFactory(10);
      securitySupplier = new k_2(securityFactory);
   }

   /**
    * viewModel is not read. A null capabilities gives "Unknown network type". Labels follow this
    * fixed order, not the numeric transport value: a network with both VPN (4) and Wi-Fi (1) lists
    * Wi-Fi first. If no listed transport matches, the result is "Other".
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
            description = m_2.d0(transports, separator, null, null, null, 62);
         } else {
            description = "Other";
         }
      }

      return description;
   }

   /**
    * wifiInfo must be non-null, and getCurrentSecurityType needs API 31. Only Open and WEP carry
    * the warning mark.
    */
   public static final String describeSecurityType(NetworkViewModel viewModel, WifiInfo wifiInfo) {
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
         // Value 10 and any value not listed here both map to "Unknown".
         case 10:
         default:
            description = "Unknown";
            break;
         case 11:
            description = "Passpoint R1/R2 (Hotspot 2.0 Release 1/Release 2)";
            break;
         case 12:
            description = "Passpoint R3 (Hotspot 2.0 Release 3)";
            break;
         case 13:
            description = "Easy Connect (DPP, Device Provisioning Protocol)";
      }

      return description;
   }
}
