/*
 * Reacts to one observed value of a TelroFenSheet and updates that sheet's views or its explorer
 * adapter. The constructor fixes the kind, and each invoke call casts its argument to the type
 * that kind expects. Tree roots rebuild the adapter's flattened node list and animate the
 * difference. Statistics fill the summary card, error messages swap the list for the error layout,
 * and tapped entries either expand or collapse a folder or open a preview sheet for a file. Every
 * branch reads the sheet's binding or adapter, so those must be set before values arrive.
 */
package app.details;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.about.AboutAppLoader;
import app.apk.ApkStatistics;
import app.db.AppUtils;
import app.files.FileNode;
import app.files.FileType;
import app.analyzer.adapter.ExplorerAdapter;
import app.analyzer.adapter.NodeDiffCallback;
import formatting.Sizes;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.LogSettings;
import reflection.Intrinsics;
import selectors.Selector;
import ui.binding.ApkExplorerBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handles one observed value of TelroFenSheet. kind selects the value: 0 loading flag, 1 new
 * tree root, 2 archive statistics, 3 error message, anything else a tapped entry.
 */
public final class ApkStateHandler implements Function1 {
    /**
     * Chosen once at construction. Every value handled by this instance takes the same branch of
     * invoke.
     */
    public final int kind;
    /**
     * The sheet whose binding, adapter, arguments and lifecycle scope every branch reads or
     * updates.
     */
    public final TelroFenSheet sheet;

    public ApkStateHandler(TelroFenSheet telroFenSheet, int kind) {
        this.kind = kind;
        this.sheet = telroFenSheet;
    }

