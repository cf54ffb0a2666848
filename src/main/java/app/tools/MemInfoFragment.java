/*
 * Shows memory rows through a ModelAdapter whose taps reach adapterListener. onCreate builds the
 * view model and onViewCreated observes its uiState. onResume starts the updater coroutine that
 * feeds the view model, and onPause cancels it. updateJob links the two calls, so updates run only
 * between a resume and the next pause.
 */
package app.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Shows the device's memory, refreshed by MemoryInfoUpdater every 800 ms while the screen is
 * resumed. A tap on a row opens the app memory usage settings (ActionItemHandler type 7).
 */
public final class MemInfoFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Set in onCreate, so it is ready by the time onViewCreated and onResume use it.
     */
    public MemoryFormatter viewModel;
    /**
     * The running updater's job from onResume until onPause; null otherwise.
     */
    public Job updateJob;
    public final ActionItemHandler adapterListener = new ActionItemHandler(7, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new MemoryFormatter(Objects.requireNonNull(requireActivity().getApplication()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_recyclerview is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();
        // Set before the adapter is attached, so taps on the first rows already reach the handler
        // instead of doing nothing.
        adapter.viewHolderFactory.actionListener = adapterListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound to the view's lifecycle, so new rows stop reaching a destroyed view even while the
        // fragment itself lives on.
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new ResultHandler(12, this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        MemoryInfoUpdater updater = new MemoryInfoUpdater(viewModel);
        // Runs off the main thread on Default; the lifecycle scope also cancels it if the fragment
        // is destroyed without a pause.
        updateJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> updater.run(scope, continuation));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the updates until the screen is resumed again.
        Job job = updateJob;
        // Clearing the field after cancel lets the next onResume start a fresh job without an old
        // one left behind.
        if (job != null) {
            job.cancel(null);
            updateJob = null;
        }
    }

    @Override
    public List getItems() {
        ModelAdapter adapter = this.adapter;
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
