/*
 * Shows an APK explorer bottom sheet for the APK path and name passed in the fragment arguments,
 * backed by a StateViewModel. The constructor only prepares a lazy view-model lookup; onCreateView
 * checks for twelve required child views and collects them into an ApkExplorerBinding.
 * onViewCreated sets the title and a subtitle derived from the file name, attaches an
 * ExplorerAdapter, observes the view model's flag, message, error and items LiveData with the view
 * lifecycle, and then starts a load coroutine. A missing path or name dismisses the sheet instead.
 * The binding is cleared in onDestroyView, so it is valid only while the view exists.
 */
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import app.apk.ViewModelLambda;
import app.scan.StateViewModel;
import app.analyzer.adapter.ExplorerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.binding.ApkExplorerBinding;
import viewmodel.ViewModelProducer;

public final class TelroFenSheet extends BottomSheetDialogFragment {
    /**
     * Resolved on the first getViewModel() call; nothing is created when the fragment is
     * constructed.
     */
    public final ViewModelLazy viewModel;

    /**
     * Null before onCreateView and after onDestroyView; the getClass() calls on copies of it throw
     * NullPointerException if it is used outside that window.
     */
    public ApkExplorerBinding binding;

    /**
     * Set in onViewCreated and given ApkStateHandler callbacks bound to this fragment.
     */
    public ExplorerAdapter adapter;