    /**
     * Casts the argument to the type the kind expects: Boolean, FileNode, ApkStatistics, String,
     * or FileNode for taps. It always returns Unit, so callers get no result back. Null roots,
     * statistics and messages are ignored, but a null tapped entry throws.
     */
    @Override
    public final Object invoke(Object it) {
        Unit unitValue = Unit.INSTANCE;
        // Holds 0, which is View.VISIBLE. The statistics branch uses it as the visible case when
        // it shows or hides the breakdown line.
        int visible = 0;
        TelroFenSheet telroFenSheet = this.sheet;
        switch (this.kind) {
            case 0:
                Boolean loading = (Boolean) it;
                ApkExplorerBinding explorerBinding = telroFenSheet.binding;
                // getClass() serves only as a null check here. A binding that has been cleared
                // fails at this point with a NullPointerException.
                explorerBinding.getClass();
                ((ProgressBar) explorerBinding.progressBar).setVisibility(loading.booleanValue() ? 0 : 8);
                return unitValue;
            case 1:
                FileNode fileEntry = (FileNode) it;
                if (fileEntry != null) {
                    ExplorerAdapter explorerAdapter = telroFenSheet.adapter;
                    if (explorerAdapter == null) {
                        Intrinsics.throwUninitialized("adapter");
                        throw null;
                    }
                    ArrayList oldNodes = explorerAdapter.nodes;
                    List oldCurrent = CollectionsKt.toList(oldNodes);
                    explorerAdapter.root = fileEntry;
                    // Marks the empty path as expanded. expandedIds is a Set, so setting the same
                    // root again adds no duplicate.
                    explorerAdapter.expandedIds.add("");
                    oldNodes.clear();
                    FileNode adapterRoot = explorerAdapter.root;
                    if (adapterRoot != null) {
                        // Rebuilds the rows from the root's children. The children are sorted by
                        // the first selector, and the second selector only breaks ties.
                        explorerAdapter.flattenNodes(0, CollectionsKt.sortedWith(adapterRoot.children, ComparisonsKt.compareBy(new Selector(6), new Selector(7))));
                    }
                    // Diffs the old snapshot against the rebuilt nodes and sends separate insert,
                    // remove, move and change events to the adapter, rather than a full refresh.
                    DiffUtil.calculateDiff(new NodeDiffCallback(oldCurrent, explorerAdapter)).dispatchUpdatesTo(new AdapterListUpdateCallback(explorerAdapter));
                    // The loader runs in the sheet's lifecycle scope, so the coroutine is
                    // cancelled when the sheet's lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(telroFenSheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AboutAppLoader(telroFenSheet, null, 5));
                }
                return unitValue;
            case 2:
                ApkStatistics apkStatistics = (ApkStatistics) it;
                if (apkStatistics != null) {
                    ApkExplorerBinding explorerBinding2 = telroFenSheet.binding;
                    explorerBinding2.getClass();
                    ((MaterialCardView) explorerBinding2.statsCard).setVisibility(0);
                    ApkExplorerBinding explorerBinding3 = telroFenSheet.binding;
                    explorerBinding3.getClass();
                    ((MaterialTextView) explorerBinding3.statsEntries).setText(String.format(Locale.US, "%,d files", Arrays.copyOf(new Object[]{Integer.valueOf(apkStatistics.totalEntries)}, 1)));
                    ApkExplorerBinding explorerBinding4 = telroFenSheet.binding;
                    explorerBinding4.getClass();
                    ((MaterialTextView) explorerBinding4.statsSize).setText(Sizes.format(apkStatistics.totalUncompressedSize));
                    ApkExplorerBinding explorerBinding5 = telroFenSheet.binding;
                    explorerBinding5.getClass();
                    ((MaterialTextView) explorerBinding5.statsCompressed).setText(String.format(Locale.US, "%.1f%% compressed", Arrays.copyOf(new Object[]{Float.valueOf(apkStatistics.compressionRatio * 100)}, 1)));
                    // Each count is added only when positive, with two spaces after it. For
                    // example, 2 dex, 0 native, 30 resources and 0 assets build "2 DEX  30
                    // resources  ".
                    StringBuilder sb = new StringBuilder();
                    int dexCount = apkStatistics.dexCount;
                    if (dexCount > 0) {
                        sb.append(dexCount + " DEX  ");
                    }
                    int nativeLibCount = apkStatistics.nativeLibCount;
                    if (nativeLibCount > 0) {
                        sb.append(nativeLibCount + " native libs  ");
                    }
                    int resourceCount = apkStatistics.resourceCount;
                    if (resourceCount > 0) {
                        sb.append(resourceCount + " resources  ");
                    }
                    int assetCount = apkStatistics.assetCount;
                    if (assetCount > 0) {
                        sb.append(assetCount + " assets");
                    }
                    String breakdownText = sb.toString();
                    ApkExplorerBinding explorerBinding6 = telroFenSheet.binding;
                    explorerBinding6.getClass();
                    ((MaterialTextView) explorerBinding6.statsBreakdown).setText(StringsKt.trim((CharSequence) breakdownText).toString());
                    ApkExplorerBinding explorerBinding7 = telroFenSheet.binding;
                    explorerBinding7.getClass();
                    ((MaterialTextView) explorerBinding7.statsBreakdown).setVisibility(breakdownText.length() <= 0 ? 8 : visible);
                }
                return unitValue;
            case 3:
                String errorMessage = (String) it;
                // A null message means there is no error, and the views stay as they are.
                if (errorMessage != null) {
                    LogSettings.logger.getClass();
                    // The logged warning is a fixed text; the message itself appears only on
                    // screen.
                    AppUtils.logWarning(new Object[]{"Error loading APK contents"});
                    ApkExplorerBinding explorerBinding8 = telroFenSheet.binding;
                    explorerBinding8.getClass();
                    ((MaterialTextView) explorerBinding8.errorText).setText(errorMessage);
                    ApkExplorerBinding explorerBinding9 = telroFenSheet.binding;
                    explorerBinding9.getClass();
                    ((LinearLayout) explorerBinding9.errorLayout).setVisibility(0);
                    ApkExplorerBinding explorerBinding10 = telroFenSheet.binding;
                    explorerBinding10.getClass();
                    ((RecyclerView) explorerBinding10.recyclerView).setVisibility(8);
                }
                return unitValue;
            default:
                FileNode entry = (FileNode) it;
                // A tapped entry must be non-null; a null entry throws here.
                entry.getClass();
                String entryPath = entry.path;
                // Tapping a folder toggles its path in expandedIds and rebuilds the visible list
                // from the root; tapping a file opens a preview.
                if (entry.isDirectory) {
                    ExplorerAdapter explorerAdapter2 = telroFenSheet.adapter;
                    if (explorerAdapter2 == null) {
                        Intrinsics.throwUninitialized("adapter");
                        throw null;
                    }
                    // The adapter's set of expanded paths. This is the same set the root branch
                    // seeds with the empty path.
                    Set set = explorerAdapter2.expandedIds;
                    if (entry.isDirectory) {
                        // Toggle the directory between expanded and collapsed
                        if (set.contains(entryPath)) {
                            set.remove(entryPath);
                        } else {
                            set.add(entryPath);
                        }
                        // Rebuilds every visible row from the root with the current expanded set.
                        // Unlike the root branch, this signals a full data change rather than
                        // computing a diff.
                        explorerAdapter2.nodes.clear();
                        FileNode adapterRoot = explorerAdapter2.root;
                        if (adapterRoot != null) {
                            explorerAdapter2.flattenNodes(0, CollectionsKt.sortedWith(adapterRoot.children, ComparisonsKt.compareBy(new Selector(6), new Selector(7))));
                        }
                        explorerAdapter2.notifyDataSetChanged();
                    }
                } else {
                    // The preview needs the archive path from this sheet's arguments. If the
                    // arguments or apk_path are missing, tapping a file does nothing.
                    BaseBundle baseBundle = telroFenSheet.getArguments();
                    if (baseBundle != null) {
                        String apkPath = baseBundle.getString("apk_path");
                        if (apkPath != null) {
                            String fileName = entry.name;
                            long fileSize = entry.size;
                            long compressedSize = entry.compressedSize;
                            int compressionMethod = entry.compressionMethod;
                            FileType type = entry.getType();
                            entryPath.getClass();
                            fileName.getClass();
                            // Passes everything the preview needs through its arguments bundle.
                            // The file type is stored as its enum constant name.
                            ApkFilePreviewSheet apkFilePreviewSheet = new ApkFilePreviewSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("apk_path", apkPath);
                            bundle.putString("file_path", entryPath);
                            bundle.putString("file_name", fileName);
                            bundle.putLong("file_size", fileSize);
                            bundle.putLong("compressed_size", compressedSize);
                            bundle.putInt("compression_method", compressionMethod);
                            bundle.putString("file_type", type.name());
                            apkFilePreviewSheet.setArguments(bundle);
                            // Shown through the child fragment manager, so the preview belongs to
                            // this sheet rather than the activity.
                            apkFilePreviewSheet.show(telroFenSheet.getChildFragmentManager(), "file_preview");
                        }
                    }
                }
                return unitValue;
        }
    }
}
