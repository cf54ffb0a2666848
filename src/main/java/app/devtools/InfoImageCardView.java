package app.devtools;

import android.content.Context;

import androidx.leanback.widget.ImageCardView;

/**
 * Image card whose background follows its selection state, coloured by its presenter.
 */
public final class InfoImageCardView extends ImageCardView {
    public final MenuItemPresenter presenter;

    public InfoImageCardView(MenuItemPresenter menuItemPresenter, Context context) {
        super(context);
        this.presenter = menuItemPresenter;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // super(context) has built the card: the main image, and the title and content views of
        // the info area that the card type of imageCardViewStyle asks for.
    }

    @Override
    public final void setSelected(boolean selected) {
        // The colour is switched before the selection state is passed on, so the card repaints in
        // the new colour.
        this.presenter.updateCardBackgroundColor(this, selected);
        super.setSelected(selected);
    }
}
