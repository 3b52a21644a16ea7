/*
 * Base of the presenters a PresenterGroup fills. The group sets view and host before bind, and
 * reading either one earlier throws UninitializedPropertyAccessException.
 */
package com.caldazo.walkr.presenter

import android.view.View
import model.ItemModel

/**
 * One part of a screen, bound to the view with its id inside a [PresenterGroup]'s root.
 */
abstract class Presenter {
    /** The view with this presenter's id. */
    lateinit var view: View
    /** The group's root view. */
    lateinit var host: View

    abstract fun bind(model: ItemModel)
}
