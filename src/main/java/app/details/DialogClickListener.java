/*
 * Handles a click in a dialog by dispatching on kind to one of six actions. Kind 0 treats fragment
 * as a ServicesSheet and argument as a ServiceInfo. It checks the export flag, enabled state and
 * required permission, tries startService, then falls back to bindService, reporting each outcome
 * by toast, snackbar or the sheet's message dialog. Every other kind takes argument as the
 * SortOrder array the dialog listed, applies the clicked entry to one list fragment, refilters it,
 * posts a scroll to the top and dismisses the dialog. Fragment, argument and kind must therefore
 * be matched at construction.
 */
package app.details;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SdkListBinding;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import core.Failure;
import core.ResultUtils;

import app.service.ServiceConnectionImpl;
import app.db.AppUtils;
import app.analyzer.AppListFragment;
import app.analyzer.AppsFragment;
import app.analyzer.FrameworksFragment;
import app.analyzer.InsightsFragment;
import app.analyzer.ScrollToTopTask;
import app.analyzer.TalleTroFragment;
import app.filter.SortOrder;
import app.compat.ValueWriter;
import ui.binding.InsightsBinding;
import ui.binding.RecyclerLayoutBinding;
import text.Texts;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Picks the branch in onClick: 0 for the service start and 1 to 4 for specific fragments. Any
    * other value is treated as the TalleTroFragment sort.
    */
   public final int kind;
   public final Fragment fragment;
   public final Object argument;

   public DialogClickListener(Fragment fragment, Object argument, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.argument = argument;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            ServicesSheet fromServiceInfo = (ServicesSheet) this.fragment;
            ServiceInfo si = (ServiceInfo) this.argument;
            Context ctx = fromServiceInfo.requireContext();
            PackageManager pm = fromServiceInfo.requireContext().getPackageManager();
            // The export flag is checked before the enabled flag. Either failure ends the click
            // with a short toast and no start attempt.
            if (!si.exported) {
               Toast.makeText(fromServiceInfo.requireContext(), "Service is not exported", 0).show();
            } else if (!si.enabled) {
               Toast.makeText(fromServiceInfo.requireContext(), "Service is disabled", 0).show();
            } else {
               String requiredPerm = si.permission;
               Object callResult = null;
               Object bindResult = null;
               PermissionInfo perm = null;
               // The permission is looked up only when the service declares one. A lookup failure
               // is wrapped in a Failure and leaves perm null.
               if (requiredPerm != null) {
                  try {
                     callResult = pm.getPermissionInfo(requiredPerm, 0);
                  } catch (Throwable t) {
                     callResult = new Failure(t);
                  }
                  if (!(callResult instanceof Failure)) {
                     perm = (PermissionInfo) callResult;
                  }
               }
               // A missing or unresolved permission gives level 0, which counts as neither
               // dangerous nor signature. Otherwise, only the low four bits of the protection
               // value are compared.
               int level = (Build.VERSION.SDK_INT >= 28 ? perm != null ? perm.getProtection() : 0 : perm != null ? perm.protectionLevel : 0) & 15;
               boolean isDangerous = level == 1;
               boolean isSignature = level == 2;
               // A signature-protected service is rejected before checking whether the permission
               // is held, so no start is attempted.
               if (requiredPerm != null && isSignature) {
                  fromServiceInfo.showMessage("Permission denied", "Requires signature permission " + requiredPerm + " (protection: signature). Only apps signed with the same certificate can start/bind this service.");
               } else if (requiredPerm != null && ValueWriter.checkPermission(ctx, requiredPerm) != 0) {
                  String protDesc = perm != null ? ServicesSheet.protectionLabel(perm) : "unknown";
                  // Dangerous permissions get a hint to request at runtime, others only a manifest
                  // hint. For example: "Declare <X> in your manifest and request it at runtime."
                  String recovery = Texts.joinParts("Declare <", requiredPerm, isDangerous ? "> in your manifest and request it at runtime." : "> in your manifest. (Runtime request not supported.)");
                  fromServiceInfo.showMessage("Missing permission", "This service requires " + requiredPerm + " (" + protDesc + "). " + recovery);
               } else {
                  // An explicit component intent targets exactly the listed service in its own
                  // package.
                  Intent intent = new Intent().setComponent(new ComponentName(si.packageName, si.name));
                  try {
                     // A throw is captured as a Failure instead of propagating, so the checks
                     // below can branch on the exception type.
                     callResult = ctx.startService(intent);
                  } catch (Throwable startFailure) {
                     callResult = new Failure(startFailure);
                  }
                  if (!(callResult instanceof Failure)) {
                     RecyclerLayoutBinding recyclerLayoutBinding = fromServiceInfo.binding;
                     // Success here only means startService did not throw. The snackbar uses the
                     // short duration (-1).
                     Snackbar.make(recyclerLayoutBinding.rootView, "Service start requested", -1).show();
                  } else {
                     Throwable error = ResultUtils.exceptionOrNull(callResult);
                     if (error != null) {
                        AppUtils.logFailure(new Object[0]);
                        // Starting was rejected, so try binding to the service instead.
                        ServiceConnectionImpl bindConn = new ServiceConnectionImpl(2, ctx);
                        try {
                           // Flag 1 is Context.BIND_AUTO_CREATE, so binding can create the service
                           // when starting it was refused.
                           bindResult = Boolean.valueOf(ctx.bindService(intent, bindConn, 1));
                        } catch (Throwable bindFailure) {
                           bindResult = new Failure(bindFailure);
                        }
                        if (ResultUtils.exceptionOrNull(bindResult) != null) {
                           Objects.toString(intent.getComponent());
                           AppUtils.logFailure(new Object[0]);
                        }
                        // bound is null when bindService threw and false when the system refused.
                        // Both fall through to messages chosen from the original start error, not
                        // the bind error.
                        Boolean bound = bindResult instanceof Failure ? null : (Boolean) bindResult;
                        if (bound != null && bound.booleanValue()) {
                           RecyclerLayoutBinding recyclerLayoutBinding2 = fromServiceInfo.binding;
                           Snackbar.make(recyclerLayoutBinding2.rootView, "Bound to service (bind-only)", -1).show();
                        } else if (error instanceof SecurityException) {
                           String svcName = si.name;
                           String protDesc2 = perm != null ? ServicesSheet.protectionLabel(perm) : "unknown";
                           String msg = requiredPerm != null ? "Starting " + svcName + " requires " + requiredPerm + " (" + protDesc2 + ")." : Texts.joinParts("Starting ", svcName, " was denied by the system.");
                           fromServiceInfo.showMessage("Permission denied", msg);
                        } else if (error instanceof IllegalStateException) {
                           fromServiceInfo.showMessage("Background start blocked", "Cannot start background service on Android 8+. Try invoking while your app is in the foreground, or use the app’s documented IPC (bindService/ContentProvider/Broadcast).");
                        } else {
                           // Falls back to the exception's simple class name when it has no
                           // message, so the snackbar never shows "null".
                           String reason = error.getMessage();
                           if (reason == null) {
                              reason = error.getClass().getSimpleName();
                           }
                           String failureText = "Could not start service: " + reason;
                           RecyclerLayoutBinding recyclerLayoutBinding3 = fromServiceInfo.binding;
                           Snackbar.make(recyclerLayoutBinding3.rootView, failureText, -1).show();
                        }
                     }
                  }
               }
            }
            return;
         case 1:
            AppListFragment appListFragment = (AppListFragment) this.fragment;
            SortOrder[] sortOptions = (SortOrder[]) this.argument;
            // which is the index of the clicked row, so argument must be the same array the dialog
            // listed, in the same order. A different array can pick the wrong order or go out of
            // bounds.
            SortOrder newOrder = sortOptions[which];
            // The fragment is refiltered only when the choice changes; picking the current order
            // just dismisses the dialog.
            if (appListFragment.sortOrder != newOrder) {
               appListFragment.sortOrder = newOrder;
               appListFragment.applyFilterAndSort();
               MergedBinding listBinding = appListFragment.binding;
               // The binding may already be null when the fragment's view is gone; the scroll is
               // then skipped.
               if (listBinding != null) {
                  RecyclerView recyclerView = (RecyclerView) listBinding.y;
                  // The scroll is posted rather than run directly, so it happens after this click
                  // callback returns.
                  recyclerView.post(new ScrollToTopTask(recyclerView, 0));
               }
            }
            // The dialog is dismissed on every click, whether or not the order changed.
            dialog.dismiss();
            return;
         case 2:
            FrameworksFragment frameworksFragment = (FrameworksFragment) this.fragment;
            SortOrder[] sortOptions2 = (SortOrder[]) this.argument;
            // Same flow as the AppListFragment case, applied to FrameworksFragment through
            // applyFilters.
            SortOrder newOrder2 = sortOptions2[which];
            if (frameworksFragment.sortOrder != newOrder2) {
               frameworksFragment.sortOrder = newOrder2;
               frameworksFragment.applyFilters();
               SdkListBinding frameworksBinding = frameworksFragment.binding;
               if (frameworksBinding != null) {
                  RecyclerView recyclerView2 = (RecyclerView) frameworksBinding.f;
                  recyclerView2.post(new ScrollToTopTask(recyclerView2, 2));
               }
            }
            dialog.dismiss();
            return;
         case 3:
            InsightsFragment insightsFragment = (InsightsFragment) this.fragment;
            SortOrder[] sortOptions3 = (SortOrder[]) this.argument;
            // Same flow for InsightsFragment, which keeps its binding in _binding and scrolls
            // filteredRecyclerView.
            SortOrder newOrder3 = sortOptions3[which];
            if (insightsFragment.sortOrder != newOrder3) {
               insightsFragment.sortOrder = newOrder3;
               insightsFragment.applyFilters();
               InsightsBinding insightsBinding = insightsFragment._binding;
               if (insightsBinding != null) {
                  RecyclerView recyclerView3 = insightsBinding.filteredRecyclerView;
                  recyclerView3.post(new ScrollToTopTask(recyclerView3, 4));
               }
            }
            dialog.dismiss();
            return;
         case 4:
            AppsFragment appsFragment = (AppsFragment) this.fragment;
            SortOrder[] sortOptions4 = (SortOrder[]) this.argument;
            // Same flow for AppsFragment, refiltering through applyFilters.
            SortOrder newOrder4 = sortOptions4[which];
            if (appsFragment.sortOrder != newOrder4) {
               appsFragment.sortOrder = newOrder4;
               appsFragment.applyFilters();
               SdkListBinding appsBinding = appsFragment.binding;
               if (appsBinding != null) {
                  RecyclerView recyclerView4 = (RecyclerView) appsBinding.f;
                  recyclerView4.post(new ScrollToTopTask(recyclerView4, 5));
               }
            }
            dialog.dismiss();
            return;
         default:
            TalleTroFragment talleTroFragment = (TalleTroFragment) this.fragment;
            SortOrder[] sortOptions5 = (SortOrder[]) this.argument;
            // The fallback branch applies the same sort flow to TalleTroFragment.
            SortOrder newOrder5 = sortOptions5[which];
            if (talleTroFragment.sortOrder != newOrder5) {
               talleTroFragment.sortOrder = newOrder5;
               talleTroFragment.applyFilters();
               SdkListBinding talleTroBinding = talleTroFragment.binding;
               if (talleTroBinding != null) {
                  RecyclerView recyclerView5 = (RecyclerView) talleTroBinding.f;
                  recyclerView5.post(new ScrollToTopTask(recyclerView5, 7));
               }
            }
            dialog.dismiss();
            return;
      }
   }
}
