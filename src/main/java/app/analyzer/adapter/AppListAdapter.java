/*
 * Binds a plain list of AppInfo rows, one AppViewHolder each, with no ads and a single view type.
 * Full binds go through AppViewHolder.bind. A non-empty payload list refreshes only the AppField
 * views named by each AppUpdatePayload, and any other payload leads to a full bind.
 */
package app.analyzer.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemAppListBinding;

import java.util.List;

import app.db.AppInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

// List adapter for apps without ads
public final class AppListAdapter extends ListAdapter {

	/**
	 * Read by the payload path to load app icons.
	 */
	public final PackageManager packageManager;
	public final Function1 listener;

	public AppListAdapter(PackageManager packageManager, Function1 listener) {
		super(new ItemDiffCallback(0));
		this.packageManager = packageManager;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// There is only one row type, so viewType is ignored.
		return new AppViewHolder(this, ItemAppListBinding.inflate(inflater, parent));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppInfo app = (AppInfo) getItem(position);
		// getClass() here fails fast with a NullPointerException on a null entry.
		app.getClass();

		((AppViewHolder) holder).bind(app);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		List<Object> safePayloads = (List<Object>) payloads;
		safePayloads.getClass();

		// An empty payload list means a full bind.
		if (safePayloads.isEmpty()) {
			onBindViewHolder(holder, position);
			return;
		}

		AppInfo app = (AppInfo) getItem(position);
		app.getClass();

		for (Object payload : safePayloads) {
			if (payload instanceof AppUpdatePayload) {
				AppUpdatePayload update = (AppUpdatePayload) payload;
				AppViewHolder appHolder = (AppViewHolder) holder;
				ItemAppListBinding binding = appHolder.binding;
				AppListAdapter adapter = appHolder.adapter;
				// Only refresh the fields that changed
				for (AppField field : (Iterable<AppField>) update.changes) {
					// Cases 0 to 4 refresh the name, version, size, icon and debug badge, matched
					// by AppField ordinal, so AppField's order must keep that sequence.
					switch (field.ordinal()) {
						case 0:
							((TextView) binding.textName).setText(app.name);
							break;
						case 1:
							TextView versionView = (TextView) binding.textVersion;
							String version = app.versionName;
							if (version == null) {
								// A null versionName falls back to "v" plus versionCode, for
								// example "v7".
								version = "v" + app.versionCode;
							}
							versionView.setText(version);
							break;
						case 2:
							String sizeText = Formatter.formatFileSize(((ConstraintLayout) binding.root).getContext(), app.apkSize);
							((TextView) binding.textSize).setText(sizeText);
							break;
						case 3:
							try {
								// A package that can't be found shows the default system app icon.
								Drawable appIcon = adapter.packageManager.getApplicationIcon(app.packageName);
								appIcon.getClass();
								((ImageView) binding.appIcon).setImageDrawable(appIcon);
							} catch (PackageManager.NameNotFoundException e) {
								((ImageView) binding.appIcon).setImageResource(android.R.drawable.sym_def_app_icon);
							}
							break;
						case 4:
							((TextView) binding.badgeDebug).setVisibility(app.isDebuggable ? 0 : 8);
							break;
						// An unknown field throws, skipping the remaining fields and any later
						// payloads.
						default:
							throw new NoWhenBranchMatchedException();
					}
				}
			} else {
				((AppViewHolder) holder).bind(app);
			}
		}
	}

}
