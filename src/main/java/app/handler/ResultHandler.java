package app.handler;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import belverix.BackAction;

import bluetooth.ui.BluetoothListFragment;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.dalvivik.android.developertools.feature.file.FileActivity;
import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;
import com.dalvivik.android.developertools.feature.systemproperties.SystemPropertiesFragment;

import app.adapter.ModelAdapter;
import app.alert.DialogParams;
import app.build.BuildDetailsFragment;
import app.callbacks.Callback;
import app.cast.CastFragment;
import app.collections.BaseCollection;
import app.collections.EmptyItems;
import app.db.AppUtils;
import app.details.ActivitiesSheet;
import app.details.DialogClickListener;
import app.details.ServicesSheet;
import app.dialog.DialogBuilder;
import app.environment.EnvironmentVariablesFragment;
import app.errors.Failure;
import app.extras.Extras;
import app.fragments.RecyclerFragment;
import app.functions.ActionListener;
import app.functions.UnaryFunction;
import app.holders.CallbackHolder;
import ne.LogSettings;
import app.renneza.NetworkInfoFragment;
import app.notice.BarMessage;
import app.playservices.GoogleApiAvailabilityFragment;
import app.prefs.PrefKey;
import app.prefs.PrefsEditor;
import app.qualifiers.ResourceQualifiersFragment;
import app.records.DailyRecordStore;
import app.sessions.SessionSnapshot;
import app.sessions.SessionStore;
import app.state.ViewState;
import app.storage.StoreCorruptedException;
import app.strings.Concat;
import app.tasks.Completion;
import app.tasks.CompletionSource;
import app.regex.MatchGroups;
import app.text.StringTools;
import app.tools.MemInfoFragment;
import core.UnitValue;

import cpufrequency.CpuFrequencyFragment;

import kinds.Descriptor;

import sensors.SensorListFragment;

import ui.binding.SheetBinding;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One function object for many callbacks. kind decides how target and input are cast, so a target
 * whose type does not match its kind fails with ClassCastException.
 */
public final class ResultHandler implements UnaryFunction {

    public final int kind;

    public final Object target;

    /**
     * Builds the kind 9 handler. Only the completion is kept as target; the source is not stored.
     */
    public ResultHandler(Completion completion, CompletionSource source) {
        this.kind = 9;
        this.target = completion;
    }


