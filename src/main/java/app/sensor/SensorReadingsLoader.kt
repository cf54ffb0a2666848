/*
 * Collects several flows into one channel and drives the live sensor list for the sensor screens.
 * collectFlowAt collects one flow through SensorFlowCollector, and a shared counter closes the
 * channel once every collector has ended. SensorReadingsLoader is the suspend lambda that runs
 * loadReadings in its caller's scope. loadReadings registers the view model's sensor types and
 * records rows for a missing permission or a missing sensor. Every 500 ms it turns the latest
 * readings and trigger events, plus those logged rows, into a fresh list, which it emits to
 * itemsFlow until the scope is cancelled.
 */
package app.sensor

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.TriggerEvent
import android.os.Build
import app.compat.ValueWriter
import logging.ErrorLog
import app.webview.InfoRow
import app.webview.SensorInfoRow
import app.store.AppLauncher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import sensors.SensorViewModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each call collects flows[index], and all calls share remaining. The finally block runs on
 * completion, failure or cancellation. If remaining starts at the flow count, for example 3, the
 * call that takes it from 1 to 0 closes the channel.
 */
internal suspend fun collectFlowAt(
    flows: Array<out Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<IndexedValue<Any?>>,
) {
    try {
        flows[index].collect(SensorFlowCollector(channel, index))
    } finally {
        // The last flow to finish closes the shared channel
        if (remaining.decrementAndGet() == 0) {
            // A null cause closes the channel normally, so receivers finish iterating instead of
            // getting a failure.
            channel.close(null)
        }
    }
}

/**
 * The sensor screens' loader, launched in the view model's scope while a screen is resumed: it
 * runs loadReadings until the screen pauses. The completion argument is not used: launch supplies
 * the continuation.
 */
class SensorReadingsLoader(
    private val vm: SensorViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launching scope becomes the receiver, so isActive in the polling loop follows that
     * scope's job.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.loadReadings(vm)
}

