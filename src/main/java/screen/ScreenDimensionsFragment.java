/*
 * Builds a fixed list of display facts once, when the view is created, and hands it to the
 * adapter; nothing in this class refreshes the rows afterwards. Physical display values come from
 * the real metrics and the app window values from this fragment's resources. dp values are pixels
 * divided by density and rounded.
 */
package screen;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.webview.InfoRow;
import app.webview.SectionHeader;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows the display's size in pixels, density-independent pixels and inches, its density and
 * refresh rate, read when the view is created.
 */
public final class ScreenDimensionsFragment extends ItemListFragment {
    public ModelAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_recyclerview is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is set in onCreateView, which runs first, so it is not null here.
        adapter.differ.submitList(screenRows());
    }

    /**
     * The rows for the display this fragment's activity shows on.
     */
    public List<Object> screenRows() {
        List<Object> list = new ArrayList<>();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // Real metrics cover the whole display including system bars, while the resource metrics
        // on the next line describe only this app's window, which can be smaller.
        display.getRealMetrics(real);
        DisplayMetrics app = getResources().getDisplayMetrics();
        list.add(new SectionHeader("Display"));
        list.add(new InfoRow("Resolution", real.widthPixels + " x " + real.heightPixels + " px"));
        list.add(new InfoRow("Size", dp(real.widthPixels, real.density) + " x " + dp(real.heightPixels, real.density) + " dp"));
        // Inches use the separate x and y dpi: 1080 by 2400 px at 400 dpi gives 2.7 by 6.0 in and
        // a diagonal of about 6.6 in.
        double widthInches = real.widthPixels / (double) real.xdpi;
        double heightInches = real.heightPixels / (double) real.ydpi;
        // Locale.US keeps the decimal point a dot on any device locale.
        list.add(new InfoRow("Diagonal", String.format(Locale.US, "%.1f in", Math.sqrt(widthInches * widthInches + heightInches * heightInches))));
        list.add(new InfoRow("Refresh rate", String.format(Locale.US, "%.1f Hz", display.getRefreshRate())));
        list.add(new SectionHeader("Density"));
        list.add(new InfoRow("Density", String.format(Locale.US, "%.2f", real.density)));
        list.add(new InfoRow("Density dpi", String.valueOf(real.densityDpi)));
        list.add(new InfoRow("Exact dpi (x / y)", String.format(Locale.US, "%.1f / %.1f", real.xdpi, real.ydpi)));
        // Font scale comes from the configuration, not the metrics, and reflects the user's text
        // size setting.
        list.add(new InfoRow("Font scale", String.format(Locale.US, "%.2f", getResources().getConfiguration().fontScale)));
        list.add(new SectionHeader("App window"));
        list.add(new InfoRow("Resolution", app.widthPixels + " x " + app.heightPixels + " px"));
        list.add(new InfoRow("Size", dp(app.widthPixels, app.density) + " x " + dp(app.heightPixels, app.density) + " dp"));
        return list;
    }

    /**
     * For example, 1080 px at density 2.625 is 411.4, rounded to 411 dp.
     */
    private static int dp(int pixels, float density) {
        return Math.round(pixels / density);
    }

    @Override
    public List getItems() {
        // Before onCreateView has run the adapter is null, and an empty list is returned.
        ModelAdapter adapter = this.adapter;
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
