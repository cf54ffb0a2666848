package callbacks;

import androidx.lifecycle.ViewModelKt;
import viewmodel.b_2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ui.tools.MainViewModel;

/**
 * Success listener of an update-info request. Kind 9 keeps the info in its MainViewModel and
 * rebuilds the More list (viewmodel.b_2 kind 9), which then tells whether an update is
 * available.
 */
public final class TaskListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Object target;

    public TaskListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (kind == 9) {
            MainViewModel viewModel = (MainViewModel) target;
            viewModel.appUpdate = info;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new b_2(viewModel, null, 9));
        }
    }
}
