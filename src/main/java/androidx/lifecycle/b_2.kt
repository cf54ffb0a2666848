package androidx.lifecycle

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView
import androidx.work.impl.workers.ConstraintTrackingWorker
import backgroundtasks.SuspendTask
import core.UnitValue
import basictypes.ValuePair
import bluetooth.ui.BluetoothServiceListener
import bluetooth.ui.BluetoothViewModel
import cast.CastViewModel
import collectionutils.ArrayOps
import collectionutils.CollectionOps
import collectionutils.EmptyMapping
import collectionutils.EnumerationIterator
import collectionutils.IterableOps
import collectionutils.MutableListOps
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.y3_2
import com.dalvivik.android.developertools.R
import continuations.Continuation
import coroutinebase.SuspendBlock
import coroutinecore.Coroutines
import coroutinecore.DeferredJob
import coroutinecore.Job
import coroutinecore.JobImpl
import coroutinecore.LambdaSet
import coroutinecore.Scope
import cpufrequency.CpuFrequencyViewModel
import db.DeviceInfoViewModel
import delegation.DelegatingTask
import environment.EnvironmentViewModel
import logging.ErrorLog
import errors.Errors
import files.FileOps
import flowinternals.NoOpCollector
import flows.CollectableFlow
import flows.FlowOps
import functions.TwoArgFunction
import ui.tools.MainViewModel
import id.IoScheduler
import listitems.ButtonItem
import app.webview.InfoRow
import listitems.MenuItem
import app.webview.SectionHeader
import app.webview.WebViewItem
import logging.DebugLog
import app.renneza.ListenerHolder
import app.renneza.NetworkViewModel
import operations.PendingOperation
import permissions.Permissions
import playservices.PlayServicesViewModel
import playservicesutil.ApiAvailability
import playservicesutil.ConnectionStatus
import playservicesutil.PlayServicesUtil
import preferences.PreferenceSnapshot
import results.LoadResult
import sequences.MappedSequence
import sequences.SequenceOps
import settings.PreferencesRepository
import strings.StringOps
import systemproperties.SystemPropertiesViewModel
import app.fragments.UserAgentViewModel
import v4.DelayedJobRunner
import java.io.File
import java.net.InetAddress
import java.util.Enumeration
import java.util.Objects

/**
 * Suspend body shared by several screens; [kind] selects which body runs and [target] is the object it works on.
 */
class b_2 : SuspendBlock, TwoArgFunction {
    /**
     * Selects both the body run by invokeSuspend and the cast applied to `target` in create. A
     * kind paired with the wrong target type fails with a ClassCastException on the first run.
     */
    @JvmField
    val kind: Int

    /** Resume point of the running body; for kind 6 it holds the CPU index instead. */
    @JvmField
    var state: Int = 0

    /**
     * The runtime type is fixed by `kind`: for example, 0 is DelayedJobRunner, 6 is
     * CpuFrequencyViewModel and 15 is UserAgentViewModel.
     */
    @JvmField
    val target: Any?

    constructor(cpuIndex: Int, cpuFrequencyViewModel: CpuFrequencyViewModel, continuation: Continuation?) : super(2, continuation) {
        kind = 6
        state = cpuIndex
        target = cpuFrequencyViewModel
    }

