package app.about;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.BaseBundle;

import androidx.fragment.app.i1_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.u0_2;

import apk.ApkExplorerViewModel;

import app.details.TelroFenSheet;
import app.renneza.ListenerHolder;
import app.network.model.ExternalIpLookup;
import app.regex.Charsets;
import app.talletro.SuspendTask;
import app.store.AppLauncher;
import app.sync.SyncItem;

import async.CoroutineScope2;
import async.Delay;

import callbacks.TaskListener;

import calls.HttpCall;

import com.google.android.gms.internal.measurement.y3_2;

import constraints.ConstraintTracker;

import core.SynchronizedLazy;
import core.UnitValue;

import coroutine.Continuation;

import files.FileUtils;

import functions.SuspendFunction;

import http.HttpBody;
import http.HttpResponse;
import http.RequestUrl;

import java.io.File;
import java.io.InputStream;

import jobs.JobSpec;

import logging.ErrorLog;

import persistence.Comparisons;

import results.LookupError;
import results.LookupResult;
import results.LookupSuccess;

import serial.Deserializer;

import serialization.JsonCodec;

import state.ConstraintsState;

import strings.StringUtils;

import suspend.BaseSuspendLambda;

import ui.tools.MainViewModel;

import updates.UpdateManager;

import viewer.FileHolder;

import worker.WorkLogger;

/**
 * One suspend lambda serving seven unrelated tasks; caseId picks the task and the type arg is cast
 * to, so create and invokeSuspend must agree on every id.
 */
public final class AboutAppLoader extends BaseSuspendLambda implements SuspendFunction {

    public final int caseId;
    public final Object arg;

