package app.details;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.List;

import ui.binding.RecyclerLayoutBinding;
import builders.ListAccumulator;
import checks.BindingErrors;
import collections.ArrayUtils;
import collections.Empty;
import collections.ListUtils;
import comparisons.Comparators;
import coroutines.ValueSelector;
import app.handler.ResultHandler;
import logging.ErrorLog;
import ne.LogSettings;
import messages.MessageBar;
import reflection.Checks;
import sheets.BottomSheetFragment;
import app.db.AppUtils;
import views.ViewLookup;

/**
 * Bottom sheet listing the services declared by one package, named by the "package_name" argument.
 * It shows an empty state when there are no services or the package cannot be read.
 */
public final class ServicesSheet extends BottomSheetFragment {

    // Variables
    public RecyclerLayoutBinding binding;
    public ComponentAdapter2 adapter;
    public String packageName;

    // Methods

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The layout root must be a NestedScrollView, because the cast further down relies on it.
        View view = inflater.inflate(R.layout.bottom_sheet_services,
                container,
                false);
        // id always holds the view being looked up, so the failure message names the first child
        // that was not found.
        int id = R.id.emptyState;
        LinearLayout emptyState = (LinearLayout) ViewLookup.findChild(view,
                R.id.emptyState);
        if (emptyState != null) {
            id = R.id.recyclerViewServices;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(view,
                    R.id.recyclerViewServices);
            if (recyclerView != null) {
                id = R.id.textAppName;
                MaterialTextView appNameText = (MaterialTextView) ViewLookup.findChild(view,
                        R.id.textAppName);
                if (appNameText != null) {
                    id = R.id.textServiceCount;
                    MaterialTextView countText = (MaterialTextView) ViewLookup.findChild(view,
                            R.id.textServiceCount);
                    if (countText != null) {
                        id = R.id.textTitle;
                        MaterialTextView titleText = (MaterialTextView) ViewLookup.findChild(view,
                                R.id.textTitle);
                        if (titleText != null) {
                            // The cast holds only while the root element of bottom_sheet_services
                            // is a NestedScrollView.
                            NestedScrollView scrollView = (NestedScrollView) view;
                            this.binding = new RecyclerLayoutBinding(scrollView, emptyState, recyclerView,
                                    appNameText, countText);
                            return scrollView;
                        }
                    }
                }
            }
        }

        BindingErrors.fail("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void H() {
        super.H();
        // Views are released after this point, so anything reading binding later sees null.
        binding = null;
    }

    @Override
    public final void O() {
        super.O();
        if (F0 != null) {
            View sheetView = F0.findViewById(R.id.design_bottom_sheet);
            if (sheetView != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                behavior.I(3);
                behavior.J = true;
            }
        }
        // A scroll only takes effect once the root has a layout. A root that is not laid out, or
        // is waiting for layout, gets a layout-change listener instead of an immediate scrollTo.
        View root = this.binding.root;
        if (root.isLaidOut() && !root.isLayoutRequested()) {
            root.scrollTo(0, 0);
        } else {
            View.OnLayoutChangeListener listener = new androidx.leanback.app.g0_2(8);
            root.addOnLayoutChangeListener(listener);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = B;
        this.packageName = bundle != null ? bundle.getString("package_name") : null;
        bundle = B;
        String appName = bundle != null ? bundle.getString("app_name") : null;

        // Without a package there is nothing to list, so the sheet is dismissed before an adapter
        // is attached.
        if (this.packageName == null) {
            this.k0();
            return;
        }

        binding.textAppName.setText(appName);
        ComponentAdapter2 adapterInstance = new ComponentAdapter2(
                new ResultHandler(18, this));
        this.adapter = adapterInstance;

        RecyclerView recyclerView = binding.recyclerViewServices;
        W();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ComponentAdapter2 adapterRef = this.adapter;
        if (adapterRef == null) {
            Checks.throwUninitialized("servicesAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapterRef);
        try {
            PackageManager pm = W().getPackageManager();
            PackageInfo packageInfo;
            // The PackageInfoFlags overload of getPackageInfo exists only from API 33. Older
            // releases take the int form, where 4 is GET_SERVICES.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm.getPackageInfo(this.packageName, PackageFlags.servicesFlags());
            } else {
                packageInfo = pm.getPackageInfo(this.packageName, 4);
            }

            ServiceInfo[] services = packageInfo.services;
            // PackageInfo.services is null, not empty, when the manifest declares no services, so
            // null is mapped to an empty list.
            List<ServiceInfo> serviceList = services != null ? ArrayUtils.asList(services) : Empty.LIST;
            boolean noServices = serviceList.isEmpty();
            if (noServices) {
                binding.recyclerViewServices.setVisibility(8);
                binding.emptyState.setVisibility(0);
                return;
            }

            binding.recyclerViewServices.setVisibility(0);
            binding.emptyState.setVisibility(8);

            // The list is sorted by two keys, the second breaking ties on the first. The count
            // below uses the unsorted list, which has the same size.
            List<ServiceInfo> sortedServices = ListUtils.sortedWith(
                    serviceList,
                    Comparators.compareBy(
                            new ValueSelector(24),
                            new ValueSelector(25)));

            ComponentAdapter2 adapterToFill = this.adapter;
            if (adapterToFill == null) {
                Checks.throwUninitialized("servicesAdapter");
                throw null;
            }
            // The adapter's list is replaced as a whole before it is notified.
            adapterToFill.items = sortedServices;
            adapterToFill.d();
            binding.textServiceCount.setText(String.valueOf(serviceList.size()));
        } catch (Exception exception) {
            // NameNotFoundException means the package is not installed, so it is not warned about.
            // Every failure still ends in the empty state.
            if (!(exception instanceof PackageManager.NameNotFoundException)) {
                ErrorLog.warn("Failed to load services", exception);
            }
            AppUtils logger = LogSettings.logger;
            Object[] logArgs = { this.packageName };
            logger.getClass();
            AppUtils.logInfo(logArgs);
            binding.recyclerViewServices.setVisibility(8);
            binding.emptyState.setVisibility(0);
        }
    }

    public final void showMessage(String message, String detail) {
        String fullMsg = message + "\n" + detail;
        View targetView = binding.root;
        MessageBar.make(targetView, fullMsg, 0).show();
    }

    @NonNull
    public static String protectionLabel(PermissionInfo perm) {
        int level = Build.VERSION.SDK_INT >= 28
                ? perm.getProtection()
                : perm.protectionLevel;

        // The low four bits hold the base protection level
        String base;
        // Base values above 3 print as "unknown".
        switch (level & 0xF) {
            case 0:
                base = "normal";
                break;
            case 1:
                base = "dangerous";
                break;
            case 2:
                base = "signature";
                break;
            case 3:
                base = "signatureOrSystem";
                break;
            default:
                base = "unknown";
                break;
        }

        ListAccumulator extras = y3_2.j();
        // Both extras test the same bit, 0x10, so they are either both present or both absent. For
        // example, a level of 0x12 gives "signature (privileged+system)".
        if ((level & 0x10) != 0) {
            extras.add("privileged");
        }

        if ((level & 0x10) != 0) {
            extras.add("system");
        }

        String joined = ListUtils.joinToString(
                y3_2.a(extras),
                "+",
                null,
                null,
                null,
                62);
        // With no extras the base label is returned bare, without empty parentheses.
        return joined.length() > 0 ? base + " (" + joined + ")" : base;
    }
}
