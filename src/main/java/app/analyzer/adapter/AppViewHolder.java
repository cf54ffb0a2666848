/*
 * Holds one app-list row and fills its views from an AppInfo. The constructor attaches action 1 of
 * ActionClickListener, which finds the row's AppInfo in the adapter's current list by position and
 * passes it to the adapter's listener.
 */
package app.analyzer.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.db.AppInfo;

import ui.binding.ItemAppListBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;
    public final ItemAppListBinding binding;

    public AppViewHolder(AppListAdapter adapter, ItemAppListBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        View view = (ConstraintLayout) binding.root;
        this.binding = binding;
        view.setOnClickListener(new ActionClickListener(1, this, adapter));
    }

    public final void bind(AppInfo app) {
        ItemAppListBinding binding = this.binding;
        TextView nameView = (TextView) binding.textName;
        ImageView iconView = (ImageView) binding.appIcon;
        nameView.setText(app.name);
        TextView packageView = (TextView) binding.textPackage;
        String packageName = app.packageName;
        packageView.setText(packageName);
        TextView versionView = (TextView) binding.textVersion;
        String str = app.versionName;
        // A missing versionName falls back to the version code; for example, code 42 is shown as
        // "v42".
        if (str == null) {
            str = "v" + app.versionCode;
        }
        versionView.setText(str);
        // Converts the APK size in bytes into a human-readable string with units for the row's
        // context.
        String formatFileSize = Formatter.formatFileSize(((ConstraintLayout) binding.root).getContext(), app.apkSize);
        TextView sizeView = (TextView) binding.textSize;
        sizeView.setText(formatFileSize);
        try {
            // The icon is looked up by package name on every bind; if the package is no longer
            // installed, NameNotFoundException puts the platform's default app icon in its place.
            Drawable applicationIcon = this.adapter.packageManager.getApplicationIcon(packageName);
            iconView.setImageDrawable(applicationIcon);
        } catch (PackageManager.NameNotFoundException e) {
            iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        TextView systemBadge = (TextView) binding.badgeSystem;
        // 0 is VISIBLE and 8 is GONE, so a hidden badge takes up no space in the layout.
        systemBadge.setVisibility(app.isSystemApp ? 0 : 8);
        TextView debugBadge = (TextView) binding.badgeDebug;
        debugBadge.setVisibility(app.isDebuggable ? 0 : 8);
    }
}
