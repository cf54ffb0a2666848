package com.google.android.play.core.install.model;

/** Stand-in for com.google.android.play.core.install.model.AppUpdateType. */
public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
