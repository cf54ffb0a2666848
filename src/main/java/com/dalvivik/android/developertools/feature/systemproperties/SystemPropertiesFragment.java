/*
 * Lists system properties in a RecyclerView backed by a ModelAdapter. Each onViewCreated observes
 * the view model's uiState for the view's lifetime. It also launches a b_2 task on the view
 * model's scope with the default dispatcher.
 */
package com.dalvivik.android.developertools.feature.systemproperties;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import viewmodel.b_2;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import kotlin.collections.EmptyList;

import com.dalvivik.android.developertools.R;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.List;

import base.ItemListFragment;

import systemproperties.SystemPropertiesViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SystemPropertiesFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Created with the fragment itself rather than through a ViewModelProvider, so it lives as
     * long as this fragment instance.
     */
    public final SystemPropertiesViewModel viewModel = new SystemPropertiesViewModel();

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
        SystemPropertiesViewModel viewModel = this.viewModel;
        ResultHandler resultHandler = new ResultHandler(23, this);
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(15, resultHandler));
        // The launch happens on each onViewCreated, so a recreated view starts the task again on
        // the same view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new b_2(viewModel, null, 14));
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