@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
internal suspend fun CoroutineScope.loadReadings(vm: SensorViewModel) {
    val ctx = vm.appContext
    val changeLog = vm.changeLog
    val triggerLog = vm.triggerLog
    // Both logs are appended to every emitted list, so they are cleared to drop rows left from an
    // earlier run.
    changeLog.clear()
    triggerLog.clear()
    // Below Android 10, activity recognition is not a runtime permission, so it counts as granted.
    val hasActPerm = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        || ValueWriter.checkPermission(ctx, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    for (sensor in vm.sensorManager.getSensorList(Sensor.TYPE_ALL)) {
        if (sensor.type !in vm.sensorTypes) continue
        // One-shot sensors deliver a single event through the trigger listener, and
        // registerListener does not accept them.
        if (sensor.reportingMode == Sensor.REPORTING_MODE_ONE_SHOT) {
            vm.sensorManager.requestTriggerSensor(vm.triggerListener, sensor)
        } else {
            // The rate 2 is the platform's SENSOR_DELAY_UI.
            vm.sensorManager.registerListener(vm, sensor, 2)
        }
        // Step sensors are still registered; the row only prompts for the permission.
        if ((sensor.type == Sensor.TYPE_STEP_COUNTER || sensor.type == Sensor.TYPE_STEP_DETECTOR) && !hasActPerm) {
            changeLog.add(InfoRow(SensorViewModel.sensorName(vm, sensor.type), "Click to enable activity permission to detect steps", false, 1000, level = 8))
        }
    }
    for (type in vm.sensorTypes) {
        // A type with no default sensor gets a "not available" row unless it is in
        // featuredSensorTypes.
        if (vm.sensorManager.getDefaultSensor(type) == null && type !in vm.featuredSensorTypes) {
            triggerLog.add(InfoRow(SensorViewModel.sensorName(vm, type), "Sensor not available", false, 0, level = 28))
        }
    }
    // Readings delivered during this wait can already appear in the first emitted list.
    delay(400)
    val activityManager = ctx.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
    while (isActive) {
        val list = ArrayList<Any>()
        try {
            val memInfo = android.app.ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // toList iterates a copy, so listener updates during a pass do not affect it. The key
            // is passed to formatAge as a Long for step rows.
            for ((key, value) in vm.readings.values.toList()) {
                val reading = value as SensorEvent
                val sensor = reading.sensor
                val values = reading.values
                val resolution = sensor.resolution
                val sensorName = SensorViewModel.sensorName(vm, reading.sensor.type)
                try {
                    // Types not listed yield null, and no row is added for them.
                    val sensorValue = when (reading.sensor.type) {
                        Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_GRAVITY ->
                            vm.formatVector(values, resolution, "m/s\u00b2")
                        Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED ->
                            vm.formatVector(values, resolution, "\u03bcT")
                        Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ACCELEROMETER_UNCALIBRATED ->
                            vm.formatVector(values, resolution, "m/s\u00b2")
                        Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GAME_ROTATION_VECTOR,
                        Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR ->
                            vm.formatVector(values, resolution, "")
                        Sensor.TYPE_ORIENTATION -> SensorViewModel.formatOrientation(vm, values, resolution)
                        Sensor.TYPE_LIGHT -> "${(vm.accuracyFormat.value as NumberFormat).format(values[0])} lux"
                        Sensor.TYPE_PRESSURE -> "${(vm.timeFormat.value as DecimalFormat).format(values[0])} hPa / mbar"
                        Sensor.TYPE_TEMPERATURE, Sensor.TYPE_AMBIENT_TEMPERATURE -> AppLauncher.formatTemperature(values[0])
                        Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GYROSCOPE_UNCALIBRATED -> vm.formatVector(values, resolution, "rad/s")
                        // Humidity is rounded to a whole number in the default locale, so 45.6
                        // becomes "46 %".
                        Sensor.TYPE_RELATIVE_HUMIDITY -> "${String.format("%.0f", values[0])} %"
                        Sensor.TYPE_STEP_COUNTER -> "${(vm.accuracyFormat.value as NumberFormat).format(values[0])} steps"
                        Sensor.TYPE_STEP_DETECTOR -> "Step detected${SensorViewModel.formatAge(vm, key as Long)}"
                        Sensor.TYPE_PROXIMITY -> SensorViewModel.formatLength(vm, values)
                        else -> null
                    }
                    if (sensorValue != null) {
                        list.add(SensorInfoRow(sensor, sensorName, sensorValue + SensorViewModel.accuracySuffix(vm, reading.accuracy)))
                    }
                } catch (e: Exception) {
                    list.add(InfoRow(sensorName, "Error: ${e.message ?: e.toString()}", false, 0, level = 28))
                    if (!vm.isListening) {
                        vm.isListening = true
                        ErrorLog.warn(null, e)
                    }
                }
            }
            // Only significant-motion events produce a row; other trigger events are skipped.
            for ((key, value) in vm.triggerEvents.values.toList()) {
                val reading = value as TriggerEvent
                val sensor = reading.sensor
                val sensorName = SensorViewModel.sensorName(vm, reading.sensor.type)
                try {
                    if (sensor.type == Sensor.TYPE_SIGNIFICANT_MOTION) {
                        list.add(SensorInfoRow(sensor, sensorName, "Significant motion detected${SensorViewModel.formatAge(vm, key as Long)}"))
                    }
                } catch (e: Exception) {
                    list.add(InfoRow(sensorName, "Error: ${e.message ?: e.toString()}", false, 0, level = 28))
                    if (!vm.isListening) {
                        vm.isListening = true
                        ErrorLog.warn(null, e)
                    }
                }
            }
            // Logged rows follow the live readings: permission prompts first, then unavailable
            // sensors.
            list.addAll(changeLog)
            list.addAll(triggerLog)
        } catch (e: Exception) {
            list.add(InfoRow("Error while trying to get sensor data", e.message ?: "Unknown error", false, 0, level = 28))
            if (!vm.isListening) {
                vm.isListening = true
                ErrorLog.warn(null, e)
            }
        }
        // A new list is emitted on every pass, even when it is empty or unchanged.
        vm.itemsFlow.emit(list)
        delay(500)
    }
}
