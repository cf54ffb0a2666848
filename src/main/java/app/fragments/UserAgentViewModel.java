/*
 * AndroidViewModel that creates a WebView on the application context to read its user-agent
 * string. Results are published through a MutableStateFlow converted to LiveData in the view model
 * scope, which the fragment observes. Each loadUserAgent call reuses any stored WebView and starts
 * a new coroutine on the default dispatcher, cancelling the one it replaces.
 */
package app.fragments;

import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.db.AppUtils;

import logging.LogSettings;

/**
 * Holds the WebView user-agent string, or the error from creating the WebView, and a state flow
 * seeded with EmptyList.INSTANCE.
 */
public final class UserAgentViewModel extends AndroidViewModel {
    public WebView webView;
    public String userAgent;
    public Throwable loadError;
    public boolean showHtml5Test;
    public final Context context;
    public final MutableStateFlow items;
    public final LiveData state;
    public Job loadJob;

    public UserAgentViewModel(Application application) {
        super(application);
        application.getClass();
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        // Keeping the application context, not an activity, means the stored WebView is never tied
        // to a screen that can be destroyed.
        this.context = applicationContext;
        this.items = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        // asLiveData collects the flow only while the LiveData has active observers, in the view
        // model scope's context, so collection ends when the model is cleared.
        this.state = FlowLiveDataConversions.asLiveData(this.items, ViewModelKt.getViewModelScope(this).getCoroutineContext());
    }

    public final void loadUserAgent() {
        AppUtils logger = LogSettings.logger;
        Object[] args = new Object[0];
        logger.getClass();
        AppUtils.logDebug(args);
        // If the WebView constructor throws, the error goes to loadError and webView stays null,
        // so a later call tries again; once created, it is reused.
        if (this.webView == null) {
            try {
                WebView webView = new WebView(this.context);
                this.webView = webView;
                WebSettings settings = webView.getSettings();
                this.userAgent = settings != null ? settings.getUserAgentString() : null;
            } catch (Throwable t) {
                this.loadError = t;
            }
        }

        Job job = this.loadJob;
        // Any earlier job is cancelled before loadJob is replaced by the new one.
        if (job != null) {
            job.cancel(null);
        }

        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new viewmodel.b_2(this, null, 15));
    }
}
