/*
 * Supplies activity_temperature as the content layout for this SwipeBaseActivity and adds no other
 * behaviour.
 */
package com.caldazo.dark.activity;

import com.caldazo.dark.R$layout;

import unnamed.SwipeBaseActivity;

public final class TemperatureActivity extends SwipeBaseActivity {

    @Override
    public final int getContentLayout() {
        return R$layout.activity_temperature;
    }

}
