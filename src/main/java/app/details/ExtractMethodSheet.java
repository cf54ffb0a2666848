/*
 * Bottom sheet offering two tappable cards, option_extract_to_folder and option_share_to_apps,
 * inflated from bottom_sheet_extract_method with a click listener wired to each. onCreateView
 * builds the binding, onViewCreated reads it to attach the listeners, and onDestroyView clears it,
 * so the binding is only valid between those callbacks.
 */
package app.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.db.DispatchHolder;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.card.MaterialCardView;
import com.dalvivik.android.developertools.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.viewbinding.ViewBindings;

public final class ExtractMethodSheet extends BottomSheetDialogFragment {
   public DispatchHolder binding;
   public TaggedWrapper helper;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Each card is looked up by ID, and the first one absent causes a NullPointerException
      // naming its resource. The return null after it is never reached.
      View view = inflater.inflate(R.layout.bottom_sheet_extract_method, container, false);
      MaterialCardView extractOption = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.option_extract_to_folder);
      if (extractOption != null) {
         MaterialCardView shareOption = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.option_share_to_apps);
         if (shareOption != null) {
            LinearLayout root = (LinearLayout)view;
            this.binding = new DispatchHolder(root, extractOption, shareOption, 7);

            root.getClass();
            return root;
         } else {
            Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.option_share_to_apps)));
            return null;
         }
      } else {
         Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.option_extract_to_folder)));
         return null;
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
      // on.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      view.getClass();
      DispatchHolder holder = this.binding;
      holder.getClass();
      ((MaterialCardView)holder.second).setOnClickListener(new ActionClickListener(this, 0));
      holder = this.binding;
      holder.getClass();
      ((MaterialCardView)holder.first).setOnClickListener(new ActionClickListener(this, 1));
   }
}
