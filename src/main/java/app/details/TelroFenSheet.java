package app.details;

import reflection.Intrinsics;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.k1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import app.apk.LoadApkCoroutine;
import app.apk.ViewModelLambda;
import app.scan.StateViewModel;
import telrofen.adapter.ExplorerAdapter;
import base.BottomSheetFragment;
import errors.Failures;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import ui.binding.ShapeAppearanceHolder;
import viewmodel.ViewModelProducer;

/**
 * Bottom sheet listing the contents of one APK. It needs the "apk_path" and "apk_name" arguments,
 * and it dismisses itself when either is missing.
 */
public final class TelroFenSheet extends BottomSheetFragment {
    /**
     * The view model is created on the first getValue() call, not when the fragment is
     * constructed.
     */
    public final ViewModelLazy viewModel;

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading it outside that window throws
     * NullPointerException at the getClass() checks.
     */
    public ShapeAppearanceHolder binding;

    public ExplorerAdapter adapter;

    public TelroFenSheet() {
        ViewModelLambda initializer = new ViewModelLambda(3, this);
        ViewModelLambda useCompatLazyInit = new ViewModelLambda(4, initializer);
        // NONE mode does no locking, so this lazy must only be read from one thread.
        Lazy flagButton = LazyKt.lazy(LazyThreadSafetyMode.NONE, useCompatLazyInit);

        rc.e_2 stateViewModelKlass = rc.t_2.a(StateViewModel.class);
        OwnerStoreSupplier ownerProducer = new OwnerStoreSupplier(flagButton, 0);
        OwnerStoreSupplier extrasProducer = new OwnerStoreSupplier(flagButton, 1);

        ViewModelProducer factoryProducer = new ViewModelProducer(2, this, flagButton);
        viewModel = new ViewModelLazy(stateViewModelKlass, ownerProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The root view is inflated without attaching it, because the fragment attaches it itself.
        View sheetView = inflater.inflate(R.layout.bottom_sheet_apk_explorer, container, false);

        // Each required child is looked up in turn; missingId names the first one not found
        int missingId = R.id.buttonClose;
        MaterialButton buttonCloseView = ViewBindings.findChildViewById(sheetView, R.id.buttonClose);
        if (buttonCloseView != null) {
            missingId = R.id.errorLayout;
            LinearLayout errorLayoutView = ViewBindings.findChildViewById(sheetView, R.id.errorLayout);
            if (errorLayoutView != null) {
                missingId = R.id.errorText;
                MaterialTextView errorTextView = ViewBindings.findChildViewById(sheetView, R.id.errorText);
                if (errorTextView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBarView = ViewBindings.findChildViewById(sheetView, R.id.progressBar);
                    if (progressBarView != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerViewView = ViewBindings.findChildViewById(sheetView, R.id.recyclerView);
                        if (recyclerViewView != null) {
                            missingId = R.id.statsBreakdown;
                            MaterialTextView statsBreakdownView = ViewBindings.findChildViewById(sheetView,
                                    R.id.statsBreakdown);
                            if (statsBreakdownView != null) {
                                missingId = R.id.statsCard;
                                MaterialCardView statsCardView = ViewBindings.findChildViewById(sheetView,
                                        R.id.statsCard);
                                if (statsCardView != null) {
                                    missingId = R.id.statsCompressed;
                                    MaterialTextView statsCompressedView = ViewBindings.findChildViewById(sheetView,
                                            R.id.statsCompressed);
                                    if (statsCompressedView != null) {
                                        missingId = R.id.statsEntries;
                                        MaterialTextView statsEntriesView = ViewBindings.findChildViewById(sheetView,
                                                R.id.statsEntries);
                                        if (statsEntriesView != null) {
                                            missingId = R.id.statsSize;
                                            MaterialTextView statsSizeView = ViewBindings.findChildViewById(sheetView,
                                                    R.id.statsSize);
                                            if (statsSizeView != null) {
                                                missingId = R.id.subtitle;
                                                MaterialTextView subtitleView = ViewBindings.findChildViewById(sheetView,
                                                        R.id.subtitle);
                                                if (subtitleView != null) {
                                                    missingId = R.id.title;
                                                    MaterialTextView titleView = ViewBindings.findChildViewById(sheetView,
                                                            R.id.title);
                                                    if (titleView != null) {
                                                        // The cast assumes the layout root is a
                                                        // LinearLayout. A different root type throws
                                                        // ClassCastException here.
                                                        LinearLayout linearLayout = (LinearLayout) sheetView;
                                                        ShapeAppearanceHolder bindingToUse = new ShapeAppearanceHolder(0);
                                                        bindingToUse.topLeftCorner = buttonCloseView;
                                                        bindingToUse.topRightCorner = errorLayoutView;
                                                        bindingToUse.bottomRightCorner = errorTextView;
                                                        bindingToUse.topRightEdge = progressBarView;
                                                        bindingToUse.bottomRightEdge = recyclerViewView;
                                                        bindingToUse.bottomLeftCorner = statsBreakdownView;
                                                        bindingToUse.bottomLeftEdge = statsCardView;
                                                        bindingToUse.topLeftSize = statsCompressedView;
                                                        bindingToUse.topRightSize = statsEntriesView;
                                                        bindingToUse.bottomRightSize = statsSizeView;
                                                        bindingToUse.bottomLeftSize = subtitleView;
                                                        bindingToUse.topLeftEdge = titleView;
                                                        binding = bindingToUse;
                                                        linearLayout.getClass();
                                                        return linearLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the first missing ID into its resource name for the error message.
        String name = sheetView.getResources().getResourceName(missingId);
        Failures.fail("Missing required view with ID: ".concat(name));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This drops the view references once the view is destroyed, so the fragment does not hold
        // them while it outlives its view.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog can be null here. The behavior tweaks are then skipped, and they are also
        // skipped when the design_bottom_sheet container is not found.
        Dialog dialogVar = mDialog;
        if (dialogVar != null) {
            View design = dialogVar.findViewById(R.id.design_bottom_sheet);
            if (design != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(design);
                behavior.I(3);
                behavior.J = true;
                behavior.H(0);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        BaseBundle baseBundle = mArguments;
        // Each argument is read separately and is null when there are no arguments at all.
        String apkPathBundledKey = baseBundle != null ? baseBundle.getString("apk_path") : null;
        BaseBundle baseBundle2 = mArguments;
        String apkNameBundledKey = baseBundle2 != null ? baseBundle2.getString("apk_name") : null;
        BaseBundle baseBundle3 = mArguments;
        String sourceNameBundledKey = baseBundle3 != null
                ? baseBundle3.getString("source_name")
                : null;
        // When no source name is passed, the load uses "base".
        if (sourceNameBundledKey == null) {
            sourceNameBundledKey = "base";
        }
        if (apkPathBundledKey != null) {
            if (apkNameBundledKey != null) {
                ShapeAppearanceHolder holder = binding;
                // getClass() is a null check. It throws if the view has already been destroyed.
                holder.getClass();
                ((MaterialTextView) holder.topLeftEdge).setText(apkNameBundledKey);
                String substringAfterLast = zc.g_2.o0(apkPathBundledKey, '/');
                ShapeAppearanceHolder holder2 = binding;
                holder2.getClass();
                MaterialTextView subtitleView = (MaterialTextView) holder2.bottomLeftSize;
                // Only the first matching branch applies, so the narrower "split_config." test
                // sits ahead of the broader "split" test. Any name matching neither test gets the
                // generic label.
                if (substringAfterLast.equals("base.apk")) {
                    substringAfterLast = "Base APK";
                } else if (zc.n_2.S(substringAfterLast, "split_config.", false)) {
                    String substringBeforeLastDot = zc.g_2.j0(zc.g_2.i0(substringAfterLast, "split_config."), ".apk");
                    substringAfterLast = "Split: ".concat(substringBeforeLastDot);
                } else if (zc.g_2.V(substringAfterLast, "split", false)) {
                    substringAfterLast = "Split APK";
                } else {
                    substringAfterLast = "APK contents";
                }
                subtitleView.setText(substringAfterLast);

                ShapeAppearanceHolder holder3 = binding;
                holder3.getClass();
                ((MaterialButton) holder3.topLeftCorner).setOnClickListener(new androidx.mediarouter.app.b_2(5, this));

                ApkStateHandler callbacks = new ApkStateHandler(this, 4);
                adapter = new ExplorerAdapter(callbacks);

                ShapeAppearanceHolder holder4 = binding;
                holder4.getClass();
                RecyclerView recyclerView = (RecyclerView) holder4.bottomRightEdge;
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached.
                requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                ExplorerAdapter adapterToUse = adapter;
                // adapter was assigned just above, so this branch is not taken on this path.
                if (adapterToUse == null) {
                    Intrinsics.throwUninitialized("adapter");
                    throw null;
                }
                recyclerView.setAdapter(adapterToUse);
                recyclerView.setHasFixedSize(false);

                // All observers are bound to the view lifecycle owner, not the fragment. They stop
                // with the view and so never touch a cleared binding.
                androidx.lifecycle.i0 flagLiveData = getViewModel().flag;
                k1_2 flagOwner = getViewLifecycleOwner();
                ApkStateHandler flagHandler = new ApkStateHandler(this, 0);
                flagLiveData.e(flagOwner, new ObserverAdapter(0, flagHandler));

                androidx.lifecycle.i0 messageLiveData = getViewModel().message;
                k1_2 messageOwner = getViewLifecycleOwner();
                ApkStateHandler messageHandler = new ApkStateHandler(this, 1);
                messageLiveData.e(messageOwner, new ObserverAdapter(0, messageHandler));

                androidx.lifecycle.i0 errorLiveData = getViewModel().error;
                k1_2 errorOwner = getViewLifecycleOwner();
                ApkStateHandler errorHandler = new ApkStateHandler(this, 2);
                errorLiveData.e(errorOwner, new ObserverAdapter(0, errorHandler));

                androidx.lifecycle.i0 itemsLiveData = getViewModel().items;
                k1_2 itemsOwner = getViewLifecycleOwner();
                ApkStateHandler itemsHandler = new ApkStateHandler(this, 3);
                itemsLiveData.e(itemsOwner, new ObserverAdapter(0, itemsHandler));

                // Loading begins only after every observer is registered, and it uses the path and
                // the defaulted source name.
                StateViewModel viewModelToUse = getViewModel();
                bd.z_2.p(u0_2.h(viewModelToUse), null, null, new LoadApkCoroutine(viewModelToUse, apkPathBundledKey,
                        sourceNameBundledKey, null, 18), 3);
            } else {
                dismiss();
                return;
            }
        } else {
            // A missing path or name closes the sheet without loading anything.
            dismiss();
        }
    }

    /**
     * The first call creates the StateViewModel through the lazy set up in the constructor.
     */
    public final StateViewModel getViewModel() {
        return (StateViewModel) viewModel.getValue();
    }

}
