/*
 * Adapts many unrelated callbacks to one Kotlin Function1 type. Each instance pairs an integer
 * kind with a target object, and invoke switches on kind to cast both target and the argument to
 * the types that branch expects. Most kinds push a list into a ModelAdapter's differ, either
 * through a fragment's adapter field or through an adapter held directly. The other kinds look up
 * a regex match group, format a collection element or a serial descriptor element, filter
 * activities by name, launch an activity from a sheet, or ask before starting a service. The kind
 * given to the constructor must match the runtime type of target, or the cast throws
 * ClassCastException.
 */
package app.handler;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import bluetooth.ui.BluetoothListFragment;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.dalvivik.android.developertools.feature.file.FileActivity;
import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;
import com.dalvivik.android.developertools.feature.systemproperties.SystemPropertiesFragment;

import app.adapter.ModelAdapter;
import builddetails.BuildDetailsFragment;
import app.cast.CastFragment;
import app.db.AppUtils;
import app.details.ActivitiesSheet;
import app.details.DialogClickListener;
import app.details.ServicesSheet;
import environment.EnvironmentVariablesFragment;
import app.fragments.RecyclerFragment;
import logging.LogSettings;
import app.network.NetworkInfoFragment;
import playservices.GoogleApiAvailabilityFragment;
import resourcequalifiers.ResourceQualifiersFragment;
import app.state.ViewState;
import app.tools.MemInfoFragment;
import app.regex.MatchGroups;

import cpufrequency.CpuFrequencyFragment;

import sensors.SensorListFragment;

