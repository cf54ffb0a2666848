/*
 * Turns MainMenuItem objects into focusable Leanback image cards. onCreateViewHolder loads the
 * default and selected background colours into not-null delegated properties. It then builds an
 * InfoImageCardView, which calls updateCardBackgroundColor whenever its selection changes, and
 * paints the card in the default colour. onBindViewHolder fills in the title, optional description
 * and icon, fixes the image size and makes the description scroll as a marquee; onUnbindViewHolder
 * clears the images. A notNull delegate throws if read before it is set, so the colours must be
 * loaded in onCreateViewHolder before any colour update.
 */
package app.devtools;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import com.dalvivik.android.developertools.R;

import logging.ErrorLog;

import kotlin.reflect.KProperty;

import reflection.SyntheticPropertyReference;

public final class MenuItemPresenter extends Presenter {
    /**
     * Height, and below it width, in raw pixels as layout params take them; they are applied to
     * every card's main image, so the size does not scale with screen density.
     */
    public static final int CARD_HEIGHT;
    public static final int CARD_WIDTH;
    /**
     * Index 0 is the selected-colour property and index 1 the default one; setValue and getValue
     * must use the same index for each delegate.
     */
    public static final KProperty[] BACKGROUND_COLOR_PROPERTIES;
    public final ReadWriteProperty selectedBackgroundColor = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty defaultBackgroundColor = Delegates.INSTANCE.notNull();

    static {
        // Property references backing the delegated background colors
        SyntheticPropertyReference syntheticPropertyReference = new SyntheticPropertyReference("sSelectedBackgroundColor", "getSSelectedBackgroundColor()I");
        BACKGROUND_COLOR_PROPERTIES = new KProperty[]{syntheticPropertyReference, new SyntheticPropertyReference("sDefaultBackgroundColor", "getSDefaultBackgroundColor()I")};
        CARD_WIDTH = 313;
        CARD_HEIGHT = 176;
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        View view = viewHolder.view;
        ImageCardView cardView = (ImageCardView) view;
        // Any other item type leaves the card exactly as onCreateViewHolder built it.
        if (obj instanceof MainMenuItem) {
            cardView.setTitleText(view.getContext().getString(((MainMenuItem) obj).title));
            Number number = ((MainMenuItem) obj).description;
            // A null description clears the content text instead of leaving text from a previously
            // bound item.
            cardView.setContentText(number != null ? view.getContext().getString(number.intValue()) : null);
            ImageView mainImageView = cardView.getMainImageView();
            if (mainImageView != null) {
                mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // If the icon resource is missing, the exception is logged and the image is set
            // INVISIBLE (4), which keeps its space; a found icon is set VISIBLE (0), which undoes
            // an earlier hide on a recycled card.
            try {
                ImageView iconView = cardView.getMainImageView();
                if (iconView != null) {
                    iconView.setImageDrawable(view.getContext().getDrawable(((MainMenuItem) obj).iconResourceId));
                }
                ImageView shownView = cardView.getMainImageView();
                if (shownView != null) {
                    shownView.setVisibility(0);
                }
            } catch (Resources.NotFoundException e) {
                ErrorLog.warn(null, e);
                ImageView hiddenView = cardView.getMainImageView();
                if (hiddenView != null) {
                    hiddenView.setVisibility(4);
                }
            }
            // The image is fixed at 313 by 176 whatever the drawable's own size, so all cards line
            // up.
            ViewGroup.LayoutParams layoutParams = cardView.getMainImageView().getLayoutParams();
            layoutParams.width = CARD_WIDTH;
            layoutParams.height = CARD_HEIGHT;
            cardView.getMainImageView().setLayoutParams(layoutParams);
            // Marquee needs single-line text. A repeat limit of -1 scrolls forever, and
            // setSelected(true) is what starts the scrolling, because a TextView marquee runs only
            // while selected or focused.
            TextView textView = (TextView) cardView.findViewById(R.id.content_text);
            if (textView != null) {
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setMarqueeRepeatLimit(-1);
                textView.setSingleLine(true);
                textView.setSelected(true);
            }
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The colours are reread from resources each time a holder is created, overwriting earlier
        // values with the same ones.
        Integer defaultColor = Integer.valueOf(viewGroup.getContext().getColor(R.color.default_background));
        ReadWriteProperty defaultHolder = this.defaultBackgroundColor;
        defaultHolder.setValue(this, BACKGROUND_COLOR_PROPERTIES[1], defaultColor);
        Integer selectedColor = Integer.valueOf(viewGroup.getContext().getColor(R.color.selected_background));
        ReadWriteProperty selectedHolder = this.selectedBackgroundColor;
        selectedHolder.setValue(this, BACKGROUND_COLOR_PROPERTIES[0], selectedColor);
        viewGroup.getContext().getDrawable(R.drawable.movie);
        InfoImageCardView infoImageCardView = new InfoImageCardView(this, viewGroup.getContext());
        infoImageCardView.setFocusable(true);
        infoImageCardView.setFocusableInTouchMode(true);
        // The card gets the default colour now so it has a background before any selection change
        // arrives.
        updateCardBackgroundColor(infoImageCardView, false);
        return new Presenter.ViewHolder((View) infoImageCardView);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        View view = viewHolder.view;
        ImageCardView cardView = (ImageCardView) view;
        // Clearing both images stops a recycled card from showing the previous item's drawables.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }

    /**
     * Called both at creation and from InfoImageCardView.setSelected; it paints the card and its
     * info area the same colour so they read as one block.
     */
    public final void updateCardBackgroundColor(InfoImageCardView infoImageCardView, boolean selected) {
        int color;
        KProperty[] properties = BACKGROUND_COLOR_PROPERTIES;
        if (selected) {
            color = ((Number) this.selectedBackgroundColor.getValue(this, properties[0])).intValue();
        } else {
            color = ((Number) this.defaultBackgroundColor.getValue(this, properties[1])).intValue();
        }
        infoImageCardView.setBackgroundColor(color);
        infoImageCardView.setInfoAreaBackgroundColor(color);
    }
}
