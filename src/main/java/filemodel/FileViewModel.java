package filemodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model of the file viewer: the path of the file to show, and its text as list rows. The
 * loader (app.apk.u_2 kind 6, which reads the file through AboutAppLoader case 2) emits the rows into
 * items; FileActivity observes contents.
 */
public final class FileViewModel extends AndroidViewModel {
    public final String path;
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public final LiveData<List<Object>> contents = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    public FileViewModel(String path, @NonNull Application application) {
        super(application);
        this.path = path;
    }
}
