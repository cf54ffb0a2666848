package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.dalvivik.android.developertools.R;

/**
 * View binding holder of two layouts (the shrinker merged their generated bindings into this one
 * class). For fragment_sdk_list, the grouped list shared by the Target, Minimum and Frameworks
 * tabs: a root, b count text, c filter chip group, d status text, e chip scroll view, f filtered
 * list (its parent is the panel that is shown and hidden), g card list, h search field, i sort
 * button. For item_native_ad: a the NativeAdView, b advertiser, c icon, d body, e call to action,
 * f headline, g price, h stars, i store.
 */
public final class SdkListBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public SdkListBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * Inflates fragment_sdk_list into container without attaching it, and binds its views.
     */
    public static SdkListBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_sdk_list, container, false);
        int id = R.id.appCountChip;
        TextView countText = ViewBindings.findChildViewById(view, id);
        if (countText != null) {
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
            if (chipGroup != null) {
                id = R.id.statusText;
                TextView statusText = ViewBindings.findChildViewById(view, id);
                if (statusText != null) {
                    id = R.id.filterChipsContainer;
                    HorizontalScrollView chipScroll = ViewBindings.findChildViewById(view, id);
                    if (chipScroll != null) {
                        id = R.id.filteredRecyclerView;
                        RecyclerView filteredList = ViewBindings.findChildViewById(view, id);
                        if (filteredList != null) {
                            id = R.id.recyclerView;
                            RecyclerView cardList = ViewBindings.findChildViewById(view, id);
                            if (cardList != null) {
                                id = R.id.searchEditText;
                                TextInputEditText search = ViewBindings.findChildViewById(view, id);
                                if (search != null) {
                                    id = R.id.sortButton;
                                    MaterialButton sortButton = ViewBindings.findChildViewById(view, id);
                                    if (sortButton != null) {
                                        return new SdkListBinding((FrameLayout) view, countText, chipGroup, statusText, chipScroll, filteredList, cardList, search, sortButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
