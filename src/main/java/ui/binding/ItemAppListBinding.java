/*
 * Finds the seven child views of an app row by id after inflating it, and keeps them with the root
 * in fields typed Object, so users cast each one back to its view type. inflate() looks them up
 * one at a time and stops at the first id it can't find, throwing an exception that names that
 * id's resource.
 */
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
 * View binding of one app row (item_app_list): the root and the views named by their ids.
 */
public final class ItemAppListBinding {
    public final Object root;
    public final Object badgeDebug;
    public final Object badgeSystem;
    public final Object appIcon;
    public final Object textSize;
    public final Object textName;
    public final Object textPackage;
    public final Object textVersion;

    /**
     * Plain assignment in parameter order. inflate() is the path that guarantees none of the eight
     * views is null.
     */
    public ItemAppListBinding(ConstraintLayout root, TextView badgeDebug, TextView badgeSystem, ImageView appIcon, TextView textSize, TextView textName, TextView textPackage, TextView textVersion) {
        this.root = root;
        this.badgeDebug = badgeDebug;
        this.badgeSystem = badgeSystem;
        this.appIcon = appIcon;
        this.textSize = textSize;
        this.textName = textName;
        this.textPackage = textPackage;
        this.textVersion = textVersion;
    }

    /**
     * Inflates item_app_list into parent without attaching it, and binds its views.
     */
    public static ItemAppListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params and the caller adds the
        // view itself. Attaching here would add the row a second time.
        View view = inflater.inflate(R.layout.item_app_list, parent, false);
        // id always holds the id currently being searched, so after a failed lookup it names that
        // view.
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
                                    // The root is cast to ConstraintLayout, which must be the
                                    // layout's outer view type.
                                    return new ItemAppListBinding((ConstraintLayout) view, badgeDebug, badgeSystem, icon, size, name, packageName, version);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the id into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
