/*
 * Bottom sheet that lists the permissions an installed package requests, with the same lifecycle
 * as the features sheet. onCreateView binds the required views or fails, naming the first one
 * missing. onViewCreated looks up the package given in the arguments and shows either the count
 * and list or the empty state. onStart forces the sheet fully open and scrolled to the top. All
 * the view work depends on the binding, which exists only between onCreateView and onDestroyView.
 */
package app.details;

import com.dalvivik.android.developertools.R;

public final class PermissionsSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Set once every required view is found and cleared in onDestroyView. Callbacks outside that
     * window would fail at the getClass() checks.
     */
    public ui.binding.RecyclerLayoutBinding binding;

    /**
     * Builds the binding only when the empty state, list, app name, count and title views are all
     * present in the inflated layout.
     */
    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        String missingId;
        inflater.getClass();
        final android.view.View inflate = inflater.inflate(R.layout.bottom_sheet_permissions, container, false);
        // viewId always holds the id being looked up, so the report names the first missing view.
        int viewId = R.id.emptyState;
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.emptyState);
        if (linearLayout != null) {
            viewId = R.id.recyclerViewPermissions;
            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recyclerViewPermissions);
            if (recyclerView != null) {
                viewId = R.id.textAppName;
                com.google.android.material.textview.MaterialTextView materialTextView = (com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textAppName);
                if (materialTextView != null) {
                    viewId = R.id.textPermissionCount;
                    com.google.android.material.textview.MaterialTextView materialTextView2 = (com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textPermissionCount);
                    if (materialTextView2 != null) {
                        viewId = R.id.textTitle;
                        // The title only has to exist; the binding does not keep it.
                        if (((com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textTitle)) != null) {
                            androidx.core.widget.NestedScrollView nestedScrollView = (androidx.core.widget.NestedScrollView) inflate;
                            this.binding = new ui.binding.RecyclerLayoutBinding(nestedScrollView, linearLayout, recyclerView, materialTextView, materialTextView2);
                            nestedScrollView.getClass();
                            return nestedScrollView;
                        }
                    }
                }
            }
        }
        missingId = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId));
        // Raises a NullPointerException whose message gives the missing view's resource name.
        // Nothing is returned.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe(missingId);
        return null;
    }

    /**
     * Releases the binding at the point the fragment's view is torn down.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onStart() {
        android.view.View view;
        super.onStart();
        android.app.Dialog dialog = getDialog();
        // Looks up the Material sheet container inside the dialog. If there is no dialog or no
        // container, the behavior is left as it is.
        if (dialog != null && (view = (android.view.View) dialog.findViewById(R.id.design_bottom_sheet)) != null) {
            com.google.android.material.bottomsheet.BottomSheetBehavior behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(view);
            // Opens the sheet fully expanded (state 3), with no collapsed stop and no peek height.
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
            behavior.setPeekHeight(0);
        }
        ui.binding.RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
        recyclerLayoutBinding.getClass();
        android.view.View scrollView = recyclerLayoutBinding.rootView;
        scrollView.getClass();
        // A view that is not yet laid out, or that is waiting for layout, cannot scroll
        // meaningfully, so a layout-change listener does the reset instead.
        if (!scrollView.isLaidOut() || scrollView.isLayoutRequested()) {
            scrollView.addOnLayoutChangeListener(new app.details.ScrollToTopListener(5));
        } else {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        android.os.BaseBundle baseBundle;
        String packageName;
        String[] requestedPermissions;
        view.getClass();
        android.os.BaseBundle baseBundle2 = getArguments();
        // If there is no argument bundle or no package_name, the method returns and the sheet
        // keeps its inflated views.
        if (baseBundle2 == null || (packageName = baseBundle2.getString("package_name")) == null) {
            return;
        }
        // The arguments are read again for the optional app name, which falls back to an empty
        // title.
        String appName = (baseBundle = getArguments()) != null ? baseBundle.getString("app_name") : null;
        if (appName == null) {
            appName = "";
        }
        ui.binding.RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
        recyclerLayoutBinding.getClass();
        recyclerLayoutBinding.titleView.setText(appName);
        try {
            // The flags passed depend on the platform level: PackageFlags.permissionsFlags() on
            // API 33 and later, and the plain int flag below that.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                requestedPermissions = requireContext().getPackageManager().getPackageInfo(packageName, PackageFlags.permissionsFlags()).requestedPermissions;
            } else {
                requestedPermissions = requireContext().getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
            }
            // Only a non-empty array fills the list. Null or empty arrays fall through to the
            // empty state with a count of "0".
            if (requestedPermissions != null && requestedPermissions.length != 0) {
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding2 = this.binding;
                recyclerLayoutBinding2.getClass();
                recyclerLayoutBinding2.detailView.setText(String.valueOf(requestedPermissions.length));
                // The adapter receives this fragment as well as the permission names.
                ComponentAdapter2 permissionAdapter = new ComponentAdapter2(this, requestedPermissions);
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding3 = this.binding;
                recyclerLayoutBinding3.getClass();
                androidx.recyclerview.widget.RecyclerView recyclerView = recyclerLayoutBinding3.recyclerView;
                requireContext();
                recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding4 = this.binding;
                recyclerLayoutBinding4.getClass();
                recyclerLayoutBinding4.recyclerView.setAdapter(permissionAdapter);
                return;
            }
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding5 = this.binding;
            recyclerLayoutBinding5.getClass();
            recyclerLayoutBinding5.recyclerView.setVisibility(8);
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding6 = this.binding;
            recyclerLayoutBinding6.getClass();
            recyclerLayoutBinding6.contentLayout.setVisibility(0);
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding7 = this.binding;
            recyclerLayoutBinding7.getClass();
            recyclerLayoutBinding7.detailView.setText("0");
        } catch (Exception e) {
            // NameNotFoundException, which occurs when the package is absent, is not logged as a
            // warning, but every failure shows the same empty state and zero count.
            if (!(e instanceof android.content.pm.PackageManager.NameNotFoundException)) {
                logging.ErrorLog.warn("Failed to load permissions", e);
            }
            logging.LogSettings.logger.getClass();
            app.db.AppUtils.logInfo(new Object[]{packageName});
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding8 = this.binding;
            recyclerLayoutBinding8.getClass();
            recyclerLayoutBinding8.recyclerView.setVisibility(8);
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding9 = this.binding;
            recyclerLayoutBinding9.getClass();
            recyclerLayoutBinding9.contentLayout.setVisibility(0);
            ui.binding.RecyclerLayoutBinding recyclerLayoutBinding10 = this.binding;
            recyclerLayoutBinding10.getClass();
            recyclerLayoutBinding10.detailView.setText("0");
        }
    }
}
