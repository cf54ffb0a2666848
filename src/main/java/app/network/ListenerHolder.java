package app.network;

import results.LookupResult;

/**
 * The public-IP lookup's state: the URL it asks and the last successful result, which later
 * lookups reuse. The URL is a setting: the system property named by URL_SETTING when a run sets
 * it (to its own server), else ipapi.co.
 */
public final class ListenerHolder {
  public static final String URL_SETTING = "developertools.public_ip_url";
  public final Object lock = new Object();
  public Object listener;
  public final String url = lookupUrl();
  public LookupResult result;

  public static String lookupUrl() {
    return System.getProperty(URL_SETTING, "https://ipapi.co/json");
  }
}
