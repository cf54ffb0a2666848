/*
 * Builds many suspend bodies from one class. `kind` picks the body and `target` is the object it
 * reads. Most bodies gather device facts (Bluetooth, Cast, CPU speed, environment, system
 * properties, Play services, WebView, device info) into a list of rows and emit that list into the
 * target's `items`. Kind 4 only drives a Flow, kind 13 awaits a Deferred and returns its value,
 * kind 10 loads and logs a lookup result, and kind 6 returns a CPU frequency string. Control
 * enters through invoke, which has create build a fresh instance and then runs invokeSuspendBody,
 * and that method dispatches on `kind`.
 */
package viewmodel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView
import app.about.AboutAppLoader
import core.Pair2
import bluetooth.ui.BluetoothServiceListener
import bluetooth.ui.BluetoothViewModel
import app.cast.CastViewModel
import com.google.android.gms.cast.CastDevice
import androidx.core.content.ContextCompat
import com.dalvivik.android.developertools.R
import kotlin.coroutines.Continuation
import coroutinebase.SuspendBlock
import coroutinebase.emit
import coroutinecore.Coroutines
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import cpufrequency.CpuFrequencyViewModel
import db.DeviceInfoViewModel
import environment.EnvironmentViewModel
import logging.ErrorLog
import kotlinx.coroutines.flow.Flow
import ui.tools.MainViewModel
import kotlinx.coroutines.Dispatchers
import app.webview.ButtonRow
import app.webview.InfoRow
import app.webview.MenuRow
import app.webview.SectionHeader
import app.webview.WebViewItem
import app.db.AppUtils
import app.network.ListenerHolder
import app.network.NetworkViewModel
import com.google.android.gms.common.GoogleApiAvailability
import playservices.PlayServicesViewModel
import results.LookupResult
import systemproperties.SystemPropertiesViewModel
import app.fragments.UserAgentViewModel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.io.File
import java.net.InetAddress
import java.util.Collections
import java.util.Enumeration
import java.util.Objects

/**
 * Suspend body shared by several screens; [kind] selects which body runs and [target] is the object it works on.
 */
