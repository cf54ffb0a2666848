/*
 * Lists one kind of package component in a RecyclerView: features, content providers or broadcast
 * receivers, chosen once by kind at construction. The same kind decides the runtime array type of
 * items, which layout onCreateViewHolder inflates, which holder it returns, and how
 * onBindViewHolder casts and fills each row. So kind, array type and holder type must agree.
 * Feature rows get a readable title built from the feature name, or an OpenGL ES version line when
 * the feature has no name.
 */
package app.details;

import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.ProviderInfo;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.db.AppUtils;


import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import selectors.Selector;

import ui.binding.EmptyStateBinding;

import androidx.viewbinding.ViewBindings;

public final class ComponentAdapter extends RecyclerView.Adapter {
   // 0: features, 1: providers, anything else: receivers
   public final int kind;
   /**
    * Must be a FeatureInfo[] for kind 0, a ProviderInfo[] for kind 1 and an ActivityInfo[]
    * otherwise; any other array type throws ClassCastException on first use.
    */
   public final Parcelable[] items;

   public ComponentAdapter(Parcelable[] items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      // The cast only has to match the kind; the count is the array length in every case.
      int kind = this.kind;
      if (kind == 0) {
         return ((FeatureInfo[])this.items).length;
      } else {
         return kind == 1 ? ((ProviderInfo[])this.items).length : ((ActivityInfo[])this.items).length;
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int kind = this.kind;
      String name;
      if (kind != 0) {
         if (kind != 1) {
            // Receiver rows show the short class name after the last dot, the full class name, and
            // an exported badge. The badge is shown or removed on every bind so recycled rows keep
            // no stale state.
            ItemHolder receiverHolder = (ItemHolder)holder;
            ActivityInfo receiver = ((ActivityInfo[])this.items)[position];
            name = receiver.name;
            name.getClass();
            String shortName = StringsKt.substringAfterLast(name, '.', name);
            EmptyStateBinding binding = receiverHolder.binding;
            binding.detailView.setText(shortName);
            binding.titleView.setText(receiver.name);
            int visibility;
            if (receiver.exported) {
               visibility = 0;
            } else {
               visibility = 8;
            }

            binding.messageView.setVisibility(visibility);
         } else {
            CardRowHolder providerHolder = (CardRowHolder)holder;
            // Provider rows follow the same naming pattern and add the authority string.
            ProviderInfo provider = ((ProviderInfo[])this.items)[position];
            name = provider.name;
            name.getClass();
            name = StringsKt.substringAfterLast(name, '.', name);
            MergedBinding binding = providerHolder.binding;
            TextView providerName = (MaterialTextView)binding.B;
            MaterialTextView authority = (MaterialTextView)binding.z;
            providerName.setText(name);
            ((MaterialTextView)binding.A).setText(provider.name);
            name = provider.authority;
            // A null or empty authority hides that line entirely instead of showing blank text.
            if (name != null && name.length() != 0) {
               authority.setVisibility(0);
               authority.setText(provider.authority);
            } else {
               authority.setVisibility(8);
            }

            TextView exportedBadge = (TextView)binding.y;
            int visibility = 0;
            if (!provider.exported) {
               visibility = 8;
            }

            exportedBadge.setVisibility(visibility);
         }
      } else {
         // For feature rows the raw feature name goes into detailView and a readable form into
         // titleView.
         EmptyStateBinding binding = ((FeatureViewHolder)holder).binding;
         FeatureInfo feature = ((FeatureInfo[])this.items)[position];
         AppUtils.logDebug(new Object[]{position, feature.name, feature.flags});
         name = feature.name;
         // A feature with a null or empty name falls to the else branch, which shows either an
         // OpenGL ES line or Unknown feature.
         if (name != null && name.length() != 0) {
            binding.detailView.setText(name);
            String title;
            // The prefix match is case-sensitive. After the prefix is dropped, dots and
            // underscores become spaces and the text is split on single spaces, so
            // camera.autofocus gives the words camera and autofocus. Each word passes through the
            // Selector transform and the words are rejoined with single spaces, with no length
            // limit since limit is -1.
            if (StringsKt.startsWith(name, "android.hardware.", false)) {
               title = StringsKt.removePrefix(name, "android.hardware.").replace('.', ' ');
               title.getClass();
               title = title.replace('_', ' ');
               title.getClass();
               List words = StringsKt.split(title, new char[]{' '}, false, 0);
               Selector wordTransform = new Selector(22);
               title = CollectionsKt.joinToString(words, " ", "", "", -1, "...", wordTransform);
               title = "Hardware: ".concat(title);
            } else if (StringsKt.startsWith(name, "android.software.", false)) {
               title = StringsKt.removePrefix(name, "android.software.").replace('.', ' ');
               title.getClass();
               title = title.replace('_', ' ');
               title.getClass();
               List words = StringsKt.split(title, new char[]{' '}, false, 0);
               Selector wordTransform = new Selector(23);
               title = CollectionsKt.joinToString(words, " ", "", "", -1, "...", wordTransform);
               title = "Software: ".concat(title);
            } else {
               // Other names keep only the part after the last dot, turn underscores into spaces,
               // lowercase with Locale.ROOT and upper-case the first letter, so
               // org.sample.FAST_SYNC becomes Fast sync.
               title = StringsKt.substringAfterLast(name, '.', name).replace('_', ' ');
               title.getClass();
               Locale locale = Locale.ROOT;
               title = title.toLowerCase(locale);
               title.getClass();
               // Guards charAt(0) against an empty result, such as for a name that ends in a dot.
               if (title.length() > 0) {
                  String first = String.valueOf(title.charAt(0));
                  first.getClass();
                  first = first.toUpperCase(locale);
                  first.getClass();
                  title = first + title.substring(1);
               }
            }

            binding.titleView.setText(title);
            int visibility;
            // FLAG_REQUIRED
            if ((feature.flags & 1) != 0) {
               visibility = 0;
            } else {
               visibility = 8;
            }

            binding.messageView.setVisibility(visibility);
         } else {
            int glVersion = feature.reqGlEsVersion;
            // A zero value means neither a name nor a GL requirement, shown as Unknown feature
            // with the badge hidden. Otherwise 0x00030002 shows as OpenGL ES 3.2 and the badge is
            // shown.
            if (glVersion != 0) {
               // Major version in the upper 16 bits, minor version in the lower 16 bits
               binding.titleView.setText("OpenGL ES " + (glVersion >> 16 & 0xffff) + "." + (glVersion & 0xffff));
               binding.detailView.setText("OpenGL ES version requirement");
               binding.messageView.setVisibility(0);
            } else {
               binding.titleView.setText("Unknown feature");
               binding.detailView.setText("");
               binding.messageView.setVisibility(8);
            }
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, and the layout comes from kind. missingId is set before each lookup
      // so that, when a lookup returns null, the error names that view.
      View view;
      int missingId;
      MaterialTextView lastText;
      if (this.kind != 0) {
         if (this.kind != 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver, parent, false);
            missingId = R.id.badgeExported;
            TextView exportedBadge = (TextView)ViewBindings.findChildViewById(view, R.id.badgeExported);
            if (exportedBadge != null) {
               missingId = R.id.receiverInfo;
               // The info containers are checked for presence but not kept in the bindings.
               if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.receiverInfo) != null) {
                  missingId = R.id.textClassName;
                  MaterialTextView className = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textClassName);
                  if (className != null) {
                     missingId = R.id.textReceiverName;
                     lastText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textReceiverName);
                     if (lastText != null) {
                        return new ItemHolder(new EmptyStateBinding((ConstraintLayout)view, exportedBadge, className, lastText));
                     }
                  }
               }
            }
         } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provider, parent, false);
            missingId = R.id.badgeExported;
            TextView exportedBadge = (TextView)ViewBindings.findChildViewById(view, R.id.badgeExported);
            if (exportedBadge != null) {
               missingId = R.id.providerInfo;
               if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.providerInfo) != null) {
                  missingId = R.id.textAuthority;
                  MaterialTextView authority = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textAuthority);
                  if (authority != null) {
                     missingId = R.id.textClassName;
                     MaterialTextView className = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textClassName);
                     if (className != null) {
                        missingId = R.id.textProviderName;
                        lastText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textProviderName);
                        if (lastText != null) {
                           MergedBinding providerBinding = new MergedBinding((ConstraintLayout)view, exportedBadge, authority, className, lastText, 9);
                           return new CardRowHolder(providerBinding);
                        }
                     }
                  }
               }
            }
         }
      } else {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature, parent, false);
         missingId = R.id.badgeRequired;
         TextView requiredBadge = (TextView)ViewBindings.findChildViewById(view, R.id.badgeRequired);
         if (requiredBadge != null) {
            missingId = R.id.featureInfo;
            if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.featureInfo) != null) {
               missingId = R.id.textFeatureName;
               MaterialTextView featureName = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textFeatureName);
               if (featureName != null) {
                  missingId = R.id.textFeatureString;
                  lastText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textFeatureString);
                  if (lastText != null) {
                     return new FeatureViewHolder(new EmptyStateBinding((ConstraintLayout)view, requiredBadge, featureName, lastText));
                  }
               }
            }
         }
      }

      // Reached only when a required view is absent; it throws NullPointerException, so the return
      // below never runs.
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }
}
