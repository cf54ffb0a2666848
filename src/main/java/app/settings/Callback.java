/*
 * Receives a single result object through one callback method.
 */
package app.settings;

import com.google.android.gms.internal.ads.ns;

public interface Callback {
    void onResult(ns result);
}