class b_2 : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. create and invokeSuspendBody both switch on it, and any kind outside
     * 1–4, 6, 7, 9, 10 and 12–15 makes either of them throw IllegalStateException.
     */
    @JvmField
    val kind: Int

    /** Resume point of the running body; for kind 6 it holds the CPU index instead. */
    @JvmField
    var state: Int = 0

    /**
     * The runtime type is fixed by `kind`: for example, 1 is BluetoothViewModel, 6 is
     * CpuFrequencyViewModel and 15 is UserAgentViewModel.
     */
    @JvmField
    val target: Any?

    constructor(cpuIndex: Int, cpuFrequencyViewModel: CpuFrequencyViewModel, continuation: Continuation<*>?) : super(2, continuation) {
        // Kind 6 keeps its CPU index in `state`, and its body never writes `state`, so the index
        // survives from construction through create to the body.
        kind = 6
        state = cpuIndex
        target = cpuFrequencyViewModel
    }

    /**
     * Used for every kind except 6. `state` stays at its initial 0, so the body starts at its
     * first entry. The target's type must match what create and the body cast for this kind, or a
     * ClassCastException follows.
     */
    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Reads the current, minimum and maximum frequency of one CPU from sysfs and joins them into a
     * single string. For example, a current value of 1800000 and a maximum of 2400000 give 75.0,
     * so the result reads "<current> (75% / <min> - <max>)", with each frequency formatted by the
     * view model. The body never suspends and returns the string as its result. Any failure, such
     * as a missing file or non-numeric text, becomes a "Failed to get speed" message instead of an
     * exception.
     */
    private fun cpuFrequencyInfo(obj: Any?): Any? {
        // Here `state` is the CPU index, not a resume label, so index 0 reads the cpu0 files.
        val n: Int = state
        val cpuFrequencyViewModel: CpuFrequencyViewModel = target as CpuFrequencyViewModel
        throwOnFailure(obj)
        return try {
            val currentFrequencyKHz: String = (
                File("/sys/devices/system/cpu/cpu$n/cpufreq/scaling_cur_freq").readText()
            ).trim().toString()
            val minimumFrequencyKHz: String = (
                File("/sys/devices/system/cpu/cpu$n/cpufreq/cpuinfo_min_freq").readText()
            ).trim().toString()
            val maximumFrequencyKHz: String = (
                File("/sys/devices/system/cpu/cpu$n/cpufreq/cpuinfo_max_freq").readText()
            ).trim().toString()
            // Computed in Double, so a zero maximum gives Infinity or NaN instead of throwing
            // ArithmeticException.
            val rawProgress: Double =
                (currentFrequencyKHz.toLong().toDouble() * 100.0) / maximumFrequencyKHz.toLong().toDouble()
            val rawProgressOutOfRange: String? = if (rawProgress.isNaN().not()) {
                // Clamped to the Int range before rounding. A zero maximum with a nonzero current
                // gives Infinity, which becomes Int.MAX_VALUE here and is then dropped by the
                // range check below.
                val rounded: Int = if (rawProgress > 2.147483647E9) {
                    Int.MAX_VALUE
                } else if (rawProgress < -2.147483648E9) {
                    Int.MIN_VALUE
                } else {
                    Math.round(rawProgress).toInt()
                }
                // Only 0 through 100 gets a percentage prefix. A current above the maximum, such
                // as 2500000 of 2400000 (104), yields an empty prefix.
                if (rounded in 0..100) "$rounded% / " else ""
            } else {
                // Reached when both readings are 0, because 0/0 is NaN. The catch below turns this
                // into "Failed to get speed: Cannot round NaN value."
                throw IllegalArgumentException("Cannot round NaN value.")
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
     * Body for kind 9. Builds the feedback row and the about row for the main screen and emits
     * them into the view model's items. When an update is reported, the about row is built from
     * resolved resources so that its description can be a literal notice instead of a string
     * resource.
     */
    private fun addFeedbackItems(obj: Any?): Any? {
        val mainViewModel: MainViewModel = target as MainViewModel
        // Resume label shared by the suspending bodies: 0 on first entry, and 1 when the emit has
        // already run, so the body only checks the resumed result and returns Unit.
        val label = state
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(obj)
                return Unit
            }
            // Any other label means resume was called without a start, which error() reports as
            // IllegalStateException.
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwOnFailure(obj)
        val mutableList = ArrayList<Any>()
        val application = mainViewModel.appContext
        mutableList.add(
            MenuRow(
                application,
                R.drawable.baseline_alternate_email_24,
                R.string.feedback,
                R.string.feedback_description,
                1
            )
        )
        val appUpdate = mainViewModel.appUpdate
        // An availability value of 2 switches the about row to the update notice. A null
        // appUpdate, or any other value, keeps the plain description.
        if (appUpdate != null && appUpdate.updateAvailability() == 2) {
            mutableList.add(
                MenuRow(
                    ContextCompat.getDrawable(application, R.drawable.baseline_info_24),
                    application.getString(R.string.about_app),
                    "\uD83D\uDFE2 There's an update available",
                    3
                )
            )
        } else {
            mutableList.add(
                MenuRow(
                    mainViewModel.appContext,
                    R.drawable.baseline_info_24,
                    R.string.about_app,
                    R.string.about_app_description,
                    3
                )
            )
        }
        // Set before emit, so if emit suspends, the resumed call takes the label-1 path instead of
        // building the list again.
        state = 1
        mainViewModel.items.emit(mutableList, this)
        return Unit
    }

    /**
     * Loads the network holder's result and only logs it. The cached result is used when present,
     * and the load is dispatched to Dispatchers.IO only when there is none.
     */
    private fun collectAppState(obj: Any?): Any? {
        var value: Any? = obj
        val label = state
        if (label != 0) {
            if (label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            throwOnFailure(value)
        } else {
            throwOnFailure(value)
            // holder.value must be a ListenerHolder, or this cast throws ClassCastException before
            // any lookup.
            val listenerHolder: ListenerHolder =
                (target as NetworkViewModel).holder.value as ListenerHolder
            // Set before the possible suspension, so the resumed call arrives with the LookupResult
            // as `value` and skips the lookup.
            state = 1
            val cachedResult = listenerHolder.result
            value = if (cachedResult != null) {
                cachedResult
            } else {
                Coroutines.withContext(Dispatchers.IO, AboutAppLoader(listenerHolder, null, 4), this)
            }
            // The suspend marker goes up unchanged, and the loaded result later comes back as
            // `obj` on the label-1 path.
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Both paths meet here: the first run, with a cached or immediately returned result, and
        // the resumed run, where `value` is the result delivered by resumption.
        val loadResult = value as LookupResult
        Objects.toString(loadResult)
        AppUtils.logDebug(*arrayOf<Any>())
        return Unit
    }

    /**
     * Body for kind 12. Asks GoogleApiAvailability for the availability code and the installed APK
     * version, turns them into info rows and a Play Store section, and emits the list. Any
     * exception during that gathering is logged and leaves an error row in place of the rows not
     * yet added, and the list is still emitted.
     */
    private fun collectPlayServicesInfo(obj: Any?): Any? {
        val playServicesViewModel: PlayServicesViewModel = target as PlayServicesViewModel
        val label = state
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(obj)
                return Unit
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwOnFailure(obj)
        val mutableList = ArrayList<Any>()
        try {
            // The client library's own version code is passed as the minimum version the installed
            // services are checked against.
            val checkGooglePlayServicesAvailability: Int =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(playServicesViewModel.context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            val googlePlayServicesVersion: Int =
                GoogleApiAvailability.getInstance().getApkVersion(playServicesViewModel.context)
            // Only codes 0, 1, 2, 3, 9 and 18 get custom wording, and every other code is
            // described by GoogleApiAvailability.getErrorString. The availability row's flag is
            // true only for 0.
            val str: String = when (checkGooglePlayServicesAvailability) {
                0 -> "Available - the connection was successful"
                1 -> "Google Play services is missing"
                2 -> "The installed version of Google Play services is out of date"
                3 -> "The installed version of Google Play services has been disabled"
                9 -> "The version of the Google Play services installed is not authentic"
                18 -> "Google Play service is currently being updated"
                else -> GoogleApiAvailability.getInstance().getErrorString(checkGooglePlayServicesAvailability)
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
                    GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toString(),
                    false,
                    0,
                    28
                )
            )
            // An APK version of 0 or below is left out of the list.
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
            // If the first lookup throws, this error row is the whole list, because the Play Store
            // section is only added after every lookup has succeeded.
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
        // Set before emit, so a resumption returns through the label-1 path without building rows
        // again.
        state = 1
        playServicesViewModel.items.emit(mutableList, this)
        return Unit
    }

    /**
     * Body for kind 13. Awaits the Deferred held in `target` and returns its value as the body's
     * result; every other body returns Unit, or a string for kind 6. When resumed, the awaited
     * value arrives as `obj` and is returned after the failure check.
     */
    private fun awaitResult(obj: Any?): Any? {
        val label = state
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(obj)
                return obj
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwOnFailure(obj)
        val deferredJob = target as Deferred<*>
        // Set before await, so a resumption returns the awaited value through the label-1 path.
        state = 1
        val value = Coroutines.await(deferredJob, this)
        // A Deferred that is already complete returns its value here at once, and only an
        // unfinished one passes the suspend marker up.
        if (value === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return value
    }

    /**
     * Body for kind 14. Logs the environment and system properties, then emits one row per system
     * property, sorted by name, with the value each property has when its row is built.
     */
    private fun collectSystemProperties(obj: Any?): Any? {
        val label = state
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(obj)
                return Unit
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwOnFailure(obj)
        val mutableList = ArrayList<Any>()
        // The environment and the full property set are turned into strings for debug logging
        // before any row is built.
        Objects.toString(System.getenv())
        AppUtils.logDebug(*arrayOf<Any>())
        Objects.toString(System.getProperties())
        AppUtils.logDebug()
        val propertiesEnumeration: Enumeration<Any> = System.getProperties().keys()
        val keySequence = propertiesEnumeration.iterator().asSequence()
        val propertyNames = keySequence.map { it as String }.toCollection(ArrayList())
        // Uses natural String order, which is case-sensitive. For example, file.separator,
        // java.vm.name and user.home come out in that order, and uppercase names sort before
        // lowercase ones.
        Collections.sort(propertyNames)
        for (element in propertyNames) {
            val name = element as String
            // The value is read again per name, so a property removed after the keys were taken
            // shows a null value.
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
        // Set before emit, so a resumed call returns through the label-1 path.
        state = 1
        (target as SystemPropertiesViewModel).items.emit(mutableList, this)
        return Unit
    }

    /**
     * Body for kind 15. Describes the WebView held by the view model, or only its load error when
     * there is no WebView, and emits the rows.
     */
    private fun collectWebViewInfo(obj: Any?): Any? {
        val userAgentViewModel: UserAgentViewModel = target as UserAgentViewModel
        val label = state
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(obj)
                return Unit
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        throwOnFailure(obj)
        val mutableList = ArrayList<Any>()
        val webView: WebView? = userAgentViewModel.webView
        val application = userAgentViewModel.context
        // With no WebView, this one row is the whole list, and the package, settings and html5test
        // rows are all skipped.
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
            // getCurrentWebViewPackage exists from API 26. It can return null, and the two package
            // rows then carry null values.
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
            // The User-Agent row is left out when the view model has no user agent.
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
            // The settings section with the WebView selection row is only added from API 24.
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
            // showHtml5Test decides between an embedded WebViewItem and a ButtonRow under the
            // html5test.co header.
            if (userAgentViewModel.showHtml5Test) {
                mutableList.add(WebViewItem())
            } else {
                mutableList.add(ButtonRow())
            }
        }
        // Set before emit, so a resumed call returns through the label-1 path.
        state = 1
        userAgentViewModel.items.emit(mutableList, this)
        return Unit
    }

    /**
     * Entry point used by the coroutine machinery. p1 must be a CoroutineScope and p2 a
     * Continuation, or the casts throw. create ignores the scope, and the body runs on the fresh
     * instance, so this instance's `state` is left untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return (create(scope, continuation) as b_2).invokeSuspendBody(Unit)
    }

    /**
     * Builds a fresh instance for one run, so `state` restarts at 0 for every kind except 6, which
     * copies its CPU index across. A kind without a body here throws.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            1 -> b_2(target as BluetoothViewModel, completion, 1)
            2 -> b_2(target as DeviceInfoViewModel, completion, 2)
            3 -> b_2(target as CastViewModel, completion, 3)
            4 -> b_2(target as Flow<*>, completion, 4)
            // The CPU index in `state` is handed to the new instance, because kind 6 keeps it
            // nowhere else.
            6 -> b_2(state, target as CpuFrequencyViewModel, completion)
            7 -> b_2(target as EnvironmentViewModel, completion, 7)
            9 -> b_2(target as MainViewModel, completion, 9)
            10 -> b_2(target as NetworkViewModel, completion, 10)
            12 -> b_2(target as PlayServicesViewModel, completion, 12)
            13 -> b_2(target as Deferred<*>, completion, 13)
            14 -> b_2(target as SystemPropertiesViewModel, completion, 14)
            15 -> b_2(target as UserAgentViewModel, completion, 15)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }

    /**
     * Dispatches on `kind`. Kinds 1, 2, 3, 4 and 7 run inline here, and the rest go to the private
     * bodies above. Each body receives the value the coroutine was resumed with as `result`.
     */
    override fun invokeSuspendBody(result: Any?): Any? {
        var unit: Any? = Unit
        val suspended: Any? = COROUTINE_SUSPENDED
        when (kind) {
            // Bluetooth body. Builds rows for adapter status, scan mode, local name and feature
            // support, and requests profile proxies. It then always appends the system settings
            // link and emits the list.
            1 -> {
                val bluetoothViewModel = target as BluetoothViewModel
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    val context = bluetoothViewModel.context
                    // The service is cast to BluetoothManager, and its adapter can be null on
                    // devices without Bluetooth.
                    val systemService = context.getSystemService("bluetooth")
                    val adapter: BluetoothAdapter? = (systemService as BluetoothManager).getAdapter()
                    val list = ArrayList<Any>()
                    try {
                        // Without an adapter, the list is this row plus the settings section added
                        // after the try.
                        if (adapter == null) {
                            list.add(InfoRow(context.getString(R.string.bluetooth), "No Bluetooth adapter found", false, 0, 28))
                        } else {
                            val statusLabel = context.getString(R.string.status)
                            val status = if (adapter.isEnabled()) "Enabled" else "Disabled"
                            list.add(InfoRow(statusLabel, status, false, 0, 28))
                            val sdkInt = Build.VERSION.SDK_INT
                            // From API 31, reading the scan mode needs BLUETOOTH_SCAN. Any check
                            // result other than 0 (PERMISSION_GRANTED) puts a prompt row in place
                            // of the scan mode.
                            if (sdkInt >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") != 0) {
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
                                // Scan modes other than 20, 21 and 23 show as Unknown.
                                val scanModeText = when (scanMode) {
                                    20 -> "None"
                                    21 -> "Connectable (not discoverable)"
                                    23 -> "Connectable and discoverable"
                                    else -> "Unknown"
                                }
                                list.add(InfoRow(scanModeLabel, scanModeText, false, 0, 28))
                            }
                            // Same check for BLUETOOTH_CONNECT, which guards reading the adapter
                            // name from API 31.
                            if (sdkInt >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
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
                            // Profile proxies are requested on the default adapter, not the
                            // manager's. The listener only logs through profileCallback, so these
                            // requests add no rows.
                            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                            val profileCallback: (String) -> Unit = { message -> AppUtils.logDebug(message) }
                            if (defaultAdapter != null) {
                                // Requests profiles 1, 2 and 3 one at a time, each with its own
                                // listener.
                                val iterator = arrayOf(1, 2, 3).asList().iterator()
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
                            // These four PHY and advertising checks need API 26.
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
                            // LE audio queries need API 33, and their wording comes from the view
                            // model's describeSupport.
                            if (sdkInt >= 33) {
                                val leAudio = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioSupported())
                                list.add(InfoRow("LE audio", leAudio, false, 0, 28))
                                val broadcastSource = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioBroadcastSourceSupported())
                                list.add(InfoRow("LE audio broadcast source", broadcastSource, false, 0, 28))
                                val broadcastAssistant = BluetoothViewModel.describeSupport(bluetoothViewModel, adapter.isLeAudioBroadcastAssistantSupported())
                                list.add(InfoRow("LE audio broadcast assistant", broadcastAssistant, false, 0, 28))
                                // Even on API 33, the maximum number of connected audio devices
                                // needs BLUETOOTH_CONNECT; without it, a prompt row is shown
                                // instead.
                                if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                                    val maxConnectedAudioDevices = adapter.getMaxConnectedAudioDevices()
                                    // A count of -1 is left out of the list.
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
                        // An exception partway through keeps the rows already added and appends
                        // this error row after them.
                        val message = exception.message ?: "Unknown error"
                        list.add(InfoRow("Error while trying to get Bluetooth info", message, false, 0, 28))
                        ErrorLog.warn(null, exception)
                    }
                    // Added after the try, so the settings link appears whether or not the
                    // gathering failed.
                    list.add(SectionHeader(context.getString(R.string.system_settings)))
                    list.add(InfoRow(context.getString(R.string.bluetooth), null as String?, false, 1000, 10))
                    // Set before emit, so a resumed call returns through the label-1 path.
                    state = 1
                    bluetoothViewModel.items.emit(list, this)
                }
                return unit
            }
            // Device info body. Builds five sections, each a header followed by one row per Pair2
            // from the matching view model call. An exception while building, or while checking a
            // resumed result, is logged and nothing is emitted.
            2 -> {
                val deviceInfoViewModel = target as DeviceInfoViewModel
                val label = state
                val error: Exception
                if (label != 0) {
                    if (label != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        throwOnFailure(result)
                        return unit
                    } catch (exception: Exception) {
                        error = exception
                    }
                } else {
                    throwOnFailure(result)
                    try {
                        val list = ArrayList<Any>()
                        list.add(SectionHeader("Device identification"))
                        // Each pair's first and second must be Strings. Any other type throws
                        // ClassCastException, and the catch below then drops the whole list.
                        val identification = DeviceInfoViewModel.deviceIdentification(deviceInfoViewModel)
                        // The section's size is only a capacity hint.
                        val identificationRows = ArrayList<Any>(identification.size)
                        for (entry in identification) {
                            val pair = entry as Pair2
                            identificationRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(identificationRows)
                        list.add(SectionHeader("Version information"))
                        val versions = DeviceInfoViewModel.versionInformation(deviceInfoViewModel)
                        val versionRows = ArrayList<Any>(versions.size)
                        for (entry in versions) {
                            val pair = entry as Pair2
                            versionRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(versionRows)
                        list.add(SectionHeader("Hardware details"))
                        val hardware = DeviceInfoViewModel.hardwareDetails(deviceInfoViewModel)
                        val hardwareRows = ArrayList<Any>(hardware.size)
                        for (entry in hardware) {
                            val pair = entry as Pair2
                            hardwareRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(hardwareRows)
                        list.add(SectionHeader("Build and configuration"))
                        val buildConfiguration = DeviceInfoViewModel.buildConfiguration(deviceInfoViewModel)
                        val buildRows = ArrayList<Any>(buildConfiguration.size)
                        for (entry in buildConfiguration) {
                            val pair = entry as Pair2
                            buildRows.add(InfoRow(pair.first as String, pair.second as String, false, 0, 28))
                        }
                        list.addAll(buildRows)
                        list.add(SectionHeader("Architectural support"))
                        val architectures = DeviceInfoViewModel.architecturalSupport(deviceInfoViewModel)
                        val architectureRows = ArrayList<Any>(architectures.size)
                        for (entry in architectures) {
                            val pair = entry as Pair2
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
                // Both failure paths end here, and the body still returns Unit, so the caller sees
                // no exception.
                ErrorLog.warn(null, error)
                return unit
            }
            // Cast body. Adds session status and device details when present, then any data
            // received from the device and any error the view model holds, and always the system
            // settings link.
            3 -> {
                val castViewModel = target as CastViewModel
                val context = castViewModel.context
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    val list = ArrayList<Any>()
                    try {
                        val sessionStatus = castViewModel.sessionStatus
                        if (sessionStatus != null) {
                            list.add(InfoRow("Session status", sessionStatus, false, 0, 28))
                        }
                        val device: CastDevice? = castViewModel.device
                        if (device != null) {
                            list.add(InfoRow("Name", device.friendlyName, false, 0, 28))
                            list.add(InfoRow("Model", device.modelName, false, 0, 28))
                            list.add(InfoRow("Device version", device.deviceVersion, false, 0, 28))
                            val deviceId = device.deviceId
                            // Nearby devices carry a "__cast_nearby__" prefix in front of the ID.
                            val shownId = if (deviceId.startsWith("__cast_nearby__")) deviceId.substring(16) else deviceId
                            list.add(InfoRow("Device ID", shownId, false, 0, 28))
                            // The address is formatted by the view model, and the port and
                            // capabilities come from the same CastDevice.
                            val address: InetAddress = device.inetAddress
                            list.add(InfoRow("Network address", CastViewModel.formatAddress(castViewModel, address), false, 0, 28))
                            list.add(InfoRow("Service port", device.servicePort.toString(), false, 0, 28))
                            list.add(InfoRow("Device capabilities", CastViewModel.describeCapabilities(castViewModel, device), false, 0, 28))
                        }
                        val receivedStatus = castViewModel.capabilities
                        val receivedMessage = castViewModel.jsCapabilities
                        // The header is shared by both received items and is added only when at
                        // least one of them is present.
                        if (receivedStatus != null || receivedMessage != null) {
                            list.add(SectionHeader("Received from Cast device"))
                        }
                        if (receivedStatus != null) {
                            // These are added to the list directly, not wrapped in an InfoRow.
                            list.add(receivedStatus)
                        }
                        if (receivedMessage != null) {
                            list.add(receivedMessage)
                        }
                        val castError = castViewModel.error
                        if (castError != null) {
                            // An error with no message shows as Unknown error.
                            val message = castError.message ?: "Unknown error"
                            list.add(InfoRow("Error", message, false, 0, 28))
                        }
                    } catch (exception: Exception) {
                        val message = exception.message ?: "Unknown error"
                        list.add(InfoRow("Error while trying to get Chromecast info", message, false, 0, 28))
                        ErrorLog.warn(null, exception)
                    }
                    // Added after the try, so the settings link appears even when gathering
                    // failed.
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
                        throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    // `target` must be a Flow for this kind.
                    val flow = target as Flow<*>
                    state = 1
                    // collect() discards every value, so this body only drives the flow to
                    // completion. The suspend marker is passed up when collect suspends.
                    if (Coroutines.collect(flow, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Kind 6 never suspends and needs no label, so the frequency string is returned
            // straight away.
            6 -> return cpuFrequencyInfo(result)
            // Environment body: one row per environment variable, sorted by name.
            7 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    val list = ArrayList<Any>()
                    val environment: Map<String, String> = System.getenv()
                    // Sorted in case-sensitive String order, so PATH sorts before home. A null
                    // lookup would show as an empty string.
                    for (name in environment.keys.sorted() as List<String>) {
                        val value = environment[name] ?: ""
                        list.add(InfoRow(name, value, false, 0, 28))
                    }
                    // Set before emit, so a resumed call returns through the label-1 path.
                    state = 1
                    (target as EnvironmentViewModel).items.emit(list, this)
                }
                return unit
            }
            9 -> return addFeedbackItems(result)
            10 -> return collectAppState(result)
            12 -> return collectPlayServicesInfo(result)
            // The only body whose result is a value rather than Unit or a string.
            13 -> return awaitResult(result)
            14 -> return collectSystemProperties(result)
            15 -> return collectWebViewInfo(result)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
