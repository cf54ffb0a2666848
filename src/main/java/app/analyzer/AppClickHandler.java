package app.analyzer;

import androidx.recyclerview.widget.RecyclerView;

import app.analyzer.AppListFragment;
import app.analyzer.InsightsFragment;
import app.analyzer.TalleTroFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs after an ad row was put into an app list: unless the user has already dragged that list
 * (the flag its scroll listener sets), the list goes back to its top so the new first row shows.
 * kind picks the screen: 3 the app list, 4 insights, any other value the target-SDK list.
 */
public final class AppClickHandler implements Function0 {
    public final int kind;
    public final Ref.BooleanRef userScrolled;
    public final Object fragment;

    public AppClickHandler(int kind, Ref.BooleanRef userScrolled, Object fragment) {
        this.kind = kind;
        this.userScrolled = userScrolled;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.userScrolled.element) {
            return Unit.INSTANCE;
        }
        RecyclerView list = null;
        switch (this.kind) {
            case 3: {
                AppListFragment appListFragment = (AppListFragment) this.fragment;
                if (appListFragment.binding != null) {
                    list = (RecyclerView) appListFragment.binding.y;
                }
                break;
            }
            case 4: {
                InsightsFragment insightsFragment = (InsightsFragment) this.fragment;
                if (insightsFragment._binding != null) {
                    list = insightsFragment._binding.filteredRecyclerView;
                }
                break;
            }
            default: {
                TalleTroFragment talleTroFragment = (TalleTroFragment) this.fragment;
                if (talleTroFragment.binding != null) {
                    list = (RecyclerView) talleTroFragment.binding.f;
                }
                break;
            }
        }
        if (list != null) {
            list.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
