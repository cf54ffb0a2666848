package cpufrequency

import viewmodel.b_2
import app.webview.InfoRow
import app.webview.SectionHeader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The CPU screen's loader, launched in the view model's scope while the screen is resumed: every
 * second it reads each core's speed (viewmodel.b_2 kind 6) and emits one row per core,
 * then the row that opens /proc/cpuinfo (action 1000). The completion argument is not used:
 * launch supplies the continuation.
 */
class CpuInfoLoader(
    private val viewModel: CpuFrequencyViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val cores = Runtime.getRuntime().availableProcessors()
        while (scope.isActive) {
            val rows = ArrayList<Any>()
            for (core in 0 until cores) {
                val speed = withContext(Dispatchers.IO, b_2(core, viewModel, null) as suspend CoroutineScope.() -> Any?)
                rows.add(InfoRow("CPU $core", speed as String))
            }
            rows.add(SectionHeader("Details"))
            rows.add(InfoRow("/proc/cpuinfo", null, false, 1000, 10))
            viewModel.stateFlow.emit(rows)
            delay(1000)
        }
    }
}
