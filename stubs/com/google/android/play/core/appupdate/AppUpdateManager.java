package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play in-app updates (com.google.android.play.core.appupdate.AppUpdateManager), which
 * needs the Play Store. It reports what a run sets (default: no update available, nothing
 * installing); an update flow or completeUpdate is only recorded, and a run can send install states
 * to the registered listeners.
 */
public final class AppUpdateManager {
    static final AppUpdateManager INSTANCE = new AppUpdateManager();

    String packageName;
    /** What the run sets: the update availability getAppUpdateInfo() reports. */
    public volatile int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    /** What the run sets: the install status getAppUpdateInfo() reports. */
    public volatile int installStatus = InstallStatus.UNKNOWN;
    /** What the run sets: the version code of the update. */
    public volatile int availableVersionCode;
    /** What the run sets: whether a flexible / an immediate update is allowed. */
    public volatile boolean flexibleAllowed = true;
    public volatile boolean immediateAllowed = true;
    /** The update types of the flows started, in order. */
    public final List<Integer> startedFlows = new CopyOnWriteArrayList<>();
    /** How many times completeUpdate() was called. */
    public volatile int completeUpdateCount;
    final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        boolean available = updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
        // An immediate update the app started earlier can be resumed, as with Play.
        boolean inProgress = updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        return Tasks.forResult(new AppUpdateInfo(packageName, availableVersionCode, updateAvailability,
                installStatus, available && flexibleAllowed, (available || inProgress) && immediateAllowed));
    }

    /** Records the flow; with no Play Store here, nothing is downloaded. */
    public Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options) {
        if (!appUpdateInfo.isUpdateTypeAllowed(options)) {
            return Tasks.forException(new IllegalStateException("Update type not allowed: " + options.appUpdateType()));
        }
        startedFlows.add(options.appUpdateType());
        Log.i("AppUpdateManager", "update flow started, type " + options.appUpdateType());
        return Tasks.forResult(Activity.RESULT_OK);
    }

    public Task<Void> completeUpdate() {
        completeUpdateCount++;
        Log.i("AppUpdateManager", "completeUpdate");
        return Tasks.forResult(null);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** For a run: sets the install status and tells the registered listeners. */
    public void sendInstallState(int status) {
        installStatus = status;
        InstallState state = new InstallState(status, packageName);
        for (InstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
