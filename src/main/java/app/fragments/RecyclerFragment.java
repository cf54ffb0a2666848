package app.fragments;

import reflection.Intrinsics;

import app.adapter.ModelAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k1_2;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.RecyclerView;

import base.ItemListFragment;

import dc.t_2;

import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.List;
import java.util.Objects;


/**
 * Fragment that lists the state published by UserAgentViewModel in a RecyclerView.
 */
public final class RecyclerFragment extends ItemListFragment {
    public ModelAdapter adapter;
    public UserAgentViewModel viewModel;
    public final ActionItemHandler adapterListener = new ActionItemHandler(10, this);

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        // The view model is created here so it exists before Q reads it. Objects.requireNonNull
        // throws NullPointerException if there is no application.
        this.viewModel = new UserAgentViewModel(Objects.requireNonNull(V().getApplication()));
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        inflater.getClass();
        View view = inflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, container, false);
        view.getClass();
        // The layout's root view must itself be a RecyclerView, otherwise this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        ModelAdapter adapter = new ModelAdapter();
        ActionItemHandler adapterListener = this.adapterListener;
        // The listener is set on the adapter's view-holder factory before the adapter is attached
        // to the list.
        adapter.viewHolderFactory.listener = adapterListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void Q(View view, Bundle bundle) {
        view.getClass();

        UserAgentViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        i0 state = viewModel.state;
        k1_2 owner = u();
        ResultHandler resultHandler = new ResultHandler(24, this);
        state.e(owner, new ObserverWrapper(17, resultHandler));

        UserAgentViewModel viewModel1 = this.viewModel;

        if (viewModel1 == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Runs on every view creation, after the observer on state is registered.
        viewModel1.loadUserAgent();
    }

    @Override
    public final List getItems() {
        // Before F has created the adapter, this falls back to t_2.w.
        ModelAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter.getItems();
        }
        return t_2.w;
    }
}
