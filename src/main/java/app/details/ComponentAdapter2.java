/*
 * One RecyclerView adapter that backs three different lists, chosen by the kind set in its
 * constructor. Kind 0 shows APK files from a List of ApkFileInfo, kind 1 shows permission strings
 * from a String array, and kind 2 shows ServiceInfo entries from a List. For each kind, the type
 * items holds, the row layout onCreateViewHolder inflates and the holder type onBindViewHolder
 * casts to must agree. owner keeps the creating object; kind 1 uses it as the Fragment whose
 * context resolves permission labels. Row clicks go to ActionClickListener with an adapter and the
 * bound item.
 */
package app.details;

import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import ui.binding.ItemApkFileBinding;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;
import app.handler.ResultHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.analyzer.adapter.ActionClickListener;
import ui.binding.EmptyStateBinding;
import dispatch.SwitchingFunction;

public final class ComponentAdapter2 extends RecyclerView.Adapter {
   /**
    * Chooses the row type in every switch. 0 and 1 are matched explicitly, and any other value
    * falls into the service branch.
    */
   public final int kind;
   public final Object owner;
   /**
    * Untyped row data whose runtime type must match kind: a List for kinds 0 and 2, a String[] for
    * kind 1. Otherwise the casts in getItemCount and onBindViewHolder throw ClassCastException.
    */
   public Object items;

   /**
    * Kind 1 indexes the permissions array directly by row position. The sheet passed as owner
    * supplies the context and PackageManager during binding.
    */
   public ComponentAdapter2(PermissionsSheet permissionsSheet, String[] permissions) {
      this.kind = 1;
      this.owner = permissionsSheet;
      this.items = permissions;
   }

