/*
 * Emits value into the flow. The call may suspend until subscribers accept it, depending on the
 * flow's buffer.
 */
package com.caldazo.walkr.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun CoroutineScope.emitValue(event: MutableSharedFlow<Any>, value: Any) {
    event.emit(value)
}
