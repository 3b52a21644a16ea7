package com.caldazo.walkr.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.caldazo.walkr.R
import unnamed.SwipeBaseActivity

/**
 * The upgrade screen of the settings upgrade row: what the upgrade brings and a button that
 * starts the purchase through the billing client.
 */
class UpgradeActivity : SwipeBaseActivity(), BillingClientStateListener, PurchasesUpdatedListener {
    lateinit var billingClient: BillingClient

    override fun getContentLayout(): Int {
        return R.layout.activity_upgrade
    }

    override fun onLayoutReady() {
        findViewById<ImageView>(R.id.upgrade_icon)!!.setImageResource(R.drawable.icon_vip)
        findViewById<TextView>(R.id.upgrade_title)!!.setText(R.string.setting_upgrade_title)
        findViewById<TextView>(R.id.upgrade_desc)!!.setText(R.string.setting_upgrade_content)
        findViewById<TextView>(R.id.upgrade_detail)!!.setText(R.string.setting_upgrade_tip)
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        findViewById<View>(R.id.button_confirm)!!.setOnClickListener { billingClient.startConnection(this) }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Without billing nothing can be bought: the screen says why and nothing unlocks.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(this, billingResult.debugMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }
}