    public TelroFenSheet() {
        // The initializer chain starts from this fragment and is wrapped once more before
        // LazyKt.lazy turns it into a value computed on first access.
        ViewModelLambda initializer = new ViewModelLambda(3, this);
        ViewModelLambda useCompatLazyInit = new ViewModelLambda(4, initializer);
        // LazyThreadSafetyMode.NONE adds no locking, so this lazy must only be touched from one
        // thread, as fragment callbacks are on the main thread.
        Lazy flagButton = LazyKt.lazy(LazyThreadSafetyMode.NONE, useCompatLazyInit);

        KClass stateViewModelKlass = Reflection.getOrCreateKotlinClass(StateViewModel.class);
        // The owner and extras suppliers share the same lazy value, so whatever it yields is
        // computed once and reused for both.
        OwnerStoreSupplier ownerProducer = new OwnerStoreSupplier(flagButton, 0);
        OwnerStoreSupplier extrasProducer = new OwnerStoreSupplier(flagButton, 1);

        // The factory producer receives both this fragment and the same lazy value.
        ViewModelProducer factoryProducer = new ViewModelProducer(2, this, flagButton);
        // ViewModelLazy creates or fetches the StateViewModel only when getValue() is first
        // called.
        viewModel = new ViewModelLazy(stateViewModelKlass, ownerProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling getClass() only forces a NullPointerException when inflater is null; the result
        // is discarded.
        inflater.getClass();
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
                                                        // The layout's root must itself be a LinearLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        LinearLayout linearLayout = (LinearLayout) sheetView;
                                                        // The binding is filled field by field only after
                                                        // all twelve lookups succeeded, so no field is ever
                                                        // left null here.
                                                        ApkExplorerBinding bindingToUse = new ApkExplorerBinding();
                                                        bindingToUse.buttonClose = buttonCloseView;
                                                        bindingToUse.errorLayout = errorLayoutView;
                                                        bindingToUse.errorText = errorTextView;
                                                        bindingToUse.progressBar = progressBarView;
                                                        bindingToUse.recyclerView = recyclerViewView;
                                                        bindingToUse.statsBreakdown = statsBreakdownView;
                                                        bindingToUse.statsCard = statsCardView;
                                                        bindingToUse.statsCompressed = statsCompressedView;
                                                        bindingToUse.statsEntries = statsEntriesView;
                                                        bindingToUse.statsSize = statsSizeView;
                                                        bindingToUse.subtitle = subtitleView;
                                                        bindingToUse.title = titleView;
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
        // Reached only when a lookup failed; getResourceName turns the numeric id into a readable
        // name for the error message.
        String name = sheetView.getResources().getResourceName(missingId);
        // throwJavaNpe throws a NullPointerException, so the return below is never reached.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(name));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment lives on;
        // observers tied to the view lifecycle stop at the same time.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialogVar = getDialog();
        if (dialogVar != null) {
            // design_bottom_sheet is the container Material's bottom sheet dialog places the
            // content in; without it the sheet keeps its default behaviour.
            View design = dialogVar.findViewById(R.id.design_bottom_sheet);
            if (design != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(design);
                // 3 is BottomSheetBehavior.STATE_EXPANDED; with the collapsed state skipped and a
                // peek height of 0, the sheet opens fully rather than half open.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
                behavior.setPeekHeight(0);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        BaseBundle baseBundle = getArguments();
        // Each argument read guards separately against a missing arguments Bundle, so an absent
        // Bundle yields null for all three.
        String apkPathBundledKey = baseBundle != null ? baseBundle.getString("apk_path") : null;
        BaseBundle baseBundle2 = getArguments();
        String apkNameBundledKey = baseBundle2 != null ? baseBundle2.getString("apk_name") : null;
        BaseBundle baseBundle3 = getArguments();
        String sourceNameBundledKey = baseBundle3 != null
                ? baseBundle3.getString("source_name")
                : null;
        // source_name is optional and defaults to "base" when absent.
        if (sourceNameBundledKey == null) {
            sourceNameBundledKey = "base";
        }
        // Both apk_path and apk_name are required; if either is null the sheet dismisses itself
        // and no view is filled or observer registered.
        if (apkPathBundledKey != null) {
            if (apkNameBundledKey != null) {
                ApkExplorerBinding holder = binding;
                holder.getClass();
                ((MaterialTextView) holder.title).setText(apkNameBundledKey);
                // Keeps only the file name; when there is no '/' the third argument makes the
                // whole path the result, so "/data/app/x/base.apk" and "base.apk" both give
                // "base.apk".
                String substringAfterLast = StringsKt.substringAfterLast(apkPathBundledKey, '/', apkPathBundledKey);
                ApkExplorerBinding holder2 = binding;
                holder2.getClass();
                MaterialTextView subtitleView = (MaterialTextView) holder2.subtitle;
                // The checks run in this order and are case-sensitive: "base.apk" gives "Base
                // APK", "split_config.arm64_v8a.apk" gives "Split: arm64_v8a", "split_fr.apk"
                // gives "Split APK" because it only contains "split", and "app.apk" gives "APK
                // contents".
                if (substringAfterLast.equals("base.apk")) {
                    substringAfterLast = "Base APK";
                } else if (StringsKt.startsWith(substringAfterLast, "split_config.", false)) {
                    // removePrefix and removeSuffix change nothing when the text is absent, so
                    // "split_config.xx" gives "Split: xx".
                    String substringBeforeLastDot = StringsKt.removeSuffix(StringsKt.removePrefix(substringAfterLast, "split_config."), ".apk");
                    substringAfterLast = "Split: ".concat(substringBeforeLastDot);
                } else if (StringsKt.contains(substringAfterLast, "split", false)) {
                    substringAfterLast = "Split APK";
                } else {
                    substringAfterLast = "APK contents";
                }
                subtitleView.setText(substringAfterLast);

                // The close button's click handler is given this fragment.
                ApkExplorerBinding holder3 = binding;
                holder3.getClass();
                ((MaterialButton) holder3.buttonClose).setOnClickListener(new clicks.ScreenClickListener(5, this));

                // Every ApkStateHandler here is bound to this fragment; a separate instance with a
                // different second argument is built for the adapter and for each observer below.
                ApkStateHandler callbacks = new ApkStateHandler(this, 4);
                adapter = new ExplorerAdapter(callbacks);

                ApkExplorerBinding holder4 = binding;
                holder4.getClass();
                RecyclerView recyclerView = (RecyclerView) holder4.recyclerView;
                // The discarded call still fails fast with IllegalStateException if the fragment
                // is detached.
                requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                ExplorerAdapter adapterToUse = adapter;
                if (adapterToUse == null) {
                    Intrinsics.throwUninitialized("adapter");
                    throw null;
                }
                recyclerView.setAdapter(adapterToUse);
                // Item changes may change the RecyclerView's own size, so it is not treated as
                // fixed and is laid out again on changes.
                recyclerView.setHasFixedSize(false);

                // Each observer is tied to the view lifecycle owner, so delivery stops at
                // onDestroyView, when binding becomes null, and a recreated view registers fresh
                // observers.
                LiveData flagLiveData = getViewModel().flag;
                LifecycleOwner flagOwner = getViewLifecycleOwner();
                ApkStateHandler flagHandler = new ApkStateHandler(this, 0);
                flagLiveData.observe(flagOwner, new ObserverAdapter(0, flagHandler));

                LiveData messageLiveData = getViewModel().message;
                LifecycleOwner messageOwner = getViewLifecycleOwner();
                ApkStateHandler messageHandler = new ApkStateHandler(this, 1);
                messageLiveData.observe(messageOwner, new ObserverAdapter(0, messageHandler));

                LiveData errorLiveData = getViewModel().error;
                LifecycleOwner errorOwner = getViewLifecycleOwner();
                ApkStateHandler errorHandler = new ApkStateHandler(this, 2);
                errorLiveData.observe(errorOwner, new ObserverAdapter(0, errorHandler));

                LiveData itemsLiveData = getViewModel().items;
                LifecycleOwner itemsOwner = getViewLifecycleOwner();
                ApkStateHandler itemsHandler = new ApkStateHandler(this, 3);
                itemsLiveData.observe(itemsOwner, new ObserverAdapter(0, itemsHandler));

                // The load runs in the view model's coroutine scope, which is cancelled when the
                // view model is cleared rather than when this view is destroyed; it receives the
                // APK path and the source name, "base" by default.
                StateViewModel viewModelToUse = getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelToUse), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new app.apk.u_2(viewModelToUse, apkPathBundledKey,
                        sourceNameBundledKey, null, 18));
            } else {
                // apk_path was present but apk_name was not.
                dismiss();
                return;
            }
        } else {
            // apk_path was missing, so nothing else is read or shown.
            dismiss();
        }
    }

    public final StateViewModel getViewModel() {
        // Every call goes through the ViewModelLazy, which returns the same instance after the
        // first resolution.
        return (StateViewModel) viewModel.getValue();
    }

}
