/*
 * Builds the Play services screen as a list: onCreate makes the view model, onCreateView makes the
 * RecyclerView and its adapter with the row action handler, and onViewCreated observes the rows
 * and starts the query that fills them.
 */
package playservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import viewmodel.b_2;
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

/**
 * Shows whether Google Play services are available and their versions, loaded through
 * PlayServicesViewModel (viewmodel.b_2 kind 12). Row 1000 asks Play services to make
 * themselves available, row 1001 opens them in the Play Store (ActionItemHandler type 9).
 */
public final class GoogleApiAvailabilityFragment extends ItemListFragment {
    /**
     * Set in onCreateView and null until then, which getItems allows for.
     */
    public ModelAdapter adapter;
    public PlayServicesViewModel viewModel;
    /**
     * Handles row actions; it is given to each adapter this fragment builds.
     */
    public final ActionItemHandler adapterListener = new ActionItemHandler(9, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new view model is built in each onCreate, from the application rather than the
        // activity.
        this.viewModel = new PlayServicesViewModel(Objects.requireNonNull(requireActivity().getApplication()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_recyclerview is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();
        adapter.viewHolderFactory.actionListener = adapterListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // resume with the next view.
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(12, new ResultHandler(19, this)));
        // The query runs in the view model's scope on the default dispatcher, off the main thread,
        // and is launched again each time a view is created.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new b_2(viewModel, null, 12));
    }

    @Override
    public List getItems() {
        ModelAdapter adapter = this.adapter;
        // With no adapter yet, an empty list is returned rather than null.
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
