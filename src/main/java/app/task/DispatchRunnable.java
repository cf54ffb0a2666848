/*
 * A Runnable that carries an integer kind plus two untyped slots, target and payload, and whose
 * run method switches on kind to cast them and perform one of many separate jobs. These include
 * sending the current screen to a bound service, handling disconnects and reconnects, queuing
 * upload work, diffing device and application status, running task continuations and listener
 * callbacks, applying remote API connection and sign-in results, showing an updating dialog, and
 * loading ad preferences. Each branch casts its objects without checking, so whoever builds the
 * runnable must pair kind with the object types that branch expects. The constructors differ only
 * in argument order.
 */
package app.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.bd0;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.ll;

import ads.AdsRuntime;
import adview.AdConfig;
import adview.AdOverlay;
import api.ApiKey;
import api.ApiManager;
import api.ClientEntry;
import api.FailureRecord;
import api.LifecycleHelper;
import api.LifecycleHost;
import api.PackageAddedReceiver;
import api.SignInHandler;
import app.compat.ValueWriter;
import bd.TaskDispatcher;
import bd.c0_2;
import common.AccountAccess;
import common.AccountAccessProxy;
import common.AccountAccessStub;
import common.AccountResolution;
import common.BaseRemoteClient;
import common.Checks;
import common.DialogTexts;
import common.RemoteClient;
import connection.AvailabilityChecker;
import connection.ConnectOutcome;
import connection.PackageChecks;
import constraints.TaskConstraints;
import device.AppStatus;
import device.Compare;
import device.DebugLog;
import device.DeviceController;
import device.DeviceStatus;
import device.MultiTypeHolder;
import executors.InlineExecutor;
import holders.TaskExecutorHolder;
import ids.SpecIds;
import jobs.JobHandle;
import logging.ClientLog;
import media.AppMetadata;
import media.DeviceSettings;
import metrics.Timing;
import overlay.OverlayController;
import prefs.AdLog;
import prefs.AdPreferences;
import runtime.Equality;
import scheduling.ConstraintScheduler;
import session.DeviceListener;
import signin.SignInReply;
import specs.TaskSpec;
import tasks.CallbackHolder;
import tasks.CompletionListener;
import tasks.ContinuationTask;
import tasks.DirectExecutors;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskState;
import tasks.ValueContinuation;
import tasks.WrappedExecutionException;
import threads.SerialQueue;
import tracking.ConstraintListeners;
import wrap.Unwrapper;
import wrap.Wrapped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** Runnable whose work is selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run; 0 through 21 each have their own case and any other value runs
     * the default preference-loading branch.
     */
    public final int kind;
    /**
     * Type depends on kind, for example the UploadScheduler for kind 3, the TaskState to settle
     * for kind 15, or the ScreenInfo for kind 0.
     */
    public final Object payload;
    /**
     * Type depends on kind, for example the ServiceClient for kind 0, the Callable for kind 15, or
     * the Runnable to run for kind 17.
     */
    public final Object target;

    /**
     * Fixes kind 0, so running sends this screen to the client's service; a null payload is
     * accepted and sends an empty screen, while a null client fails here at requireNonNull.
     */
    public DispatchRunnable(ServiceClient target, ScreenInfo payload) {
        kind = 0;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * General constructor; target and payload must have the types that the chosen kind's case in
     * run casts them to.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 7: looks up a task spec by the String id in payload and, unless it is missing or
     * unconstrained, stores both the spec and a new constraint-tracking job under the same id
     * while holding the scheduler lock, so both maps change together for any thread that uses that
     * lock.
     */
    private final void processLoadedAd() {
        ConstraintScheduler scheduler = (ConstraintScheduler) this.target;
        TaskSpec spec = scheduler.manager.specStore.find((String) this.payload);
        // Specs whose constraints equal TaskConstraints.NONE need no tracking, so nothing is
        // registered for them.
        if (spec == null || Equality.areEqual(TaskConstraints.NONE, spec.constraints)) {
            return;
        }
        ConstraintScheduler lockedScheduler = (ConstraintScheduler) this.target;
        synchronized (lockedScheduler.lock) {
            lockedScheduler.trackedSpecs.put(SpecIds.idOf(spec), spec);
            ConstraintScheduler trackingScheduler = (ConstraintScheduler) this.target;
            // The listener is driven by the dispatcher from the scheduler's executor holder and
            // reports back to the scheduler itself.
            c0_2 trackingJob = ConstraintListeners.listen(trackingScheduler.constraintsTracker, spec,
                    (TaskDispatcher) ((TaskExecutorHolder) trackingScheduler.executorHolder).dispatcher,
                    trackingScheduler);
            ((ConstraintScheduler) this.target).trackingJobs.put(SpecIds.idOf(spec), trackingJob);
        }
    }

    /**
     * Kind 11: hands the whole finished TaskState to the completion listener while holding the
     * lock object stored in holder.first.
     */
    private final void notifyConnectionSuccess() {
        CallbackHolder holder = (CallbackHolder) this.target;
        synchronized (holder.first) {
            ((CompletionListener) holder.second).onComplete((TaskState) this.payload);
        }
    }

    /**
     * Kind 12: if a failure listener is still set, passes it the task's error; holding the lock on
     * holder.first keeps the listener read and the call together, and a null listener means
     * nothing is delivered.
     */
    private final void notifyFailure() {
        CallbackHolder holder = (CallbackHolder) this.target;
        synchronized (holder.first) {
            FailureListener failureListener = (FailureListener) holder.second;
            if (failureListener == null) {
                return;
            }
            Exception error = ((TaskState) this.payload).getError();
            // Failure dispatch only makes sense for a task that holds an error, so checkNotNull
            // enforces it before the listener sees it.
            Checks.checkNotNull(error);
            failureListener.onFailure(error);
        }
    }

    /**
     * Kind 13: same pattern as kind 12, but hands the task's value to the success listener.
     */
    private final void notifyResult() {
        CallbackHolder holder = (CallbackHolder) this.target;
        synchronized (holder.first) {
            SuccessListener successListener = (SuccessListener) holder.second;
            if (successListener == null) {
                return;
            }
            successListener.onSuccess(((TaskState) this.payload).getValue());
        }
    }

    /**
     * Kind 17: runs the task in target and, in finally, lets the serial queue start its next item
     * even if the task throws, so one failing task does not stall the queue.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            SerialQueue queue = (SerialQueue) this.payload;
            // scheduleNext is called under the queue's own lock, which guards the queue's state.
            synchronized (queue.lock) {
                queue.scheduleNext();
            }
        }
    }

    /**
     * Kind 21: reacts to a recorded connection failure while the helper is started. In order it
     * tries launching the outcome's resolution intent through GoogleApiActivity, then the
     * checker's error dialog when the checker has an intent for the code, then for any code other
     * than 18 reports the failure directly; code 18 shows an indeterminate updating dialog and
     * waits for a package install.
     */
    private final void showUpdatingDialog() {
        LifecycleHelper helper = (LifecycleHelper) this.target;
        // When the helper is not started nothing happens and the pending failure stays as it is.
        if (helper.started) {
            FailureRecord record = (FailureRecord) this.payload;
            ConnectOutcome outcome = record.outcome;
            int clientId = record.clientId;
            // Only a non-zero code that carries a resolution intent can be resolved by launching
            // that intent.
            if (outcome.code != 0 && outcome.resolution != null) {
                Object host = helper.host;
                androidx.fragment.app.e0_2 fragment = (androidx.fragment.app.e0_2) host;
                Activity activity = helper.activity();
                PendingIntent pendingIntent = outcome.resolution;
                Checks.checkNotNull(pendingIntent);
                int apiActivityMarker = GoogleApiActivity.x;
                Intent intent = new Intent(activity, (Class<?>) GoogleApiActivity.class);
                // The extras tell GoogleApiActivity which pending intent to launch and which
                // client failed; the fragment starts it with request code 1.
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                fragment.d0(intent, 1);
                return;
            }
            Activity errorActivity = helper.activity();
            int errorCode = outcome.code;
            AvailabilityChecker checker = helper.checker;
            // A non-null error intent means the checker can offer a fix for this code, so its
            // dialog is shown instead of reporting failure.
            if (checker.errorIntent(errorCode, errorActivity, null) != null) {
                Activity dialogActivity = helper.activity();
                Object lifecycleHost = helper.host;
                int dialogCode = outcome.code;
                checker.showErrorDialog(dialogActivity, (LifecycleHost) lifecycleHost, dialogCode, helper);
                return;
            }
            // The pending record is cleared before the failure is reported to the helper.
            if (outcome.code != 18) {
                helper.pendingFailure.set(null);
                helper.reportFailure(outcome, clientId);
                return;
            }
            Activity updatingActivity = helper.activity();
            // The dialog's only view is a large indeterminate spinner, with the message chosen for
            // code 18.
            ProgressBar progressBar = new ProgressBar(updatingActivity, null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(0);
            AlertDialog.Builder builder = new AlertDialog.Builder(updatingActivity);
            builder.setView(progressBar);
            builder.setMessage(DialogTexts.messageFor(updatingActivity, 18));
            builder.setPositiveButton("", null);
            AlertDialog updatingDialog = builder.create();
            AvailabilityChecker.showDialog(updatingActivity, updatingDialog, "GooglePlayServicesUpdatingDialog", helper);
            Context applicationContext = helper.activity().getApplicationContext();
            // The receiver is built around a holder of this runnable and the dialog, and listens
            // for package-added broadcasts with the package data scheme.
            MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, updatingDialog, 8, false);
            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            intentFilter.addDataScheme("package");
            PackageAddedReceiver receiver = new PackageAddedReceiver(multiTypeHolder);
            ValueWriter.registerReceiverCompat(applicationContext, receiver, intentFilter);
            // The context is stored after registration so the receiver can be unregistered later
            // through it.
            receiver.context = applicationContext;
            // While the package still reports as updating, the dialog stays up and the receiver
            // stays registered for the install broadcast.
            if (PackageChecks.isUpdating(applicationContext)) {
                return;
            }
            // Otherwise the update has already finished: clear the pending failure, notify
            // resolution, dismiss the dialog and unregister the receiver.
            helper.pendingFailure.set(null);
            helper.notifyResolved();
            if (updatingDialog.isShowing()) {
                updatingDialog.dismiss();
            }
            // Unregistering under the receiver's lock and then nulling its context makes any later
            // attempt that follows the same null check skip the unregister.
            synchronized (receiver) {
                Context context = receiver.context;
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                receiver.context = null;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target and payload to the types its kind expects; a mismatched pairing
        // throws ClassCastException at the cast.
        switch (this.kind) {
            // Kind 0: sends the current screen to the client's bound service, or logs an error
            // when no service is bound.
            case 0:
                ServiceClient client = (ServiceClient) this.target;
                FeaturesFragment service = client.service;
                MeasurementHost host = (MeasurementHost) client.host;
                if (service == null) {
                    EventLogger logger = host.logger;
                    MeasurementHost.checkInitialized(logger);
                    logger.errors.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.payload;
                        if (screen == null) {
                            // A null ScreenInfo sends id 0 with null name and class, still tagged
                            // with this app's package name.
                            service.sendCurrentScreen(0L, null, null, host.context.getPackageName());
                        } else {
                            service.sendCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    host.context.getPackageName());
                        }
                        // markActive runs only after a successful send; a RemoteException skips it
                        // and is logged together with the exception.
                        client.markActive();
                    } catch (RemoteException remoteError) {
                        EventLogger failureLogger = host.logger;
                        MeasurementHost.checkInitialized(failureLogger);
                        failureLogger.errors.logWithValue(remoteError, "Failed to send current screen to the service");
                    }
                }
                return;
            // Kind 1: forwards the disconnected component name to the client's disconnect handler.
            case 1:
                ((ServiceConnectionCallback) this.target).client.onDisconnected((ComponentName) this.payload);
                return;
            // Kind 2: drops the bound service, then retries at once for any code other than 7777,
            // or schedules a delayed retry for 7777.
            case 2:
                ServiceClient reconnectingClient = ((ServiceConnectionCallback) this.target).client;
                reconnectingClient.service = null;
                if (((ConnectOutcome) this.payload).code != 7777) {
                    reconnectingClient.retryConnection();
                    return;
                }
                // The single-thread scheduler is created on first need and reused for every later
                // delayed reconnect of this client.
                if (reconnectingClient.reconnectExecutor == null) {
                    reconnectingClient.reconnectExecutor = Executors.newScheduledThreadPool(1);
                }
                // The delay is read from Flags.reconnectDelayMs each time a retry is scheduled.
                reconnectingClient.reconnectExecutor.schedule(new androidx.fragment.app.p_2(21, this),
                        ((Long) Flags.reconnectDelayMs.get(null)).longValue(), TimeUnit.MILLISECONDS);
                return;
            // Kind 3: the worker check runs before the pending list is touched; the list is
            // created on first use, the runnable appended, and the scheduler asked to flush it.
            case 3:
                UploadScheduler scheduler = (UploadScheduler) this.payload;
                scheduler.ensureInitialized();
                Runnable runnable = (Runnable) this.target;
                scheduler.worker().checkOnThread();
                if (scheduler.pendingTasks == null) {
                    scheduler.pendingTasks = new ArrayList<>();
                }
                scheduler.pendingTasks.add(runnable);
                scheduler.flushPending();
                return;
            // Kind 4: logs that the last upload request was processed and tells the job service
            // that the job with these parameters has finished.
            case 4:
                JobHandle jobHandle = (JobHandle) this.payload;
                JobParameters jobParameters = (JobParameters) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((UploadJobListener) ((Service) jobHandle.service)).onJobFinished(jobParameters);
                return;
            // Kind 5: compares a device status snapshot with the controller's cached state, stores
            // each changed field, and notifies the listener once per group (volume, active input,
            // standby). On the first update each group's callback fires even if nothing changed,
            // because firstDeviceStatusUpdate forces it.
            case 5:
                DeviceController controller = (DeviceController) this.payload;
                DeviceStatus status = (DeviceStatus) this.target;
                DeviceListener listener = controller.listener;
                AppMetadata metadata = status.metadata;
                DeviceSettings settings = status.settings;
                // Metadata changes notify only when the value really differs; the first-update
                // flag does not force this callback.
                if (!Compare.same(metadata, controller.appMetadata)) {
                    controller.appMetadata = metadata;
                    if (listener != null) {
                        listener.onMetadataChanged();
                    }
                }
                double volume = status.volume;
                boolean volumeChanged;
                // NaN volume is ignored and differences of 1e-7 or less count as no change, so 0.5
                // to 0.50000005 (difference 5e-8) keeps the old volume and does not notify.
                if (!Double.isNaN(volume) && Math.abs(volume - controller.volume) > 1.0E-7d) {
                    controller.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = status.muted;
                // A mute toggle also counts as a volume change, so both share one onVolumeChanged
                // call.
                if (muted != controller.muted) {
                    controller.muted = muted;
                    volumeChanged = true;
                }
                Double.isNaN(status.stepInterval);
                DebugLog log = DeviceController.LOG;
                Object[] objArr = {Boolean.valueOf(volumeChanged), Boolean.valueOf(controller.firstDeviceStatusUpdate)};
                log.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", objArr);
                // The listener may be null; the new values are still stored so later snapshots
                // compare against them.
                if (listener != null && (volumeChanged || controller.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                int activeInput = status.activeInput;
                boolean inputChanged;
                if (activeInput != controller.activeInput) {
                    controller.activeInput = activeInput;
                    inputChanged = true;
                } else {
                    inputChanged = false;
                }
                Object[] objArr2 = {Boolean.valueOf(inputChanged), Boolean.valueOf(controller.firstDeviceStatusUpdate)};
                log.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", objArr2);
                if (listener != null && (inputChanged || controller.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged();
                }
                int standbyState = status.standbyState;
                boolean standbyChanged;
                if (standbyState != controller.standbyState) {
                    controller.standbyState = standbyState;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                Object[] objArr3 = {Boolean.valueOf(standbyChanged), Boolean.valueOf(controller.firstDeviceStatusUpdate)};
                log.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", objArr3);
                if (listener != null && (standbyChanged || controller.firstDeviceStatusUpdate)) {
                    listener.onStandbyChanged();
                }
                // Device settings are stored when they differ but trigger no listener callback.
                if (!Compare.same(controller.deviceSettings, settings)) {
                    controller.deviceSettings = settings;
                }
                // Cleared only after every group was checked, so each group's callback is forced
                // during the first update.
                controller.firstDeviceStatusUpdate = false;
                return;
            // Kind 6: applies the same change-or-first-update rule to the application status text,
            // with its own first-update flag.
            case 6:
                DeviceController appController = (DeviceController) this.payload;
                String statusText = ((AppStatus) this.target).text;
                boolean statusChanged;
                if (!Compare.same(statusText, appController.applicationStatus)) {
                    appController.applicationStatus = statusText;
                    statusChanged = true;
                } else {
                    statusChanged = false;
                }
                Object[] objArr4 = {Boolean.valueOf(statusChanged), Boolean.valueOf(appController.firstApplicationStatusUpdate)};
                DeviceController.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", objArr4);
                DeviceListener appListener = appController.listener;
                if (appListener != null && (statusChanged || appController.firstApplicationStatusUpdate)) {
                    appListener.onStatusChanged();
                }
                appController.firstApplicationStatusUpdate = false;
                return;
            case 7:
                processLoadedAd();
                return;
            // Kind 8: records the milliseconds elapsed since the start time in target under the
            // metric name cld_r; the start time must come from SystemClock.elapsedRealtime for the
            // difference to be meaningful.
            case 8:
                bd0 metricsTarget = (bd0) this.payload;
                Long startTime = (Long) this.target;
                AdsRuntime.instance.clock.getClass();
                Timing.record(metricsTarget, "cld_r", SystemClock.elapsedRealtime() - startTime.longValue());
                return;
            // Kind 9: runs a continuation on a settled source task. A canceled source cancels the
            // result without calling the continuation; otherwise the returned value completes the
            // result and any exception fails it.
            case 9:
                TaskState source = (TaskState) this.payload;
                boolean canceled = source.canceled;
                ContinuationTask continuationTask = (ContinuationTask) this.target;
                if (canceled) {
                    continuationTask.result.markCanceled();
                    return;
                }
                Object value;
                try {
                    value = continuationTask.continuation.apply(source);
                } catch (WrappedExecutionException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        Exception cause = (Exception) wrapped.getCause();
                        ContinuationTask causeTask = (ContinuationTask) this.target;
                        causeTask.result.fail(cause);
                        return;
                    } else {
                        ContinuationTask wrappedTask = (ContinuationTask) this.target;
                        wrappedTask.result.fail(wrapped);
                        return;
                    }
                } catch (Exception error) {
                    ((ContinuationTask) this.target).result.fail(error);
                    return;
                }
                ((ContinuationTask) this.target).result.complete(value);
                return;
            // Kind 10: the continuation returns another task, and the result is settled only when
            // that task finishes, because the continuation task is registered as its success,
            // failure and cancel listener.
            case 10:
                ContinuationTask chained = (ContinuationTask) this.target;
                TaskState next;
                try {
                    next = (TaskState) chained.continuation.apply((TaskState) this.payload);
                } catch (WrappedExecutionException chainedWrapped) {
                    if (chainedWrapped.getCause() instanceof Exception) {
                        Exception chainedCause = (Exception) chainedWrapped.getCause();
                        chained.result.fail(chainedCause);
                        return;
                    } else {
                        chained.result.fail(chainedWrapped);
                        return;
                    }
                } catch (Exception chainedError) {
                    chained.result.fail(chainedError);
                    return;
                }
                // A null returned task leaves nothing to wait on, so it is reported through the
                // continuation's failure path with a NullPointerException.
                if (next == null) {
                    chained.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                InlineExecutor direct = DirectExecutors.direct;
                next.addSuccessListener(direct, chained);
                next.addFailureListener(direct, chained);
                next.addCancelListener(direct, chained);
                return;
            case 11:
                notifyConnectionSuccess();
                return;
            // Kind 14: like kind 10, but the continuation receives the source task's value rather
            // than the task, and the returned task's outcome is routed back to the holder.
            case 12:
                notifyFailure();
                return;
            case 13:
                notifyResult();
                return;
            case 14:
                CallbackHolder holder = (CallbackHolder) this.target;
                TaskState continued;
                try {
                    continued = ((ValueContinuation) holder.first).then(((TaskState) this.payload).getValue());
                } catch (WrappedExecutionException holderWrapped) {
                    if (holderWrapped.getCause() instanceof Exception) {
                        holder.onFailure((Exception) holderWrapped.getCause());
                        return;
                    } else {
                        ((TaskState) holder.second).fail(holderWrapped);
                        return;
                    }
                } catch (CancellationException cancellation) {
                    holder.onCanceled();
                    return;
                } catch (Exception holderError) {
                    ((TaskState) holder.second).fail(holderError);
                    return;
                }
                // A null returned task fails the holder's result task directly with a
                // NullPointerException.
                if (continued == null) {
                    ((TaskState) holder.second).fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                InlineExecutor holderExecutor = DirectExecutors.direct;
                continued.addSuccessListener(holderExecutor, holder);
                continued.addFailureListener(holderExecutor, holder);
                continued.addCancelListener(holderExecutor, holder);
                return;
            // Kind 15: calls the Callable and settles the task with its value or its exception;
            // non-Exception throwables are wrapped in RuntimeException so Errors also settle the
            // task.
            case 15:
                TaskState pending = (TaskState) this.payload;
                try {
                    pending.complete(((Callable) this.target).call());
                    return;
                } catch (Exception callError) {
                    pending.fail(callError);
                    return;
                } catch (Throwable th) {
                    pending.fail(new RuntimeException(th));
                    return;
                }
            // Kind 16: unwraps the view held in target and adds it to the overlay's container.
            case 16:
                ((AdOverlay) this.payload).container.addView((View) Unwrapper.unwrap((Wrapped) this.target));
                return;
            case 17:
                runAndRelease();
                return;
            // Kind 18: sets the bitmap in target as the window background of the overlay
            // controller's activity.
            case 18:
                ((OverlayController) ((iw) this.payload).y).activity.getWindow()
                        .setBackgroundDrawable((BitmapDrawable) this.target);
                return;
            // Kind 19: applies a connection result to a client registered with the API manager. A
            // missing entry drops the result, a non-zero code fails the entry, and success sets
            // the callbacks' flag then fetches the service: with the stored account accessor and
            // scopes when sign-in is required, otherwise without an accessor.
            case 19:
                ConnectOutcome result = (ConnectOutcome) this.payload;
                g0_2 connectionCallbacks = (g0_2) this.target;
                ApiManager manager = (ApiManager) connectionCallbacks.B;
                RemoteClient remoteClient = (RemoteClient) connectionCallbacks.x;
                ClientEntry entry = (ClientEntry) manager.clients.get((ApiKey) connectionCallbacks.y);
                if (entry == null) {
                    return;
                }
                int resultCode = result.code;
                if (resultCode != 0) {
                    entry.onFailed(result, null);
                    return;
                }
                connectionCallbacks.w = true;
                // When sign-in is required but no accessor has arrived yet, nothing is fetched
                // here; the kind 20 path fetches once it stores the accessor, because the flag set
                // just above is now true.
                if (remoteClient.requiresSignIn()) {
                    if (connectionCallbacks.w) {
                        AccountAccess accessor = (AccountAccess) connectionCallbacks.z;
                        if (accessor != null) {
                            ((BaseRemoteClient) remoteClient).fetchService(accessor, (Set) connectionCallbacks.A);
                            return;
                        }
                        return;
                    }
                    return;
                }
                try {
                    Set set = Collections.EMPTY_SET;
                    if (remoteClient.requiresSignIn()) {
                        set = remoteClient.scopes;
                    }
                    ((BaseRemoteClient) remoteClient).fetchService(null, set);
                    return;
                } catch (SecurityException securityError) {
                    // A SecurityException from the broker disconnects the client and fails the
                    // entry with outcome code 10.
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityError);
                    ((BaseRemoteClient) remoteClient).disconnect("Failed to get service from broker.");
                    entry.onFailed(new ConnectOutcome(10, null, null), null);
                    return;
                }
            // Kind 20: applies a sign-in reply. A failed reply, or a resolve-account failure
            // inside a successful one, goes to the callbacks' failure handler; otherwise the
            // account accessor binder is converted and stored with the scopes, and the service is
            // fetched now if the connection flag is already set. Every return path closes the
            // sign-in client.
            case 20:
                SignInHandler signInHandler = (SignInHandler) this.target;
                SignInReply reply = (SignInReply) this.payload;
                signInHandler.getClass();
                ConnectOutcome replyOutcome = reply.outcome;
                if (replyOutcome.code == 0) {
                    AccountResolution resolution = reply.resolution;
                    Checks.checkNotNull(resolution);
                    ConnectOutcome resolveOutcome = resolution.outcome;
                    if (resolveOutcome.code != 0) {
                        String outcomeText = String.valueOf(resolveOutcome);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(outcomeText), trace);
                        signInHandler.callbacks.d(resolveOutcome);
                        signInHandler.signInClient.close();
                        return;
                    }
                    g0_2 callbacks = signInHandler.callbacks;
                    IBinder binder = resolution.accessorBinder;
                    AccountAccess accountAccess = null;
                    if (binder != null) {
                        int stubMarker = AccountAccessStub.stubMarker;
                        // A local interface means the binder lives in this process and is used
                        // directly; otherwise calls go through a proxy over the binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccess) {
                            accountAccess = (AccountAccess) localInterface;
                        } else {
                            accountAccess = new AccountAccessProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                        }
                    }
                    Set signInScopes = signInHandler.scopes;
                    callbacks.getClass();
                    // A missing accessor or scope set fails the connection with outcome code 4
                    // instead of storing partial state.
                    if (accountAccess == null || signInScopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.d(new ConnectOutcome(4, null, null));
                    } else {
                        callbacks.z = accountAccess;
                        callbacks.A = signInScopes;
                        // If the connection result has not arrived yet, the stored accessor and
                        // scopes are used later by the kind 19 path.
                        if (callbacks.w) {
                            ((BaseRemoteClient) (RemoteClient) callbacks.x).fetchService(accountAccess, signInScopes);
                        }
                    }
                } else {
                    signInHandler.callbacks.d(replyOutcome);
                }
                signInHandler.signInClient.close();
                return;
            case 21:
                showUpdatingDialog();
                return;
            // Default: opens the admob preferences file and copies the listed keys into the
            // AdPreferences fields under its lock, using each field's current value as the default
            // for a missing key, then calls onLoaded. Any throwable is reported and logged rather
            // than thrown to the caller.
            default:
                AdPreferences adPreferences = (AdPreferences) this.payload;
                SharedPreferences sharedPreferences = ((Context) this.target).getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    Object preferencesLock = adPreferences.lock;
                    synchronized (preferencesLock) {
                        // The preferences and editor are stored first so later writers share the
                        // same file handle.
                        adPreferences.preferences = sharedPreferences;
                        adPreferences.editor = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        adPreferences.useHttps = adPreferences.preferences.getBoolean("use_https", adPreferences.useHttps);
                        adPreferences.contentUrlOptedOut = adPreferences.preferences.getBoolean("content_url_opted_out", adPreferences.contentUrlOptedOut);
                        adPreferences.contentUrlHashes = adPreferences.preferences.getString("content_url_hashes", adPreferences.contentUrlHashes);
                        adPreferences.gadIdless = adPreferences.preferences.getBoolean("gad_idless", adPreferences.gadIdless);
                        adPreferences.contentVerticalOptedOut = adPreferences.preferences.getBoolean("content_vertical_opted_out", adPreferences.contentVerticalOptedOut);
                        adPreferences.contentVerticalHashes = adPreferences.preferences.getString("content_vertical_hashes", adPreferences.contentVerticalHashes);
                        adPreferences.versionCode = adPreferences.preferences.getInt("version_code", adPreferences.versionCode);
                        // When both the flag and the config setting hold, stored app settings are
                        // not read and a fresh settings object with timestamp 0 is used.
                        if (((Boolean) ll.g.v()).booleanValue() && AdConfig.instance.settings.skipAppSettings) {
                            adPreferences.appSettings = new hw("", 0L);
                        } else {
                            String string = adPreferences.preferences.getString("app_settings_json", adPreferences.appSettings.e);
                            long lastUpdateMs = adPreferences.preferences.getLong("app_settings_last_update_ms", adPreferences.appSettings.f);
                            adPreferences.appSettings = new hw(string, lastUpdateMs);
                        }
                        adPreferences.appLastBackgroundTimeMs = adPreferences.preferences.getLong("app_last_background_time_ms", adPreferences.appLastBackgroundTimeMs);
                        adPreferences.requestInSessionCount = adPreferences.preferences.getInt("request_in_session_count", adPreferences.requestInSessionCount);
                        adPreferences.firstAdRequestTimeMs = adPreferences.preferences.getLong("first_ad_req_time_ms", adPreferences.firstAdRequestTimeMs);
                        adPreferences.neverPoolSlots = adPreferences.preferences.getStringSet("never_pool_slots", adPreferences.neverPoolSlots);
                        adPreferences.displayCutout = adPreferences.preferences.getString("display_cutout", adPreferences.displayCutout);
                        adPreferences.appMeasurementNpa = adPreferences.preferences.getInt("app_measurement_npa", adPreferences.appMeasurementNpa);
                        adPreferences.sdAppMeasureNpa = adPreferences.preferences.getInt("sd_app_measure_npa", adPreferences.sdAppMeasureNpa);
                        adPreferences.sdAppMeasureNpaTs = adPreferences.preferences.getLong("sd_app_measure_npa_ts", adPreferences.sdAppMeasureNpaTs);
                        adPreferences.inspectorInfo = adPreferences.preferences.getString("inspector_info", adPreferences.inspectorInfo);
                        adPreferences.linkedDevice = adPreferences.preferences.getBoolean("linked_device", adPreferences.linkedDevice);
                        adPreferences.linkedAdUnit = adPreferences.preferences.getString("linked_ad_unit", adPreferences.linkedAdUnit);
                        adPreferences.inspectorUiStorage = adPreferences.preferences.getString("inspector_ui_storage", adPreferences.inspectorUiStorage);
                        adPreferences.tcString = adPreferences.preferences.getString("IABTCF_TCString", adPreferences.tcString);
                        adPreferences.hasConsentForCookies = adPreferences.preferences.getInt("gad_has_consent_for_cookies", adPreferences.hasConsentForCookies);
                        adPreferences.installReferrerReported = adPreferences.preferences.getBoolean("is_install_referrer_reported", adPreferences.installReferrerReported);
                        // A missing key parses as the empty object {}; unparsable JSON is logged
                        // and leaves the previous nativeAdvancedSettings in place.
                        try {
                            adPreferences.nativeAdvancedSettings = new JSONObject(adPreferences.preferences.getString("native_advanced_settings", "{}"));
                        } catch (JSONException jsonError) {
                            ClientLog.warn("Could not convert native advanced settings to json object", jsonError);
                        }
                        // onLoaded runs while the lock is still held, after every field has been
                        // set.
                        adPreferences.onLoaded();
                    }
                    return;
                } catch (Throwable th2) {
                    AdsRuntime.instance.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th2);
                    AdLog.error("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th2);
                    return;
                }
        }
    }

    /**
     * Stores payload, target and kind in that argument order; the boolean has no effect on the
     * fields.
     */
    public DispatchRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Stores payload, target and kind as given; the leading argument is not stored.
     */
    public DispatchRunnable(Object unused, Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
