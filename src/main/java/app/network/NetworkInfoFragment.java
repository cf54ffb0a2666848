package app.network;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import viewmodel.b_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import base.ItemListFragment;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import app.apk.u_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.dalvivik.android.developertools.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class NetworkInfoFragment extends ItemListFragment {
    public final ActionItemHandler networkListener = new ActionItemHandler(8, this);
    public ModelAdapter adapter;
    public NetworkViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity() must return an attached activity here, or requireNonNull throws. The view model is
        // built from the Application, not the activity, so it holds no reference to the activity.
        Application app = Objects.requireNonNull(requireActivity().getApplication());
        this.viewModel = new NetworkViewModel(app);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView)inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ModelAdapter adapter = new ModelAdapter();

        // The listener is attached before the adapter reaches the RecyclerView, so the first bound
        // rows already have it.
        adapter.viewHolderFactory.actionListener = this.networkListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NetworkViewModel viewModel = this.viewModel;

        // Observation is tied to the view's lifecycle, not to the fragment, so updates stop with
        // that owner rather than with the fragment.
        viewModel.networkState.observe(
            getViewLifecycleOwner(),
            new ObserverWrapper(
                11,
                new ResultHandler(13, this)
            )
        );
    }

    @Override
    public List getItems() {
        ModelAdapter adapter = this.adapter;

        // Before onCreateView has run, adapter is null and callers get an empty list instead of a
        // crash.
        return adapter != null ? adapter.getItems() : EmptyList.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkViewModel viewModel = this.viewModel;

        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new b_2(viewModel, null, 10));
        // The earlier job gets cancel(null) before its reference is overwritten. Without this, repeated
        // calls would leave older jobs unreachable.
        Job job = viewModel.job;

        if (job != null) {
            job.cancel(null);
        }

        viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new u_2(viewModel, null, 8));
    }

    @Override
    public void onPause() {
        Job job;

        NetworkViewModel viewModel = this.viewModel;
        job = viewModel.job;

        if (job != null) {
            job.cancel(null);
        }

        // The callback is only unregistered when one is set. Nulling it afterwards makes a second
        // call skip the unregister.
        NetworkStateCallback callback = viewModel.networkCallback;

        if (callback != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)viewModel.connectivityService.getValue();

                connectivityManager.unregisterNetworkCallback(callback);
            } catch (IllegalArgumentException ignored) {
                // The callback was not registered
            }

            viewModel.networkCallback = null;
        }

        super.onPause();
    }
}
