/*
 * Fetches ad topics from TopicsManager as a suspend call. buildRequest creates the request, and
 * the callback-based getTopics is bridged into the coroutine. toTopicsResult then maps the
 * response. Each step is open, so subclasses can replace it.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import com.google.android.gms.internal.ads.p9_2
import executors.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcomes.ContinuationReceiver

abstract class TopicsFetcher(
    val manager: TopicsManager
) {

    open suspend fun fetchTopicsSuspend(query: TopicsQuery): TopicsResult {
        val request = buildRequest(query)

        // The coroutine stays suspended until cont is resumed through the ContinuationReceiver
        // passed as the callback.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            manager.getTopics(
                request,
                CallbackExecutor(0),
                ContinuationReceiver(cont)
            )
        }

        return toTopicsResult(response)
    }

    open fun buildRequest(query: TopicsQuery): GetTopicsRequest {
        return p9_2.j(p9_2.i()).build()
    }

    open fun toTopicsResult(
        response: GetTopicsResponse
    ): TopicsResult {
        val topics = response.topics.map {
            TopicInfo(
                taxonomyVersion = it.taxonomyVersion,
                modelVersion = it.modelVersion,
                topicId = it.topicId
            )
        }

        // Topics map one to one from the response; encryptedTopics is always empty here.
        return TopicsResult(
            topics = topics,
            encryptedTopics = emptyList()
        )
    }

}
