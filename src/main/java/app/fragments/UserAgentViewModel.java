package app.fragments;

import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import bd.c0_2;
import bd.g1;
import bd.i0;
import bd.z_2;

import dc.t_2;

import coroutines.n0;

import app.db.p_2;

/**
 * Holds the WebView user-agent string, or the error from creating the WebView, and a state flow
 * seeded with t_2.w.
 */
public final class UserAgentViewModel extends AndroidViewModel {
    public WebView webView;
    public String userAgent;
    public Throwable loadError;
    public boolean loaded;
    public final Context appContext;
    public final n0 stateFlow;
    public final h_2 state;
    public c0_2 loadJob;

    public UserAgentViewModel(Application application) {
        super(application);
        application.getClass();
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        this.appContext = applicationContext;
        this.stateFlow = new n0(t_2.w);
        this.state = u0_2.a(this.stateFlow, u0_2.h(this).w, 2);
    }

    public final void loadUserAgent() {
        p_2 logger = ne.a_2.a;
        Object[] args = new Object[0];
        logger.getClass();
        p_2.g(args);
        // The WebView is created at most once per view model. Later calls keep the first userAgent
        // or loadError.
        if (this.webView == null) {
            try {
                WebView webView = new WebView(this.appContext);
                this.webView = webView;
                WebSettings settings = webView.getSettings();
                // If getSettings returns null, userAgent stays null.
                this.userAgent = settings != null ? settings.getUserAgentString() : null;
            } catch (Throwable t) {
                // A failure creating the WebView is stored rather than thrown, and a new load job
                // is still launched below.
                this.loadError = t;
            }
        }

        g1 job = this.loadJob;
        // Any earlier job gets g(null) before loadJob is replaced by the new one.
        if (job != null) {
            job.g(null);
        }

        this.loadJob = z_2.p(u0_2.h(this), i0.a, null, new androidx.lifecycle.b_2(this, null, 15), 2);
    }
}
