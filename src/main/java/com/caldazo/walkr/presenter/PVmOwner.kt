/*
 * One method hands out the ViewModelProvider.Factory used to create view models.
 */
package com.caldazo.walkr.presenter

import androidx.lifecycle.ViewModelProvider

/**
 * An activity that supplies the factory of its screens' view models.
 */
interface PVmOwner {
    fun factory(): ViewModelProvider.Factory
}
