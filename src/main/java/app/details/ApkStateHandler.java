package app.details;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.about.AboutAppLoader;
import app.apk2.ApkStatistics;
import app.common.MultiTypeHolder;
import app.db.AppUtils;
import telrofen.adapter.ExplorerAdapter;
import telrofen.adapter.NodeDiffCallback;
import archive.FileEntry;
import archive.FileType;
import async.Delay;
import async.Selector;
import collections.ListUtils;
import core.UnitValue;
import format.SizeFormatter;
import functions.Function;
import ne.LogSettings;
import recycler.TaskRunner;
import reflection.Intrinsics;
import sorting.Comparisons;
import text.Strings;
import ui.binding.ShapeAppearanceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handles one observed value of TelroFenSheet. kind selects the value: 0 loading flag, 1 new
 * tree root, 2 archive statistics, 3 error message, anything else a tapped entry.
 */
public final class ApkStateHandler implements Function {
    public final int kind;
    public final TelroFenSheet sheet;

    public ApkStateHandler(TelroFenSheet telroFenSheet, int kind) {
        this.kind = kind;
        this.sheet = telroFenSheet;
    }

    @Override
    public final Object invoke(Object it) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = 0;
        TelroFenSheet telroFenSheet = this.sheet;
        switch (this.kind) {
            case 0:
                // Unboxing makes a null value throw NullPointerException, whereas cases 1 to 3
                // ignore null.
                Boolean loading = (Boolean) it;
                ShapeAppearanceHolder shapeAppearanceHolder = telroFenSheet.binding;
                shapeAppearanceHolder.getClass();
                ((ProgressBar) shapeAppearanceHolder.topRightEdge).setVisibility(loading.booleanValue() ? 0 : 8);
                return unitValue;
            case 1:
                FileEntry fileEntry = (FileEntry) it;
                if (fileEntry != null) {
                    ExplorerAdapter explorerAdapter = telroFenSheet.adapter;
                    // The adapter must be set before the tree arrives; otherwise
                    // throwUninitialized reports it.
                    if (explorerAdapter == null) {
                        Intrinsics.throwUninitialized("adapter");
                        throw null;
                    }
                    ArrayList oldNodes = explorerAdapter.visibleNodes;
                    // Snapshot the old visible nodes before they are cleared, because the diff
                    // below compares this copy with the rebuilt list.
                    List oldCurrent = ListUtils.toList(oldNodes);
                    explorerAdapter.root = fileEntry;
                    // The empty path stands for the root, so marking it expanded makes the
                    // top-level children visible.
                    explorerAdapter.expandedPaths.add("");
                    oldNodes.clear();
                    FileEntry fileEntry2 = explorerAdapter.root;
                    if (fileEntry2 != null) {
                        // Children are ordered by the first selector, with ties broken by the
                        // second. The folder toggle below uses the same order.
                        explorerAdapter.addNodes(0, ListUtils.sortedWith(fileEntry2.children, Comparisons.compareBy(new Selector(6), new Selector(7))));
                    }
                    // Dispatching the diff updates only the changed rows instead of redrawing the
                    // whole list.
                    TaskRunner.calculateDiff(new NodeDiffCallback(oldCurrent, explorerAdapter)).dispatchUpdatesTo(new MultiTypeHolder(4, explorerAdapter));
                    Delay.launch(u0_2.f(telroFenSheet), null, null, new AboutAppLoader(telroFenSheet, null, 5), 3);
                }
                return unitValue;
            case 2:
                ApkStatistics apkStatistics = (ApkStatistics) it;
                if (apkStatistics != null) {
                    ShapeAppearanceHolder shapeAppearanceHolder2 = telroFenSheet.binding;
                    shapeAppearanceHolder2.getClass();
                    ((MaterialCardView) shapeAppearanceHolder2.bottomLeftEdge).setVisibility(0);
                    ShapeAppearanceHolder shapeAppearanceHolder3 = telroFenSheet.binding;
                    shapeAppearanceHolder3.getClass();
                    ((MaterialTextView) shapeAppearanceHolder3.topRightSize).setText(String.format(Locale.US, "%,d files", Arrays.copyOf(new Object[]{Integer.valueOf(apkStatistics.totalEntries)}, 1)));
                    ShapeAppearanceHolder shapeAppearanceHolder4 = telroFenSheet.binding;
                    shapeAppearanceHolder4.getClass();
                    ((MaterialTextView) shapeAppearanceHolder4.bottomRightSize).setText(SizeFormatter.formatSize(apkStatistics.totalUncompressedSize));
                    ShapeAppearanceHolder shapeAppearanceHolder5 = telroFenSheet.binding;
                    shapeAppearanceHolder5.getClass();
                    ((MaterialTextView) shapeAppearanceHolder5.topLeftSize).setText(String.format(Locale.US, "%.1f%% compressed", Arrays.copyOf(new Object[]{Float.valueOf(apkStatistics.compressionRatio * 100)}, 1)));
                    // Only nonzero counts are listed, each followed by two spaces, e.g. 2 DEX and
                    // 40 resources give "2 DEX  40 resources  ".
                    StringBuilder sb = new StringBuilder();
                    int i3 = apkStatistics.dexCount;
                    if (i3 > 0) {
                        sb.append(i3 + " DEX  ");
                    }
                    int i4 = apkStatistics.nativeLibCount;
                    if (i4 > 0) {
                        sb.append(i4 + " native libs  ");
                    }
                    int i5 = apkStatistics.resourceCount;
                    if (i5 > 0) {
                        sb.append(i5 + " resources  ");
                    }
                    int i6 = apkStatistics.assetCount;
                    if (i6 > 0) {
                        sb.append(i6 + " assets");
                    }
                    String sb2 = sb.toString();
                    ShapeAppearanceHolder shapeAppearanceHolder6 = telroFenSheet.binding;
                    shapeAppearanceHolder6.getClass();
                    ((MaterialTextView) shapeAppearanceHolder6.bottomLeftCorner).setText(Strings.trim(sb2).toString());
                    ShapeAppearanceHolder shapeAppearanceHolder7 = telroFenSheet.binding;
                    shapeAppearanceHolder7.getClass();
                    ((MaterialTextView) shapeAppearanceHolder7.bottomLeftCorner).setVisibility(sb2.length() <= 0 ? 8 : i2);
                }
                return unitValue;
            case 3:
                String str = (String) it;
                if (str != null) {
                    LogSettings.logger.getClass();
                    // Only a fixed message is logged; the error text itself goes to the screen.
                    AppUtils.logWarning(new Object[]{"Error loading APK contents"});
                    ShapeAppearanceHolder shapeAppearanceHolder8 = telroFenSheet.binding;
                    shapeAppearanceHolder8.getClass();
                    ((MaterialTextView) shapeAppearanceHolder8.bottomRightCorner).setText(str);
                    ShapeAppearanceHolder shapeAppearanceHolder9 = telroFenSheet.binding;
                    shapeAppearanceHolder9.getClass();
                    ((LinearLayout) shapeAppearanceHolder9.topRightCorner).setVisibility(0);
                    ShapeAppearanceHolder shapeAppearanceHolder10 = telroFenSheet.binding;
                    shapeAppearanceHolder10.getClass();
                    ((RecyclerView) shapeAppearanceHolder10.bottomRightEdge).setVisibility(8);
                }
                return unitValue;
            default:
                FileEntry entry = (FileEntry) it;
                entry.getClass();
                String str2 = entry.path;
                // Tapping a folder toggles its path in expandedPaths and rebuilds the visible list
                // from the root; tapping a file opens a preview.
                if (entry.directory) {
                    ExplorerAdapter explorerAdapter2 = telroFenSheet.adapter;
                    if (explorerAdapter2 == null) {
                        Intrinsics.throwUninitialized("adapter");
                        throw null;
                    }
                    Set set = explorerAdapter2.expandedPaths;
                    if (entry.directory) {
                        // Toggle the directory between expanded and collapsed
                        if (set.contains(str2)) {
                            set.remove(str2);
                        } else {
                            set.add(str2);
                        }
                        // The list is rebuilt from scratch, so collapsed subtrees drop out.
                        // notifyDataSetChanged then redraws every row without a diff.
                        explorerAdapter2.visibleNodes.clear();
                        FileEntry fileEntry3 = explorerAdapter2.root;
                        if (fileEntry3 != null) {
                            explorerAdapter2.addNodes(0, ListUtils.sortedWith(fileEntry3.children, Comparisons.compareBy(new Selector(6), new Selector(7))));
                        }
                        explorerAdapter2.notifyDataSetChanged();
                    }
                } else {
                    BaseBundle baseBundle = telroFenSheet.mArguments;
                    if (baseBundle != null) {
                        // Without an "apk_path" argument the tap does nothing.
                        String apkPath = baseBundle.getString("apk_path");
                        if (apkPath != null) {
                            String fileName = entry.name;
                            long j2 = entry.size;
                            long j3 = entry.compressedSize;
                            int i7 = entry.compressionMethod;
                            FileType type = entry.type();
                            str2.getClass();
                            fileName.getClass();
                            ApkFilePreviewSheet apkFilePreviewSheet = new ApkFilePreviewSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("apk_path", apkPath);
                            bundle.putString("file_path", str2);
                            bundle.putString("file_name", fileName);
                            bundle.putLong("file_size", j2);
                            bundle.putLong("compressed_size", j3);
                            bundle.putInt("compression_method", i7);
                            // The type is passed as its enum name, so the reader must map it back
                            // using the same FileType names.
                            bundle.putString("file_type", type.name());
                            apkFilePreviewSheet.setArguments(bundle);
                            // The "file_preview" tag identifies this sheet in the child fragment
                            // manager.
                            apkFilePreviewSheet.show(telroFenSheet.getChildFragmentManager(), "file_preview");
                        }
                    }
                }
                return unitValue;
        }
    }
}
