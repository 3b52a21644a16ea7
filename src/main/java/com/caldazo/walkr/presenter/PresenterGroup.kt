/*
 * addPresenter wires each presenter to its view and to the root, then keeps it. bind passes one
 * model to all presenters in the order they were added. Both methods return the group so calls
 * chain.
 */
package com.caldazo.walkr.presenter

import android.view.View
import model.ItemModel

/**
 * Presenters over the views of one root, bound together to one model.
 */
class PresenterGroup(private val root: View) {
    private val presenters = arrayListOf<Presenter>()

    fun addPresenter(id: Int, presenter: Presenter): PresenterGroup {
        // An id missing from root throws here, at add time, rather than in a later bind.
        presenter.view = root.findViewById<View>(id)!!
        presenter.host = root
        presenters.add(presenter)
        return this
    }

    fun bind(model: ItemModel): PresenterGroup {
        presenters.forEach { it.bind(model) }
        return this
    }
}
