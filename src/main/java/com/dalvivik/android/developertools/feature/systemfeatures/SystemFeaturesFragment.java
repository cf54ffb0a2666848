/*
 * Lists system features in a RecyclerView. onCreateView installs a ModelAdapter, and onViewCreated
 * observes the view model's uiState through a ResultHandler and starts its load on a background
 * dispatcher. getItems exposes the adapter's current items.
 */
package com.dalvivik.android.developertools.feature.systemfeatures;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import kotlin.collections.EmptyList;

import com.dalvivik.android.developertools.R;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.List;

import base.ItemListFragment;

import app.analyzer.SuspendTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.viewmodel.AppsViewModel;

public final class SystemFeaturesFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Created with the fragment itself rather than through a ViewModelProvider, so it lives as
     * long as this fragment instance.
     */
    public final AppsViewModel viewModel = new AppsViewModel();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        view.getClass();
        // The layout's root view must be a RecyclerView; it is returned directly as the fragment's
        // view.
        RecyclerView recyclerView = (RecyclerView) view;
        ModelAdapter adapter = new ModelAdapter();
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AppsViewModel viewModel = this.viewModel;
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and a new
        // observer is attached for each new view.
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(14, new ResultHandler(22, this)));
        Context context = getContext();
        // No load starts while the fragment has no context.
        if (context != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SuspendTask(viewModel, context, null, 3));
        }
    }

    @Override
    public final List getItems() {
        // Before onCreateView runs, the adapter is null and an empty list is returned.
        ModelAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            return adapter2.getItems();
        }
        return EmptyList.INSTANCE;
    }
}
