/*
 * Runs one of several background jobs as a coroutine body: reading the bundled changelog asset,
 * reading a file's text, requesting app update info, fetching and decoding an IP lookup over HTTP,
 * starting a SuspendTask for an APK path, or logging a constraint change. A launcher builds an
 * instance; invoke asks create for a fresh copy with the same arg and id, then runs invokeSuspend
 * once with Unit. invokeSuspend has no suspension point, so each job finishes within that one
 * call. The only field it writes directly is the lookup result on the ListenerHolder.
 */
package app.about;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

import app.details.TelroFenSheet;
import app.network.ListenerHolder;
import app.network.model.ExternalIpLookup;
import app.scan.StateViewModel;
import app.analyzer.SuspendTask;
import app.store.AppLauncher;

import callbacks.TaskListener;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import core.SynchronizedLazy;

import filemodel.FileViewModel;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

import logging.ErrorLog;

import results.LookupError;
import results.LookupResult;
import results.LookupSuccess;

import ui.tools.MainViewModel;

/**
 * One suspend lambda serving six unrelated tasks (cases 0, 2 to 5 and the default); caseId picks
 * the task and the type arg is cast to, so create and invokeSuspend must agree on every id.
 */
public final class AboutAppLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Ids 0, 2, 3, 4 and 5 have their own branches; any other value falls to the default branch,
     * and create stores 6 for it.
     */
    public final int caseId;
    /**
     * The object the chosen job works on; create casts it to the type for caseId, so a mismatched
     * pair fails there with a ClassCastException.
     */
    public final Object arg;

    public AboutAppLoader(Object arg, Continuation continuation, int caseId) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, (Continuation) continuation);
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (caseId) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) receiver;
                return ((AboutAppLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) receiver;
                return ((AboutAppLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) receiver;
                AboutAppLoader loader = (AboutAppLoader) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // Cases 3 and 5 return Unit whatever invokeSuspend returns.
                loader.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) receiver;
                return ((AboutAppLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) receiver;
                AboutAppLoader loader = (AboutAppLoader) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
            default: {
                // create ignores its first argument, so this cast only checks the receiver's type.
                ConstraintsState state = (ConstraintsState) receiver;
                AboutAppLoader loader = (AboutAppLoader) create(state, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (caseId) {
            case 0:
                return new AboutAppLoader((Object) ((AboutAppFragment) arg), (Continuation) continuation, 0);
            case 2:
                return new AboutAppLoader((Object) ((FileViewModel) arg), (Continuation) continuation, 2);
            case 3:
                return new AboutAppLoader((Object) ((MainViewModel) arg), (Continuation) continuation, 3);
            case 4:
                return new AboutAppLoader((Object) ((ListenerHolder) arg), (Continuation) continuation, 4);
            case 5:
                return new AboutAppLoader((Object) ((TelroFenSheet) arg), (Continuation) continuation, 5);
            default:
                return new AboutAppLoader((Object) ((WorkSpec) arg), (Continuation) continuation, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int kind = caseId;
            Unit unit = Unit.INSTANCE;
            Object target = arg;
            String text = null;
            switch (kind) {
                case 0: {
                    // Rethrows if the resume value carries a failure, before any work starts.
                    ResultKt.throwOnFailure(obj);
                    // getActivity is null once the fragment is detached; the job then returns
                    // null.
                    Context context = ((AboutAppFragment) target).getActivity();
                    if (context != null) {
                        AssetManager assets = context.getAssets();
                        if (assets != null) {
                            // A missing asset makes open throw an IOException, which leaves
                            // through the outer catch unchanged.
                            InputStream stream = assets.open("CHANGELOG.txt");
                            if (stream != null) {
                                // The stream is closed on both paths: after a failed read
                                // closeFinally closes it and the original error propagates, and
                                // after a good read it is closed explicitly.
                                try {
                                    byte[] buffer = ByteStreamsKt.readBytes(stream);
                                    text = new String(buffer, Charsets.UTF_8);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(stream, e);
                                    }
                                }
                                stream.close();
                            }
                        }
                    }

                    // Null when there is no activity, no asset manager or no stream.
                    return text;
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    // A null path skips the read and returns null.
                    String path = ((FileViewModel) target).path;
                    if (path != null) {
                        try {
                            File file = new File(path);
                            // Reads the whole file into memory, decoded as UTF-8.
                            text = FilesKt.readText(file, Charsets.UTF_8);
                        } catch (Exception e) {
                            ErrorLog.warn("Got exception while reading file [" + path + "].", e);
                            // A failure comes back as text, not an exception: a missing file
                            // yields "Failed to read file: " followed by the exception's message.
                            text = "Failed to read file: " + e.getMessage();
                        }
                    }

                    return text;
                }
                case 3: {
                    AndroidViewModel viewModel = (MainViewModel) target;
                    ResultKt.throwOnFailure(obj);

                    try {
                        Application app = viewModel.getApplication();
                        app.getClass();
                        AppUpdateManager manager = AppUpdateManagerFactory.create(app);
                        manager.getClass();
                        // Only a success listener is attached, so a failed update-info request
                        // triggers nothing here.
                        manager.getAppUpdateInfo().addOnSuccessListener(new TaskListener(9, viewModel));
                        return unit;
                    } catch (Exception exception) {
                        // Any exception while setting up the request is logged and dropped; the
                        // job returns Unit either way.
                        ErrorLog.warn((String) null, exception);
                        return unit;
                    }
                }
                case 4: {
                    ListenerHolder holder = (ListenerHolder) target;
                    ResultKt.throwOnFailure(obj);

                    LookupResult result;
                    Throwable throwable;
                    try {
                        String url = holder.url;
                        // A null url throws here, and the outer catch turns that into a
                        // LookupError.
                        url.getClass();
                        HttpURLConnection response = (HttpURLConnection) new URL(url).openConnection();
                        response.setRequestMethod("GET");
                        response.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.0.0 Safari/537.3");

                        try {
                            // Sends the request and waits for the status.
                            int code = response.getResponseCode();
                            // Only 2xx counts as success; a 404, for example, gives "HTTP error:
                            // 404 - " followed by the server's reason phrase.
                            if (code >= 200 && code < 300) {
                                InputStream responseBody = response.getInputStream();
                                String responseBodyString;
                                // A null body stream is reported as "Empty response".
                                if (responseBody == null || (responseBodyString = new String(ByteStreamsKt.readBytes(responseBody), Charsets.UTF_8)) == null) {
                                    result = new LookupError("Empty response");
                                } else {
                                    try {
                                        SynchronizedLazy jsonLazy = AppLauncher.LOG;
                                        // The shared Json instance is taken from the lazy value in
                                        // AppLauncher.LOG.
                                        Json json = (Json) AppLauncher.LOG.getValue();
                                        json.getClass();
                                        ExternalIpLookup ipLookup = (ExternalIpLookup) json.decodeFromString((DeserializationStrategy) ExternalIpLookup.Companion.serializer(), responseBodyString);
                                        LookupSuccess data = new LookupSuccess(ipLookup);
                                        result = data;
                                        // holder.result changes only on a successful decode; every
                                        // error path leaves its previous value in place.
                                        holder.result = data;
                                    } catch (Exception e) {
                                        String msg;
                                        // Decode failures use the exception message, or "JSON
                                        // parsing error" when it has none.
                                        result = new LookupError((msg = e.getMessage()) == null ? "JSON parsing error" : msg);
                                    }
                                }
                            } else {
                                result = new LookupError("HTTP error: " + code + " - " + response.getResponseMessage());
                            }
                        } catch (Throwable failure) {
                            // On any throwable the connection is disconnected before it
                            // propagates; an Exception then reaches the outer catch and becomes a
                            // LookupError.
                            try {
                                throw failure;
                            } finally {
                                response.disconnect();
                            }
                        }

                        // The success path disconnects here, after the body has been fully read.
                        response.disconnect();
                        return result;
                    } catch (Exception e) {
                        throwable = e;
                    }

                    String errorMsg;
                    // Falls back to "Unknown error" when the exception carries no message.
                    result = new LookupError((errorMsg = throwable.getMessage()) == null ? "Unknown error" : errorMsg);
                    return result;
                }
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    TelroFenSheet sheet = (TelroFenSheet) target;
                    Bundle args = sheet.getArguments();
                    // Nothing is started unless the arguments contain an "apk_path" string.
                    if (args != null) {
                        String apkPath = args.getString("apk_path");
                        if (apkPath != null) {
                            StateViewModel viewModel = sheet.getViewModel();
                            // The task runs in the view model's scope and is not awaited, so this
                            // job returns Unit at once and the task continues independently of it.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(viewModel, apkPath, null, 7));
                        }
                    }

                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
                    WorkSpec constraint = (WorkSpec) target;
                    // The message includes the WorkSpec's toString output.
                    Logger.get().debug(tag, "Constraints changed for " + constraint);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // Throws the original throwable unwrapped, so checked exceptions such as IOException
            // reach the caller unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(t), and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