   @Override
   public final int getItemCount() {
      // The count is read from whatever items currently holds, cast the same way the bind branch
      // for that kind casts it.
      switch (this.kind) {
         case 0:
            return ((List) this.items).size();
         case 1:
            return ((String[]) this.items).length;
         default:
            return ((List) this.items).size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      switch (this.kind) {
         case 0:
            CardViewHolder holder = (CardViewHolder) viewHolder;
            ApkFileInfo fileInfo = (ApkFileInfo) ((List) this.items).get(position);
            ItemApkFileBinding fileBinding = holder.fragment;
            ((MaterialTextView) fileBinding.fileName).setText(fileInfo.fileName);
            // A size of zero or below hides the label. A larger size is shown in MiB with one
            // decimal: 1,572,864 / 1,048,576 = 1.5 gives "1.5 MB". Locale.US keeps the dot as the
            // decimal separator on every device.
            long size = fileInfo.sizeBytes;
            MaterialTextView fileSize = (MaterialTextView) fileBinding.fileSize;
            if (size > 0) {
               fileSize.setText(String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(size / 1048576.0d)}, 1)));
               fileSize.setVisibility(0);
            } else {
               // Visibility is set in both branches because RecyclerView reuses holders, so a
               // hidden label from an earlier row would otherwise persist.
               fileSize.setVisibility(8);
            }
            ImageView fileIcon = (ImageView) fileBinding.fileIcon;
            // Only the exact, case-sensitive name base.apk gets the archive icon; every other file
            // name gets the split icon.
            if (fileInfo.fileName.equals("base.apk")) {
               fileIcon.setImageResource(R.drawable.ic_archive);
            } else {
               fileIcon.setImageResource(R.drawable.ic_split);
            }
            ((MaterialCardView) fileBinding.root).setOnClickListener(new ActionClickListener(7, this, fileInfo));
            return;
         case 1:
            TextRowHolder holder2 = (TextRowHolder) viewHolder;
            Fragment sheet = (PermissionsSheet) this.owner;
            String permission = ((String[]) this.items)[position];
            EmptyStateBinding emptyStateBinding = holder2.binding;
            TextView permString = emptyStateBinding.detailView;
            View view = emptyStateBinding.rootView;
            TextView permName = emptyStateBinding.titleView;
            TextView protectionBadge = emptyStateBinding.messageView;
            // The raw permission string is always shown, even when the label lookup below fails.
            permString.setText(permission);
            try {
               // An unknown permission makes this lookup throw. The catch below then shows a name
               // derived from the string and hides the badge.
               PermissionInfo permissionInfoCompat = sheet.requireContext().getPackageManager().getPermissionInfo(permission, 0);
               CharSequence label = permissionInfoCompat.loadLabel(sheet.requireContext().getPackageManager());
               // An empty system label falls back to a name built from the permission string.
               if (label.length() > 0) {
                  permName.setText(label);
               } else {
                  // The readable name comes from the text after the last dot, or the whole string
                  // if it has no dot. For example, android.permission.READ_CONTACTS becomes
                  // READ_CONTACTS, then "READ CONTACTS", then "read contacts", then "Read
                  // contacts".
                  String shortName = StringsKt.substringAfterLast(permission, '.', permission);
                  String spacedName = shortName.replace('_', ' ');
                  String lowerName = spacedName.toLowerCase(Locale.ROOT);
                  String displayName = lowerName;
                  // A permission ending in a dot yields an empty name, and charAt(0) would throw
                  // without this check.
                  if (displayName.length() > 0) {
                     String firstLetter = String.valueOf(displayName.charAt(0));
                     Locale locale = Locale.ROOT;
                     String upperFirstLetter = firstLetter.toUpperCase(locale);
                     displayName = upperFirstLetter + displayName.substring(1);
                  }
                  permName.setText(displayName);
               }
               // PermissionInfo.getProtection exists only from API 28, so older releases read the
               // protectionLevel field instead.
               int protLvl = Build.VERSION.SDK_INT >= 28 ? permissionInfoCompat.getProtection() : permissionInfoCompat.protectionLevel;
               // Masking with 15 keeps the base protection level and drops flag bits, so 18 & 15 =
               // 2 still shows the Signature badge.
               switch (protLvl & 15) {
                  case 1:
                     protectionBadge.setVisibility(0);
                     protectionBadge.setText("Dangerous");
                     protectionBadge.setBackgroundColor(view.getContext().getColor(android.R.color.holo_red_dark));
                     break;
                  case 2:
                     protectionBadge.setVisibility(0);
                     protectionBadge.setText("Signature");
                     protectionBadge.setBackgroundColor(view.getContext().getColor(android.R.color.holo_orange_dark));
                     break;
                  // Any other base level, such as normal, hides the badge. Setting visibility in
                  // every branch stops a recycled row from keeping a previous badge.
                  default:
                     protectionBadge.setVisibility(8);
                     break;
               }
            } catch (Exception e) {
               // Uses the same name derivation as the empty-label case above, so rows with unknown
               // permissions still read naturally.
               String shortName2 = StringsKt.substringAfterLast(permission, '.', permission);
               String spacedName2 = shortName2.replace('_', ' ');
               String lowerName2 = spacedName2.toLowerCase(Locale.ROOT);
               String displayName2 = lowerName2;
               if (displayName2.length() > 0) {
                  String firstLetter2 = String.valueOf(displayName2.charAt(0));
                  Locale locale2 = Locale.ROOT;
                  String upperFirstLetter2 = firstLetter2.toUpperCase(locale2);
                  displayName2 = upperFirstLetter2 + displayName2.substring(1);
               }
               permName.setText(displayName2);
               protectionBadge.setVisibility(8);
            }
            return;
         default:
            // The default branch binds service rows. The holder carries the adapter that created
            // it, and that adapter is handed to the start listener.
            ServiceViewHolder holder3 = (ServiceViewHolder) viewHolder;
            ServiceInfo serviceInfo = (ServiceInfo) ((List) this.items).get(position);
            ComponentAdapter2 componentAdapter2 = holder3.adapter;
            MergedBinding binding = holder3.binding;
            TextView tvName = (MaterialTextView) binding.B;
            View btnStart = (MaterialButton) binding.z;
            // The short title is the class name after the last dot, e.g. com.example.SyncService
            // gives SyncService; the full name is shown separately.
            String simpleName = StringsKt.substringAfterLast(serviceInfo.name, '.', serviceInfo.name);
            tvName.setText(simpleName);
            TextView tvClass = (MaterialTextView) binding.A;
            tvClass.setText(serviceInfo.name);
            TextView badgeExported = (TextView) binding.y;
            // The exported badge and the start button follow serviceInfo.exported together. The
            // button is set in both branches so recycled rows stay consistent.
            badgeExported.setVisibility(serviceInfo.exported ? 0 : 8);
            if (serviceInfo.exported) {
               btnStart.setVisibility(0);
               btnStart.setOnClickListener(new ActionClickListener(8, componentAdapter2, serviceInfo));
               return;
            } else {
               btnStart.setVisibility(8);
               return;
            }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored; kind alone decides which layout and holder are built.
      switch (this.kind) {
         case 0:
            // attachToRoot is false because RecyclerView attaches item views itself.
            View fileItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_file, parent, false);
            // The id variable is advanced just before each lookup. When the chain stops, it still
            // names the first missing view for the error message.
            int fileViewId = R.id.fileIcon;
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(fileItem, R.id.fileIcon);
            if (fileIcon != null) {
               fileViewId = R.id.fileName;
               MaterialTextView fileName = (MaterialTextView) ViewBindings.findChildViewById(fileItem, R.id.fileName);
               if (fileName != null) {
                  fileViewId = R.id.fileSize;
                  MaterialTextView fileSize = (MaterialTextView) ViewBindings.findChildViewById(fileItem, R.id.fileSize);
                  if (fileSize != null) {
                     return new CardViewHolder(new ItemApkFileBinding((MaterialCardView) fileItem, fileIcon, fileName, fileSize, 21));
                  }
               }
            }
            // Intrinsics.throwJavaNpe throws a NullPointerException, so the return after it is not
            // reached.
            Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(fileItem.getResources().getResourceName(fileViewId)));
            return null;
         case 1:
            View permissionItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false);
            int permissionViewId = R.id.badgeProtectionLevel;
            TextView badgeProtectionLevel = (TextView) ViewBindings.findChildViewById(permissionItem, R.id.badgeProtectionLevel);
            if (badgeProtectionLevel != null) {
               permissionViewId = R.id.permissionInfo;
               // The permissionInfo container is only checked for presence; it is not passed into
               // the binding.
               if (((LinearLayout) ViewBindings.findChildViewById(permissionItem, R.id.permissionInfo)) != null) {
                  permissionViewId = R.id.textPermissionName;
                  MaterialTextView textPermissionName = (MaterialTextView) ViewBindings.findChildViewById(permissionItem, R.id.textPermissionName);
                  if (textPermissionName != null) {
                     permissionViewId = R.id.textPermissionString;
                     MaterialTextView textPermissionString = (MaterialTextView) ViewBindings.findChildViewById(permissionItem, R.id.textPermissionString);
                     if (textPermissionString != null) {
                        return new TextRowHolder(new EmptyStateBinding((ConstraintLayout) permissionItem, badgeProtectionLevel, textPermissionName, textPermissionString));
                     }
                  }
               }
            }
            Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(permissionItem.getResources().getResourceName(permissionViewId)));
            return null;
         default:
            // Service rows need five views, looked up in order. The same id-tracking pattern
            // reports the first one missing.
            View serviceItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
            int serviceViewId = R.id.badgeExported;
            TextView badgeExported = (TextView) ViewBindings.findChildViewById(serviceItem, R.id.badgeExported);
            if (badgeExported != null) {
               serviceViewId = R.id.buttonStart;
               MaterialButton buttonStart = (MaterialButton) ViewBindings.findChildViewById(serviceItem, R.id.buttonStart);
               if (buttonStart != null) {
                  serviceViewId = R.id.serviceInfo;
                  if (((LinearLayout) ViewBindings.findChildViewById(serviceItem, R.id.serviceInfo)) != null) {
                     serviceViewId = R.id.textClassName;
                     MaterialTextView textClassName = (MaterialTextView) ViewBindings.findChildViewById(serviceItem, R.id.textClassName);
                     if (textClassName != null) {
                        serviceViewId = R.id.textServiceName;
                        MaterialTextView textServiceName = (MaterialTextView) ViewBindings.findChildViewById(serviceItem, R.id.textServiceName);
                        if (textServiceName != null) {
                           return new ServiceViewHolder(this, new MergedBinding((ConstraintLayout) serviceItem, badgeExported, buttonStart, textClassName, textServiceName, 11));
                        }
                     }
                  }
               }
            }
            Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(serviceItem.getResources().getResourceName(serviceViewId)));
            return null;
      }
   }

   /**
    * Kind 0 keeps the files list and the host as owner. Rows are read from this list by position
    * at bind time.
    */
   public ComponentAdapter2(List files, SwitchingFunction host) {
      this.kind = 0;
      this.items = files;
      this.owner = host;
   }

   /**
    * Kind 2. It starts with an empty list; items is not final, so it can be replaced later.
    */
   public ComponentAdapter2(ResultHandler resultHandler) {
      super();
      this.kind = 2;
      this.owner = resultHandler;
      // An empty list keeps getItemCount at 0 instead of failing on a null items value.
      this.items = CollectionsKt.emptyList();
   }
}
