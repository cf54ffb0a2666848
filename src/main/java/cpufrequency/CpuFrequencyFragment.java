/*
 * Displays CPU frequency entries in a RecyclerView backed by a ModelAdapter, with the data
 * supplied by a CpuFrequencyViewModel. The view model must exist from onCreate, because
 * onViewCreated, onResume and onPause all read it. onResume starts a CpuInfoLoader coroutine and
 * keeps its Job on the view model, and onPause cancels it, so loading runs only while the fragment
 * is resumed. The view model's state LiveData is observed for the lifetime of the view.
 */
package cpufrequency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import base.ItemListFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.collections.EmptyList;

import app.handler.ActionItemHandler;

import app.handler.ObserverWrapper;

import app.handler.ResultHandler;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CpuFrequencyFragment extends ItemListFragment {
    public ModelAdapter adapter;
    public CpuFrequencyViewModel viewModel;
    /**
     * Built when the field is initialised, so it exists before onCreateView hands it to the
     * adapter's view holder factory.
     */
    public final ActionItemHandler adapterListener = new ActionItemHandler(3, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireActivity throws if the fragment is not attached; the view model is created anew
        // with each onCreate of this fragment.
        this.viewModel = new CpuFrequencyViewModel(Objects.requireNonNull(this.requireActivity().getApplication()));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view2 = inflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = (RecyclerView) view2;
        ModelAdapter modelAdapter = new ModelAdapter();
        ActionItemHandler listener = this.adapterListener;
        // The listener is placed on the factory before the adapter is attached, so every view
        // holder it creates can receive it.
        modelAdapter.viewHolderFactory.actionListener = listener;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        return (View) recyclerView;
    }

    @Override
    public final void onPause() {
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            // This call always throws, which makes the following throw null unreachable; the pair
            // guards an unset viewModel.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Job job = v.job;
        if (job != null) {
            // Cancelling before super.onPause stops the background loader as soon as the fragment
            // leaves the resumed state.
            job.cancel(null);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Cancels any job still running before a new one is launched, so repeated resumes do not
        // leave two loaders writing state.
        Job job = v.job;
        if (job != null) {
            job.cancel(null);
        }

        // Runs on Dispatchers.Default, off the main thread, inside the view model's scope.
        v.job = BuildersKt.launch(ViewModelKt.getViewModelScope(v), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CpuInfoLoader(v, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        androidx.lifecycle.LiveData state = v.state;
        // Using the view's lifecycle owner means LiveData stops delivering once the view is
        // destroyed, even if the fragment itself lives on.
        LifecycleOwner owner = getViewLifecycleOwner();
        ResultHandler resultHandler = new ResultHandler(5, this);
        state.observe(owner, new ObserverWrapper(4, resultHandler));
    }

    /**
     * Before onCreateView has built the adapter, EmptyList.INSTANCE is returned.
     */
    @Override
    public final List getItems() {
        // adapter is null until onCreateView has run.
        ModelAdapter modelAdapter = this.adapter;
        List items;
        if (modelAdapter != null) {
            items = modelAdapter.getItems();
        } else {
            items = EmptyList.INSTANCE;
        }

        return items;
    }
}
