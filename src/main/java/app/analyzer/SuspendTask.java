package app.analyzer;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import app.details.u_2;

import java.util.ArrayList;
import java.util.List;

import app.scan.StateViewModel;
import app.viewmodel.AppsViewModel;
import app.webview.InfoRow;
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import app.db.AppInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One coroutine body for several screens (the shrinker merged their suspend lambdas into one
 * class), started with launch. kind picks the body; target and argument are what it works on:
 * 0 and 26 to 29 are the search fields of the App Analyzer lists (0 target SDK, 26 all apps,
 * 27 frameworks, 28 insights, 29 minimum SDK; target is the fragment, argument the edited text):
 * after a short pause, which the next keystroke cancels, the query is stored and the list is
 * filtered again. 3 fills the system features screen (target its AppsViewModel, argument a
 * Context) with one row per feature, sorted by name. 6 reads one package that the TV details
 * screen did not find in the scanned list (target the AppDetailsActivity, argument the package
 * name) and shows it. 7 computes the APK explorer's statistics (target its StateViewModel,
 * argument the APK path) and hands them to the view model.
 */
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object argument;
    public final int kind;
    public int label;

    public SuspendTask(Object target, Object argument, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuspendTask(this.target, this.argument, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                switch (this.kind) {
                    case 3: {
                        AppsViewModel viewModel = (AppsViewModel) this.target;
                        PackageManager packageManager = ((Context) this.argument).getPackageManager();
                        FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
                        List sorted = ArraysKt.sortedWith(features, new SortComparator(24));
                        ArrayList rows = new ArrayList();
                        for (Object obj : sorted) {
                            FeatureInfo feature = (FeatureInfo) obj;
                            // The OpenGL ES entry has no name, only the version it requires.
                            String title = feature.name != null ? feature.name : "OpenGL ES " + feature.getGlEsVersion();
                            String text = feature.name != null && feature.version > 0 ? "Version " + feature.version : null;
                            rows.add(new InfoRow(title, text, false, 0, 28));
                        }
                        ((MutableStateFlow) viewModel.source).setValue(rows);
                        return Unit.INSTANCE;
                    }
                    case 6: {
                        // The package is read by the same body the details screen uses for one
                        // app, away from the main thread.
                        AppDetailsActivity activity = (AppDetailsActivity) this.target;
                        this.label = 1;
                        result = BuildersKt.withContext(Dispatchers.getIO(), new u_2(activity, this.argument, null, 9), this);
                        if (result == suspended) {
                            return suspended;
                        }
                        break;
                    }
                    case 7: {
                        StateViewModel viewModel = (StateViewModel) this.target;
                        this.label = 1;
                        result = BuildersKt.withContext(Dispatchers.getIO(), new u_2(viewModel, this.argument, null, 11), this);
                        if (result == suspended) {
                            return suspended;
                        }
                        break;
                    }
                    default:
                        // The search kinds wait first; a newer keystroke cancels this job here.
                        this.label = 1;
                        if (DelayKt.delay(300L, this) == suspended) {
                            return suspended;
                        }
                        break;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        String query = this.argument != null ? this.argument.toString().trim() : "";
        switch (this.kind) {
            case 0: {
                TalleTroFragment fragment = (TalleTroFragment) this.target;
                fragment.searchQuery = query;
                fragment.applyFilters();
                break;
            }
            case 6: {
                AppDetailsActivity activity = (AppDetailsActivity) this.target;
                AppInfo info = (AppInfo) result;
                // Only the first result is shown, as for a package found in the scanned list.
                if (info != null && activity.appInfo == null) {
                    activity.appInfo = info;
                    activity.bindAppDetails(info);
                }
                break;
            }
            case 7: {
                StateViewModel viewModel = (StateViewModel) this.target;
                // An archive that could not be read gives no statistics.
                if (result != null) {
                    ((MutableLiveData) viewModel.errorState).setValue(result);
                }
                break;
            }
            case 26: {
                AppListFragment fragment = (AppListFragment) this.target;
                fragment.searchQuery = query;
                fragment.applyFilterAndSort();
                break;
            }
            case 27: {
                FrameworksFragment fragment = (FrameworksFragment) this.target;
                fragment.searchQuery = query;
                fragment.applyFilters();
                break;
            }
            case 28: {
                InsightsFragment fragment = (InsightsFragment) this.target;
                fragment.searchQuery = query;
                fragment.applyFilters();
                break;
            }
            default: {
                AppsFragment fragment = (AppsFragment) this.target;
                fragment.searchQuery = query;
                fragment.applyFilters();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