    public AboutAppLoader(Object arg, Continuation continuation, int caseId) {
        super(2, (Continuation) continuation);
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (caseId) {
            case 0: {
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                // A fresh instance bound to the same arg is created and run; the receiver itself
                // is not stored.
                return ((AboutAppLoader) create((Continuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 1: {
                SyncItem item = (SyncItem) receiver;
                return ((AboutAppLoader) create((Continuation) continuation, item)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 2: {
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                return ((AboutAppLoader) create((Continuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 3: {
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                AboutAppLoader loader = (AboutAppLoader) create((Continuation) continuation, scope);
                UnitValue unit = UnitValue.INSTANCE;
                // Cases 3, 5 and 6 return Unit whatever invokeSuspend returns.
                loader.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                return ((AboutAppLoader) create((Continuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 5: {
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                AboutAppLoader loader = (AboutAppLoader) create((Continuation) continuation, scope);
                UnitValue unit = UnitValue.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
            default: {
                ConstraintsState state = (ConstraintsState) receiver;
                AboutAppLoader loader = (AboutAppLoader) create((Continuation) continuation, state);
                UnitValue unit = UnitValue.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (caseId) {
            case 0:
                return new AboutAppLoader((Object) ((AboutAppFragment) arg), (Continuation) continuation, 0);
            case 1:
                return new AboutAppLoader((Object) ((SyncItem) arg), (Continuation) continuation, 1);
            case 2:
                return new AboutAppLoader((Object) ((FileHolder) arg), (Continuation) continuation, 2);
            case 3:
                return new AboutAppLoader((Object) ((MainViewModel) arg), (Continuation) continuation, 3);
            case 4:
                return new AboutAppLoader((Object) ((ListenerHolder) arg), (Continuation) continuation, 4);
            case 5:
                return new AboutAppLoader((Object) ((TelroFenSheet) arg), (Continuation) continuation, 5);
            default:
                // Any caseId above 5 is rebuilt as 6, which the default branches handle.
                return new AboutAppLoader((Object) ((JobSpec) arg), (Continuation) continuation, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int kind = caseId;
            UnitValue unit = UnitValue.INSTANCE;
            Object target = arg;
            String text = null;
            switch (kind) {
                case 0: {
                    y3_2.I(obj);
                    Context context = ((AboutAppFragment) target).e();
                    // Result is null when there is no context, asset manager or stream.
                    if (context != null) {
                        AssetManager assets = context.getAssets();
                        if (assets != null) {
                            InputStream stream = assets.open("CHANGELOG.txt");
                            if (stream != null) {
                                try {
                                    long available = stream.available();
                                    byte[] buffer = new byte[(int) available];
                                    stream.read(buffer);
                                    text = new String(buffer, Charsets.utf8);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        Comparisons.closeFinally(stream, e);
                                    }
                                }
                                stream.close();
                            }
                        }
                    }

                    return text;
                }
                case 1:
                    y3_2.I(obj);
                    return (SyncItem) target;
                case 2: {
                    y3_2.I(obj);
                    String path = ((FileHolder) target).path;
                    // A null path yields null without touching the file system.
                    if (path != null) {
                        try {
                            File file = new File(path);
                            text = FileUtils.readText(file);
                        } catch (Exception e) {
                            ErrorLog.warn("Got exception while reading file [" + path + "].", e);
                            text = StringUtils.concat("Failed to read file: ", e.getMessage());
                        }
                    }

                    return text;
                }
                case 3: {
                    androidx.lifecycle.a_2 viewModel = (MainViewModel) target;
                    y3_2.I(obj);

                    try {
                        Application app = viewModel.b;
                        app.getClass();
                        UpdateManager manager = y3_2.c(app);
                        manager.getClass();
                        // The result arrives later through TaskListener kind 9; this case only
                        // starts the request.
                        manager.requestInfo().addListener(new TaskListener(9, viewModel));
                        return unit;
                    } catch (Exception exception) {
                        ErrorLog.warn((String) null, exception);
                        return unit;
                    }
                }
                case 4: {
                    ListenerHolder holder = (ListenerHolder) target;
                    y3_2.I(obj);

                    LookupResult result;
                    Throwable throwable;
                    try {
                        i1_2 requestBuilder = new i1_2(28);
                        requestBuilder.O();
                        requestBuilder.A("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.0.0 Safari/537.3");
                        b1_2 request = new b1_2(requestBuilder);
                        RequestUrl url = holder.url;
                        url.getClass();
                        HttpResponse response = new HttpCall(url, request).execute();

                        try {
                            if (response.successful) {
                                HttpBody responseBody = response.body;
                                String responseBodyString;
                                // A missing body or unreadable text becomes an error result, not
                                // an exception.
                                if (responseBody == null || (responseBodyString = responseBody.readText()) == null) {
                                    result = new LookupError("Empty response");
                                } else {
                                    try {
                                        SynchronizedLazy jsonLazy = AppLauncher.LOG;
                                        JsonCodec json = (JsonCodec) AppLauncher.LOG.getValue();
                                        json.getClass();
                                        ExternalIpLookup ipLookup = (ExternalIpLookup) json.decode((Deserializer) ExternalIpLookup.Companion.serializer(), responseBodyString);
                                        LookupSuccess data = new LookupSuccess(ipLookup);
                                        result = data;
                                        // Only a successful parse is stored on the holder; error
                                        // results are returned but leave holder.result unchanged.
                                        holder.result = data;
                                    } catch (Exception e) {
                                        String msg;
                                        // Parse failures with no message fall back to a fixed
                                        // text.
                                        result = new LookupError((msg = e.getMessage()) == null ? "JSON parsing error" : msg);
                                    }
                                }
                            } else {
                                // A non-success status becomes an error such as "HTTP error: 404 -
                                // Not Found".
                                result = new LookupError("HTTP error: " + response.code + " - " + response.message);
                            }
                        } catch (Throwable failure) {
                            try {
                                throw failure;
                            } finally {
                                Comparisons.closeFinally(response, failure);
                            }
                        }

                        response.close();
                        return result;
                    } catch (Exception e) {
                        throwable = e;
                    }

                    String errorMsg;
                    result = new LookupError((errorMsg = throwable.getMessage()) == null ? "Unknown error" : errorMsg);
                    return result;
                }
                case 5: {
                    y3_2.I(obj);
                    TelroFenSheet sheet = (TelroFenSheet) target;
                    BaseBundle args = sheet.B;
                    // Without arguments or an apk_path nothing is launched; Unit is still
                    // returned.
                    if (args != null) {
                        String apkPath = args.getString("apk_path");
                        if (apkPath != null) {
                            ApkExplorerViewModel viewModel = sheet.getViewModel();
                            Delay.launch(u0_2.h(viewModel), null, null, new SuspendTask(viewModel, apkPath, null, 7), 3);
                        }
                    }

                    return unit;
                }
                default: {
                    y3_2.I(obj);
                    String tag = ConstraintTracker.TAG;
                    JobSpec constraint = (JobSpec) target;
                    WorkLogger.get().debug(tag, "Constraints changed for " + constraint);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as the IOException from an asset read pass through
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Never returns normally; the declared return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
