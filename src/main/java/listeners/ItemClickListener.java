/*
 * Decides on each click between starting a screen and running a callback, checking for a screen
 * first; the owning fragment supplies the activity that resolves the title and starts the intent.
 */
package listeners;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.devtools.DeveloperToolsFragment;
import app.devtools.MainMenuItem;

import com.dalvivik.android.developertools.GenericFragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Click listener of the TV menu cards (kind 16, owner DeveloperToolsFragment): a card with a screen
 * opens it in GenericFragmentActivity under the card's title; an action card runs its action.
 */
public final class ItemClickListener implements OnItemViewClickedListener {
    public final int kind;
    public final Object owner;

    public ItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
            RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (!(item instanceof MainMenuItem)) {
            return;
        }
        MainMenuItem menuItem = (MainMenuItem) item;
        // A card with both a screen and a callback only opens the screen; the callback runs only
        // when javaClass is null.
        if (menuItem.javaClass != null) {
            // Any other owner type fails this cast; a fragment that is not attached to an activity
            // yields null, and the click is dropped.
            FragmentActivity activity = ((DeveloperToolsFragment) owner).getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, GenericFragmentActivity.class);
            intent.putExtra("extra_fragment_class_name", menuItem.javaClass);
            // title is a string resource id, resolved here so that the new activity receives the
            // text.
            intent.putExtra("extra_title", activity.getString(menuItem.title));
            activity.startActivity(intent);
            return;
        }
        Function0<Object> callback = menuItem.callback;
        // A card with neither a screen nor a callback does nothing.
        if (callback != null) {
            callback.invoke();
        }
    }
}
