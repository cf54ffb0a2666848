/*
 * Holds the environment list's adapter, view model and loader together. onCreateView builds the
 * adapter, and onViewCreated observes the view model's uiState for the view's lifetime and starts
 * the loading coroutine. getItems then reads back whatever the adapter holds.
 */
package environment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import viewmodel.b_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Lists the process's environment variables sorted by name, loaded through EnvironmentViewModel
 * (viewmodel.b_2 kind 7). The rows carry no action.
 */
public final class EnvironmentVariablesFragment extends ItemListFragment {
    /**
     * Set in onCreateView and null until then, a case that getItems handles.
     */
    public ModelAdapter adapter;
    /**
     * Each fragment instance creates its own EnvironmentViewModel.
     */
    public final EnvironmentViewModel viewModel = new EnvironmentViewModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_recyclerview is the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view's lifecycle owner ends delivery when the view is destroyed, so a
        // recreated view gets its own observer instead of feeding a dead one.
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(5, new ResultHandler(6, this)));
        // The load is launched again on each onViewCreated, on the default dispatcher, in the view
        // model's scope rather than the view's.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new b_2(viewModel, null, 7));
    }

    @Override
    public List getItems() {
        ModelAdapter adapter = this.adapter;
        // An empty list is returned before onCreateView has run.
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
