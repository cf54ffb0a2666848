package app.devtools;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.f0_2;

import compat.ViewAttributes;

import styleable.LeanbackStyleable;

/**
 * Image card whose title, content and badge views are chosen once, here, from the card type flags.
 */
public final class InfoImageCardView extends f0_2 {
    public final MenuItemPresenter presenter;

    public InfoImageCardView(MenuItemPresenter menuItemPresenter, Context context) {
        super(context);
        this.presenter = menuItemPresenter;
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(com.dalvivik.android.developertools.R.layout.lb_image_card_view, this);
        int[] attrs = LeanbackStyleable.IMAGE_CARD_VIEW;
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(null, attrs, com.dalvivik.android.developertools.R.attr.imageCardViewStyle, com.dalvivik.android.developertools.R.style.Widget_Leanback_ImageCardView);
        ViewAttributes.saveAttributeData(this, getContext(), attrs, null, obtainStyledAttributes, com.dalvivik.android.developertools.R.attr.imageCardViewStyle, com.dalvivik.android.developertools.R.style.Widget_Leanback_ImageCardView);
        // Card type flags: 1 title, 2 content, 4 right badge, 8 left badge; 0 means no info area
        int cardType = obtainStyledAttributes.getInt(1, 0);
        int hasLeftBadge = 1;
        int hasTitle = (cardType & 1) == 1 ? 1 : 0;
        int noInfoArea = cardType == 0 ? 1 : 0;
        int hasContent = (cardType & 2) == 2 ? 1 : 0;
        int hasRightBadge = (cardType & 4) == 4 ? 1 : 0;
        // A left badge needs flag 8 without flag 4, so the right badge wins when both are set.
        // Type 12 gives a right badge only; type 9 gives a title and a left badge.
        if (hasRightBadge != 0 || (cardType & 8) != 8) {
            hasLeftBadge = 0;
        }
        ImageView imageView = (ImageView) findViewById(com.dalvivik.android.developertools.R.id.main_image);
        this.O = imageView;
        if (imageView.getDrawable() == null) {
            // 4 is INVISIBLE: the image keeps its layout space until a drawable is set.
            imageView.setVisibility(4);
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0f});
        ofFloat.setDuration((long) imageView.getResources().getInteger(android.R.integer.config_shortAnimTime));
        this.U = ofFloat;
        ViewGroup viewGroup = (ViewGroup) findViewById(com.dalvivik.android.developertools.R.id.info_field);
        this.P = viewGroup;
        // Type 0 removes the info area entirely. The TypedArray must be recycled on this early
        // return as well.
        if (noInfoArea != 0) {
            removeView(viewGroup);
            obtainStyledAttributes.recycle();
            return;
        }
        if (hasTitle != 0) {
            TextView titleView = (TextView) inflater.inflate(com.dalvivik.android.developertools.R.layout.lb_image_card_view_themed_title, viewGroup, false);
            this.Q = titleView;
            viewGroup.addView(titleView);
        }
        if (hasContent != 0) {
            TextView contentView = (TextView) inflater.inflate(com.dalvivik.android.developertools.R.layout.lb_image_card_view_themed_content, viewGroup, false);
            this.R = contentView;
            viewGroup.addView(contentView);
        }
        if (hasRightBadge != 0 || hasLeftBadge != 0) {
            ImageView badgeView = (ImageView) inflater.inflate(hasLeftBadge != 0 ? com.dalvivik.android.developertools.R.layout.lb_image_card_view_themed_badge_left : com.dalvivik.android.developertools.R.layout.lb_image_card_view_themed_badge_right, viewGroup, false);
            this.S = badgeView;
            viewGroup.addView(badgeView);
        }
        // A title with no content sits beside the badge. 17 is END_OF (after a left badge) and 16
        // is START_OF (before a right one).
        if (hasTitle != 0 && hasContent == 0 && this.S != null) {
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.Q.getLayoutParams();
            ImageView badge = this.S;
            if (hasLeftBadge != 0) {
                titleParams.addRule(17, badge.getId());
            } else {
                titleParams.addRule(16, badge.getId());
            }
            this.Q.setLayoutParams(titleParams);
        }
        if (hasContent != 0) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.R.getLayoutParams();
            if (hasTitle == 0) {
                // 10 is ALIGN_PARENT_TOP, so without a title the content moves to the top.
                contentParams.addRule(10);
            }
            // The start rules 16 (START_OF) and 20 (ALIGN_PARENT_START) are dropped so that END_OF
            // can place the content after the left badge.
            if (hasLeftBadge != 0) {
                contentParams.removeRule(16);
                contentParams.removeRule(20);
                contentParams.addRule(17, this.S.getId());
            }
            this.R.setLayoutParams(contentParams);
        }
        ImageView badgeImage = this.S;
        if (badgeImage != null) {
            RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams) badgeImage.getLayoutParams();
            if (hasContent != 0) {
                // 8 is ALIGN_BOTTOM: the badge lines up with the content's bottom, or with the
                // title's when there is no content.
                badgeParams.addRule(8, this.R.getId());
            } else if (hasTitle != 0) {
                badgeParams.addRule(8, this.Q.getId());
            }
            this.S.setLayoutParams(badgeParams);
        }
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            setInfoAreaBackground(drawable);
        }
        ImageView shownBadge = this.S;
        // 8 is GONE: a badge with no drawable takes no space, unlike the main image, which stays
        // INVISIBLE.
        if (shownBadge != null && shownBadge.getDrawable() == null) {
            this.S.setVisibility(8);
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void setSelected(boolean selected) {
        // The colour is switched before the selection state is passed on, so the card repaints in
        // the new colour.
        this.presenter.updateCardBackgroundColor(this, selected);
        super.setSelected(selected);
    }
}
