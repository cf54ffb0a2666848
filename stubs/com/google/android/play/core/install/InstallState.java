package com.google.android.play.core.install;

/** Stand-in for com.google.android.play.core.install.InstallState: an install status update. */
public final class InstallState {
    private final int installStatus;
    private final String packageName;

    /**
     * Public here, though apps can't construct the library's InstallState.
     */
    public InstallState(int installStatus, String packageName) {
        this.installStatus = installStatus;
        this.packageName = packageName;
    }

    public int installStatus() {
        return installStatus;
    }

    public String packageName() {
        return packageName;
    }
}
