package ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the APK explorer sheet (bottom_sheet_apk_explorer). The fields are set one by
 * one while the sheet's view is created.
 */
public final class ApkExplorerBinding {
   public MaterialButton buttonClose;
   public LinearLayout errorLayout;
   public MaterialTextView errorText;
   public ProgressBar progressBar;
   public RecyclerView recyclerView;
   public MaterialTextView statsBreakdown;
   public MaterialCardView statsCard;
   public MaterialTextView statsCompressed;
   public MaterialTextView statsEntries;
   public MaterialTextView statsSize;
   public MaterialTextView subtitle;
   public MaterialTextView title;
}
