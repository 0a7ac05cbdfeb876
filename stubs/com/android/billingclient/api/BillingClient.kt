// Stands in for Google Play Billing's BillingClient: a store that takes no payment.
package com.android.billingclient.api

import android.app.Activity

/** The store: details for the products asked; a purchase is paid only when [purchases] holds it. */
class BillingClient {
    object SkuType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    fun querySkuDetails(skuType: String, skus: List<String>): List<SkuDetails> = skus.map { SkuDetails(it, skuType) }

    /** Shows the purchase of the product; nobody pays here, so it ends cancelled unless the account holds it. */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): Int =
        if (skuDetails.sku in purchases) BillingResponseCode.OK else BillingResponseCode.USER_CANCELED

    /** The ids of the products the account has bought. */
    fun queryPurchases(skuType: String): List<String> = purchases.toList()

    companion object {
        /** The account's purchases: empty; only a test's own call adds one. */
        val purchases = mutableSetOf<String>()
    }
}
