/*
 * Shows two fixed rows and routes their clicks to onAction by action id. onCreateView creates the
 * adapter and attaches the click listener. onViewCreated then submits the rows, which relies on
 * onCreateView having run first so that adapter is set. onAction starts the mail or store intent
 * that matches the id.
 */
package feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterItem;
import app.adapter.ModelAdapter;
import app.store.AppLauncher;
import app.webview.InfoRow;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;
import app.holder.ItemActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.ErrorLog;

/**
 * Ways to give feedback: row 1000 writes an e-mail in the user's mail app, row 1001 opens the
 * app's Play Store page to rate it.
 */
public final class FeedbackFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Only InfoRow items are forwarded; a click on any other item is ignored, and an InfoRow whose
     * action id is neither 1000 nor 1001 reaches onAction and does nothing there.
     */
    public final ItemActionListener adapterListener = new ItemActionListener() {
        @Override
        public void onItemClick(View view, AdapterItem adapterItem) {
            if (adapterItem instanceof InfoRow) {
                onAction(((InfoRow) adapterItem).actionId);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_recyclerview is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();
        adapter.viewHolderFactory.actionListener = adapterListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<Object> list = new ArrayList<>();
        // The last argument is the action id that onAction matches, so it must stay 1000 here and
        // 1001 on the next row.
        list.add(new InfoRow(getString(R.string.feedback_email_title), getString(R.string.feedback_email_text), false, 1000));
        list.add(new InfoRow(getString(R.string.feedback_rate_title), getString(R.string.feedback_rate_text), false, 1001));
        adapter.differ.submitList(list);
    }

    public void onAction(int actionId) {
        if (actionId == 1000) {
            // ACTION_SENDTO with a bare mailto: URI is handled only by e-mail apps and leaves the
            // recipient empty; the subject is the app name, a space, and the version name from
            // AppLauncher.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + AppLauncher.getVersionName(getContext()));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ActivityNotFoundException means no e-mail app can take the intent and is not
                // logged; any other failure is logged and recorded, and in both cases the user
                // sees the toast.
                if (!(e instanceof ActivityNotFoundException)) {
                    ErrorLog.warn(null, e);
                }
                Toast.makeText(requireContext(), "Unable to open an e-mail app.", Toast.LENGTH_LONG).show();
            }
        } else if (actionId == 1001) {
            AppLauncher.openPlayStore(getActivity(), requireContext().getPackageName(), "developertools_app", "feedback", null);
        }
    }

    @Override
    public List getItems() {
        // Before onCreateView has run the adapter is null, and an empty list is returned.
        ModelAdapter adapter = this.adapter;
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
