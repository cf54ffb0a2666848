package b1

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
import android.view.InputEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import apkcontents.ApkContents
import apkviewer.ApkContentsViewModel
import com.google.android.gms.internal.ads.kw1
import com.google.android.gms.internal.ads.pt1
import com.google.android.gms.internal.ads.re
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.material.textview.MaterialTextView
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity
import com.dalvivik.android.developertools.R
import ipinfo.IpInfo
import listitem.HeaderItem
import listitem.InfoItem
import listitem.TextItem
import networkinfo.NetworkInfoCallback
import networkinfo.NetworkInfoViewModel
import textviewer.TextFileViewModel
import viewer.ApkContentsLoader
import viewer.FileContentFragment
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.Serializable
import java.net.Inet4Address
import java.net.URL
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

// Several coroutine bodies share this class; [kind] selects the body that runs.
class u_2 : ic.i_2, qc.p_2 {
    /**
     * Fixed per instance by the constructor; both i and m branch on it.
     */
    val kind: Int
    val capture: Any?
    var state: Any? = null
    /**
     * Holds the body's receiver for most kinds, and is overwritten with suspended state by some
     * bodies.
     */
    var argument: Any? = null
    /**
     * Resume point for the kinds that suspend. Kinds 12 and 17 never suspend, so they use it to
     * carry the number given to the six-argument constructor instead: a length threshold for kind
     * 12 and the package flags for kind 17.
     */
    var label: Int = 0

    constructor(deferred: bd.n_2, block: qc.p_2, completion: gc.c_2) : super(2, completion) {
        kind = 14
        state = deferred
        capture = block
    }

    constructor(dataStore: h0_2, block: qc.p_2, completion: gc.c_2) : super(2, completion) {
        kind = 1
        capture = dataStore
        state = block
    }

    constructor(first: Serializable?, second: Any?, completion: gc.c_2, kind: Int) : super(2, completion) {
        this.kind = kind
        argument = first
        capture = second
    }

    constructor(first: Any?, completion: gc.c_2, kind: Int) : super(2, completion) {
        this.kind = kind
        capture = first
    }

    constructor(first: Any?, second: Any?, completion: gc.c_2, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        capture = second
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: gc.c_2, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        argument = second
        capture = third
    }

    constructor(first: Any?, text: String?, number: Int, second: Any?, completion: gc.c_2, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        argument = text
        label = number
        capture = second
    }

    constructor(block: qc.p_2, future: w.i_2, completion: gc.c_2) : super(2, completion) {
        kind = 7
        state = block
        capture = future
    }

