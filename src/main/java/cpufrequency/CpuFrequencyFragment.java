package cpufrequency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k1_2;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import base.BaseFragment;

import bd.g1;

import bd.i0;

import bd.z_2;

import dc.t_2;

import app.handler.ActionItemHandler;

import app.handler.ObserverWrapper;

import app.handler.ResultHandler;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CpuFrequencyFragment extends BaseFragment {
    public ModelAdapter adapter;
    public CpuFrequencyViewModel viewModel;
    public final ActionItemHandler adapterListener = new ActionItemHandler(3, this);

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        // viewModel is created here, so it must run before the other methods that throw when it is
        // still null.
        this.viewModel = new CpuFrequencyViewModel(Objects.requireNonNull(this.V().getApplication()));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view2 = inflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, container, false);
        // The layout's root view is itself the RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view2;
        ModelAdapter modelAdapter = new ModelAdapter();
        ActionItemHandler listener = this.adapterListener;
        // Set before the adapter is attached so items are bound with the listener.
        modelAdapter.viewHolderFactory.clickListener = listener;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        return (View) recyclerView;
    }

    @Override
    public final void L() {
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.e("viewModel");
            throw null;
        }
        // Cancels any running load; nothing new is started here.
        g1 job = v.job;
        if (job != null) {
            job.g(null);
        }

        b0 = true;
    }

    @Override
    public final void M() {
        b0 = true;
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.e("viewModel");
            throw null;
        }

        // The old job is cancelled before a new one is launched, so at most one CpuInfoLoader
        // runs.
        g1 job = v.job;
        if (job != null) {
            job.g(null);
        }

        v.job = z_2.p(u0_2.h(v), i0.a, null, new CpuInfoLoader(v, null), 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CpuFrequencyViewModel v = this.viewModel;
        if (v == null) {
            Intrinsics.e("viewModel");
            throw null;
        }
        androidx.lifecycle.i0 state = v.state;
        k1_2 owner = u();
        ResultHandler resultHandler = new ResultHandler(5, this);
        state.e(owner, new ObserverWrapper(4, resultHandler));
    }

    /**
     * Before onCreateView has built the adapter, t_2.w is returned.
     */
    @Override
    public final List getItems() {
        ModelAdapter modelAdapter = this.adapter;
        List items;
        if (modelAdapter != null) {
            items = modelAdapter.getItems();
        } else {
            items = t_2.w;
        }

        return items;
    }
}
