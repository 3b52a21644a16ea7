/*
 * Passes state-flow values to observer only while the host activity is at least STARTED. Each
 * restart re-delivers the current value. The call suspends until the activity is destroyed.
 */
package com.caldazo.walkr.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun Presenter.observeStateFlow(event: MutableStateFlow<Any>, observer: (Any) -> Unit) {
    host.getActivity().repeatOnLifecycle(Lifecycle.State.STARTED) {
        event.collect { observer(it) }
    }
}