    /**
     * Kind 8: registers a network callback on the view model, then rebuilds the network info list
     * about once a second while scope stays active, publishing each list through items.
     */
    private fun collectNetworkInfo(result: Any?): Any? {
        val viewModel = capture as NetworkInfoViewModel
        val scope = argument as bd.w_2?
        val unit = cc.q_2.a
        val suspended = hc.a_2.COROUTINE_SUSPENDED
        val connectivityManager: ConnectivityManager
        var delayNext: Boolean
        // Resume points: 0 registers the callback, 1 follows the single error emission and ends, 2
        // follows the 300 ms start delay, 3 follows emitting a list, and 4 follows the 1000 ms
        // delay between passes. scope and connectivityManager are parked in argument and state
        // across each suspension.
        when (label) {
            0 -> {
                y3_2.I(result)
                val sdkInt = Build.VERSION.SDK_INT
                viewModel.networkCallback = if (sdkInt >= Build.VERSION_CODES.S) {
                    NetworkInfoCallback(viewModel.networkStates, viewModel.ssids, viewModel.connectivityService.value as ConnectivityManager, 0)
                } else {
                    NetworkInfoCallback(viewModel.networkStates, viewModel.ssids, viewModel.connectivityService.value as ConnectivityManager)
                }
                val builder = NetworkRequest.Builder()
                if (sdkInt >= Build.VERSION_CODES.S) {
                    pt1.w(builder)
                }
                val networkRequest: NetworkRequest = builder.build()
                connectivityManager = viewModel.appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCallback = viewModel.networkCallback
                if (networkCallback != null) {
                    try {
                        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                    } catch (e: Exception) {
                        f3.a_2.w("Got exception while trying to register network callback. Unable to show any network info.", e)
                        // When registration fails, one error item is emitted and the body ends at
                        // label 1 without polling.
                        val resultList = ArrayList<Any>()
                        resultList.add(InfoItem("Unable to retrieve network information", e.message ?: "Unknown error"))
                        argument = null
                        state = null
                        label = 1
                        viewModel.items.h(resultList, this)
                        return unit
                    }
                }
                argument = scope
                state = connectivityManager
                label = 2
                // The first pass runs 300 ms after the callback is registered and reads whatever
                // networkStates holds at that point.
                if (bd.z_2.f(300L, this) === suspended) {
                    return suspended
                }
                delayNext = false
            }
            1 -> {
                y3_2.I(result)
                return unit
            }
            2, 4 -> {
                connectivityManager = state as ConnectivityManager
                y3_2.I(result)
                delayNext = false
            }
            3 -> {
                connectivityManager = state as ConnectivityManager
                y3_2.I(result)
                delayNext = true
            }
            else -> {
                ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Polls until the scope is inactive. Each pass rebuilds the whole list from networkStates,
        // emits it, then waits 1000 ms before the next pass.
        while (true) {
            if (delayNext) {
                argument = scope
                state = connectivityManager
                label = 4
                if (bd.z_2.f(1000L, this) === suspended) {
                    return suspended
                }
                delayNext = false
                continue
            }
            // Checked only before a list is built, so a pass that has started always finishes and
            // emits.
            if (!bd.z_2.o(scope)) {
                return unit
            }
            val resultList = ArrayList<Any>()
            try {
                // An exception from any network stops the pass. Items already added stay and are
                // followed by an error item, and the settings entries are still appended.
                viewModel.networkStates.forEach { (key, _) ->
                    val network = key as Network
                    val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
                    val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(network)
                    val transportDescription: String = NetworkInfoViewModel.describeTransports(viewModel, networkCapabilities)
                    val transportHeaderText: String = transportDescription
                    resultList.add(HeaderItem(transportHeaderText))

                    var signalStrength: String? = null
                    var securityType: String? = null
                    val hasWifiTransport =
                        networkCapabilities?.let { capabilities ->
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        } ?: false
                    if (hasWifiTransport) {
                        var wifiInfo: WifiInfo? = null
                        // Before Q the info comes from WifiManager's current connection. From Q on
                        // it is taken from this network's own capabilities, and it stays null if
                        // the transport info is not a WifiInfo.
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
                            // "<unknown ssid>" is WifiInfo's placeholder for an unavailable SSID.
                            // It never overwrites a name stored earlier for this network, and
                            // stored names have their quotes removed.
                            if (ssid != "<unknown ssid>") {
                                viewModel.ssids[network] = ssid.replace("\"", "")
                            }
                            // 0 is PackageManager.PERMISSION_GRANTED. The name is shown only with
                            // fine location granted and location turned on. Otherwise the item
                            // carries an entryId instead of the name.
                            if (e6.a_2.f(viewModel.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                val context = viewModel.appContext
                                val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    // Any location_mode other than 0 counts as enabled. Before P,
                                    // either the gps or the network provider being enabled counts.
                                    Settings.Secure.getInt(context.contentResolver, "location_mode") != 0
                                } else {
                                    val locationManager = context.getSystemService("location") as LocationManager
                                    locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")
                                }
                                if (locationEnabled) {
                                    resultList.add(InfoItem("SSID", viewModel.ssids[network] as String? ?: "Unknown"))
                                } else {
                                    resultList.add(InfoItem("SSID", "Click to enable location services to be able to fetch SSID", false, entryId = 1002))
                                }
                            } else {
                                resultList.add(InfoItem("SSID", "Click to enable location permission to be able to fetch SSID", false, entryId = 1001))
                            }

                            var strength = "${info.rssi} dBm"
                            val sdkInt = Build.VERSION.SDK_INT
                            if (sdkInt >= Build.VERSION_CODES.R) {
                                val maxSignalLevel = (viewModel.wifiService.value as WifiManager).maxSignalLevel
                                val signalLevel = (viewModel.wifiService.value as WifiManager).calculateSignalLevel(info.rssi)
                                // Buckets the level against maxSignalLevel. With a maximum of 4,
                                // level 0 is Weak, 1 is Fair, 2 is Good, and 3 or 4 is Excellent.
                                // A level outside 0 to the maximum gives an empty label, and the
                                // text stays as the bare dBm value.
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
                                if (!zc.g_2.d0(quality)) {
                                    strength = "$strength ($quality)"
                                }
                            } else {
                                val quality = when (WifiManager.calculateSignalLevel(info.rssi, 5)) {
                                    0 -> "Weak"
                                    1 -> "Fair"
                                    2 -> "Good"
                                    3 -> "Excellent"
                                    else -> ""
                                }
                                if (!zc.g_2.d0(quality)) {
                                    strength = "$strength ($quality)"
                                }
                            }
                            signalStrength = strength
                            // Filled only on S and later. Otherwise it stays null and the item is
                            // skipped.
                            securityType = if (sdkInt >= Build.VERSION_CODES.S) NetworkInfoViewModel.securityType(viewModel, info) else null
                        }
                    }

                    val ipAddresses: String? = linkProperties?.let { properties ->
                        properties.linkAddresses?.let { addresses ->
                            return@let dc.m_2.d0(
                                dc.m_2.i0(addresses.mapNotNull { linkAddress -> linkAddress.address.hostAddress }),
                                ", ", null, null, null, 62,
                            )
                        }
                    }

                    // The label becomes plural when the joined text contains a comma, that is when
                    // more than one address was found.
                    resultList.add(
                        InfoItem(
                            if (ipAddresses != null && zc.g_2.X(ipAddresses, ",")) "IP addresses" else "IP address",
                            ipAddresses ?: "Unknown",
                        ),
                    )

                    if (!viewModel.publicIpLookupEnabled) {
                        resultList.add(InfoItem("Public IP address", "Click to fetch public IP and location from ipapi.co", false, entryId = 1000))
                    } else {
                        // A lookup result is cached per network, so each network is queried once
                        // while lookup is enabled. A failed lookup stores nothing and is tried
                        // again on the next pass.
                        if (!viewModel.publicIpInfo.containsKey(network)) {
                            try {
                                ha.p_2.g(arrayOf<Any?>())
                                // Network.openConnection sends the request over this particular
                                // network, so each network reports its own public address.
                                val connection = network.openConnection(URL("https://ipapi.co/json"))
                                connection.setRequestProperty(
                                    "User-Agent",
                                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.0.0 Safari/537.3",
                                )
                                connection.connect()
                                val inputStream = connection.getInputStream()
                                val reader = BufferedReader(InputStreamReader(inputStream, zc.a_2.a), 8192)
                                val body = try {
                                    v3.e_2.l(reader)
                                } catch (e: Throwable) {
                                    o2.b0_2.c(reader, e)
                                    throw e
                                }
                                o2.b0_2.c(reader, null)
                                val json = viewModel.json.value as rd.c_2
                                val ipInfo = json.a(IpInfo.serializer(), body) as IpInfo
                                viewModel.publicIpInfo[network] = ipInfo
                            } catch (e: Exception) {
                                resultList.add(InfoItem("Public IP address", "Error: " + (e.message ?: "Unknown error")))
                            }
                        }
                        val ipInfo = viewModel.publicIpInfo[network] as IpInfo?
                        if (ipInfo != null) {
                            if (!zc.g_2.d0(ipInfo.hostname)) {
                                resultList.add(InfoItem("Public IP address and hostname (source: ipapi.co)", ipInfo.ip + " / " + ipInfo.hostname))
                            } else {
                                resultList.add(InfoItem("Public IP address", ipInfo.ip))
                            }
                            resultList.add(InfoItem("Public IP address location (source: ipapi.co)", ipInfo.location()))
                            resultList.add(InfoItem("Public IP address ASN and organization", ipInfo.asn + " / " + ipInfo.org))
                        }
                    }

                    // DNS, gateway, subnet, interface, signal and security items all depend on
                    // link properties. For a network without them none of these are shown, even a
                    // signal strength already read for Wi-Fi.
                    if (linkProperties != null) {
                        val dnsServers = linkProperties.dnsServers.filter { server ->
                            val hostAddress = server.hostAddress
                            hostAddress != null && !zc.g_2.d0(hostAddress)
                        }
                        val dnsText: String = dc.m_2.d0(dc.m_2.j0(dnsServers, e0.h_2(6)), ", ", null, null, bd.r_2(12), 30)
                        resultList.add(
                            InfoItem(
                                if (zc.g_2.X(dnsText, ",")) "DNS servers" else "DNS server",
                                if (dnsText.length == 0) "Unknown" else dnsText,
                            ),
                        )
                        val gateways: String
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val routesWithGateway = linkProperties.routes.filter { route -> route.hasGateway() }
                            val gatewayRoutes = routesWithGateway.filter { route ->
                                val hostAddress = route.gateway?.hostAddress
                                hostAddress != null && !zc.g_2.d0(hostAddress)
                            }
                            gateways = dc.m_2.d0(dc.m_2.j0(gatewayRoutes, e0.h_2(7)), ", ", null, null, bd.r_2(13), 30)
                        } else {
                            val gatewayRoutes = linkProperties.routes.filter { route ->
                                val hostAddress = route.gateway?.hostAddress
                                hostAddress != null && !zc.g_2.d0(hostAddress) && hostAddress != "0.0.0.0" && hostAddress != "::"
                            }
                            gateways = dc.m_2.d0(dc.m_2.j0(gatewayRoutes, e0.h_2(8)), ", ", null, null, bd.r_2(14), 30)
                        }
                        // No Gateway item is added when no route qualifies.
                        if (gateways.length > 0) {
                            resultList.add(InfoItem("Gateway", gateways))
                        }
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
                                g2.a_2.x(builder, ".", mask shr 8 and 0xffL, ".")
                                val subnetMask = builder.append(mask and 0xffL).toString()
                                resultList.add(InfoItem("Subnet Mask", "$subnetMask ($hostAddress/$prefixLength)"))
                            }
                        }
                        val interfaceName = linkProperties.interfaceName
                        if (interfaceName != null) {
                            resultList.add(InfoItem("Interface", interfaceName))
                        }
                        val strength = signalStrength
                        if (strength != null && !zc.g_2.d0(strength)) {
                            resultList.add(InfoItem("Signal strength", strength))
                        }
                        val security = securityType
                        if (security != null && !zc.g_2.d0(security)) {
                            resultList.add(InfoItem("Security type", security))
                        }
                    }
                }
            } catch (e: Exception) {
                resultList.add(InfoItem("Error while trying to get network info", e.message ?: "Unknown error"))
                ha.p_2.i()
            }

