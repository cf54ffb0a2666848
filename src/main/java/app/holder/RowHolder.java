package app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

/**
 * Holder of one ModelAdapter row. It keeps the views the rows bind; a view the row's layout does
 * not have stays null.
 */
public final class RowHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView textView;
    public final ImageView iconView;
    public final Button button;

    public RowHolder(@NonNull View view) {
        super(view);
        titleView = view.findViewById(R.id.textView_title);
        textView = view.findViewById(R.id.textView_text);
        iconView = view.findViewById(R.id.imageView_icon);
        button = view.findViewById(R.id.button);
    }
}
