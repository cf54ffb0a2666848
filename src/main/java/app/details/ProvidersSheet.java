/*
 * Shows an expanded bottom sheet listing the content providers declared by the package named in
 * the fragment arguments. onCreateView inflates the layout, checks that each required child exists
 * and keeps them in a RecyclerLayoutBinding. onViewCreated then asks PackageManager for the
 * package and either fills the RecyclerView with a ComponentAdapter or shows the empty layout with
 * a count of 0. onStart expands the sheet and scrolls its content to the top. The binding field is
 * shared by these callbacks and cleared in onDestroyView, so it is usable only between
 * onCreateView and onDestroyView.
 */
package app.details;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import app.db.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import logging.LogSettings;
import logging.ErrorLog;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.RecyclerLayoutBinding;

public final class ProvidersSheet extends BottomSheetDialogFragment {
    /**
     * Null before onCreateView and after onDestroyView; the getClass() calls on copies of it below
     * throw NullPointerException if a callback uses it outside that window.
     */
    public RecyclerLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling getClass() only forces a NullPointerException when inflater is null; the result
        // itself is discarded.
        inflater.getClass();
        View dialogView = inflater.inflate(R.layout.bottom_sheet_providers, container, false);

        // Each required child is looked up in turn; viewId names the first one not found
        int viewId = R.id.emptyState;
        LinearLayout view1 = ViewBindings.findChildViewById(dialogView, R.id.emptyState);
        if (view1 != null) {
            viewId = R.id.recyclerViewProviders;
            RecyclerView view2 = ViewBindings.findChildViewById(dialogView, R.id.recyclerViewProviders);
            if (view2 != null) {
                viewId = R.id.textAppName;
                MaterialTextView view3 = ViewBindings.findChildViewById(dialogView, R.id.textAppName);
                if (view3 != null) {
                    viewId = R.id.textProviderCount;
                    MaterialTextView view4 = ViewBindings.findChildViewById(dialogView, R.id.textProviderCount);
                    if (view4 != null) {
                        viewId = R.id.textTitle;
                        // textTitle is only checked for presence; it is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById(dialogView, R.id.textTitle) != null) {
                            // The layout's root must itself be a NestedScrollView, otherwise this
                            // cast throws ClassCastException.
                            NestedScrollView scrollViewReplacement = (NestedScrollView) dialogView;
                            RecyclerLayoutBinding binding = new RecyclerLayoutBinding(scrollViewReplacement, view1, view2, view3, view4);
                            this.binding = binding;
                            scrollViewReplacement.getClass();
                            return scrollViewReplacement;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into a readable
        // name for the error message.
        String name = dialogView.getResources().getResourceName(viewId);
        // throwJavaNpe throws a NullPointerException, so the return below is never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: " + name);
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialogVar = getDialog();
        if (dialogVar != null) {
            // design_bottom_sheet is the container that Material's bottom sheet dialog places the
            // content in; if it is absent the sheet keeps its default behaviour.
            View design = dialogVar.findViewById(R.id.design_bottom_sheet);
            if (design != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(design);
                // 3 is BottomSheetBehavior.STATE_EXPANDED; together with skipping the collapsed
                // state and a peek height of 0, the sheet opens fully and is not left resting half
                // open.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
                behavior.setPeekHeight(0);
            }
        }

        RecyclerLayoutBinding binding1 = binding;
        binding1.getClass();
        View scrollView = binding1.rootView;
        scrollView.getClass();
        // A view that is already laid out can be scrolled at once; otherwise the scroll is
        // deferred to a layout-change listener, because the content size is not known before
        // layout.
        if (scrollView.isLaidOut() && !scrollView.isLayoutRequested()) {
            scrollView.scrollTo(0, 0);
            return;
        }

        app.details.ScrollToTopListener listener = new app.details.ScrollToTopListener(6);
        scrollView.addOnLayoutChangeListener(listener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();

        BaseBundle baseBundle = getArguments();
        // Without a package_name argument nothing is loaded, and the title, count and list keep
        // whatever the layout defines.
        String string = baseBundle != null ? baseBundle.getString("package_name") : null;
        if (string != null) {
            BaseBundle baseBundle2 = getArguments();
            String radius = baseBundle2 != null ? baseBundle2.getString("app_name") : null;
            // A missing app_name shows an empty title rather than failing.
            String sizeNames = radius != null ? radius : "";
            RecyclerLayoutBinding binding1 = binding;
            binding1.getClass();
            binding1.titleView.setText(sizeNames);

            try {
                // From API 33 getPackageInfo takes a flags object built by
                // PackageFlags.providersFlags(); older releases take the int flag 8, which is
                // PackageManager.GET_PROVIDERS, so that packageInfo.providers is filled in.
                PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33
                        ? requireContext().getPackageManager().getPackageInfo(string,
                        PackageFlags.providersFlags())
                        : requireContext().getPackageManager().getPackageInfo(string, 8);
                ProviderInfo[] providers = packageInfo.providers;
                // providers is null when the package declares none, so null and an empty array
                // both lead to the empty state below; with 3 providers the count text reads "3".
                if (providers != null && providers.length != 0) {
                    RecyclerLayoutBinding binding2 = binding;
                    binding2.getClass();
                    binding2.detailView.setText(String.valueOf(providers.length));
                    ComponentAdapter adapter = new ComponentAdapter(providers, 1);
                    RecyclerLayoutBinding binding3 = binding;
                    binding3.getClass();
                    RecyclerView recyclerView = binding3.recyclerView;
                    // The discarded call still fails fast with IllegalStateException if the
                    // fragment is no longer attached.
                    requireContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    RecyclerLayoutBinding binding4 = binding;
                    binding4.getClass();
                    binding4.recyclerView.setAdapter(adapter);
                    return;
                }

                // 8 is View.GONE and 0 is View.VISIBLE: the list is hidden, contentLayout is shown
                // and the count reads "0".
                RecyclerLayoutBinding binding5 = binding;
                binding5.getClass();
                binding5.recyclerView.setVisibility(8);
                RecyclerLayoutBinding binding6 = binding;
                binding6.getClass();
                binding6.contentLayout.setVisibility(0);
                RecyclerLayoutBinding binding7 = binding;
                binding7.getClass();
                binding7.detailView.setText("0");
                return;
            } catch (Exception e) {
                // NameNotFoundException, raised when the package is not installed, is expected and
                // not warned about; any other exception is passed to ErrorLog.warn.
                if (!(e instanceof PackageManager.NameNotFoundException))
                    ErrorLog.warn("Failed to load providers", e);
                // Every failure then passes the package name to AppUtils.logInfo, which is called
                // statically; appUtils.getClass() only throws if LogSettings.logger is null. The
                // same empty state as for a package without providers follows.
                AppUtils appUtils = LogSettings.logger;
                Object[] objArr = new Object[]{string};
                appUtils.getClass();
                AppUtils.logInfo(objArr);

                RecyclerLayoutBinding binding5 = binding;
                binding5.getClass();
                binding5.recyclerView.setVisibility(8);
                RecyclerLayoutBinding binding6 = binding;
                binding6.getClass();
                binding6.contentLayout.setVisibility(0);
                RecyclerLayoutBinding binding7 = binding;
                binding7.getClass();
                binding7.detailView.setText("0");
                return;
            }
        }
    }
}
