/*
 * Holds the scrolling root, its inner linear layout, the list and two text views of a recycler
 * layout as final non-null references.
 */
package ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class RecyclerLayoutBinding {
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final NestedScrollView rootView;
   @NonNull
   public final MaterialTextView detailView;
   @NonNull
   public final MaterialTextView titleView;

   /**
    * The order is root, content, recycler, title, detail, which differs from the field order, so
    * title must come before detail.
    */
   public RecyclerLayoutBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView detailView) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.detailView = detailView;
   }
}
