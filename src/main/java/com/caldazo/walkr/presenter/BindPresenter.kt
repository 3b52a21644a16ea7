/*
 * Runs an empty block on Dispatchers.Default, then resumes on the caller's context.
 */
package com.caldazo.walkr.presenter

import i0.Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Presenter.bindPresenter(model: Model) {
    withContext(Dispatchers.Default) {
    }
}
