package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's SessionProvider
 * (com.google.android.gms.cast.framework.SessionProvider): the type of the additional session
 * providers an OptionsProvider may name; the stand-in starts none.
 */
public abstract class SessionProvider {
}
