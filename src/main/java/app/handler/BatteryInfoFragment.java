package app.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import base.ItemListFragment;

import com.dalvivik.android.developertools.R;

import java.util.Collections;
import java.util.List;

/**
 * Shows the battery's level, status, health, power source, temperature, voltage and technology,
 * kept current from the battery-changed broadcast while the screen is resumed. Row 1000 opens the
 * battery usage settings (ActionItemHandler type 0).
 */
public final class BatteryInfoFragment extends ItemListFragment {
    public ModelAdapter adapter;
    /**
     * Each fragment instance creates its own BatteryViewModel.
     */
    public final BatteryViewModel viewModel = new BatteryViewModel();
    public final ActionItemHandler adapterListener = new ActionItemHandler(0, this);
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.update(intent);
        }
    };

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
        viewModel.uiState.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new ResultHandler(0, this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The battery broadcast is sticky: registering returns the last one at once. It comes from
        // the system, which reaches a receiver that is not exported.
        Intent battery = ContextCompat.registerReceiver(requireContext(), batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        viewModel.update(battery);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(batteryReceiver);
    }

    @Override
    public List getItems() {
        // Before onCreateView has run the adapter is null, and an empty list is returned.
        ModelAdapter adapter = this.adapter;
        return adapter != null ? adapter.getItems() : Collections.emptyList();
    }
}