            // Appended on every pass, including one that ended in an error.
            resultList.add(HeaderItem(viewModel.appContext.getString(R.string.system_settings)))
            resultList.add(InfoItem("Network & internet", null, false, entryId = 1003))

            argument = scope
            state = connectivityManager
            label = 3
            // Emits the list, then delayNext makes the next loop iteration wait 1000 ms.
            viewModel.items.h(resultList, this)
            delayNext = true
        }
    }

    /**
     * Kind 15: registers interest in the request, then suspends in f3.a_2.b with the matching
     * unregister action.
     */
    private fun registerConstraintCallback(result: Any?): Any? {
        val suspended = hc.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            y3_2.I(result)
        } else {
            y3_2.I(result)
            val producerScope = argument as dd.u_2
            val request: NetworkRequest? = (state as n3.e_2).a()
            // Without a request the body calls producerScope.z.k and returns without registering
            // anything.
            if (request == null) {
                producerScope.z.k(null, false)
                return cc.q_2.a
            }
            val tracker = capture as r3.f_2
            val timeoutJob = bd.z_2.p(producerScope, null, null, qa.x_2(tracker, producerScope, null, 2), 3)
            val listener = cd.c_2(5, timeoutJob, producerScope)
            val unregister: qc.a_2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sharedCallback = r3.i_2.a
                val connectivityManager = tracker.a
                // From R on, all listeners share one callback held in r3.i_2. The request map, the
                // cached capabilities and the flags are read and written only under r3.i_2.b.
                synchronized(r3.i_2.b) {
                    val requests = r3.i_2.c
                    val wasEmpty = requests.isEmpty()
                    requests.put(listener, request)
                    // The shared callback is registered only when the first listener enters the
                    // map. Later listeners just join the map.
                    if (wasEmpty) {
                        n3.x_2.e().a(r3.k_2.a, "NetworkRequestConstraintController register shared callback")
                        i.v_2.u(connectivityManager, sharedCallback)
                    }
                    n3.x_2.e().a(r3.k_2.a, "NetworkRequestConstraintController send initial capabilities")
                    // Capabilities of the active network are fetched once and cached with r3.i_2.e
                    // set. Later listeners reuse the cached value for their initial state.
                    val capabilities: NetworkCapabilities?
                    if (r3.i_2.e) {
                        capabilities = r3.i_2.d
                    } else {
                        capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        r3.i_2.d = capabilities
                        r3.i_2.e = true
                    }
                    // Every listener gets an initial state at once. It is r3.a_2.a when r3.i_2.f
                    // is false and the cached capabilities satisfy the request, and r3.b_2(7)
                    // otherwise.
                    listener.f(if (!r3.i_2.f && request.canBeSatisfiedBy(capabilities)) r3.a_2.a else r3.b_2(7))
                }
                unregister = be.p_2(6, listener, connectivityManager)
            } else {
                val connectivityManager = tracker.a
                val networkCallback = re(listener)
                val registered = rc.o_2()
                try {
                    n3.x_2.e().a(r3.k_2.a, "NetworkRequestConstraintController register callback")
                    connectivityManager.registerNetworkCallback(request, networkCallback)
                    // registered.w becomes true only after registration succeeds, and it is handed
                    // to the unregister action.
                    registered.w = true
                } catch (e: RuntimeException) {
                    // Android throws a TooManyRequestsException when an app holds too many network
                    // callbacks. Its class is not public, so it is matched by name. Only that
                    // failure is reported to the listener as r3.b_2(7); any other RuntimeException
                    // propagates.
                    if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                        throw e
                    }
                    n3.x_2.e().b(r3.k_2.a, "NetworkRequestConstraintController couldn't register callback", e)
                    listener.f(r3.b_2(7))
                }
                unregister = r3.d_2(registered, connectivityManager, networkCallback, 0)
            }
            label = 1
            if (f3.a_2.b(producerScope, r3.e_2(0, unregister), this) === suspended) {
                return suspended
            }
        }
        return cc.q_2.a
    }

    /**
     * Starts one invocation: copies this instance through i and runs the body from label 0 with a
     * Unit result.
     */
    override fun g(value: Any?, completion: Any?): Any? {
        return (i(completion as gc.c_2, value) as u_2).m(cc.q_2.a)
    }

    /**
     * Builds a fresh instance with the same captured fields, so each invocation has its own label,
     * state and argument. Kinds 5, 9, 11, 12, 13, 16, 17 and the default copy argument through the
     * constructor and ignore value. All other kinds store value in argument as the body's
     * receiver.
     */
    override fun i(completion: gc.c_2, value: Any?): gc.c_2 {
        when (kind) {
            0 -> {
                val created = u_2(capture, completion, 0)
                created.argument = value
                return created
            }
            1 -> {
                val created = u_2(capture as h0_2, state as qc.p_2, completion)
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
                val created = u_2(state as qc.p_2, capture as w.i_2, completion)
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
                val created = u_2(state as bd.n_2, capture as qc.p_2, completion)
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

    override fun m(result: Any?): Any? {
        when (kind) {
            // Kind 0: reads the current DataStore state and, if it is e_2, emits its value before
            // collecting further updates. o1_2 fails with an error, f1_2 rethrows its stored
            // cause, and t0_2 ends without emitting.
            0 -> {
                val unit = cc.q_2.a
                val dataStore = capture as h0_2
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val collector: ed.i_2
                val currentState: n1_2
                // Label 2 resumes after the first emission, and label 3 after collecting the
                // update flow.
                if (label == 2) {
                    currentState = state as e_2
                    collector = argument as ed.i_2
                    y3_2.I(result)
                } else {
                    val readResult: Any?
                    if (label == 0) {
                        y3_2.I(result)
                        collector = argument as ed.i_2
                        argument = collector
                        label = 1
                        readResult = bd.z_2.x(dataStore.c.r(), o_2(dataStore, null, 2), this)
                        if (readResult === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        collector = argument as ed.i_2
                        y3_2.I(result)
                        readResult = result
                    } else if (label == 3) {
                        y3_2.I(result)
                        return unit
                    } else {
                        ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    currentState = readResult as n1_2
                    if (currentState is e_2) {
                        argument = collector
                        state = currentState
                        label = 2
                        if (collector.h(currentState.b, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (currentState is o1_2) {
                            ec.d_2.s("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (currentState is f1_2) {
                            throw currentState.b
                        }
                        if (currentState is t0_2) {
                            return unit
                        }
                    }
                }
                val dataFlow = dataStore.h.a
                val readFlow = ed.q_2(0, o_2(dataStore, null, 0), dataFlow)
                val filteredFlow = ed.q_2(4, readFlow, p_2(2, null, 0))
                val droppedFlow = ed.q_2(3, filteredFlow, androidx.lifecycle.u_2(currentState, null, 1))
                val mappedFlow = t_2(0, droppedFlow)
                val completingFlow = ed.o_2(mappedFlow, q_2(dataStore, null))
                argument = null
                state = null
                label = 3
                if (collector is ed.p0_2) {
                    throw collector.w
                }
                if (completingFlow.b(collector, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Kind 1: sends a v0_2 message carrying block, a fresh ack and the current state to
            // the actor, then waits on ack and returns its value.
            1 -> {
                val dataStore = capture as h0_2
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val scope = argument as bd.w_2
                    val ack = bd.z_2.a()
                    val currentState = dataStore.h.b()
                    val message = v0_2(state as qc.p_2, ack, currentState, scope.r())
                    val actor = dataStore.l
                    val sendResult = (actor.z as dd.h_2).m(message)
                    // A closed channel fails the call with its close cause, or with kw1 when there
                    // is none.
                    if (sendResult is dd.m_2) {
                        val cause = sendResult.a
                        throw cause ?: kw1("Channel was closed normally")
                    }
                    if (sendResult is dd.n_2) {
                        ec.d_2.s("Check failed.")
                        return null
                    }
                    // The counter is shared with the actor. Only the send that finds it at 0
                    // launches ab.b_2 in actor.x.
                    if (((actor.A as t9.c_2).x as AtomicInteger).getAndIncrement() == 0) {
                        bd.z_2.p(actor.x as bd.w_2, null, null, ab.b_2(actor, null, 7), 3)
                    }
                    label = 1
                    return ack.d0(this)
                }
                if (label == 1) {
                    y3_2.I(result)
                    return result
                }
                ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Kind 2: watches the file's parent directory through a shared e1_2, and hands the c1
            // registration to f3.a_2.b once the initial send is done.
            2 -> {
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val scope: dd.u_2
                val registration: c1
                if (label == 0) {
                    y3_2.I(result)
                    scope = argument as dd.u_2
                    val file = capture as File
                    val observer = d1_2(0, file, scope)
                    // Observers are keyed by the canonical parent path, so different spellings of
                    // one directory share one watcher. A file without a parent fails here.
                    val path = file.parentFile!!.canonicalFile.path
                    synchronized(e1_2.b) {
                        val observers = e1_2.c
                        var fileObserver = observers[path]
                        if (fileObserver == null) {
                            fileObserver = e1_2(path)
                            observers[path] = fileObserver
                        }
                        val watcher = fileObserver as e1_2
                        watcher.a.add(observer)
                        // Watching starts only when the first observer is added to this path's
                        // set.
                        if (watcher.a.size == 1) {
                            watcher.startWatching()
                        }
                    }
                    registration = c1(0, path, observer)
                    argument = scope
                    state = registration
                    label = 1
                    if (scope.z.a(this, cc.q_2.a) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    registration = state as c1
                    scope = argument as dd.u_2
                    y3_2.I(result)
                } else if (label == 2) {
                    y3_2.I(result)
                    return cc.q_2.a
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                argument = null
                state = null
                label = 2
                if (f3.a_2.b(scope, m0_2(1, registration), this) === suspended) {
                    return suspended
                }
                return cc.q_2.a
            }
            // Kind 3: launches the channel flow's producer in scope and passes every element on to
            // collector.
            3 -> {
                val unit = cc.q_2.a
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val scope = argument as bd.w_2
                    val collector = state as ed.i_2
                    val channelFlow = capture as ed.d_2
                    val producer: dd.u_2
                    // Mode 2 starts DEFAULT with SUSPEND overflow. Other modes start ATOMIC with
                    // the flow's own overflow, and capacity -3 is passed on as -2.
                    when (channelFlow.z) {
                        2 -> {
                            val context = channelFlow.w
                            val capacity = channelFlow.x
                            val block = ab.b_2(channelFlow, null, 16)
                            val onOverflow = dd.a_2.SUSPEND
                            val start = bd.x_2.DEFAULT
                            val channel = e6.a_2.a(capacity, onOverflow, 4)
                            val newContext = bd.z_2.q(scope, context)
                            producer = dd.u_2(newContext, channel)
                            producer.f0(start, producer, block)
                        }
                        else -> {
                            val context = channelFlow.w
                            val capacity = channelFlow.x
                            val channelCapacity = if (capacity == -3) -2 else capacity
                            val onOverflow = channelFlow.y
                            val start = bd.x_2.ATOMIC
                            val block = ab.b_2(channelFlow, null, 16)
                            val channel = e6.a_2.a(channelCapacity, onOverflow, 4)
                            val newContext = bd.z_2.q(scope, context)
                            producer = dd.u_2(newContext, channel)
                            producer.f0(start, producer, block)
                        }
                    }
                    label = 1
                    if (ed.j0_2.f(collector, producer, true, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return unit
            }
            4 -> {
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val scope = argument as bd.w_2
                    val operator = state as ed.l_2
                    val collector = capture as ed.i_2
                    label = 1
                    if (operator.d(scope, collector, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return cc.q_2.a
            }
            // Kind 5: forwards the Uri in argument and the InputEvent in capture to the
            // measurement manager's e.
            5 -> {
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val measurementManager = (state as h2.a_2).a
                    label = 1
                    if (measurementManager.e(argument as Uri, capture as InputEvent, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return cc.q_2.a
            }
            // Kind 6: reads the file text on id.d_2.y and publishes a single TextItem, showing
            // "Failed to read file." when the read gives null.
            6 -> {
                val unit = cc.q_2.a
                val viewModel = capture as TextFileViewModel
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val resultList: ArrayList<Any>
                val readResult: Any?
                if (label == 0) {
                    y3_2.I(result)
                    resultList = ArrayList()
                    state = resultList
                    argument = resultList
                    label = 1
                    readResult = bd.z_2.x(id.d_2.y, ab.a_2(viewModel, null, 2), this)
                    if (readResult === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    @Suppress("UNCHECKED_CAST")
                    resultList = argument as ArrayList<Any>
                    y3_2.I(result)
                    readResult = result
                } else if (label == 2) {
                    y3_2.I(result)
                    return unit
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val text = readResult as String?
                resultList.add(TextItem(text ?: "Failed to read file.", Typeface.MONOSPACE))
                state = null
                argument = null
                label = 2
                viewModel.items.h(resultList, this)
                return unit
            }
            // Kind 7: runs block and hands the value to the completer on success, or the throwable
            // on failure.
            7 -> {
                val completer = capture as w.i_2
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    y3_2.I(result)
                }
                try {
                    val value: Any?
                    if (label == 0) {
                        val scope = argument as bd.w_2
                        val block = state
                        label = 1
                        value = (block as qc.p_2).g(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } else {
                        y3_2.I(result)
                        value = result
                    }
                    completer.a(value)
                } catch (e: CancellationException) {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.x.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } catch (e: Throwable) {
                    completer.b(e)
                }
                return cc.q_2.a
            }
            8 -> return collectNetworkInfo(result)
            // Kind 9: passes the table names to tracker.h, then requires every registered observer
            // to have a non-null a.
            9 -> {
                val tracker = capture as o2.k_2
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    @Suppress("UNCHECKED_CAST")
                    val tableNames = argument as Array<String>
                    // Works on a copy of the caller's array.
                    val tables = dc.l_2.T(Arrays.copyOf(tableNames, tableNames.size))
                    state = tables
                    label = 1
                    if (tracker.h.h(tables, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val observerMap = tracker.b
                val lock = observerMap.e
                lock.lock()
                // The observers are snapshotted under the map's lock and checked only after it is
                // released.
                val observers = try {
                    dc.m_2.m0(observerMap.d.values)
                } finally {
                    lock.unlock()
                }
                for (observer in observers) {
                    Objects.requireNonNull((observer as o2.q_2).a)
                }
                return cc.q_2.a
            }
            // Kind 10: when the active counts changed, sends the resulting per-table operations
            // through connection, unless it is inside a transaction.
            10 -> {
                val unit = cc.q_2.a
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val tracker: o2.o_2
                val lock: ReentrantLock
                if (label == 2) {
                    lock = state as ReentrantLock
                    tracker = argument as o2.o_2
                    try {
                        y3_2.I(result)
                    } catch (e: Throwable) {
                        tracker.f = false
                        lock.unlock()
                        throw e
                    }
                } else {
                    val connection: o2.i0
                    val inTransaction: Any?
                    if (label == 0) {
                        y3_2.I(result)
                        connection = argument as o2.i0
                        argument = connection
                        label = 1
                        inTransaction = connection.b(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        connection = argument as o2.i0
                        y3_2.I(result)
                        inTransaction = result
                    } else {
                        ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Inside a transaction the sync is skipped and no lock is taken.
                    if (inTransaction as Boolean) {
                        return unit
                    }
                    val invalidationTracker = capture as o2.s0_2
                    tracker = invalidationTracker.h
                    lock = tracker.e
                    lock.lock()
                    var operations: Array<o2.n_2?>? = null
                    try {
                        // f stays true while the sync runs. lock is released and f cleared on
                        // every exit: a normal return, a failure before the write, or a failure
                        // reported on resume.
                        tracker.f = true
                        val countsLock = tracker.a
                        countsLock.lock()
                        try {
                            // Recomputed only when d marks a change, and d is cleared here. A
                            // table is active when its count in b is above 0. ADD or REMOVE is
                            // produced only where that differs from c, and c is then updated. For
                            // b = [2, 0] and c = [false, true] the result is [ADD, REMOVE]. If no
                            // entry differs, no operations are sent.
                            if (tracker.d) {
                                tracker.d = false
                                val length = tracker.b.size
                                val changes = arrayOfNulls<o2.n_2>(length)
                                var changed = false
                                for (index in 0 until length) {
                                    val active = tracker.b[index] > 0L
                                    val activeStates = tracker.c
                                    val operation: o2.n_2
                                    if (active != activeStates[index]) {
                                        activeStates[index] = active
                                        operation = if (active) o2.n_2.ADD else o2.n_2.REMOVE
                                        changed = true
                                    } else {
                                        operation = o2.n_2.NO_OP
                                    }
                                    changes[index] = operation
                                }
                                if (changed) {
                                    operations = changes
                                }
                            }
                        } finally {
                            countsLock.unlock()
                        }
                    } catch (e: Throwable) {
                        lock.unlock()
                        throw e
                    }
                    try {
                        // lock stays held across this suspension and is released when the body
                        // resumes at label 2.
                        if (operations != null && operations.size != 0) {
                            argument = tracker
                            state = lock
                            label = 2
                            if (connection.a(o2.h0_2.IMMEDIATE, o2.r0_2(operations, invalidationTracker, connection, null), this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        tracker.f = false
                        lock.unlock()
                        throw e
                    }
                }
                tracker.f = false
                lock.unlock()
                return unit
            }
            // Kind 11: before S, a worker whose spec.q is set first runs the ca.e_2 step on the
            // task executor. Then work starts, and the body waits on the worker's future through
            // o3.g0_2.a.
            11 -> {
                val worker = argument as n3.w_2
                val wrapper = state as o3.e0_2
                val spec = wrapper.a
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val context = wrapper.b
                    val foregroundUpdater = capture as w3.m_2
                    val taskExecutor = wrapper.e
                    // label is set to 1 before the optional step, so a resume from it goes
                    // straight to starting the work.
                    label = 1
                    var outcome: Any? = cc.q_2.a
                    if (spec.q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        val executor = taskExecutor.z as d4.q_2
                        val foregroundResult = bd.z_2.x(bd.z_2.i(executor), ca.e_2(worker, spec, foregroundUpdater, context, null, 6), this)
                        if (foregroundResult === suspended) {
                            outcome = foregroundResult
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else if (label == 2) {
                    y3_2.I(result)
                    return result
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                n3.x_2.e().a(o3.g0_2.a, "Starting work for " + spec.c)
                val future = worker.startWork()
                label = 2
                return o3.g0_2.a(future, worker, this)
            }
            // Kind 12: shows the loaded bytes, decoded with zc.a_2.a, or an error when no bytes
            // arrived.
            12 -> {
                val fragment = capture as FileContentFragment
                y3_2.I(result)
                val bytes = state as ByteArray?
                if (bytes != null) {
                    val text = String(bytes, zc.a_2.a)
                    // A .bundle file whose decoded text is at least label - 100 characters long
                    // gets the truncation banner. With label 500000 the cutoff is 499900
                    // characters.
                    val shownText = if ((argument as String).endsWith(".bundle") && text.length >= label - 100) {
                        g2.a_2.q(
                            "// React Native JavaScript bundle (truncated preview)\n// Full file is too large to display\n\n",
                            text,
                            "\n\n// ... (truncated)",
                        )
                    } else {
                        text
                    }
                    (fragment.binding.k as MaterialTextView).text = shownText
                    (fragment.binding.k as MaterialTextView).visibility = View.VISIBLE
                    (fragment.binding.i as NestedScrollView).visibility = View.VISIBLE
                } else {
                    FileContentFragment.showError(fragment, "File is too large or cannot be read")
                }
                return cc.q_2.a
            }
            // Kind 13: awaits q2.u_2.a and stores its value in ref.w.
            13 -> {
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val ref: rc.s_2
                val value: Any?
                if (label == 0) {
                    y3_2.I(result)
                    ref = argument as rc.s_2
                    state = ref
                    label = 1
                    value = (capture as q2.u_2).a(this)
                    if (value === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    ref = state as rc.s_2
                    y3_2.I(result)
                    value = result
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ref.w = value
                return cc.q_2.a
            }
            // Kind 14: runs block and completes deferred with its outcome. A throwable from the
            // block, raised at once or on resume, becomes a failure outcome, so deferred is
            // completed either way.
            14 -> {
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                val deferred: bd.g1
                var outcome: Any?
                if (label == 0) {
                    y3_2.I(result)
                    val scope = argument as bd.w_2
                    deferred = state as bd.n_2
                    val block = capture
                    try {
                        argument = deferred
                        label = 1
                        outcome = (block as qc.p_2).g(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = cc.h_2(e)
                    }
                } else if (label == 1) {
                    deferred = argument as bd.n_2
                    try {
                        y3_2.I(result)
                        outcome = result
                    } catch (e: Throwable) {
                        outcome = cc.h_2(e)
                    }
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val failure = cc.i_2.a(outcome)
                if (failure == null) {
                    deferred.Q(outcome)
                } else {
                    deferred.Q(bd.p_2(failure, false))
                }
                return cc.q_2.a
            }
            15 -> return registerConstraintCallback(result)
            // Kind 16: collects the constraints flow for spec into an ed.z_2 built around capture.
            16 -> {
                val spec = argument as v3.n_2
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label == 0) {
                    y3_2.I(result)
                    val constraintsFlow = (state as c2.x_2).d(spec)
                    val collector = ed.z_2(3, capture as r3.h_2, spec)
                    label = 1
                    if (constraintsFlow.b(collector, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    y3_2.I(result)
                } else {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return cc.q_2.a
            }
            // Kind 17: looks up packageName with the flags carried in label and returns the count
            // computed by capture. A failed lookup or a null count returns 0.
            17 -> {
                val flags = label
                val packageName = argument as String
                y3_2.I(result)
                var count = 0
                val sdkInt = Build.VERSION.SDK_INT
                val context: Context = state as AppDetailsActivity
                try {
                    // TIRAMISU and later take the flags as PackageInfoFlags; earlier releases use
                    // the int overload.
                    val packageInfo = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                    } else {
                        context.packageManager.getPackageInfo(packageName, flags)
                    }
                    val counter = capture as qc.l_2
                    val componentCount = counter.f(packageInfo) as Int?
                    if (componentCount != null) {
                        count = componentCount
                    }
                } catch (e: Exception) {
                    f3.a_2.w("Failed to get component count", e)
                    ha.p_2.h(arrayOf<Any?>())
                }
                return Integer.valueOf(count)
            }
            else -> {
                // Default kind: loads APK contents through bd.z_2.x on id.d_2.y. loading stays
                // true for the whole load and is reset on every exit, including a throwable that
                // escapes. An Exception or a null result is reported through error instead of
                // being thrown.
                val packagePath = argument as String
                val viewModel = state as ApkContentsViewModel
                val error = viewModel.error
                val loading = viewModel.loading
                val suspended = hc.a_2.COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    ec.d_2.s("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    y3_2.I(result)
                    // Only set on first entry; a resume at label 1 goes straight to the result.
                    loading.j(true)
                    error.j(null)
                }
                try {
                    try {
                        val loaded: Any?
                        if (label == 0) {
                            label = 1
                            loaded = bd.z_2.x(id.d_2.y, ApkContentsLoader(viewModel, packagePath, capture as String?, null), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            y3_2.I(result)
                            loaded = result
                        }
                        val contents = loaded as ApkContents?
                        if (contents != null) {
                            viewModel.contents.j(contents)
                            ha.p_2.g(arrayOf<Any?>(packagePath, Integer.valueOf(contents.entries.size)))
                        } else {
                            error.j("Failed to load APK contents")
                        }
                    } catch (e: Exception) {
                        ha.p_2.k(arrayOf<Any?>())
                        error.j(e.message ?: "Unknown error occurred")
                    }
                } catch (e: Throwable) {
                    loading.j(false)
                    throw e
                }
                loading.j(false)
                return cc.q_2.a
            }
        }
    }
}
