/*
 * Holds a cache state in a MutableStateFlow that collectors can observe. Updates run in a
 * compare-and-set loop, and the result depends on the current state's kind. Initial and
 * replaceable states are overwritten, versioned ones only by a strictly higher version, and
 * terminal states are kept.
 */
package app.apk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {

	private val state : MutableStateFlow<Any?>

	constructor() {
		state = MutableStateFlow<Any?>( InitialState )
	}

	constructor(size : Int) {
		state = MutableStateFlow<Any?>( IntArray(size) )
	}

	suspend fun collect(collector : FlowCollector<Any?>) {
		state.collect(collector)
	}

	fun getState() = state.value as CacheState

	/**
	 * With a current version of 5, a new state of version 5 keeps the old one, while version 6
	 * replaces it.
	 */
	fun updateState(new: CacheState) {
		while (true) {
			val oldState = state.value as CacheState
			val newState: CacheState = when (oldState) {
				is ReplaceableState, InitialState -> new
				// only a newer version replaces a versioned state
				is VersionedState -> if (new.version > oldState.version) new else oldState
				is TerminalState -> oldState
				else -> throw NoWhenBranchMatchedException()
			}

			// This fails if another thread changed the value after it was read, so the loop
			// recomputes from the fresh state.
			if ( state.compareAndSet(oldState, newState) )
				return
		}
	}
}
