package com.dalvivik.android.developertools.feature.file;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import apk.LoadFileTask;

import belverix.EdgeToEdgeHelper;

import com.dalvivik.android.developertools.R;

import compat.CompatActivity;

import filemodel.FileViewModel;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.Objects;

import reflection.Intrinsics;

import tasks.Dispatchers;
import tasks.Launcher;

/**
 * Shows the file named by the extra_file_name intent extra as a list in a RecyclerView.
 */
public final class FileActivity extends CompatActivity {
    public static final int NONE = 0;
    public FileViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        int layout = R.layout.fragment_recyclerview;
        setContentView(layout);
        // Null when the extra is absent. The value goes unchanged into the title and the view
        // model.
        String fileName = getIntent().getStringExtra("extra_file_name");
        setTitle(fileName);
        Application application = Objects.requireNonNull(getApplication());
        this.viewModel = new FileViewModel(fileName, application);
        // The load starts on Dispatchers.DEFAULT before the adapter and observer exist. Its
        // results reach the list only through viewModel.contents.
        Launcher.launch(u0_2.h(this.viewModel), Dispatchers.DEFAULT, null, new LoadFileTask(this.viewModel, null, 6), 2);
        RecyclerView view = (RecyclerView) findViewById(R.id.recyclerView);
        ModelAdapter adapter = new ModelAdapter();
        view.setAdapter(adapter);
        FileViewModel viewModel = this.viewModel;
        // The field was given a new instance above, so this normally passes. The else branch
        // throws.
        if (viewModel != null) {
            androidx.lifecycle.i0 liveData = viewModel.contents;
            ResultHandler resultHandler = new ResultHandler(8, adapter);
            liveData.e(this, new ObserverWrapper(7, resultHandler));
        } else {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
    }
}
