package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalvivik.android.developertools.R;

/**
 * View binding of one app row (item_app_list): w root, x debug badge, y system badge, z icon, A
 * size, B name, C package name, D version.
 */
public final class ItemAppListBinding {
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z;
    public final Object A;
    public final Object B;
    public final Object C;
    public final Object D;

    public ItemAppListBinding(ConstraintLayout w, TextView x, TextView y, ImageView z, TextView A, TextView B, TextView C, TextView D) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
    }

    /**
     * Inflates item_app_list into parent without attaching it, and binds its views.
     */
    public static ItemAppListBinding d(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_app_list, parent, false);
        int id = R.id.badgeDebug;
        TextView badgeDebug = ViewBindings.findChildViewById(view, id);
        if (badgeDebug != null) {
            id = R.id.badgeSystem;
            TextView badgeSystem = ViewBindings.findChildViewById(view, id);
            if (badgeSystem != null) {
                id = R.id.appIcon;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.textSize;
                    TextView size = ViewBindings.findChildViewById(view, id);
                    if (size != null) {
                        id = R.id.textName;
                        TextView name = ViewBindings.findChildViewById(view, id);
                        if (name != null) {
                            id = R.id.textPackage;
                            TextView packageName = ViewBindings.findChildViewById(view, id);
                            if (packageName != null) {
                                id = R.id.textVersion;
                                TextView version = ViewBindings.findChildViewById(view, id);
                                if (version != null) {
                                    return new ItemAppListBinding((ConstraintLayout) view, badgeDebug, badgeSystem, icon, size, name, packageName, version);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
