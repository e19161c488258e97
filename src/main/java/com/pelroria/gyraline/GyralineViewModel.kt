/*
 * Holds the app's purchase state and a one-way message channel. It obtains a BillingDataSource for
 * the single in-app product and exposes whether it is bought and whether it can be bought as
 * LiveData. buyPro starts the billing flow only when purchase state is known to be false.
 * sendMessage feeds a shared flow that MainActivity shows as snackbars.
 */
package com.pelroria.gyraline

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.pelroria.gyraline.billing.BillingDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GyralineViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * GlobalScope is not cancelled when this view model is cleared, unlike viewModelScope.
     */
    private val defaultScope = GlobalScope
    private val billingDataSource = BillingDataSource.getInstance(application, defaultScope,
        INAPP_SKUS, SUBSCRIPTION_SKUS, AUTO_CONSUME_SKUS)

    val isProPurchased: LiveData<Boolean> = billingDataSource.isPurchased(SKU_PREMIUM).asLiveData()
    val canPurchasePro = billingDataSource.canPurchase(SKU_PREMIUM).asLiveData()

    /**
     * With no replay and no buffer, a message emitted while nobody is collecting is dropped.
     */
    private val appMessages = MutableSharedFlow<String>()
    val messages: LiveData<String> = appMessages.asLiveData()

    var returnToAfterBuy = 0

    fun buyPro(
        activity: Activity
    ) {
        // Comparing to false means a null value, before any purchase state has arrived, also skips
        // the flow.
        if (isProPurchased.value == false) {
            billingDataSource.launchBillingFlow(
                activity = activity,
                sku = SKU_PREMIUM
            )
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch { appMessages.emit(message) }
    }

    companion object {
        // Product ids handed to BillingDataSource, grouped by product type.
        val INAPP_SKUS = arrayOf("gyraline_pro")
        /**
         * Empty arrays: there are no subscription or auto-consumed products.
         */
        val SUBSCRIPTION_SKUS = arrayOf<String>()
        val AUTO_CONSUME_SKUS = arrayOf<String>()
        /**
         * Same id as the only entry in INAPP_SKUS.
         */
        const val SKU_PREMIUM = "gyraline_pro"
    }
}
