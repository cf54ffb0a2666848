/*
 * Bottom sheet that lists the features an installed package declares. onCreateView inflates the
 * layout and binds the required views, failing if any is missing. onViewCreated reads package_name
 * and app_name from the arguments, queries the PackageManager, and fills either the count and list
 * or the empty state. onStart opens the sheet fully expanded and scrolled to the top. The binding
 * exists only from onCreateView until onDestroyView, so the other callbacks depend on running
 * within that window.
 */
package app.details;

import com.dalvivik.android.developertools.R;

public final class FeaturesSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView. Every other callback dereferences it
     * without a fallback.
     */
    public ui.binding.RecyclerLayoutBinding binding;

    /**
     * Looks up each required child in order and builds the binding only when all five are found.
     */
    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        String missingId;
        inflater.getClass();
        final android.view.View inflate = inflater.inflate(R.layout.bottom_sheet_features, container, false);
        // viewId is updated before each lookup, so the error below names the first view that was not
        // found.
        int viewId = R.id.emptyState;
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.emptyState);
        if (linearLayout != null) {
            viewId = R.id.recyclerViewFeatures;
            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recyclerViewFeatures);
            if (recyclerView != null) {
                viewId = R.id.textAppName;
                com.google.android.material.textview.MaterialTextView materialTextView = (com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textAppName);
                if (materialTextView != null) {
                    viewId = R.id.textFeatureCount;
                    com.google.android.material.textview.MaterialTextView materialTextView2 = (com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textFeatureCount);
                    if (materialTextView2 != null) {
                        viewId = R.id.textTitle;
                        // The title view is only checked for presence and is not kept in the
                        // binding.
                        if (((com.google.android.material.textview.MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textTitle)) != null) {
                            androidx.core.widget.NestedScrollView nestedScrollView = (androidx.core.widget.NestedScrollView) inflate;
                            // The binding keeps the root scroll view, the empty-state layout, the
                            // list, the app name text and the count text.
                            this.binding = new ui.binding.RecyclerLayoutBinding(nestedScrollView, linearLayout, recyclerView, materialTextView, materialTextView2);
                            nestedScrollView.getClass();
                            return nestedScrollView;
                        }
                    }
                }
            }
        }
        missingId = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId));
        // Throws a NullPointerException carrying the missing view's resource name, so the return
        // below is never reached.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe(missingId);
        return null;
    }

    /**
     * Drops the binding along with the view hierarchy, so the sheet holds no views while it has
     * none.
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
        // design_bottom_sheet is the Material container that wraps the sheet content; its behavior
        // controls how the sheet opens.
        if (dialog != null && (view = (android.view.View) dialog.findViewById(R.id.design_bottom_sheet)) != null) {
            com.google.android.material.bottomsheet.BottomSheetBehavior behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(view);
            // State 3 is fully expanded. With skipCollapsed and a zero peek height, the sheet
            // opens at full height and has no half-open stop.
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
            behavior.setPeekHeight(0);
        }
        ui.binding.RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
        recyclerLayoutBinding.getClass();
        android.view.View scrollView = recyclerLayoutBinding.rootView;
        scrollView.getClass();
        // Before the first layout pass, scrolling has no effect yet, so the reset waits for a
        // layout-change listener. Otherwise the view scrolls to the top at once.
        if (!scrollView.isLaidOut() || scrollView.isLayoutRequested()) {
            scrollView.addOnLayoutChangeListener(new app.details.ScrollToTopListener(4));
        } else {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Without a package_name argument, it returns before touching any views and leaves the layout
     * as inflated.
     */
    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        android.os.BaseBundle baseBundle;
        String packageName;
        android.content.pm.PackageInfo packageInfo;
        view.getClass();
        android.os.BaseBundle baseBundle2 = getArguments();
        if (baseBundle2 == null || (packageName = baseBundle2.getString("package_name")) == null) {
            return;
        }
        String appName = (baseBundle = getArguments()) != null ? baseBundle.getString("app_name") : null;
        if (appName == null) {
            // A missing app name is shown as an empty title.
            appName = "";
        }
        ui.binding.RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
        recyclerLayoutBinding.getClass();
        recyclerLayoutBinding.titleView.setText(appName);
        try {
            // On API 33 and later, the flags come from CompatHelper.getConfigurationFlags; older
            // versions pass the plain int flag.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                packageInfo = requireContext().getPackageManager().getPackageInfo(packageName, bluetooth.ui.CompatHelper.getConfigurationFlags());
            } else {
                packageInfo = requireContext().getPackageManager().getPackageInfo(packageName, 16384);
            }
            android.content.pm.FeatureInfo[] requestedFeatures = packageInfo.reqFeatures;
            // A null array and an empty array both lead to the empty state below.
            if (requestedFeatures != null && requestedFeatures.length != 0) {
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding2 = this.binding;
                recyclerLayoutBinding2.getClass();
                recyclerLayoutBinding2.detailView.setText(String.valueOf(requestedFeatures.length));
                app.details.ComponentAdapter componentAdapter = new app.details.ComponentAdapter(requestedFeatures, 0);
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding3 = this.binding;
                recyclerLayoutBinding3.getClass();
                androidx.recyclerview.widget.RecyclerView recyclerView = recyclerLayoutBinding3.recyclerView;
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached, so this stops before an adapter is set.
                requireContext();
                recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
                ui.binding.RecyclerLayoutBinding recyclerLayoutBinding4 = this.binding;
                recyclerLayoutBinding4.getClass();
                recyclerLayoutBinding4.recyclerView.setAdapter(componentAdapter);
                return;
            }
            // Empty state: hides the list, shows the empty layout and sets the count to "0".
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
            // A package that is no longer installed raises NameNotFoundException, which is not
            // logged as a warning. Any exception still ends in the same empty state as an empty
            // feature list.
            if (!(e instanceof android.content.pm.PackageManager.NameNotFoundException)) {
                logging.ErrorLog.warn("Failed to load features", e);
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
