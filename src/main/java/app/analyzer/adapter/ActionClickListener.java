/*
 * Routes clicks from many different views through a single View.OnClickListener, switching on
 * actionId. The branch casts host and payload to the types it expects, so the caller must pair
 * each id with matching objects or onClick throws ClassCastException. List-row branches read the
 * holder's adapter position at click time, look the item up in that adapter's list, and hand it to
 * the adapter's callback. Other branches forward an object captured when the listener was built,
 * copy text to the clipboard, open system settings, reset the Insights filters, or run a Snackbar
 * action.
 */
package app.analyzer.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.details.ActivitiesAdapter;
import app.details.ApkFileInfo;
import app.details.ApkPathsSheet;
import app.details.ComponentAdapter2;
import app.filter.AppFilter;
import app.filter.SortOrder;
import app.handler.ResultHandler;
import app.db.AppInfo;
import app.analyzer.ChipFilterCallback;
import app.analyzer.InsightsFragment;
import app.state.ErrorState;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import com.dalvivik.android.appanalyzer.ui.view.StateView;
import com.dalvivik.android.developertools.R;

import dispatch.SwitchingFunction;

import com.google.android.material.snackbar.Snackbar;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import logging.ErrorLog;

import reflection.Intrinsics;

import ui.binding.InsightsBinding;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 11 falls to the default Snackbar
     * branch.
     */
    public final int actionId;
    /**
     * The first object a branch needs, such as a view holder, adapter, fragment, activity or
     * Snackbar; its type depends on actionId.
     */
    public final Object host;
    /**
     * The second object a branch needs, usually the adapter or the item the click acts on; its
     * type also depends on actionId.
     */
    public final Object payload;

    public ActionClickListener(int action, Object host, Object payload) {
        this.actionId = action;
        this.host = host;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.actionId) {
            case 0:
                ExplorerViewHolder explorerViewHolder = (ExplorerViewHolder) this.host;
                ExplorerAdapter adapter = (ExplorerAdapter) this.payload;
                // The position is read at click time, not at bind time, so it reflects moves since
                // binding; -1 (RecyclerView.NO_POSITION) means the holder has no current position
                // and the click is ignored.
                int position = explorerViewHolder.getAdapterPosition();
                if (position != -1) {
                    // nodes is the same flattened list that onBindViewHolder reads, so this index
                    // names the row that was drawn.
                    NodeWithDepth nodeWithDepth = (NodeWithDepth) adapter.nodes.get(position);
                    adapter.callbacks.invoke(nodeWithDepth.node);
                }
                return;
            case 1:
                AppViewHolder appViewHolder = (AppViewHolder) this.host;
                AppListAdapter adapter2 = (AppListAdapter) this.payload;
                int position2 = appViewHolder.getAdapterPosition();
                if (position2 != -1) {
                    adapter2.listener.invoke(((AppInfo) adapter2.getCurrentList().get(position2)));
                }
                return;
            case 2:
                AppViewHolder2 appViewHolder2 = (AppViewHolder2) this.host;
                AppAdapter adapter3 = (AppAdapter) this.payload;
                int position3 = appViewHolder2.getAdapterPosition();
                if (position3 != -1) {
                    ListItem listItem = (ListItem) adapter3.getCurrentList().get(position3);
                    // Only AppItem rows reach the listener; clicks on other ListItem kinds do
                    // nothing.
                    if (listItem instanceof AppItem) {
                        adapter3.listener.invoke(((AppItem) listItem).app);
                    }
                }
                return;
            case 3:
                MaterialAppViewHolder materialAppViewHolder = (MaterialAppViewHolder) this.host;
                CardAdapter adapter4 = (CardAdapter) this.payload;
                int position4 = materialAppViewHolder.getAdapterPosition();
                if (position4 != -1) {
                    FrameworkItem frameworkItem = (FrameworkItem) adapter4.getCurrentList().get(position4);
                    // Only FrameworkCard items reach onItemClick, which this branch casts to
                    // ChipFilterCallback.
                    if (frameworkItem instanceof FrameworkCard) {
                        ((ChipFilterCallback) adapter4.onItemClick).invoke(frameworkItem);
                    }
                }
                return;
            case 4:
                SdkCardViewHolder sdkCardViewHolder = (SdkCardViewHolder) this.host;
                CardAdapter adapter5 = (CardAdapter) this.payload;
                int position5 = sdkCardViewHolder.getAdapterPosition();
                if (position5 != -1) {
                    ExplorerItem explorerItem = (ExplorerItem) adapter5.getCurrentList().get(position5);
                    // The listener receives the wrapped SdkInfo, not the SdkCard itself.
                    if (explorerItem instanceof SdkCard) {
                        adapter5.onItemClick.invoke(((SdkCard) explorerItem).sdkInfo);
                    }
                }
                return;
            case 5:
                ActivitiesAdapter adapter6 = (ActivitiesAdapter) this.host;
                ActivityInfo activityInfo = (ActivityInfo) this.payload;
                // The ActivityInfo was captured when the listener was built, so no position lookup
                // happens here.
                adapter6.host.invoke(activityInfo);
                return;
            case 6:
                ApkPathsSheet apkPathsSheet = (ApkPathsSheet) this.host;
                String apkDirectory = (String) this.payload;
                // "clipboard" is the key for Context.CLIPBOARD_SERVICE; requireContext throws if
                // the sheet is no longer attached.
                Object systemService = apkPathsSheet.requireContext().getSystemService("clipboard");
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("APK Directory", apkDirectory));
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(apkPathsSheet.getContext(), apkPathsSheet.getString(R.string.apk_directory_copied), 0).show();
                return;
            case 7:
                ComponentAdapter2 adapter7 = (ComponentAdapter2) this.host;
                ApkFileInfo apkFileInfo = (ApkFileInfo) this.payload;
                ((SwitchingFunction) adapter7.owner).invoke(apkFileInfo);
                return;
            case 8:
                ComponentAdapter2 adapter8 = (ComponentAdapter2) this.host;
                ServiceInfo serviceInfo = (ServiceInfo) this.payload;
                ((ResultHandler) adapter8.owner).invoke(serviceInfo);
                return;
            case 9:
                InsightsFragment insightsFragment = (InsightsFragment) this.host;
                AppFilter filter = (AppFilter) this.payload;
                // Removing one chip either reapplies the remaining filters or, when none are left,
                // resets the whole Insights screen.
                insightsFragment.activeFilters.remove(filter);
                if (!insightsFragment.activeFilters.isEmpty()) {
                    insightsFragment.renderFilterChips();
                    insightsFragment.applyFilters();
                } else {
                    InsightsBinding insightsBinding = insightsFragment._binding;
                    // 8 is View.GONE.
                    insightsBinding.emptyFilterText.setVisibility(8);
                    AppAdapter appAdapter = insightsFragment.filteredAdapter;
                    if (appAdapter != null) {
                        // Clearing the adapter's apps and rebuilding its items empties the
                        // filtered results list.
                        appAdapter.apps = EmptyList.INSTANCE;
                        appAdapter.rebuildItems();
                        // The running scan is cancelled so that it cannot publish results after
                        // the reset.
                        Job job = insightsFragment.scanJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        // The query field and the visible search text are both cleared so they
                        // stay in step.
                        insightsFragment.searchQuery = "";
                        InsightsBinding insightsBinding2 = insightsFragment._binding;
                        Editable text = insightsBinding2.searchEditText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        SortOrder.SORT_ORDER_KEY.getClass();
                        insightsFragment.sortOrder = SortOrder.DEFAULT_ORDER;
                        insightsFragment.setResultsVisible(false);
                        // The summary is recomputed from every app, since no filter applies any
                        // more.
                        insightsFragment.updateSummary(insightsFragment.allApps);
                    } else {
                        // A null filteredAdapter means the fragment's views were never set up;
                        // this throws rather than continuing.
                        Intrinsics.throwUninitialized("filteredAdapter");
                        throw null;
                    }
                }
                return;
            case 10:
                AppDetailsActivity appDetailsActivity = (AppDetailsActivity) this.host;
                AppInfo appInfo = (AppInfo) this.payload;
                int defaultIndex = AppDetailsActivity.DEFAULT_INDEX;
                try {
                    // Opens the system's app-details page for the package, using a "package:" URI.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + appInfo.packageName));
                    appDetailsActivity.startActivity(intent);
                } catch (Exception e) {
                    ErrorLog.warn("Could not open app info", e);
                    Snackbar.make(appDetailsActivity.findViewById(android.R.id.content), "Could not open app info", -1).show();
                }
                return;
            case 11:
                StateView stateView = (StateView) this.host;
                ErrorState errorState = (ErrorState) this.payload;
                Function1 listener = stateView.reportErrorClickListener;
                // The report listener is optional; with none set, the click does nothing.
                if (listener != null) {
                    listener.invoke(errorState.throwable);
                }
                return;
            default:
                Snackbar snackbar = (Snackbar) this.host;
                View.OnClickListener clickListener = (View.OnClickListener) this.payload;
                // The wrapped action runs first, and the Snackbar is dismissed afterwards.
                clickListener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
