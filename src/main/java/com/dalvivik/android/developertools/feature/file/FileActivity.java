/*
 * Shows the contents for one file name in a RecyclerView. onCreate builds a FileViewModel from the
 * name in the launching intent and starts its load on a background dispatcher. It then binds the
 * view model's contents LiveData to a ModelAdapter through a ResultHandler.
 */
package com.dalvivik.android.developertools.feature.file;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import app.apk.u_2;

import com.dalvivik.android.developertools.R;

import filemodel.FileViewModel;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import reflection.Intrinsics;

public final class FileActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public FileViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        int layout = R.layout.fragment_recyclerview;
        setContentView(layout);
        // The name may be null if the extra is missing; it is used both as the title and as the
        // view model's input.
        String fileName = getIntent().getStringExtra("extra_file_name");
        setTitle(fileName);
        Application application = Objects.requireNonNull(getApplication());
        // A new FileViewModel is built on every onCreate, so recreating the activity starts a
        // fresh load.
        this.viewModel = new FileViewModel(fileName, application);
        // The load starts on Dispatchers.getDefault() before the adapter and observer exist. Its
        // results reach the list only through viewModel.contents.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new u_2(this.viewModel, null, 6));
        RecyclerView view = (RecyclerView) findViewById(R.id.recyclerView);
        ModelAdapter adapter = new ModelAdapter();
        view.setAdapter(adapter);
        FileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData liveData = viewModel.contents;
            ResultHandler resultHandler = new ResultHandler(8, adapter);
            // With the activity as owner, contents are delivered only while it is started, and
            // delivery stops at destroy; a value set before the observer was attached is still
            // delivered.
            liveData.observe(this, new ObserverWrapper(7, resultHandler));
        } else {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
    }
}
