/*
 * Checks purchasing when Google Play has no product data. An unpaid user on a paid tab reaches the
 * upgrade screen with the buy button off, and a tap finds no product. A purchase whose signature
 * fails verification is logged and never marked as owned. Results are read from
 * BillingDataSource's log entries, which Robolectric's ShadowLog collects.
 */
package com.pelroria.gyraline

import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelroria.gyraline.GyralineViewModel.Companion.AUTO_CONSUME_SKUS
import com.pelroria.gyraline.GyralineViewModel.Companion.INAPP_SKUS
import com.pelroria.gyraline.GyralineViewModel.Companion.SUBSCRIPTION_SKUS
import com.pelroria.gyraline.billing.BillingDataSource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private fun logged(text: String) = ShadowLog.getLogsForTag("BillingDataSource").any { text in it.msg }

    @Test
    fun buyButtonOfUnpaidUserFindsNoProductToBuy() {
        val activity = Phone.launch()
        // The camber tab sends an unpaid user to the upgrade screen, where the buy button lives.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_camber
        Phone.idle()
        val buy = activity.findViewById<Button>(R.id.button)
        assertFalse(buy.isEnabled)
        // performClick calls the listener even on a disabled button, so buyPro still runs and logs
        // that it has no product details.
        buy.performClick()
        assertTrue(logged("No product details for gyraline_pro"))
        assertEquals(false, ViewModelProvider(activity)[GyralineViewModel::class.java].isProPurchased.value)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun purchaseFailingTheSignatureCheckLeavesProUnpaid() {
        val billing = BillingDataSource.getInstance(Phone.app, GlobalScope, INAPP_SKUS, SUBSCRIPTION_SKUS, AUTO_CONSUME_SKUS)
        val json = """{"productId":"gyraline_pro","purchaseState":0,"purchaseToken":"t","acknowledged":false}"""
        // Handing the update straight to onPurchasesUpdated skips the purchase flow. The JSON
        // names an unacknowledged purchase, and its signature cannot verify.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "bad signature")))
        val deadline = System.currentTimeMillis() + 10_000
        // The check runs on GlobalScope, away from the test thread, so the log is polled every 20
        // ms for up to 10 seconds.
        while (!logged("signature check failed") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(logged("signature check failed"))
        // first() takes the current ownership state, which stays false.
        assertFalse(runBlocking { billing.isPurchased("gyraline_pro").first() })
    }
}
