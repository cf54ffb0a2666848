package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalvivik.android.developertools.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the explanation card that heads the SDK-level and framework card lists
 * (item_sdk_explanation): the card itself, its title and its description. The shrinker had put
 * this binding into android.support.v4.media.session.a0_2 (as c(), with the card in y, the
 * description in z and the title in x).
 */
public final class ItemSdkExplanationBinding {
   @NonNull
   public final MaterialCardView root;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final TextView titleText;

   public ItemSdkExplanationBinding(@NonNull MaterialCardView root, @NonNull TextView descriptionText, @NonNull TextView titleText) {
      this.root = root;
      this.descriptionText = descriptionText;
      this.titleText = titleText;
   }

   /**
    * Inflates without attaching to the parent. Both text views are required. The id variable
    * tracks which lookup failed, so the exception names the first missing view.
    */
   @NonNull
   public static ItemSdkExplanationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View inflate = layoutInflater.inflate(R.layout.item_sdk_explanation, viewGroup, false);
      int id = R.id.descriptionText;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.descriptionText);
      if (textView != null) {
         id = R.id.titleText;
         TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleText);
         if (textView2 != null) {
            return new ItemSdkExplanationBinding((MaterialCardView) inflate, textView, textView2);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
   }
}
