/*
 * Lists one group of sensors in a RecyclerView and ties the view model's sensor work to the
 * fragment lifecycle. onCreateView builds a ModelAdapter wired to the fragment's action handler.
 * onViewCreated observes the view model's uiState through a ResultHandler. onResume restarts the
 * SensorReadingsLoader coroutine, and onPause cancels it and releases the sensor and trigger
 * listeners. The view model is the state these calls share.
 */
package sensors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;
import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.handler.ResultHandler;
import app.sensor.SensorReadingsLoader;

import kotlin.collections.EmptyList;

import com.dalvivik.android.developertools.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import reflection.Intrinsics;

import base.ItemListFragment;

import java.util.List;

/**
 * Base screen listing one group of sensors. Subclasses must assign viewModel in onCreate;
 * otherwise onViewCreated, onResume and onPause throw.
 */
public abstract class SensorListFragment extends ItemListFragment {

    /**
     * Null until onCreateView runs; getItems treats that as an empty list.
     */
    public ModelAdapter adapter;

    public SensorViewModel viewModel;

    /**
     * One handler per fragment, attached to every adapter that onCreateView builds.
     */
    public final ActionItemHandler adapterListener = new ActionItemHandler(5, this);

    @Override
    public final List getItems() {
        ModelAdapter modelAdapter = this.adapter;
        if (modelAdapter != null) {
            return modelAdapter.getItems();
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        view.getClass();

        RecyclerView recyclerView = (RecyclerView) view;

        this.adapter = new ModelAdapter();
        this.adapter.viewHolderFactory.actionListener = adapterListener;

        recyclerView.setAdapter(this.adapter);

        return (View)recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        SensorViewModel sensorViewModel = this.viewModel;
        if (sensorViewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // if the fragment lives on.
        sensorViewModel.uiState.observe(this.getViewLifecycleOwner(), new ObserverWrapper(6, new ResultHandler(7, this)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        SensorViewModel sensorViewModel = this.viewModel;
        if (sensorViewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // The earlier job is cancelled first, so repeated resumes don't leave an old loader
        // running beside the new one.
        Job job = sensorViewModel.sensorJob;
        if (job != null) {
            job.cancel(null);
        }

        // The loader runs on the default dispatcher inside the view model's scope, so clearing the
        // view model also cancels it. The job is kept so onPause can cancel it.
        sensorViewModel.sensorJob = BuildersKt.launch(ViewModelKt.getViewModelScope(sensorViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SensorReadingsLoader(sensorViewModel, null));
    }

    @Override
    public final void onPause() {
        SensorViewModel sensorViewModel = this.viewModel;
        if (sensorViewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Cancelling the job and releasing both the event listener and the trigger request stops
        // sensor delivery while paused. super.onPause runs last.
        Job job = sensorViewModel.sensorJob;
        if (job != null) {
            job.cancel(null);
        }

        sensorViewModel.getSensorManager().unregisterListener(sensorViewModel);
        sensorViewModel.getSensorManager().cancelTriggerSensor(sensorViewModel.triggerListener, null);
        super.onPause();
    }

}
