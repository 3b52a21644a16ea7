/*
 * Passes each shared-flow value to observer only while the host activity is at least STARTED.
 * Values emitted while it is stopped are missed unless replayed. The call suspends until the
 * activity is destroyed.
 */
package com.caldazo.walkr.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun Presenter.observeSharedFlow(event: MutableSharedFlow<Any>, observer: (Any) -> Unit) {
    host.getActivity().repeatOnLifecycle(Lifecycle.State.STARTED) {
        event.collect { observer(it) }
    }
}
