/*
 * Implements several suspendable bodies behind one SuspendBlock class. For each call, create
 * copies the captured fields into a fresh instance, invoke runs that instance, and
 * invokeSuspendBody chooses a body by kind. The bodies do these jobs: poll network details into a
 * NetworkViewModel list, read a file into a FileViewModel, preview APK file text in a sheet, pass
 * a block's result to a CallbackToFutureAdapter completer or a CompletableDeferred, compute an Int
 * count from package info, and load APK contents into a StateViewModel. Each body is a
 * hand-written state machine. label records the resume point, while state and argument keep values
 * that must survive a suspension, because locals are lost once a body returns COROUTINE_SUSPENDED.
 */
package app.apk

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.about.AboutAppLoader
import app.db.AppUtils
import app.details.ApkFilePreviewSheet
import app.details.PackageComponentCounter
import app.files.FileNode
import app.network.model.ExternalIpLookup
import app.network.ListenerHolder
import app.network.NetworkStateCallback
import app.network.NetworkViewModel
import app.scan.StateViewModel
import app.webview.InfoRow
import app.webview.SectionHeader
import app.webview.TextItem
import com.google.android.material.textview.MaterialTextView
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity
import com.dalvivik.android.developertools.R
import coroutinebase.SuspendBlock
import coroutinebase.emit
import coroutinecore.Coroutines
import filemodel.FileViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.Json
import logging.ErrorLog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.net.Inet4Address
import java.net.URL
import java.util.concurrent.CancellationException

