/*
 * Lists the services declared by an installed package in a bottom sheet. onCreateView checks for
 * five required views and builds the binding. onViewCreated reads the package and app name from
 * the arguments, attaches an adapter and asks PackageManager for the package's services. It then
 * either shows the empty state or fills the adapter with a sorted list and the count. showMessage
 * posts a Snackbar on the sheet's root, and protectionLabel turns a PermissionInfo protection
 * level into readable text.
 */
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.List;

import ui.binding.RecyclerLayoutBinding;
import app.handler.ResultHandler;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLog;
import logging.LogSettings;
import com.google.android.material.snackbar.Snackbar;
import selectors.Selector;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.db.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class ServicesSheet extends BottomSheetDialogFragment {

    // Variables
    public RecyclerLayoutBinding binding;
    /**
     * Created in onViewCreated; the null checks that follow only guard access before that point.
     */
    public ComponentAdapter2 adapter;
    /**
     * Set from the "package_name" argument; a null value makes the sheet dismiss itself.
     */
    public String packageName;

    // Methods

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_services,
                container,
                false);
        // id tracks the view currently being looked up, so the thrown message names the first view
        // that is missing.
        int id = R.id.emptyState;
        LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view,
                R.id.emptyState);
        if (emptyState != null) {
            id = R.id.recyclerViewServices;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                    R.id.recyclerViewServices);
            if (recyclerView != null) {
                id = R.id.textAppName;
                MaterialTextView appNameText = (MaterialTextView) ViewBindings.findChildViewById(view,
                        R.id.textAppName);
                if (appNameText != null) {
                    id = R.id.textServiceCount;
                    MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(view,
                            R.id.textServiceCount);
                    if (countText != null) {
                        id = R.id.textTitle;
                        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                R.id.textTitle);
                        if (titleText != null) {
                            // The inflated root must be a NestedScrollView. It becomes the binding
                            // root that onStart scrolls and that showMessage anchors its Snackbar
                            // to.
                            NestedScrollView scrollView = (NestedScrollView) view;
                            this.binding = new RecyclerLayoutBinding(scrollView, emptyState, recyclerView,
                                    appNameText, countText);
                            return scrollView;
                        }
                    }
                }
            }
        }

        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding here stops the fragment from keeping the destroyed view tree; the
        // binding must not be used again until onCreateView runs.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View sheetView = getDialog().findViewById(R.id.design_bottom_sheet);
            if (sheetView != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                // The sheet opens fully expanded and skips the collapsed state, so a downward drag
                // hides it directly.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
        View root = this.binding.rootView;
        // The sheet scrolls to the top now if layout is settled; otherwise a layout-change
        // listener does it after the next layout pass.
        if (root.isLaidOut() && !root.isLayoutRequested()) {
            root.scrollTo(0, 0);
        } else {
            View.OnLayoutChangeListener listener = new app.details.ScrollToTopListener(8);
            root.addOnLayoutChangeListener(listener);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        this.packageName = bundle != null ? bundle.getString("package_name") : null;
        bundle = getArguments();
        String appName = bundle != null ? bundle.getString("app_name") : null;

        // The package is required and the app name is not; a null name just leaves the title
        // empty.
        if (this.packageName == null) {
            this.dismiss();
            return;
        }

        binding.titleView.setText(appName);
        ComponentAdapter2 adapterInstance = new ComponentAdapter2(
                new ResultHandler(18, this));
        this.adapter = adapterInstance;

        RecyclerView recyclerView = binding.recyclerView;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ComponentAdapter2 adapterRef = this.adapter;
        if (adapterRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("servicesAdapter");
            throw null;
        }

        // The adapter is attached before loading, so the list has an adapter even when loading
        // fails.
        recyclerView.setAdapter(adapterRef);
        try {
            PackageManager pm = requireContext().getPackageManager();
            PackageInfo packageInfo;
            // API 33 and later take the flags from PackageFlags. Older releases pass 4, which is
            // PackageManager.GET_SERVICES, so that packageInfo.services is filled in.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm.getPackageInfo(this.packageName, PackageFlags.servicesFlags());
            } else {
                packageInfo = pm.getPackageInfo(this.packageName, 4);
            }

            ServiceInfo[] services = packageInfo.services;
            // A package with no services can report null; both null and an empty array lead to the
            // empty state.
            List<ServiceInfo> serviceList = services != null ? ArraysKt.asList(services) : CollectionsKt.emptyList();
            boolean noServices = serviceList.isEmpty();
            if (noServices) {
                binding.recyclerView.setVisibility(8);
                binding.contentLayout.setVisibility(0);
                return;
            }

            binding.recyclerView.setVisibility(0);
            binding.contentLayout.setVisibility(8);

            // Services are ordered by the first selector, and the second selector breaks ties.
            List<ServiceInfo> sortedServices = CollectionsKt.sortedWith(
                    serviceList,
                    ComparisonsKt.compareBy(
                            new Selector(24),
                            new Selector(25)));

            ComponentAdapter2 adapterToFill = this.adapter;
            if (adapterToFill == null) {
                Intrinsics.throwUninitializedPropertyAccessException("servicesAdapter");
                throw null;
            }
            adapterToFill.items = sortedServices;
            adapterToFill.notifyDataSetChanged();
            binding.detailView.setText(String.valueOf(serviceList.size()));
        } catch (Exception exception) {
            // Any failure, including an unknown package, shows the empty state. Only failures
            // other than NameNotFoundException are logged as warnings, while every failure goes to
            // the info log with the package name.
            if (!(exception instanceof PackageManager.NameNotFoundException)) {
                ErrorLog.warn("Failed to load services", exception);
            }
            AppUtils logger = LogSettings.logger;
            Object[] logArgs = { this.packageName };
            logger.getClass();
            AppUtils.logInfo(logArgs);
            binding.recyclerView.setVisibility(8);
            binding.contentLayout.setVisibility(0);
        }
    }

    public final void showMessage(String message, String detail) {
        // The message and the detail go on separate lines, and duration 0 is Snackbar.LENGTH_LONG.
        String fullMsg = message + "\n" + detail;
        View targetView = binding.rootView;
        Snackbar.make(targetView, fullMsg, 0).show();
    }

    /**
     * Returns the base level name, followed by any flag names joined with "+" in parentheses. For
     * example, level 1 with no flag bits gives "dangerous", and a level whose low four bits are 5
     * gives "unknown".
     */
    @NonNull
    public static String protectionLabel(PermissionInfo perm) {
        // From API 28 the base level and the flag bits come from two getters.
        int level = Build.VERSION.SDK_INT >= 28
                ? perm.getProtection() | perm.getProtectionFlags()
                : perm.protectionLevel;

        // The low four bits hold the base protection level
        String base;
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

        // Extras are collected in a builder and fixed by build() before joining. With no extras
        // the join gives an empty string, and the label is the base name alone.
        List<String> extras = CollectionsKt.createListBuilder();
        if ((level & 0x10) != 0) {
            extras.add("privileged");
        }

        if ((level & 0x10) != 0) {
            extras.add("system");
        }

        // A limit of -1 joins every extra, so the "..." truncation marker is never used.
        String joined = CollectionsKt.joinToString(
                CollectionsKt.build(extras),
                "+",
                "",
                "",
                -1,
                "...",
                null);
        return joined.length() > 0 ? base + " (" + joined + ")" : base;
    }
}
