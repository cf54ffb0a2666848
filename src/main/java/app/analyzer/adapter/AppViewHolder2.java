package app.analyzer.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.ItemAppListBinding;

import app.db.AppInfo;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for the app info
public final class AppViewHolder2 extends RecyclerView.ViewHolder {

    public final AppAdapter adapter;
    public final ItemAppListBinding binding;

    /**
     * The row root is binding.root. Clicks anywhere on it go to ActionClickListener with this holder
     * and the adapter.
     */
    public AppViewHolder2(AppAdapter adapter, ItemAppListBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ((ConstraintLayout)binding.root).setOnClickListener(new ActionClickListener(2, this, adapter));
    }

    /**
     * A full bind sets every view, including package name and the system tag, which payload
     * updates never touch.
     */
    public final void bind(AppInfo item) {

        // Unpack binding views
        TextView name = (TextView)this.binding.textName;
        ImageView icon = (ImageView)this.binding.appIcon;

        // Set name and package name text
        name.setText(item.name);
        ((TextView)this.binding.textPackage).setText(item.packageName);

        // Set version text - fallback if versionName is null
        String version = item.versionName;
        // Fallback example: versionCode 42 shows "v42".
        if (version == null) {
            version = "v" + item.versionCode;
        }
        TextView versionText = (TextView) this.binding.textVersion;
        versionText.setText(version);

        // Set formatted APK size text
        String apkSizeText = Formatter.formatFileSize(
                ((ConstraintLayout)this.binding.root).getContext(),
                item.apkSize
        );
        ((TextView) this.binding.textSize).setText(apkSizeText);

        // Load app icon
        try {
            // The icon is fetched on every bind through the adapter's PackageManager. A package
            // gone since listing falls back to the default icon.
            Drawable appIcon = this.adapter.packageManager.getApplicationIcon(item.packageName);
            appIcon.getClass();
            icon.setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }

        // Show system app tag if applicable
        TextView systemTag = (TextView) this.binding.badgeSystem;
        // GONE rather than INVISIBLE, so the row collapses the tag's space.
        systemTag.setVisibility(item.isSystemApp ? View.VISIBLE : View.GONE);
        // Show debug tag if applicable
        TextView debugTag = (TextView) this.binding.badgeDebug;
        debugTag.setVisibility(item.isDebuggable ? View.VISIBLE : View.GONE);
    }
}
