package resourcequalifiers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;

import java.util.Collections;
import java.util.List;

/**
 * Lists the resource qualifiers the current configuration matches, through
 * ResourceQualifiersViewModel.
 */
public final class ResourceQualifiersFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Each fragment instance creates its own ResourceQualifiersViewModel.
     */
    public final ResourceQualifiersViewModel viewModel = new ResourceQualifiersViewModel();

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
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(13, new ResultHandler(20, this)));
        // The configuration of this fragment's resources, so a window of its own size is described.
        viewModel.load(getResources().getConfiguration(), getResources().getDisplayMetrics());
    }

    @Override
    public List getItems() {
        // Before onCreateView has run the adapter is null, and an empty list is returned.
        ModelAdapter adapter = this.adapter;
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