import ui.binding.RecyclerLayoutBinding;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ResultHandler implements Function1 {

    /**
     * Selects the branch in invoke and so fixes what target and the invoke argument must be; it
     * never changes after construction.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on, cast per kind: a fragment, an adapter, a set, a sheet, a
     * descriptor, a collection or a match-group holder.
     */
    public final Object target;

    /**
     * Returns Unit.INSTANCE for the list, launch and dialog branches, and a real value for the
     * rest (a match group, a string, a Boolean, or the observer's result), so callers must know
     * the kind to make sense of the result.
     */
    @Override
    public final Object invoke(Object input) {
        long length;
        List<String> submittedList;
        switch (kind) {
            default: {
                // Any kind without its own case, such as 9, 10, 14, 15 or anything above 24, lands
                // here and needs a MatchGroups target and an Integer group number; any other input
                // type throws ClassCastException.
                MatchGroups groups = (MatchGroups) target;
                Integer num = (Integer) input;
                return groups.getMatchGroup(num);
            }
            case 1: {
                BluetoothListFragment fragment = (BluetoothListFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // A null list is submitted as EmptyList.INSTANCE, so the differ always receives
                    // a list. A list that arrives while adapter is null is dropped, not queued.
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            // Cases 2, 4 to 7, 0, 12, 13, 19, 20 and 22 to 24 repeat the null-adapter guard of
            // case 1 and differ only in the fragment type cast from target.
            case 2: {
                BuildDetailsFragment fragment = (BuildDetailsFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Compares by identity, not equals. When the element being rendered is the target
                // collection itself, the marker text is returned instead of String.valueOf, which
                // would call that collection's toString again and recurse without end.
                return input == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(input);
            }
            case 4: {
                CastFragment fragment = (CastFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CpuFrequencyFragment fragment = (CpuFrequencyFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                EnvironmentVariablesFragment fragment = (EnvironmentVariablesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SensorListFragment fragment = (SensorListFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Unlike the fragment cases, target is the ModelAdapter itself, so there is no
                // null guard before the differ is used.
                ModelAdapter adapter = (ModelAdapter) target;
                submittedList = (List<String>) input;
                int fileCount = FileActivity.NONE;
                if (submittedList == null) submittedList = EmptyList.INSTANCE;
                adapter.differ.submitList(submittedList);
                return Unit.INSTANCE;
            }
            case 0: {
                BatteryInfoFragment fragment = (BatteryInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                AppAnalyzerActivity activity = (AppAnalyzerActivity) target;
                ViewState state = (ViewState) input;
                // Delegates to the activity's static observer, passing the activity explicitly,
                // and returns whatever that method returns.
                return AppAnalyzerActivity.observeViewModelState(activity, state);
            }
            case 12: {
                MemInfoFragment fragment = (MemInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                NetworkInfoFragment fragment = (NetworkInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // Acts as a filter predicate: it returns true for an activity whose class name the
                // target set's contains does not report, so names listed in the set are excluded.
                return !((Set) target).contains(((ActivityInfo) input).name);
            }
            case 17: {
                ActivitiesSheet sheet = (ActivitiesSheet) target;
                ActivityInfo activity = (ActivityInfo) input;
                // Throws NullPointerException for a null ActivityInfo before the try block, so
                // that failure reaches the caller instead of the error snackbar.
                activity.getClass();
                try {
                    Intent launchIntent = new Intent();
                    // Builds an explicit intent from package and class name, so no intent-filter
                    // matching takes place and only that one component is addressed.
                    launchIntent.setComponent(new ComponentName(activity.packageName, activity.name));
                    launchIntent.setFlags(0x14000000); // Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // If the system refuses the launch, for example for an unexported or missing
                    // activity, the exception is caught below and the success snackbar is never
                    // shown.
                    sheet.startActivity(launchIntent);
                    RecyclerLayoutBinding binding = sheet.binding;
                    binding.getClass();
                    NestedScrollView scrollView = binding.rootView;
                    String activityName = activity.name;
                    activityName.getClass();
                    // Shows only the simple class name: com.example.MainActivity becomes Launched
                    // MainActivity, and a name with no dot is used whole. Duration -1 is
                    // Snackbar.LENGTH_SHORT.
                    Snackbar.make(scrollView,
                            "Launched ".concat(StringsKt.substringAfterLast(activityName, '.', activityName)),
                            -1).show();
                } catch (Exception e) {
                    LogSettings.logger.getClass();
                    Object[] args = new Object[]{activity.name};
                    // Only the failing class name is passed to AppUtils.logFailure; the exception
                    // itself is not forwarded.
                    AppUtils.logFailure(args);
                    RecyclerLayoutBinding binding = sheet.binding;
                    binding.getClass();
                    Snackbar.make(binding.rootView,
                            "Could not open activity",
                            -1).show();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                ServicesSheet sheet = (ServicesSheet) target;
                ServiceInfo service = (ServiceInfo) input;
                service.getClass();
                String clsName = service.name;
                clsName.getClass();
                // Keeps the text after the last dot for display, for example a.b.SyncService gives
                // SyncService; the full ServiceInfo still goes to the listener.
                clsName = StringsKt.substringAfterLast(clsName, '.', clsName);
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(sheet.requireContext());
                dialog.setTitle("Start or bind to service?");
                dialog.setMessage("You're about to interact with:\n"
                        + clsName
                        + "\n\n\u26a0\ufe0f Important:\n\u2022 This will directly invoke a component inside another app\n\u2022 It may trigger hidden or destructive background operations\n\u2022 It could expose or modify sensitive user data\n\u2022 Services can remain active until explicitly stopped\n\nProceed only if you fully trust the app and accept that the action may have unpredictable consequences.\n");
                // Only the positive button has a listener, so the service is acted on only when
                // Start is pressed; this branch itself never starts or binds anything.
                DialogClickListener clickListener = new DialogClickListener(sheet, service, 0);
                dialog.setPositiveButton("Start", clickListener);
                dialog.show();
                return Unit.INSTANCE;
            }
            case 19: {
                GoogleApiAvailabilityFragment fragment = (GoogleApiAvailabilityFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                ResourceQualifiersFragment fragment = (ResourceQualifiersFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                SerialDescriptor descriptor = (SerialDescriptor) target;
                int index = (Integer) input;
                // Formats one element as name and type: an element named id whose descriptor has
                // serial name kotlin.Int gives id: kotlin.Int. The index must be within the
                // descriptor's element count.
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 22: {
                SystemFeaturesFragment fragment = (SystemFeaturesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                SystemPropertiesFragment fragment = (SystemPropertiesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                RecyclerFragment fragment = (RecyclerFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.submitList(submittedList != null ? submittedList : EmptyList.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Does not check that kind and target agree; a mismatch only shows up as a ClassCastException
     * when invoke runs.
     */
    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
