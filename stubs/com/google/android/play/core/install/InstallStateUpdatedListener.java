package com.google.android.play.core.install;

/** Stand-in for com.google.android.play.core.install.InstallStateUpdatedListener. */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
