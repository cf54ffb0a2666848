package clicks;

import android.view.View;

import java.util.ArrayList;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.details.ApkFilePreviewSheet;
import app.details.AppDetailsSheet;
import app.details.DialogClickListener;
import app.details.ExtractMethodSheet;
import app.details.TaggedWrapper;
import app.details.TelroFenSheet;
import app.filter.SortOrder;
import app.analyzer.AppListFragment;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * Click listener shared by several screens (the shrinker merged their click lambdas into this one
 * class). kind picks the action and target is the screen it acts on:
 * 4 the App Analyzer toolbar's up button, 8 the app list's sort button; 5 and 6 the close
 * buttons of the APK explorer and the file preview; 7 the app details sheet's Extract APK button,
 * which asks how to extract (the choice goes back to the sheet through a TaggedWrapper); 9 a
 * clickable chip of the TV app details screen, which runs its action; 10 that screen's Extract
 * button, which extracting on TV does not offer yet.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                AppAnalyzerActivity.navigateUp((AppAnalyzerActivity) this.target, view);
                return;
            case 5:
                ((TelroFenSheet) this.target).dismiss();
                return;
            case 6:
                ((ApkFilePreviewSheet) this.target).dismiss();
                return;
            case 7: {
                AppDetailsSheet sheet = (AppDetailsSheet) this.target;
                ExtractMethodSheet extractSheet = new ExtractMethodSheet();
                extractSheet.helper = new TaggedWrapper(24, sheet);
                extractSheet.show(sheet.getChildFragmentManager(), "extract_method");
                return;
            }
            case 9:
                ((Function0) this.target).invoke();
                return;
            case 10:
                Snackbar.make(((AppDetailsActivity) this.target).findViewById(android.R.id.content), "Extract APK coming soon", -1).show();
                return;
            case 8: {
                // Single-choice dialog listing every sort order, current one checked. Dialog
                // position i is values[i], and the same array goes to the click listener.
                AppListFragment appListFragment = (AppListFragment) this.target;
                SortOrder[] values = SortOrder.values();
                ArrayList labels = new ArrayList(values.length);
                for (SortOrder sortOrder : values) {
                    labels.add(sortOrder.label);
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                int checkedIndex = ArraysKt.indexOf(values, appListFragment.sortOrder);
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(appListFragment.requireContext());
                dialogBuilder.setTitle("Sort apps");
                dialogBuilder.setSingleChoiceItems((CharSequence[]) items, checkedIndex, new DialogClickListener(appListFragment, values, 1));
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.show();
                return;
            }
            default:
                // Every kind in use has its case above; another one is a caller's slip.
                throw new IllegalArgumentException("No click action for kind " + this.kind);
        }
    }
}
