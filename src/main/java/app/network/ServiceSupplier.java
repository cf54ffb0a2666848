/*
 * A Function0 that NetworkViewModel wraps in SynchronizedLazy to fetch a system service through
 * the view model's appContext. serviceType 0 returns the ConnectivityManager. Every other value
 * returns the WifiManager.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
   public final int serviceType;
   public final NetworkViewModel viewModel;

   public ServiceSupplier(NetworkViewModel viewModel, int serviceType) {
      this.serviceType = serviceType;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.serviceType) {
         case 0: {
            Object service = this.viewModel.appContext.getSystemService("connectivity");

            return (ConnectivityManager)service;
         }

         // Both 1 and any unexpected type land here. The Wi-Fi service is requested from the
         // application context.
         default: {
            Context appContext = this.viewModel.appContext.getApplicationContext();
            Object service = appContext.getSystemService("wifi");

            return (WifiManager)service;
         }
      }
   }
}
