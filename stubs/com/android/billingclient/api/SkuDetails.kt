// Stands in for Google Play Billing's SkuDetails (com.android.billingclient:billing is not served here).
package com.android.billingclient.api

/** The store details of one product: its id and its type ("subs" or "inapp"). */
class SkuDetails(val sku: String, val type: String) {
    override fun toString() = "SkuDetails(sku=$sku, type=$type)"
}
