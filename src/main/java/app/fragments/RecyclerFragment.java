/*
 * Fragment showing a RecyclerView list driven by a UserAgentViewModel. onCreate obtains the view
 * model through a custom factory. onCreateView inflates the list, attaches a new ModelAdapter and
 * gives it adapterListener. onViewCreated subscribes to the view model's state and then calls
 * loadUserAgent. getItems reads the adapter field set in onCreateView.
 */
package app.fragments;

import reflection.Intrinsics;

import app.adapter.ModelAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.app.Application;
import androidx.recyclerview.widget.RecyclerView;

import base.ItemListFragment;

import kotlin.collections.EmptyList;

import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.List;
import java.util.Objects;


public final class RecyclerFragment extends ItemListFragment {
    public ModelAdapter adapter;
    public UserAgentViewModel viewModel;
    /**
     * Created with the fragment, so each adapter built in onCreateView is given this same
     * instance.
     */
    public final ActionItemHandler adapterListener = new ActionItemHandler(10, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is created here so it exists before onViewCreated reads it.
        // Objects.requireNonNull throws NullPointerException if there is no application.
        final Application application = Objects.requireNonNull(requireActivity().getApplication());
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Every request returns a UserAgentViewModel whatever modelClass is;
                // ViewModelProvider calls create only when none is stored for this fragment, so
                // the model survives configuration changes.
                return (T) new UserAgentViewModel(application);
            }
        };
        this.viewModel = new ViewModelProvider(this, factory).get(UserAgentViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        inflater.getClass();
        View view = inflater.inflate(com.dalvivik.android.developertools.R.layout.fragment_recyclerview, container, false);
        view.getClass();
        // The inflated root is cast directly, so it must be a RecyclerView or this throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        ModelAdapter adapter = new ModelAdapter();
        ActionItemHandler adapterListener = this.adapterListener;
        adapter.viewHolderFactory.actionListener = adapterListener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();

        UserAgentViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        LiveData state = viewModel.state;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops updates when the view is destroyed; a
        // recreated view registers a new observer.
        ResultHandler resultHandler = new ResultHandler(24, this);
        state.observe(owner, new ObserverWrapper(17, resultHandler));

        UserAgentViewModel viewModel1 = this.viewModel;

        if (viewModel1 == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Runs on every view creation; the view model reuses its WebView and cancels any earlier
        // load job.
        viewModel1.loadUserAgent();
    }

    @Override
    public final List getItems() {
        // Before onCreateView has created the adapter, this falls back to EmptyList.INSTANCE.
        ModelAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter.getItems();
        }
        return EmptyList.INSTANCE;
    }
}