    @Override
    public final Object apply(Object input) {
        long length;
        List<String> submittedList;
        // Any kind without its own case, including values below 0 or above 26, treats target as
        // MatchGroups and input as a group index.
        switch (kind) {
            default: {
                MatchGroups groups = (MatchGroups) target;
                Integer num = (Integer) input;
                return groups.getMatchGroup(num);
            }
            case 1: {
                BluetoothListFragment fragment = (BluetoothListFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // A null list is submitted as EmptyItems.value, so the differ always receives
                    // a list. A list that arrives while adapter is null is dropped, not queued.
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                BuildDetailsFragment fragment = (BuildDetailsFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Renders the collection itself as "(this Collection)" instead of calling
                // String.valueOf on it, which avoids endless recursion when a collection contains
                // itself.
                return input == (BaseCollection) this.target ? "(this Collection)" : String.valueOf(input);
            }
            case 4: {
                CastFragment fragment = (CastFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                CpuFrequencyFragment fragment = (CpuFrequencyFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                EnvironmentVariablesFragment fragment = (EnvironmentVariablesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                SensorListFragment fragment = (SensorListFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ModelAdapter adapter = (ModelAdapter) target;
                submittedList = (List<String>) input;
                int fileCount = FileActivity.NONE;
                // Here target is the adapter itself, so there is no null check on the adapter.
                // Only the list is defaulted.
                if (submittedList == null) submittedList = EmptyItems.value;
                adapter.differ.b(submittedList);
                return UnitValue.INSTANCE;
            }
            case 0: {
                BatteryInfoFragment fragment = (BatteryInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                Completion completion = (Completion) target;
                Throwable error = (Throwable) input;
                // Completes with null whatever Throwable arrives. The error is not passed on.
                completion.complete(null);
                return UnitValue.INSTANCE;
            }
            case 10: {
                // Trims each date set to the current date, drops keys without it and records how many remain.
                DailyRecordStore formatter = (DailyRecordStore) target;
                PrefsEditor preferences = (PrefsEditor) input;
                PrefKey rootKey = DailyRecordStore.COUNT_KEY;
                Map entries = preferences.asMap();
                Map values = preferences.map;
                length = 0L;
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    // Entries that are not sets, such as a numeric count, are neither counted nor
                    // removed.
                    if (!(entry.getValue() instanceof Set)) continue;
                    PrefKey key = (PrefKey) entry.getKey();
                    Set set = (Set) entry.getValue();
                    String locale = formatter.formatDate(System.currentTimeMillis());
                    if (!set.contains(locale)) {
                        // Fails on a null key before the store is touched.
                        key.getClass();
                        preferences.checkEditable();
                        values.remove(key);
                        continue;
                    }
                    Object[] recentDate = new Object[]{locale};
                    HashSet recentAccess = new HashSet(1);
                    Object dateString = recentDate[0];
                    Objects.requireNonNull(dateString);
                    if (!recentAccess.add(dateString)) {
                        Failure.raise(dateString, "duplicate element: ");
                        return null;
                    }
                    // Each kept key is reduced to a single-element set of today's date. For
                    // example, a set holding yesterday and today becomes a set holding only today.
                    preferences.set(key, Collections.unmodifiableSet(recentAccess));
                    ++length;
                }
                // When no key holds today's date, the count key is removed instead of storing 0.
                if (length == 0L) {
                    rootKey.getClass();
                    preferences.checkEditable();
                    values.remove(rootKey);
                } else {
                    preferences.set(rootKey, length);
                }
                // Unlike most cases, this one returns null rather than UnitValue.INSTANCE.
                return null;
            }
            case 11: {
                AppAnalyzerActivity activity = (AppAnalyzerActivity) target;
                ViewState state = (ViewState) input;
                return AppAnalyzerActivity.observeViewModelState(activity, state);
            }
            case 12: {
                MemInfoFragment fragment = (MemInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                NetworkInfoFragment fragment = (NetworkInfoFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                CallbackHolder holder = (CallbackHolder) target;
                Callback callback = (Callback) input;
                // A null callback fails here, before it can replace the one already held.
                callback.getClass();
                holder.callback = callback;
                return UnitValue.INSTANCE;
            }
            case 15: {
                ActionListener listener = (ActionListener) target;
                ((Extras) input).getClass();
                // Input must be a non-null Extras, but only the listener's result is returned.
                return listener.call();
            }
            case 16: {
                // True for activities whose name is not in the target set, so it can serve as an
                // exclusion filter.
                return !((Set) target).contains(((ActivityInfo) input).name);
            }
            case 17: {
                ActivitiesSheet sheet = (ActivitiesSheet) target;
                ActivityInfo activity = (ActivityInfo) input;
                // Null activity info fails here, outside the try, so it is not reported through
                // the bar message.
                activity.getClass();
                try {
                    Intent launchIntent = new Intent();
                    launchIntent.setComponent(new ComponentName(activity.packageName, activity.name));
                    launchIntent.setFlags(0x14000000); // Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    sheet.c0(launchIntent);
                    SheetBinding binding = sheet.binding;
                    binding.getClass();
                    NestedScrollView scrollView = binding.scrollView;
                    String activityName = activity.name;
                    activityName.getClass();
                    BarMessage.make(scrollView,
                            "Launched ".concat(StringTools.afterLast(activityName, '.')),
                            -1).show();
                } catch (Exception e) {
                    LogSettings.logger.getClass();
                    Object[] args = new Object[]{activity.name};
                    AppUtils.logFailure(args);
                    SheetBinding binding = sheet.binding;
                    binding.getClass();
                    BarMessage.make(binding.scrollView,
                            "Could not open activity",
                            -1).show();
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                ServicesSheet sheet = (ServicesSheet) target;
                ServiceInfo service = (ServiceInfo) input;
                service.getClass();
                String clsName = service.name;
                clsName.getClass();
                clsName = StringTools.afterLast(clsName, '.');
                // This case only asks for confirmation. The service is started or bound only from
                // the positive button's listener.
                DialogBuilder dialog = new DialogBuilder(sheet.W());
                DialogParams params = (DialogParams) dialog.params;
                params.title = "Start or bind to service?";
                params.message = Concat.join("You're about to interact with:\n",
                        clsName,
                        "\n\n\u26a0\ufe0f Important:\n\u2022 This will directly invoke a component inside another app\n\u2022 It may trigger hidden or destructive background operations\n\u2022 It could expose or modify sensitive user data\n\u2022 Services can remain active until explicitly stopped\n\nProceed only if you fully trust the app and accept that the action may have unpredictable consequences.\n");
                DialogClickListener clickListener = new DialogClickListener(sheet, service, 0);
                params.positiveText = "Start";
                params.positiveListener = clickListener;
                dialog.setup();
                dialog.show();
                return UnitValue.INSTANCE;
            }
            case 19: {
                GoogleApiAvailabilityFragment fragment = (GoogleApiAvailabilityFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                ResourceQualifiersFragment fragment = (ResourceQualifiersFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                Descriptor descriptor = (Descriptor) target;
                int index = (Integer) input;
                // Element name and descriptor name joined by ": ". For example, an element named
                // id whose descriptor is named Int yields "id: Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getName();
            }
            case 22: {
                SystemFeaturesFragment fragment = (SystemFeaturesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                SystemPropertiesFragment fragment = (SystemPropertiesFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                RecyclerFragment fragment = (RecyclerFragment) target;
                submittedList = (List<String>) input;
                ModelAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.differ.b(submittedList != null ? submittedList : EmptyItems.value);
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                BackAction function = (BackAction) target;
                Object level = input;
                // Input must be non-null even though perform() takes no argument.
                level.getClass();
                return function.perform();
            }
            case 26: {
                SessionStore sessionStore = (SessionStore) target;
                StoreCorruptedException it = (StoreCorruptedException) input;
                it.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", it);
                // A corrupted store is replaced by a fresh snapshot built from
                // factory.create(null), so the stored session data is reset instead of the read
                // failing.
                return new SessionSnapshot(sessionStore.factory.create(null), null, null);
            }
        }
    }

    /**
     * kind values 0 to 26 select the matching case, and every other value falls to the match-group
     * branch. target must have the type that case casts to.
     */
    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
