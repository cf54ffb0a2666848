/*
 * Drives the WebView screen under Robolectric. The first test sets the shadow's current WebView
 * package, opens the screen, reads its rows as label-to-text pairs and checks package, version and
 * user agent. It then taps the implementation row, which must start the WebView settings action,
 * and the button, which must replace the button row with a WebView item that loads the HTML5 test
 * page. The second test makes that settings start fail and expects a toast.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import app.adapter.AdapterItem;
import app.webview.ButtonRow;
import app.webview.WebViewItem;

/** The WebView screen shows the WebView package and user agent and runs the HTML5 test. */
@RunWith(RobolectricTestRunner.class)
public class WebViewInfoTest {
    /**
     * Depth-first search that returns the view itself when it is a WebView, else the first WebView
     * among its descendants in child order, else null; a leaf that is not a WebView gives null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void webViewRowShowsThePackageAndRunsTheHtml5TestFromItsButton() throws Exception {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "131.0.6778.135";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        FragmentActivity screen = ToolScreen.openRow(2, R.id.textView_webView);

        List<AdapterItem> rows = ToolScreen.rows(screen);
        Map<String, String> texts = ToolScreen.texts(rows);
        assertEquals("com.google.android.webview", texts.get("Current WebView package name"));
        assertEquals("131.0.6778.135", texts.get("Current WebView package version"));
        // Compares with the user agent a new WebView reports in the same Robolectric environment,
        // so no fixed string has to be kept in step.
        assertEquals(new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString(), texts.get("User-Agent"));
        // Before the tap, the last row is the button row.
        assertTrue(rows.get(rows.size() - 1) instanceof ButtonRow);

        ToolScreen.tap(screen, "WebView implementation");
        assertEquals("android.settings.WEBVIEW_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        ToolScreen.tap(screen, "button");
        RecyclerView list = ToolScreen.list(screen);
        // The condition holds once the last item is a WebViewItem, the state the button tap leads
        // to.
        rows = ToolScreen.rows(list, items -> items.get(items.size() - 1) instanceof WebViewItem);
        assertFalse(rows.contains(new ButtonRow()));
        // Scrolls so the RecyclerView binds the last position; an unbound position would give a
        // null view holder below.
        list.scrollToPosition(rows.size() - 1);
        ToolScreen.idle();
        WebView test = webView(list.findViewHolderForAdapterPosition(rows.size() - 1).itemView);
        // The shadow records the URL of the last load.
        assertEquals("https://html5test.co", shadowOf(test).getLastLoadedUrl());
    }

    @Test
    public void missingWebViewSettingsShowAToast() throws Exception {
        FragmentActivity screen = ToolScreen.openRow(2, R.id.textView_webView);
        ToolScreen.rows(screen);
        // With this on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, as the settings action here, so the screen takes its failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        ToolScreen.tap(screen, "WebView implementation");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Failed to open WebView settings", ShadowToast.getTextOfLatestToast());
    }
}