// Several coroutine bodies share this class; [kind] selects the body that runs.
class u_2 : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Selects which body create copies and invokeSuspendBody runs; create maps any kind it does
     * not list to 18, which falls into the default body.
     */
    val kind: Int
    /**
     * The value fixed at construction that the body works on: a view model, fragment, completer,
     * block or counter function, depending on kind.
     */
    val capture: Any?
    var state: Any? = null
    /**
     * Holds the receiver passed to invoke for most kinds, or a string or serializable input;
     * together with state it also keeps values (scope, result list, deferred, ConnectivityManager)
     * written just before a suspension so the resumed call can read them back.
     */
    var argument: Any? = null
    /**
     * Resume point of the state machine, 0 on the first run; kinds 12 and 17 never suspend, so
     * they reuse it to carry an integer: the length threshold for 12 and the package flags for 17.
     */
    var label: Int = 0

    /**
     * Used for kind 14: the deferred goes in state and the block in capture, and create later
     * places the receiver in argument.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : super(2, completion) {
        kind = 14
        state = deferred
        capture = block
    }

    /**
     * Stores a Serializable in argument; create uses this form for kinds 9 and 13, passing the
     * current argument through.
     */
    constructor(first: Serializable?, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        argument = first
        capture = second
    }

    /**
     * Only capture is set; create uses this form for kinds 0, 2, 6, 8 and 10 and then puts the
     * receiver into argument.
     */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        capture = first
    }

    /**
     * create uses this form for kinds 3, 4 and 15 and then assigns the receiver to argument.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        capture = second
    }

    /**
     * create uses this form for kinds 5, 11, 16 and the default 18, copying all three fields and
     * ignoring the receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        argument = second
        capture = third
    }

    /**
     * The integer goes into label, so the new instance starts with label equal to it; create uses
     * this for kinds 12 and 17, whose bodies read label as data rather than as a resume point.
     */
    constructor(first: Any?, text: String?, number: Int, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        argument = text
        label = number
        capture = second
    }

    /**
     * Used for kind 7: the block goes in state, the completer in capture, and create later puts
     * the receiver scope in argument.
     */
    constructor(block: Function2<Any?, Any?, Any?>, future: CallbackToFutureAdapter.Completer<Any?>, completion: Continuation<*>?) : super(2, completion) {
        kind = 7
        state = block
        capture = future
    }

    /**
     * Body of kind 8. It registers the network callback, waits 300 ms, then loops: while the scope
     * in argument is active it builds rows for each known network, emits them to items and waits
     * 1000 ms. Label 1 follows the registration-failure emit, 2 the first delay, 3 a list emit and
     * 4 a loop delay.
     */
    private fun collectNetworkInfo(result: Any?): Any? {
        val viewModel = capture as NetworkViewModel
        // Restored on every entry, because each suspension writes the scope back to argument
        // first; a null scope ends the loop at the first activity check.
        val scope = argument as CoroutineScope?
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val connectivityManager: ConnectivityManager
        var delayNext: Boolean
        when (label) {
            0 -> {
                throwOnFailure(result)
                val sdkInt = Build.VERSION.SDK_INT
                // The callback is kept on the view model and shares networkStates and ssids with
                // this body; from S the constructor takes an extra argument 0.
                viewModel.networkCallback = if (sdkInt >= Build.VERSION_CODES.S) {
                    NetworkStateCallback(viewModel.networkStates, viewModel.ssids, viewModel.connectivityService.value as ConnectivityManager, 0)
                } else {
                    NetworkStateCallback(viewModel.networkStates, viewModel.ssids, viewModel.connectivityService.value as ConnectivityManager)
                }
                val builder = NetworkRequest.Builder()
                // NetworkRequest.Builder starts with default capabilities such as NOT_RESTRICTED,
                // TRUSTED and NOT_VPN; clearing them, which is possible from S, lets the request
                // match networks that lack them.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    builder.clearCapabilities()
                }
                val networkRequest: NetworkRequest = builder.build()
                connectivityManager = viewModel.appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCallback = viewModel.networkCallback
                // When no callback is set, registration is skipped and polling still starts.
                if (networkCallback != null) {
                    try {
                        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                    } catch (e: Exception) {
                        ErrorLog.warn("Got exception while trying to register network callback. Unable to show any network info.", e)
                        // If registration throws, a single error row is emitted and the body ends
                        // without polling.
                        val resultList = ArrayList<Any>()
                        resultList.add(InfoRow("Unable to retrieve network information", e.message ?: "Unknown error"))
                        argument = null
                        state = null
                        // Label 1 makes a resume after this emit simply end the body.
                        label = 1
                        viewModel.items.emit(resultList, this)
                        return unit
                    }
                }
                // Scope and manager are saved before the delay because the locals are gone once
                // the call returns COROUTINE_SUSPENDED.
                argument = scope
                state = connectivityManager
                label = 2
                if (Coroutines.delay(300L, this) === suspended) {
                    return suspended
                }
                // After the 300 ms delay the first pass runs at once, without the 1000 ms wait.
                delayNext = false
            }
            1 -> {
                throwOnFailure(result)
                return unit
            }
            // Label 2 resumes after the first delay and label 4 after a loop delay; both go
            // straight to building a pass.
            2, 4 -> {
                connectivityManager = state as ConnectivityManager
                throwOnFailure(result)
                delayNext = false
            }
            // Label 3 resumes after a list emit, so the next step is the 1000 ms wait.
            3 -> {
                connectivityManager = state as ConnectivityManager
                throwOnFailure(result)
                delayNext = true
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            // Separates the passes; a suspended delay resumes through the 2, 4 branch with
            // delayNext false, which leads straight to a new pass.
            if (delayNext) {
                argument = scope
                state = connectivityManager
                label = 4
                if (Coroutines.delay(1000L, this) === suspended) {
                    return suspended
                }
                delayNext = false
                continue
            }
            // Checked once per pass, before any rows are built; an inactive or null scope ends the
            // body with Unit.
            if (scope?.isActive != true) {
                return unit
            }
            // Each pass builds a fresh list from every network key present in networkStates, in
            // that map's iteration order.
            val resultList = ArrayList<Any>()
            try {
                viewModel.networkStates.forEach { (key, _) ->
                    val network = key as Network
                    // Either query can return null for a network the system no longer knows, so
                    // both results are treated as optional below.
                    val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
                    val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(network)
                    val transportDescription: String = NetworkViewModel.describeTransports(viewModel, networkCapabilities)
                    val transportHeaderText: String = transportDescription
                    resultList.add(SectionHeader(transportHeaderText))

                    var signalStrength: String? = null
                    var securityType: String? = null
                    // False when capabilities are null, so the Wi-Fi rows are skipped for that
                    // network.
                    val hasWifiTransport =
                        networkCapabilities?.let { capabilities ->
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        } ?: false
                    if (hasWifiTransport) {
                        var wifiInfo: WifiInfo? = null
                        // Below Q, WifiManager connection info describes the current Wi-Fi
                        // connection rather than this particular network; from Q the WifiInfo is
                        // taken from this network's transportInfo.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            wifiInfo = (viewModel.wifiService.value as WifiManager).connectionInfo
                        } else {
                            val wifiInfoFromTransport = networkCapabilities?.transportInfo
                            if (wifiInfoFromTransport is WifiInfo) {
                                wifiInfo = wifiInfoFromTransport
                            }
                        }
                        wifiInfo?.let { info ->
                            val ssid = info.ssid
                            // WifiManager returns this placeholder when the SSID is withheld; the
                            // cached SSID is then kept. Quotes are stripped, so "\"Home\"" is
                            // stored as Home.
                            if (ssid != "<unknown ssid>") {
                                viewModel.ssids[network] = ssid.replace("\"", "")
                            }
                            // 0 is PERMISSION_GRANTED. A real SSID row needs both the permission
                            // and location being on; otherwise a clickable row with an actionId is
                            // shown instead.
                            if (ContextCompat.checkSelfPermission(viewModel.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                val context = viewModel.appContext
                                // From P the secure setting location_mode is read, where nonzero
                                // means on; before P either the gps or the network provider must
                                // be enabled.
                                val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    Settings.Secure.getInt(context.contentResolver, "location_mode") != 0
                                } else {
                                    val locationManager = context.getSystemService("location") as LocationManager
                                    locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")
                                }
                                if (locationEnabled) {
                                    // Falls back to "Unknown" when no usable SSID was ever cached
                                    // for this network.
                                    resultList.add(InfoRow("SSID", viewModel.ssids[network] as String? ?: "Unknown"))
                                } else {
                                    resultList.add(InfoRow("SSID", "Click to enable location services to be able to fetch SSID", false, actionId = 1002))
                                }
                            } else {
                                resultList.add(InfoRow("SSID", "Click to enable location permission to be able to fetch SSID", false, actionId = 1001))
                            }

                            // The raw RSSI is always shown; when a quality word is found it is
                            // appended as "<rssi> dBm (<word>)".
                            var strength = "${info.rssi} dBm"
                            val sdkInt = Build.VERSION.SDK_INT
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                val maxSignalLevel = (viewModel.wifiService.value as WifiManager).maxSignalLevel
                                val signalLevel = (viewModel.wifiService.value as WifiManager).calculateSignalLevel(info.rssi)
                                // The level range 0..max is split into thirds. With maxSignalLevel
                                // 4, level 0 is Weak, 1 (up to 4/3 = 1) is Fair, 2 (2 up to 8/3 =
                                // 2) is Good, and 3 and 4 are Excellent.
                                val quality = if (signalLevel == 0) {
                                    "Weak"
                                } else if (1 <= signalLevel && signalLevel <= maxSignalLevel / 3) {
                                    "Fair"
                                } else if (signalLevel <= maxSignalLevel * 2 / 3 && maxSignalLevel / 3 + 1 <= signalLevel) {
                                    "Good"
                                } else if (maxSignalLevel * 2 / 3 + 1 <= signalLevel && signalLevel <= maxSignalLevel) {
                                    "Excellent"
                                } else {
                                    ""
                                }
                                if (!quality.isBlank()) {
                                    strength = "$strength ($quality)"
                                }
                            } else {
                                // Before R the static call maps the RSSI onto five levels 0..4,
                                // and the top two both count as Excellent.
                                val quality = when (WifiManager.calculateSignalLevel(info.rssi, 5)) {
                                    0 -> "Weak"
                                    1 -> "Fair"
                                    2 -> "Good"
                                    3, 4 -> "Excellent"
                                    else -> ""
                                }
                                if (!quality.isBlank()) {
                                    strength = "$strength ($quality)"
                                }
                            }
                            signalStrength = strength
                            // The security type is only looked up from S; otherwise it stays null
                            // and no row is added for it.
                            securityType = if (sdkInt >= Build.VERSION_CODES.S) NetworkViewModel.securityType(viewModel, info) else null
                        }
                    }

                    // All addresses of the link, sorted as strings and comma-joined, or null
                    // without link properties; the label below becomes plural when the joined text
                    // contains a comma.
                    val ipAddresses: String? = linkProperties?.let { properties ->
                        properties.linkAddresses?.let { addresses ->
                            return@let addresses.mapNotNull { linkAddress -> linkAddress.address.hostAddress }
                                .sorted()
                                .joinToString(", ")
                        }
                    }

                    resultList.add(
                        InfoRow(
                            if (ipAddresses != null && ipAddresses.contains(",")) "IP addresses" else "IP address",
                            ipAddresses ?: "Unknown",
                        ),
                    )

                    // The public IP lookup is opt-in; until it is enabled, a clickable row is
                    // shown and no request is made.
                    if (!viewModel.publicIpLookupEnabled) {
                        resultList.add(InfoRow("Public IP address", "Click to fetch public IP and location from ipapi.co", false, actionId = 1000))
                    } else {
                        // Results are cached per network, so each network is fetched once; a
                        // failed fetch stores nothing and is retried on the next pass.
                        if (!viewModel.publicIpInfo.containsKey(network)) {
                            try {
                                AppUtils.logDebug(*arrayOf<Any?>())
                                // Network.openConnection sends the request over this network
                                // rather than the default one, so each network reports its own
                                // public address.
                                val connection = network.openConnection(URL(ListenerHolder.lookupUrl()))
                                connection.setRequestProperty(
                                    "User-Agent",
                                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.0.0 Safari/537.3",
                                )
                                connection.connect()
                                val inputStream = connection.getInputStream()
                                // The reader is closed on both the success and the failure path,
                                // and the error is then rethrown.
                                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                                val body = try {
                                    reader.readText()
                                } catch (e: Throwable) {
                                    reader.close()
                                    throw e
                                }
                                reader.close()
                                val json = viewModel.json.value as Json
                                // A body that the ExternalIpLookup serializer cannot decode throws
                                // and becomes the error row below.
                                val ipInfo = json.decodeFromString(ExternalIpLookup.Companion.serializer(), body) as ExternalIpLookup
                                viewModel.publicIpInfo[network] = ipInfo
                            } catch (e: Exception) {
                                resultList.add(InfoRow("Public IP address", "Error: " + (e.message ?: "Unknown error")))
                            }
                        }
                        // Null after a failed fetch, so only the error row appears for that
                        // network in this pass.
                        val ipInfo = viewModel.publicIpInfo[network] as ExternalIpLookup?
                        if (ipInfo != null) {
                            if (!ipInfo.hostname.isBlank()) {
                                resultList.add(InfoRow("Public IP address and hostname (source: ipapi.co)", ipInfo.ip + " / " + ipInfo.hostname))
                            } else {
                                resultList.add(InfoRow("Public IP address", ipInfo.ip))
                            }
                            resultList.add(InfoRow("Public IP address location (source: ipapi.co)", ipInfo.location()))
                            resultList.add(InfoRow("Public IP address ASN and organization", ipInfo.asn + " / " + ipInfo.org))
                        }
                    }

                    // The DNS, gateway, subnet, interface, signal and security rows all depend on
                    // link properties; without them even a Wi-Fi network shows no signal or
                    // security row.
                    if (linkProperties != null) {
                        val dnsServers = linkProperties.dnsServers.filter { server ->
                            val hostAddress = server.hostAddress
                            hostAddress != null && !hostAddress.isBlank()
                        }
                        // Blank addresses are dropped, and the rest are sorted as text and
                        // comma-joined; an empty result shows "Unknown" and a comma makes the
                        // label plural.
                        val dnsText: String = dnsServers.sortedWith(compareBy { server -> server.hostAddress }).joinToString(", ") { server -> server.hostAddress }
                        resultList.add(
                            InfoRow(
                                if (dnsText.contains(",")) "DNS servers" else "DNS server",
                                if (dnsText.length == 0) "Unknown" else dnsText,
                            ),
                        )
                        val gateways: String
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val routesWithGateway = linkProperties.routes.filter { route -> route.hasGateway() }
                            val gatewayRoutes = routesWithGateway.filter { route ->
                                val hostAddress = route.gateway?.hostAddress
                                hostAddress != null && !hostAddress.isBlank()
                            }
                            gateways = gatewayRoutes.sortedWith(compareBy { route -> route.gateway?.hostAddress }).joinToString(", ") { route -> route.gateway!!.hostAddress }
                        } else {
                            val gatewayRoutes = linkProperties.routes.filter { route ->
                                val hostAddress = route.gateway?.hostAddress
                                hostAddress != null && !hostAddress.isBlank() && hostAddress != "0.0.0.0" && hostAddress != "::"
                            }
                            gateways = gatewayRoutes.sortedWith(compareBy { route -> route.gateway?.hostAddress }).joinToString(", ") { route -> route.gateway!!.hostAddress }
                        }
                        // No gateway row is added when no route qualifies.
                        if (gateways.length > 0) {
                            resultList.add(InfoRow("Gateway", gateways))
                        }
                        // One row per IPv4 address; IPv6 addresses get no subnet row.
                        for (linkAddress in linkProperties.linkAddresses) {
                            if (linkAddress.address is Inet4Address) {
                                val hostAddress = linkAddress.address.hostAddress
                                val prefixLength = linkAddress.prefixLength
                                // Netmask bits for the prefix length, read byte by byte below
                                val mask = 4294967295L shl (32 - linkAddress.prefixLength)
                                val builder = StringBuilder()
                                builder.append(mask shr 24 and 0xffL)
                                builder.append(".")
                                builder.append(mask shr 16 and 0xffL)
                                builder.append(".").append(mask shr 8 and 0xffL).append(".")
                                val subnetMask = builder.append(mask and 0xffL).toString()
                                resultList.add(InfoRow("Subnet Mask", "$subnetMask ($hostAddress/$prefixLength)"))
                            }
                        }
                        val interfaceName = linkProperties.interfaceName
                        if (interfaceName != null) {
                            resultList.add(InfoRow("Interface", interfaceName))
                        }
                        // These values were set in the Wi-Fi block earlier in the same network's
                        // iteration.
                        val strength = signalStrength
                        if (strength != null && !strength.isBlank()) {
                            resultList.add(InfoRow("Signal strength", strength))
                        }
                        val security = securityType
                        if (security != null && !security.isBlank()) {
                            resultList.add(InfoRow("Security type", security))
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure stops the rest of this pass, but the rows already added stay, and the
                // error row follows them.
                resultList.add(InfoRow("Error while trying to get network info", e.message ?: "Unknown error"))
                AppUtils.logError()
            }

            // The settings section and its action row are appended on every pass, even after an
            // error.
            resultList.add(SectionHeader(viewModel.appContext.getString(R.string.system_settings)))
            resultList.add(InfoRow("Network & internet", null, false, actionId = 1003))

            // Saved again before the emit, for the same reason as before the first delay.
            argument = scope
            state = connectivityManager
            label = 3
            // After this emit, whether or not it suspends, the loop continues with the 1000 ms
            // wait.
            viewModel.items.emit(resultList, this)
            delayNext = true
        }
    }

    /**
     * Starts one invocation: copies this instance through create and runs the body from label 0
     * with a Unit result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as u_2).invokeSuspendBody(Unit)
    }

    /**
     * Builds a fresh instance for each invocation from the captured fields. Kinds that take a
     * receiver store the passed value in argument. Kinds 5, 9, 11, 12, 13, 16, 17 and the default
     * ignore it and copy their inputs, and 12 and 17 carry label along as their integer.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val created = u_2(capture, completion, 0)
                created.argument = value
                return created
            }
            2 -> {
                val created = u_2(capture, completion, 2)
                created.argument = value
                return created
            }
            3 -> {
                val created = u_2(state, capture, completion, 3)
                created.argument = value
                return created
            }
            4 -> {
                val created = u_2(state, capture, completion, 4)
                created.argument = value
                return created
            }
            5 -> return u_2(state, argument, capture, completion, 5)
            6 -> return u_2(capture, completion, 6)
            7 -> {
                val created = u_2(state as Function2<Any?, Any?, Any?>, capture as CallbackToFutureAdapter.Completer<Any?>, completion)
                created.argument = value
                return created
            }
            8 -> {
                val created = u_2(capture, completion, 8)
                created.argument = value
                return created
            }
            9 -> return u_2(argument as Serializable, capture, completion, 9)
            10 -> {
                val created = u_2(capture, completion, 10)
                created.argument = value
                return created
            }
            11 -> return u_2(state, argument, capture, completion, 11)
            12 -> return u_2(state, argument as String?, label, capture, completion, 12)
            13 -> return u_2(argument as Serializable, capture, completion, 13)
            14 -> {
                val created = u_2(state as CompletableDeferred<Any?>, capture as Function2<Any?, Any?, Any?>, completion)
                created.argument = value
                return created
            }
            15 -> {
                val created = u_2(state, capture, completion, 15)
                created.argument = value
                return created
            }
            16 -> return u_2(state, argument, capture, completion, 16)
            17 -> return u_2(state, argument as String?, label, capture, completion, 17)
            else -> return u_2(state, argument, capture, completion, 18)
        }
    }

    /**
     * Runs or resumes the body for kind; each body reads its inputs from the fields and, where it
     * can suspend, uses label to tell a start from a resume with result.
     */
    override fun invokeSuspendBody(result: Any?): Any? {
        when (kind) {
            // These kinds have no body in this method and throw IllegalStateException when run.
            0, 1, 2, 3, 4, 5, 9, 10, 11, 13, 15, 16 -> throw IllegalStateException("Unknown kind $kind")
            // Kind 6: reads the file text on Dispatchers.IO and publishes a single TextItem, showing
            // "Failed to read file." when the read gives null.
            6 -> {
                val unit = Unit
                val viewModel = capture as FileViewModel
                val suspended = COROUTINE_SUSPENDED
                val resultList: ArrayList<Any>
                val readResult: Any?
                if (label == 0) {
                    throwOnFailure(result)
                    resultList = ArrayList()
                    // The list is stored in both fields before the IO call; on resume it is read
                    // back from argument.
                    state = resultList
                    argument = resultList
                    label = 1
                    // The read runs through withContext on Dispatchers.IO; its String? result
                    // arrives either directly here or as the resume value under label 1.
                    readResult = Coroutines.withContext(Dispatchers.IO, AboutAppLoader(viewModel, null, 2), this)
                    if (readResult === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    @Suppress("UNCHECKED_CAST")
                    resultList = argument as ArrayList<Any>
                    throwOnFailure(result)
                    readResult = result
                } else if (label == 2) {
                    throwOnFailure(result)
                    return unit
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val text = readResult as String?
                resultList.add(TextItem(text ?: "Failed to read file.", Typeface.MONOSPACE))
                state = null
                argument = null
                label = 2
                // Label 2 is set first, so a resume after the emit just returns Unit.
                viewModel.items.emit(resultList, this)
                return unit
            }
            7 -> {
                val completer = capture as CallbackToFutureAdapter.Completer<Any?>
                val suspended = COROUTINE_SUSPENDED
                // Any label other than 0 or 1 means a resume without a start.
                if (label != 0 && label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    throwOnFailure(result)
                }
                // Passes the block's outcome to the completer: a normal value is set, a
                // CancellationException cancels the future, and any other throwable fails it. This
                // covers both a throw from invoke and a failure delivered on resume through
                // throwOnFailure.
                try {
                    val value: Any?
                    if (label == 0) {
                        val scope = argument as CoroutineScope
                        val block = state
                        label = 1
                        // The block runs with the scope as receiver and this instance as
                        // continuation, so a suspended block resumes here with label 1.
                        value = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } else {
                        throwOnFailure(result)
                        value = result
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return Unit
            }
            8 -> return collectNetworkInfo(result)
            // Kind 12: shows the loaded bytes, decoded as UTF-8, or an error when no bytes
            // arrived.
            12 -> {
                val fragment = capture as ApkFilePreviewSheet
                throwOnFailure(result)
                val bytes = state as ByteArray?
                if (bytes != null) {
                    val text = String(bytes, Charsets.UTF_8)
                    // For a name ending in .bundle whose text is at least label minus 100
                    // characters long, the text is wrapped in a truncation header and trailer. For
                    // example, with label 500000, text of 499900 characters or more is wrapped.
                    // Other files are shown as they are.
                    val shownText = if ((argument as String).endsWith(".bundle") && text.length >= label - 100) {
                        "// React Native JavaScript bundle (truncated preview)\n// Full file is too large to display\n\n" +
                            text +
                            "\n\n// ... (truncated)"
                    } else {
                        text
                    }
                    (fragment.binding.textPreview as MaterialTextView).text = shownText
                    (fragment.binding.textPreview as MaterialTextView).visibility = View.VISIBLE
                    (fragment.binding.previewContainer as NestedScrollView).visibility = View.VISIBLE
                } else {
                    // A null byte array means nothing was loaded, and the sheet shows the error
                    // instead of the preview.
                    ApkFilePreviewSheet.showError(fragment, "File is too large or cannot be read")
                }
                return Unit
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val deferred: CompletableDeferred<Any?>
                var outcome: Any?
                if (label == 0) {
                    throwOnFailure(result)
                    val scope = argument as CoroutineScope
                    deferred = state as CompletableDeferred<Any?>
                    val block = capture
                    // Runs the block and records its outcome in the deferred. A synchronous throw
                    // is turned into a failure value by createFailure rather than escaping, so a
                    // finished run completes the deferred either way.
                    try {
                        argument = deferred
                        label = 1
                        outcome = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = Coroutines.createFailure(e)
                    }
                } else if (label == 1) {
                    // On resume the deferred is read back from argument, where it was put before
                    // the block ran.
                    deferred = argument as CompletableDeferred<Any?>
                    try {
                        throwOnFailure(result)
                        outcome = result
                    } catch (e: Throwable) {
                        outcome = Coroutines.createFailure(e)
                    }
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // exceptionOrNull separates a failure value from a normal result: a result
                // completes the deferred, and a failure completes it exceptionally.
                val failure = Coroutines.exceptionOrNull(outcome)
                if (failure == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.completeExceptionally(failure)
                }
                return Unit
            }
            17 -> {
                // Runs without suspending: label is the flags value given at construction,
                // argument is the package name, state is the activity and capture is a function
                // from package info to an Int.
                val flags = label
                val packageName = argument as String
                throwOnFailure(result)
                var count = 0
                val sdkInt = Build.VERSION.SDK_INT
                val context: Context = state as AppDetailsActivity
                try {
                    // From Tiramisu the flags are wrapped in PackageInfoFlags; earlier versions
                    // use the int overload.
                    val packageInfo = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                    } else {
                        context.packageManager.getPackageInfo(packageName, flags)
                    }
                    val counter = capture as Function1<Any?, Any?>
                    // A null result from the function leaves the count at 0.
                    val componentCount = counter.invoke(packageInfo) as Int?
                    if (componentCount != null) {
                        count = componentCount
                    }
                } catch (e: Exception) {
                    ErrorLog.warn("Failed to get component count", e)
                    AppUtils.logWarn(*arrayOf<Any?>())
                }
                // The count is returned directly as the body's result; it is 0 when the package
                // lookup or the function throws.
                return Integer.valueOf(count)
            }
            else -> {
                // Default kind: loads APK contents through withContext on Dispatchers.IO. loading stays
                // true for the whole load and is reset on every exit, including a throwable that
                // escapes. An Exception or a null result is reported through error instead of
                // being thrown.
                val packagePath = argument as String
                val viewModel = state as StateViewModel
                val error = viewModel.items
                val loading = viewModel.flag
                val suspended = COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    throwOnFailure(result)
                    // Runs only on the first entry: the loading flag is raised and any previous
                    // error is cleared, while a resume skips this.
                    loading.setValue(true)
                    error.setValue(null)
                }
                try {
                    try {
                        val loaded: Any?
                        if (label == 0) {
                            label = 1
                            // PackageComponentCounter gets the view model, the path and capture as
                            // a nullable String; the FileNode arrives directly or as the resume
                            // value under label 1.
                            loaded = Coroutines.withContext(Dispatchers.IO, PackageComponentCounter(viewModel, packagePath, capture as String?, null), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            throwOnFailure(result)
                            loaded = result
                        }
                        val contents = loaded as FileNode?
                        if (contents != null) {
                            // On success the tree goes to message, and the path and child count
                            // are logged.
                            viewModel.message.setValue(contents)
                            AppUtils.logDebug(*arrayOf<Any?>(packagePath, Integer.valueOf(contents.children.size)))
                        } else {
                            error.setValue("Failed to load APK contents")
                        }
                    } catch (e: Exception) {
                        AppUtils.logError(*arrayOf<Any?>())
                        error.setValue(e.message ?: "Unknown error occurred")
                    }
                } catch (e: Throwable) {
                    loading.setValue(false)
                    throw e
                }
                loading.setValue(false)
                return Unit
            }
        }
    }
}
