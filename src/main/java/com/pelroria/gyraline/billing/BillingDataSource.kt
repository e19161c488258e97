/*
 * Tracks two state flows for every configured in-app and subscription SKU: a purchased flag and
 * the Play product details. Construction starts the billing connection. After a successful setup,
 * one coroutine on defaultScope fetches details for both product types, then the purchases Play
 * already holds. That restore path and onPurchasesUpdated both feed processPurchases, which skips
 * unfinished or wrongly signed purchases, consumes auto-consume SKUs without marking them,
 * acknowledges the rest and sets their flags. A flag only ever moves from false to true.
 */
package com.pelroria.gyraline.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Talks to Google Play Billing. Every SKU starts unpaid; only purchases whose signature
 * Security accepts mark a SKU as purchased. When billing can't be set up, everything stays unpaid.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    private val inappSkus: Array<String>,
    private val subscriptionSkus: Array<String>,
    private val autoConsumeSkus: Array<String>
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Purchase results are delivered to onPurchasesUpdated on this object. Because pending
     * one-time purchases are enabled, Play can report a PENDING purchase, and processPurchases
     * leaves it unmarked.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    // Per known SKU: whether it is purchased, and its product details once Play has sent them.
    private val allSkus = inappSkus + subscriptionSkus
    /**
     * Keys are only allSkus, so getValue in isPurchased and canPurchase throws
     * NoSuchElementException for any other SKU, and callers must pass a configured one. A SKU
     * listed in both arrays gets a single entry.
     */
    private val purchasedSkus = allSkus.associateWith { MutableStateFlow(false) }
    /**
     * Stays null for a SKU that Play did not return or whose query failed. While it is null,
     * canPurchase reports false and launchBillingFlow refuses to start.
     */
    private val skuDetails = allSkus.associateWith { MutableStateFlow<ProductDetails?>(null) }

    init {
        // Placed after the property initialisers, so billingClient and both maps exist before any
        // callback can use them.
        billingClient.startConnection(this)
    }

    fun isPurchased(sku: String): Flow<Boolean> = purchasedSkus.getValue(sku)

    /**
     * True once the product's details are known and it isn't purchased.
     */
    fun canPurchase(sku: String): Flow<Boolean> =
        purchasedSkus.getValue(sku).combine(skuDetails.getValue(sku)) { purchased, details ->
            details != null && !purchased
        }

    /**
     * Reads the details value at call time without waiting, so a call made before the details
     * query finishes only logs and returns.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        val details = skuDetails[sku]?.value
        if (details == null) {
            Log.e(TAG, "No product details for $sku; billing flow not started")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // Subscriptions are bought through one of their offers.
        details.subscriptionOfferDetails?.firstOrNull()?.let {
            // Only the first offer is used. For a one-time product the offer list is null, so no
            // token is set.
            productParams.setOfferToken(it.offerToken)
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        // An OK result only means the purchase screen opened. The purchase itself comes back later
        // through onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "Billing flow failed: ${result.responseCode} ${result.debugMessage}")
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingResponseCode.OK) {
            // e.g. BILLING_UNAVAILABLE where Google Play is missing: everything stays unpaid
            Log.e(TAG, "Billing setup failed: ${result.responseCode} ${result.debugMessage}")
            return
        }
        // The four queries run in order in this coroutine. A failed query only logs and returns,
        // so the following ones still run, and details are in place before any flag is set.
        defaultScope.launch {
            queryProductDetails(BillingClient.ProductType.INAPP, inappSkus)
            queryProductDetails(BillingClient.ProductType.SUBS, subscriptionSkus)
            queryPurchases(BillingClient.ProductType.INAPP)
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    /**
     * Nothing reconnects here, so after a disconnect the flows keep the values they already had.
     */
    override fun onBillingServiceDisconnected() {
        Log.w(TAG, "Billing service disconnected")
    }

    /**
     * purchases is null on errors, and a cancelled or failed purchase only logs. The work moves to
     * defaultScope because consume and acknowledge suspend.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            defaultScope.launch { processPurchases(purchases) }
        } else {
            Log.d(TAG, "Purchases not updated: ${result.responseCode} ${result.debugMessage}")
        }
    }

    private suspend fun queryProductDetails(productType: String, skus: Array<String>) {
        // An empty array, such as when there are no subscription SKUs, skips the call and leaves
        // those details null.
        if (skus.isEmpty()) return
        val products = skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result = billingClient.queryProductDetails(params)
        if (result.billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "Product details query failed: ${result.billingResult.debugMessage}")
            return
        }
        result.productDetailsList?.forEach { skuDetails[it.productId]?.value = it }
    }

    private suspend fun queryPurchases(productType: String) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchasesAsync(params)
        if (result.billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "Purchases query failed: ${result.billingResult.debugMessage}")
            return
        }
        // Owned purchases go through the same path as new ones, so the flags are restored after
        // each successful setup.
        processPurchases(result.purchasesList)
    }

    private suspend fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // Only purchases signed with the app's key count.
            if (!Security.verifyPurchase(purchase.originalJson, purchase.signature)) {
                Log.e(TAG, "Purchase signature check failed; purchase ignored")
                continue
            }
            // If any product in a multi-product purchase is auto-consumed, the whole purchase is
            // consumed and none of its products is marked.
            if (purchase.products.any { it in autoConsumeSkus }) {
                // Consumed products are used up at once, so they never stay purchased.
                val result = billingClient.consumePurchase(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                if (result.billingResult.responseCode != BillingResponseCode.OK) {
                    Log.e(TAG, "Consume failed: ${result.billingResult.debugMessage}")
                }
                // Acknowledging is skipped because consuming also acknowledges. A failed consume
                // is only logged; the purchase stays owned and shows up again in the next
                // purchases query.
                continue
            }
            if (!purchase.isAcknowledged) {
                val result = billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                // A failed acknowledge still marks the products purchased below. The purchase
                // stays unacknowledged and is tried again on the next purchases query.
                if (result.responseCode != BillingResponseCode.OK) {
                    Log.e(TAG, "Acknowledge failed: ${result.debugMessage}")
                }
            }
            purchase.products.forEach { purchasedSkus[it]?.value = true }
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"

        @Volatile
        private var sInstance: BillingDataSource? = null

        fun getInstance(
            application: Application, defaultScope: CoroutineScope, inappSkus: Array<String>,
            subscriptionSkus: Array<String>, autoConsumeSkus: Array<String>
        ): BillingDataSource = sInstance ?: synchronized(this) {
            sInstance ?: BillingDataSource(application, defaultScope, inappSkus, subscriptionSkus,
                autoConsumeSkus).also { sInstance = it }
        }
    }
}
