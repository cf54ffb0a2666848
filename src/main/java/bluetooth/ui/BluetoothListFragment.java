package bluetooth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import base.BaseListFragment;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import bd.i0;
import bd.z_2;

import dc.t_2;

import java.util.List;
import java.util.Objects;

public final class BluetoothListFragment extends BaseListFragment {
    public final ActionItemHandler itemHandler = new ActionItemHandler(1, this);
    public ModelAdapter adapter;
    public BluetoothViewModel viewModel;

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        // Needs the hosting activity's Application. requireNonNull throws NullPointerException
        // right away instead of building a view model without one.
        this.viewModel = new BluetoothViewModel(Objects.requireNonNull(V().getApplication()));
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, viewGroup, false);
        // The layout root must itself be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflate;
        ModelAdapter modelAdapter = new ModelAdapter();
        // The item handler is attached before the adapter is handed to the list.
        modelAdapter.e.x = this.itemHandler;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        return recyclerView;
    }

    @Override
    public final void M() {
        this.b0 = true;
        // Each call starts a new coroutine on the view model's scope.
        z_2.p(u0_2.h(this.viewModel), i0.a, null, new androidx.lifecycle.b_2(this.viewModel, null, 1), 2);
    }

    @Override
    public final void Q(View view, Bundle bundle) {
        this.viewModel.stateLiveData.e(u(), new ObserverWrapper(1, new ResultHandler(1, this)));
    }

    @Override
    public final List getItems() {
        ModelAdapter modelAdapter = this.adapter;
        // Before the view exists there is no adapter, so t_2.w is returned rather than null.
        return modelAdapter != null ? modelAdapter.q() : t_2.w;
    }
}
