/*
 * Holds the views of one framework card, passed in once through the constructor and never
 * reassigned, so code that fills a card reaches each view through a field instead of looking it
 * up.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of item_framework_card: one framework with its icon, name, description, app count,
 * share and detection confidence.
 */
public final class ItemFrameworkCardBinding {
    public final MaterialCardView root;
    public final ImageView iconFramework;
    public final TextView textAppCount;
    public final TextView textConfidence;
    public final TextView textFrameworkDescription;
    public final TextView textFrameworkName;
    public final TextView textPercentage;

    /**
     * Five of the arguments are TextViews, so two of them passed in swapped order still compile
     * and put their text in the wrong view; keep the order of the parameters.
     */
    public ItemFrameworkCardBinding(MaterialCardView root, ImageView iconFramework, TextView textAppCount, TextView textConfidence, TextView textFrameworkDescription, TextView textFrameworkName, TextView textPercentage) {
        this.root = root;
        this.iconFramework = iconFramework;
        this.textAppCount = textAppCount;
        this.textConfidence = textConfidence;
        this.textFrameworkDescription = textFrameworkDescription;
        this.textFrameworkName = textFrameworkName;
        this.textPercentage = textPercentage;
    }
}