    /**
     * Used for every kind except 6, with `state` starting at 0.
     */
    constructor(target: Any?, continuation: Continuation?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Reads three cpufreq files for CPU index `state` and returns one display string, such as "1.2
     * GHz (50% / 300 MHz - 2.4 GHz)", with the frequency formatting left to CpuFrequencyViewModel.
     * This body never suspends and never sets a resume label. Any exception, such as a missing
     * file, a non-numeric value or an offline core, is turned into a "Failed to get speed: ..."
     * string instead of being thrown.
     */
    private fun cpuFrequencyInfo(obj: Any?): Any? {
        val n: Int = state
        val cpuFrequencyViewModel: CpuFrequencyViewModel = target as CpuFrequencyViewModel
        y3_2.I(obj)
        return try {
            val currentFrequencyKHz: String = StringOps.trim(
                FileOps.readText(File("/sys/devices/system/cpu/cpu$n/cpufreq/scaling_cur_freq"))
            ).toString()
            val minimumFrequencyKHz: String = StringOps.trim(
                FileOps.readText(File("/sys/devices/system/cpu/cpu$n/cpufreq/cpuinfo_min_freq"))
            ).toString()
            val maximumFrequencyKHz: String = StringOps.trim(
                FileOps.readText(File("/sys/devices/system/cpu/cpu$n/cpufreq/cpuinfo_max_freq"))
            ).toString()
            // The current speed as a percentage of the maximum. For example, 1200000 kHz against
            // 2400000 kHz gives 50.0. A maximum of 0 gives Infinity, or NaN when the current speed
            // is also 0.
            val rawProgress: Double =
                (currentFrequencyKHz.toLong().toDouble() * 100.0) / maximumFrequencyKHz.toLong().toDouble()
            val rawProgressOutOfRange: String? = if (rawProgress.isNaN().not()) {
                // Clamps to the Int range before rounding, so Infinity becomes Int.MAX_VALUE
                // rather than an arbitrary cast result.
                val rounded: Int = if (rawProgress > 2.147483647E9) {
                    Int.MAX_VALUE
                } else if (rawProgress < -2.147483648E9) {
                    Int.MIN_VALUE
                } else {
                    Math.round(rawProgress).toInt()
                }
                // The percentage is shown only when it is within 0..100. A current speed above the
                // maximum, such as 104, or a clamped Infinity leaves the prefix empty.
                if (rounded in 0..100) "$rounded% / " else ""
            } else {
                Errors.illegalArgument("Cannot round NaN value.")
                null
            }
            (CpuFrequencyViewModel.formatFrequencyPrecise(
                cpuFrequencyViewModel,
                currentFrequencyKHz
            ) + " ($rawProgressOutOfRange" +
                    CpuFrequencyViewModel.formatFrequency(
                        cpuFrequencyViewModel,
                        minimumFrequencyKHz
                    ) +
                    " - " + CpuFrequencyViewModel.formatFrequency(
                cpuFrequencyViewModel,
                maximumFrequencyKHz
            ) + ")"
                    )
        } catch (exception: Exception) {
            "Failed to get speed: ${exception.message}"
        }
    }

    /**
     * Builds the two main-menu items and emits them. The about item shows the update subtitle only
     * when an update is reported.
     */
    private fun addFeedbackItems(obj: Any?): Any? {
        val mainViewModel: MainViewModel = target as MainViewModel
        val label = state
        if (label != 0) {
            if (label == 1) {
                y3_2.I(obj)
                return UnitValue.INSTANCE
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        y3_2.I(obj)
        val mutableList = ArrayList<Any>()
        val application = mainViewModel.appContext
        mutableList.add(
            MenuItem(
                application,
                R.drawable.baseline_alternate_email_24,
                R.string.feedback,
                R.string.feedback_description,
                1
            )
        )
        val appUpdate = mainViewModel.appUpdate
        // Only availability 2 swaps in the literal update subtitle. A null appUpdate or any other
        // value keeps the string-resource description.
        if (appUpdate != null && appUpdate.availability == 2) {
            mutableList.add(
                MenuItem(
                    i4_2.e(application, R.drawable.baseline_info_24),
                    application.getString(R.string.about_app),
                    "\uD83D\uDFE2 There's a an update available",
                    3
                )
            )
        } else {
            mutableList.add(
                MenuItem(
                    mainViewModel.appContext,
                    R.drawable.baseline_info_24,
                    R.string.about_app,
                    R.string.about_app_description,
                    3
                )
            )
        }
        // Set before emit so that when the emit suspends, the resumed call returns Unit and does
        // not add the items twice.
        state = 1
        mainViewModel.items.emit(mutableList, this)
        return UnitValue.INSTANCE
    }

    /**
     * Loads the network holder's result and only logs it. The cached result is used when present,
     * and the load is dispatched to IoScheduler only when there is none.
     */
    private fun collectAppState(obj: Any?): Any? {
        var value: Any? = obj
        val label = state
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            y3_2.I(value)
        } else {
            y3_2.I(value)
            val listenerHolder: ListenerHolder =
                (target as NetworkViewModel).holder.value as ListenerHolder
            // Set before the possible suspension, so the resumed call arrives with the LoadResult
            // as `value` and skips the lookup.
            state = 1
            val cachedResult = listenerHolder.cachedResult
            value = if (cachedResult != null) {
                cachedResult
            } else {
                Coroutines.withContext(IoScheduler.INSTANCE, SuspendTask(listenerHolder, null, 4), this)
            }
            if (value === SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        val loadResult = value as LoadResult
        Objects.toString(loadResult)
        DebugLog.logResult(arrayOf<Any>())
        return UnitValue.INSTANCE
    }

    /**
     * Emits the Play services rows. A failure while querying adds one error row and is reported,
     * but the list is still emitted.
     */
    private fun collectPlayServicesInfo(obj: Any?): Any? {
        val playServicesViewModel: PlayServicesViewModel = target as PlayServicesViewModel
        val label = state
        if (label != 0) {
            if (label == 1) {
                y3_2.I(obj)
                return UnitValue.INSTANCE
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        y3_2.I(obj)
        val mutableList = ArrayList<Any>()
        try {
            val checkGooglePlayServicesAvailability: Int =
                ApiAvailability.INSTANCE.checkAvailability(playServicesViewModel.context, PlayServicesUtil.MIN_VERSION)
            val googlePlayServicesVersion: Int =
                PlayServicesUtil.getApkVersion(playServicesViewModel.context)
            // Only codes 0, 1, 2, 3, 9 and 18 get custom wording, and every other code is
            // described by ConnectionStatus.describe. The availability row's flag is true only for
            // 0.
            val str: String = when (checkGooglePlayServicesAvailability) {
                0 -> "Available - the connection was successful"
                1 -> "Google Play services is missing"
                2 -> "The installed version of Google Play services is out of date"
                3 -> "The installed version of Google Play services has been disabled"
                9 -> "The version of the Google Play services installed is not authentic"
                18 -> "Google Play service is currently being updated"
                else -> ConnectionStatus.describe(checkGooglePlayServicesAvailability)
            }
            mutableList.add(
                InfoRow(
                    "API availability",
                    str,
                    checkGooglePlayServicesAvailability == 0,
                    1000,
                    8
                )
            )
            mutableList.add(
                InfoRow(
                    "Client library version",
                    ApiAvailability.CLIENT_VERSION.toString(),
                    false,
                    0,
                    28
                )
            )
            // The APK version row is added only for a positive version, so a value of 0 or below
            // is never shown.
            if (googlePlayServicesVersion > 0) {
                mutableList.add(
                    InfoRow(
                        "APK version",
                        googlePlayServicesVersion.toString(),
                        false,
                        0,
                        28
                    )
                )
            }
            mutableList.add(SectionHeader("Play Store"))
            mutableList.add(
                InfoRow(
                    "Open in Play Store",
                    null as String?,
                    false,
                    1001,
                    10
                )
            )
        } catch (exception: Exception) {
            mutableList.add(
                InfoRow(
                    "Error while trying to get Play services info",
                    (exception.message ?: exception.javaClass.name),
                    false,
                    0,
                    28
                )
            )
            ErrorLog.warn(null, exception)
        }
        state = 1
        playServicesViewModel.items.emit(mutableList, this)
        return UnitValue.INSTANCE
    }

    /**
     * Awaits `target` and returns its value as this body's result. On resume, the value passed in
     * is that result.
     */
    private fun awaitResult(obj: Any?): Any? {
        val label = state
        if (label != 0) {
            if (label == 1) {
                y3_2.I(obj)
                return obj
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        y3_2.I(obj)
        val deferredJob = target as DeferredJob
        state = 1
        val value = deferredJob.await(this)
        if (value === SuspendMarker.COROUTINE_SUSPENDED) {
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return value
    }

    /**
     * Emits one row per system property, in the order left by the sort.
     */
    private fun collectSystemProperties(obj: Any?): Any? {
        val label = state
        if (label != 0) {
            if (label == 1) {
                y3_2.I(obj)
                return UnitValue.INSTANCE
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        y3_2.I(obj)
        val mutableList = ArrayList<Any>()
        Objects.toString(System.getenv())
        DebugLog.logEnvironment(arrayOf<Any>())
        Objects.toString(System.getProperties())
        DebugLog.logProperties()
        val propertiesEnumeration: Enumeration<Any> = System.getProperties().keys()
        val keySequence = SequenceOps.asSequence(EnumerationIterator(propertiesEnumeration))
        // Keys are mapped before sorting, and the loop casts each mapped element to String, so a
        // non-String element throws.
        val propertyNames = SequenceOps.toArrayList(MappedSequence(2, keySequence, LambdaSet(29)))
        MutableListOps.sort(propertyNames)
        for (element in propertyNames) {
            val name = element as String
            mutableList.add(
                InfoRow(
                    name,
                    System.getProperty(name),
                    false,
                    0,
                    28
                )
            )
        }
        state = 1
        (target as SystemPropertiesViewModel).items.emit(mutableList, this)
        return UnitValue.INSTANCE
    }

    /**
     * Emits the WebView details. When no WebView was created, only the failure row is emitted and
     * every section below is skipped.
     */
    private fun collectWebViewInfo(obj: Any?): Any? {
        val userAgentViewModel: UserAgentViewModel = target as UserAgentViewModel
        val label = state
        if (label != 0) {
            if (label == 1) {
                y3_2.I(obj)
                return UnitValue.INSTANCE
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        y3_2.I(obj)
        val mutableList = ArrayList<Any>()
        val webView: WebView? = userAgentViewModel.webView
        val application = userAgentViewModel.context
        if (webView == null) {
            mutableList.add(
                InfoRow(
                    "WebView class name",
                    "Failed to load because of ${userAgentViewModel.loadError}",
                    false,
                    0,
                    28
                )
            )
        } else {
            mutableList.add(
                InfoRow(
                    "WebView class name",
                    webView.javaClass.name,
                    false,
                    0,
                    28
                )
            )
            val sdkInt = Build.VERSION.SDK_INT
            // getCurrentWebViewPackage exists only from API 26. It may return null, in which case
            // both package rows show a null value.
            if (sdkInt >= 26) {
                val currentWebViewPackage: PackageInfo? = WebView.getCurrentWebViewPackage()
                mutableList.add(
                    InfoRow(
                        "Current WebView package name",
                        currentWebViewPackage?.packageName,
                        false,
                        0,
                        28
                    )
                )
                mutableList.add(
                    InfoRow(
                        "Current WebView package version",
                        currentWebViewPackage?.versionName,
                        false,
                        0,
                        28
                    )
                )
            }
            val userAgent = userAgentViewModel.userAgent
            if (userAgent != null) {
                mutableList.add(
                    InfoRow(
                        "User-Agent",
                        userAgent,
                        false,
                        0,
                        28
                    )
                )
            }
            // The section with the select-WebView settings row is added only on API 24 and later.
            if (sdkInt >= 24) {
                mutableList.add(
                    SectionHeader(
                        application.getString(R.string.system_settings)
                    )
                )
                mutableList.add(
                    InfoRow(
                        application.getString(R.string.select_web_view),
                        null as String?,
                        false,
                        1000,
                        10
                    )
                )
            }
            mutableList.add(SectionHeader("html5test.co"))
            // showHtml5Test chooses between the embedded test page and a button, so exactly one of
            // them follows the header.
            if (userAgentViewModel.showHtml5Test) {
                mutableList.add(WebViewItem())
            } else {
                mutableList.add(ButtonItem())
            }
        }
        state = 1
        userAgentViewModel.items.emit(mutableList, this)
        return UnitValue.INSTANCE
    }

    /**
     * Every invocation runs on a new instance from `create`, so concurrent invocations never share
     * a resume label.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val continuation = p2 as Continuation
        return (create(continuation, scope) as b_2).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Builds a fresh instance for one run, so `state` restarts at 0 for every kind except 6, which
     * copies its CPU index across. Any kind outside 0..15 is rebuilt as kind 16, and `target` must
     * then be a ConstraintTrackingWorker or the cast throws.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (kind) {
            0 -> b_2(target as DelayedJobRunner, completion, 0)
            1 -> b_2(target as BluetoothViewModel, completion, 1)
            2 -> b_2(target as DeviceInfoViewModel, completion, 2)
            3 -> b_2(target as CastViewModel, completion, 3)
            4 -> b_2(target as CollectableFlow, completion, 4)
            5 -> b_2(target as PreferencesRepository, completion, 5)
            6 -> b_2(state, target as CpuFrequencyViewModel, completion)
            7 -> b_2(target as EnvironmentViewModel, completion, 7)
            8 -> b_2(target as DelegatingTask, completion, 8)
            9 -> b_2(target as MainViewModel, completion, 9)
            10 -> b_2(target as NetworkViewModel, completion, 10)
            11 -> b_2(target as PendingOperation, completion, 11)
            12 -> b_2(target as PlayServicesViewModel, completion, 12)
            13 -> b_2(target as DeferredJob, completion, 13)
            14 -> b_2(target as SystemPropertiesViewModel, completion, 14)
            15 -> b_2(target as UserAgentViewModel, completion, 15)
            else -> b_2(target as ConstraintTrackingWorker, completion, 16)
        }
    }

    /**
     * Each kind follows the same label protocol. Label 0 is the first entry and runs the body.
     * Label 1 is re-entry after a suspension and only finishes with the resumed value. Any other
     * label is reported as an illegal resume. Kind 6 is the exception, because its `state` holds a
     * CPU index and not a label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val suspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val runner = target as DelayedJobRunner
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y3_2.I(result)
                } else {
                    y3_2.I(result)
                    state = 1
                    // Waits 5000 ms before checking for observers. `state` is set to 1 first, so
                    // the resumed call skips the delay and goes straight to the check.
                    if (Coroutines.delay(5000L, this) === suspended) {
                        return suspended
                    }
                }
                // Stop the running job when nothing observes the live data any more.
                if ((runner.liveData as h_2).c <= 0) {
                    val job: Job? = runner.runningJob as JobImpl?
                    job?.cancel(null)
                    // Cleared even when no job was set, so the runner never keeps a reference to a
                    // cancelled job.
                    runner.runningJob = null
                }
                return unit
            }
            1 -> {
                val bluetoothViewModel = target as BluetoothViewModel
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    y3_2.I(result)
                    val context = bluetoothViewModel.context
                    val systemService = context.getSystemService("bluetooth")
                    val adapter: BluetoothAdapter? = (systemService as BluetoothManager).getAdapter()
                    val list = ArrayList<Any>()
                    try {
                        if (adapter == null) {
                            list.add(InfoRow(context.getString(R.string.bluetooth), "No Bluetooth adapter found", false, 0, 28))
                        } else {
                            val statusLabel = context.getString(R.string.status)
                            val status = if (adapter.isEnabled()) "Enabled" else "Disabled"
                            list.add(InfoRow(statusLabel, status, false, 0, 28))
                            val sdkInt = Build.VERSION.SDK_INT
                            // On API 31 and later, reading the scan mode needs the BLUETOOTH_SCAN
                            // runtime permission, and checkSelfPermission returns 0 only when it
                            // is granted. Without the permission, a prompt row is shown with
                            // 1001/8 in place of the usual 0/28.
                            if (sdkInt >= 31 && Permissions.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") != 0) {
                                list.add(
                                    InfoRow(
                                        context.getString(R.string.scan_mode),
                                        "Click to enable Bluetooth scan permission to be able to fetch status",
                                        false,
                                        1001,
                                        8
                                    )
                                )
                            } else {
                                val scanModeLabel = context.getString(R.string.scan_mode)
                                val scanMode = adapter.getScanMode()
                                // 20, 21 and 23 are BluetoothAdapter's SCAN_MODE_NONE,
                                // SCAN_MODE_CONNECTABLE and SCAN_MODE_CONNECTABLE_DISCOVERABLE.
                                // Any other value is shown as "Unknown".
                                val scanModeText = when (scanMode) {
                                    20 -> "None"
                                    21 -> "Connectable (not discoverable)"
                                    23 -> "Connectable and discoverable"
                                    else -> "Unknown"
                                }
                                list.add(InfoRow(scanModeLabel, scanModeText, false, 0, 28))
                            }
                            // On API 31 and later, reading the adapter name needs
                            // BLUETOOTH_CONNECT. The prompt row uses 1002, the same value as the
                            // connect prompt for max audio devices further down.
                            if (sdkInt >= 31 && Permissions.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                                list.add(
                                    InfoRow(
                                        context.getString(R.string.local_device_name),
                                        "Click to enable Bluetooth connect permission to be able to fetch name",
                                        false,
                                        1002,
                                        8
                                    )
                                )
                            } else {
                                val nameLabel = context.getString(R.string.local_device_name)
                                val name = adapter.getName()
                                list.add(InfoRow(nameLabel, name, false, 0, 28))
                            }
                            list.add(
                                InfoRow(
                                    context.getString(R.string.mac_address),
                                    "Apps are not allowed to access the MAC address on Android 6.0 and later",
                                    false,
                                    0,
                                    28
                                )
                            )
                            // Profile proxies are requested through getDefaultAdapter and not the
                            // manager's adapter, and only when it is non-null. Proxy results
                            // arrive through BluetoothServiceListener callbacks and do not feed
                            // the list built here.
                            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                            val profileCallback = LambdaSet(1)
                            if (defaultAdapter != null) {
                                val iterator = ArrayOps.asList(arrayOf(1, 2, 3)).iterator()
                                while (iterator.hasNext()) {
                                    val profile = (iterator.next() as Number).toInt()
                                    defaultAdapter.getProfileProxy(context, BluetoothServiceListener(profileCallback, defaultAdapter), profile)
                                }
                            }
                            list.add(SectionHeader(context.getString(R.string.bluetooth_features)))
                            val leLabel = context.getString(R.string.bluetooth_le)
                            val leSupport = if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) "Supported" else "Not supported"
                            list.add(InfoRow(leLabel, leSupport, false, 0, 28))
                            val multipleAdvertisement = if (adapter.isMultipleAdvertisementSupported()) "Supported" else "Not supported"
                            list.add(InfoRow("Multiple Advertisement", multipleAdvertisement, false, 0, 28))
                            val offloadedFiltering = if (adapter.isOffloadedFilteringSupported()) "Supported" else "Not supported"
                            list.add(InfoRow("Offloaded filtering", offloadedFiltering, false, 0, 28))
                            val offloadedScanBatching = if (adapter.isOffloadedScanBatchingSupported()) "Supported" else "Not supported"
                            list.add(InfoRow("Offloaded scan batching", offloadedScanBatching, false, 0, 28))
                            // The PHY and extended or periodic advertising checks exist only from
                            // API 26, so on older devices these rows are left out rather than
                            // reported as unsupported.
                            if (sdkInt >= 26) {
                                val le2MPhy = if (adapter.isLe2MPhySupported()) "Supported" else "Not supported"
                                list.add(InfoRow("LE 2M PHY (2 Mbps)", le2MPhy, false, 0, 28))
                                val leCodedPhy = if (adapter.isLeCodedPhySupported()) "Supported" else "Not supported"
                                list.add(InfoRow("LE Coded PHY (long range)", leCodedPhy, false, 0, 28))
                                val leExtendedAdvertising = if (adapter.isLeExtendedAdvertisingSupported()) "Supported" else "Not supported"
                                list.add(InfoRow("LE Extended Advertising", leExtendedAdvertising, false, 0, 28))
                                val lePeriodicAdvertising = if (adapter.isLePeriodicAdvertisingSupported()) "Supported" else "Not supported"
                                list.add(InfoRow("LE Periodic Advertising", lePeriodicAdvertising, false, 0, 28))
                            }
                            // The LE audio queries exist only from API 33. Their result is passed
                            // to BluetoothViewModel.describeSupport rather than mapped to
                            // Supported/Not supported here.
                            if (sdkInt >= 33) {
                                val leAudio = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioSupported())
                                list.add(InfoRow("LE audio", leAudio, false, 0, 28))
                                val broadcastSource = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioBroadcastSourceSupported())
                                list.add(InfoRow("LE audio broadcast source", broadcastSource, false, 0, 28))
                                val broadcastAssistant = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioBroadcastAssistantSupported())
                                list.add(InfoRow("LE audio broadcast assistant", broadcastAssistant, false, 0, 28))
                                if (Permissions.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                                    val maxConnectedAudioDevices = adapter.getMaxConnectedAudioDevices()
                                    // A value of -1 leaves the row out altogether.
                                    if (maxConnectedAudioDevices != -1) {
                                        list.add(InfoRow("Max connected audio devices", maxConnectedAudioDevices.toString(), false, 0, 28))
                                    }
                                } else {
                                    list.add(
                                        InfoRow(
                                            "Max connected audio devices",
                                            "Click to enable Bluetooth connect permission to be able to fetch data",
                                            false,
                                            1002,
                                            8
                                        )
                                    )
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        val message = exception.message ?: "Unknown error"
                        list.add(InfoRow("Error while trying to get Bluetooth info", message, false, 0, 28))
                        ErrorLog.warn(null, exception)
                    }
                    // The settings section comes after the try, so it is appended even when
                    // reading Bluetooth failed partway and the list holds an error row.
                    list.add(SectionHeader(context.getString(R.string.system_settings)))
                    list.add(InfoRow(context.getString(R.string.bluetooth), null as String?, false, 1000, 10))
                    // Set before emit so a resumed call takes the label-1 branch and returns Unit
                    // without rebuilding the list.
                    state = 1
                    bluetoothViewModel.items.emit(list, this)
                }
                return unit
            }
            2 -> {
                val deviceInfoViewModel = target as DeviceInfoViewModel
                val label = state
                val error: Exception
                // On resume, a failure raised while finishing is caught and sent to ErrorLog below
                // rather than propagated.
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        y3_2.I(result)
                        return unit
                    } catch (exception: Exception) {
                        error = exception
                    }
                } else {
                    y3_2.I(result)
                    // Any exception while building the sections is reported and nothing is
                    // emitted, so a single failing section hides all five.
                    try {
                        val list = ArrayList<Any>()
                        list.add(SectionHeader("Device identification"))
                        val identification = DeviceInfoViewModel.deviceIdentification(deviceInfoViewModel)
                        // Uses the collection size when IterableOps can give one and falls back to
                        // 10, which is only a capacity hint.
                        val identificationRows = ArrayList<Any>(IterableOps.sizeOrDefault(identification, 10))
                        for (entry in identification) {
                            val pair = entry as ValuePair
                            identificationRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(identificationRows)
                        list.add(SectionHeader("Version information"))
                        val versions = DeviceInfoViewModel.versionInformation(deviceInfoViewModel)
                        val versionRows = ArrayList<Any>(IterableOps.sizeOrDefault(versions, 10))
                        for (entry in versions) {
                            val pair = entry as ValuePair
                            versionRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(versionRows)
                        list.add(SectionHeader("Hardware details"))
                        val hardware = DeviceInfoViewModel.hardwareDetails(deviceInfoViewModel)
                        val hardwareRows = ArrayList<Any>(IterableOps.sizeOrDefault(hardware, 10))
                        for (entry in hardware) {
                            val pair = entry as ValuePair
                            hardwareRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(hardwareRows)
                        list.add(SectionHeader("Build and configuration"))
                        val buildConfiguration = DeviceInfoViewModel.buildConfiguration(deviceInfoViewModel)
                        val buildRows = ArrayList<Any>(IterableOps.sizeOrDefault(buildConfiguration, 10))
                        for (entry in buildConfiguration) {
                            val pair = entry as ValuePair
                            buildRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(buildRows)
                        list.add(SectionHeader("Architectural support"))
                        val architectures = DeviceInfoViewModel.architecturalSupport(deviceInfoViewModel)
                        val architectureRows = ArrayList<Any>(IterableOps.sizeOrDefault(architectures, 10))
                        for (entry in architectures) {
                            val pair = entry as ValuePair
                            architectureRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(architectureRows)
                        state = 1
                        deviceInfoViewModel.items.emit(list, this)
                        return unit
                    } catch (exception: Exception) {
                        error = exception
                    }
                }
                ErrorLog.warn(null, error)
                return unit
            }
            3 -> {
                val castViewModel = target as CastViewModel
                val context = castViewModel.context
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    y3_2.I(result)
                    val list = ArrayList<Any>()
                    try {
                        val sessionStatus = castViewModel.sessionStatus
                        if (sessionStatus != null) {
                            list.add(InfoRow("Session status", sessionStatus, false, 0, 28))
                        }
                        val device: CastDevice? = castViewModel.device
                        if (device != null) {
                            list.add(InfoRow("Name", device.z, false, 0, 28))
                            list.add(InfoRow("Model", device.A, false, 0, 28))
                            list.add(InfoRow("Device version", device.B, false, 0, 28))
                            val deviceId = device.w
                            // Nearby devices carry a "__cast_nearby__" prefix in front of the ID.
                            val shownId = if (deviceId.startsWith("__cast_nearby__")) deviceId.substring(16) else deviceId
                            list.add(InfoRow("Device ID", shownId, false, 0, 28))
                            val address: InetAddress = device.y
                            list.add(InfoRow("Network address", CastViewModel.formatAddress(castViewModel, address), false, 0, 28))
                            list.add(InfoRow("Service port", device.C.toString(), false, 0, 28))
                            list.add(InfoRow("Device capabilities", CastViewModel.describeCapabilities(castViewModel, device), false, 0, 28))
                        }
                        val receivedStatus = castViewModel.receivedStatus
                        val receivedMessage = castViewModel.receivedMessage
                        // The header is added only when at least one received item exists, so an
                        // empty section never appears.
                        if (receivedStatus != null || receivedMessage != null) {
                            list.add(SectionHeader("Received from Cast device"))
                        }
                        if (receivedStatus != null) {
                            list.add(receivedStatus)
                        }
                        if (receivedMessage != null) {
                            list.add(receivedMessage)
                        }
                        val castError = castViewModel.error
                        if (castError != null) {
                            val message = castError.message ?: "Unknown error"
                            list.add(InfoRow("Error", message, false, 0, 28))
                        }
                    } catch (exception: Exception) {
                        val message = exception.message ?: "Unknown error"
                        list.add(InfoRow("Error while trying to get Chromecast info", message, false, 0, 28))
                        ErrorLog.warn(null, exception)
                    }
                    // Appended outside the try, so the Cast settings row is present even after an
                    // error.
                    list.add(SectionHeader(context.getString(R.string.system_settings)))
                    list.add(InfoRow(context.getString(R.string.cast), null as String?, false, 1000, 10))
                    state = 1
                    castViewModel.items.emit(list, this)
                }
                return unit
            }
            4 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    y3_2.I(result)
                    val flow = target as CollectableFlow
                    state = 1
                    // The NoOpCollector discards every value, so this body only drives the flow to
                    // completion. The suspend marker is passed up when collect suspends.
                    if (flow.collect(NoOpCollector.INSTANCE, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            5 -> {
                val label = state
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    y3_2.I(result)
                    value = result
                } else {
                    y3_2.I(result)
                    val data = (target as PreferencesRepository).dataStore.data
                    state = 1
                    // Takes the first snapshot from the DataStore flow. A flow that completes
                    // without emitting yields null, which is returned as EmptyMapping.
                    value = FlowOps.firstOrNull(data, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val preferences = value as PreferenceSnapshot?
                return if (preferences != null) preferences.asMap() else EmptyMapping.INSTANCE
            }
            6 -> return cpuFrequencyInfo(result)
            7 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    y3_2.I(result)
                    val list = ArrayList<Any>()
                    val environment: Map<String, String> = System.getenv()
                    for (name in CollectionOps.sorted(environment.keys) as List<String>) {
                        // A key present in the map but with a null value is shown as an empty
                        // string. Rows follow the sorted key order.
                        val value = environment[name] ?: ""
                        list.add(InfoRow(name, value, false, 0, 28))
                    }
                    state = 1
                    (target as EnvironmentViewModel).items.emit(list, this)
                }
                return unit
            }
            8 -> {
                val label = state
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                        value = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y3_2.I(result)
                    val delegate = (target as DelegatingTask).delegate
                    state = 1
                    // The result of load, including the suspend marker, is returned as-is. The
                    // resumed value comes back the same way under label 1.
                    value = delegate.load(this)
                }
                return value
            }
            9 -> return addFeedbackItems(result)
            10 -> return collectAppState(result)
            11 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    y3_2.I(result)
                    val operation = target as PendingOperation
                    state = 1
                    if (operation.run(this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            12 -> return collectPlayServicesInfo(result)
            13 -> return awaitResult(result)
            14 -> return collectSystemProperties(result)
            15 -> return collectWebViewInfo(result)
            else -> {
                val label = state
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        y3_2.I(result)
                        value = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    y3_2.I(result)
                    val worker = target as ConstraintTrackingWorker
                    state = 1
                    // The call's result is returned unchanged, including the suspend marker, so
                    // the caller sees either the final value or a suspension.
                    value = ConstraintTrackingWorker.c(worker, this)
                }
                return value
            }
        }
    }
}
