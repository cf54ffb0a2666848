/*
 * Shows Bluetooth items in a RecyclerView. onCreate builds the view model, and onCreateView
 * inflates the list and attaches a ModelAdapter whose view holders send actions to itemHandler.
 * onViewCreated observes the view model's state LiveData, and each onResume launches a coroutine
 * in the view model's scope on the default dispatcher. The adapter exists only after onCreateView,
 * so getItems must cope with it being null before then.
 */
package bluetooth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import base.ItemListFragment;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.Objects;

public final class BluetoothListFragment extends ItemListFragment {
    public final ActionItemHandler itemHandler = new ActionItemHandler(1, this);
    public ModelAdapter adapter;
    public BluetoothViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireActivity throws if the fragment is not attached, so the view model can only be
        // built once an activity is present.
        this.viewModel = new BluetoothViewModel(Objects.requireNonNull(requireActivity().getApplication()));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, viewGroup, false);
        // The cast assumes the layout's root view is itself the RecyclerView, which is then
        // returned unwrapped as the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflate;
        ModelAdapter modelAdapter = new ModelAdapter();
        modelAdapter.viewHolderFactory.actionListener = this.itemHandler;
        this.adapter = modelAdapter;
        recyclerView.setAdapter(modelAdapter);
        return recyclerView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so this coroutine is launched again each time the fragment returns
        // to the foreground.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new viewmodel.b_2(this.viewModel, null, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, even
        // though the fragment itself may live on.
        this.viewModel.stateLiveData.observe(getViewLifecycleOwner(), new ObserverWrapper(1, new ResultHandler(1, this)));
    }

    @Override
    public final List getItems() {
        ModelAdapter modelAdapter = this.adapter;
        // Before the view exists there is no adapter, so EmptyList.INSTANCE is returned rather than null.
        return modelAdapter != null ? modelAdapter.getItems() : EmptyList.INSTANCE;
    }
}
