/*
 * Sends each emitted value, tagged with its flow's index, into a shared channel, then yields so
 * sibling collectors get a turn.
 */
package app.sensor

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal class SensorFlowCollector(
    private val flow: SendChannel<IndexedValue<Any?>>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flow.send(IndexedValue(index, value))
        yield()
    }
}
