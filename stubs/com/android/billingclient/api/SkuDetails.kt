// Stands in for Google Play Billing's SkuDetails (com.android.billingclient:billing is not served here).
package com.android.billingclient.api

/** The store details of one product: its id and its type ("subs" or "inapp"). */
class SkuDetails(val sku: String, private val type: String) {
    /** The product type. */
    fun O00O0000O00OO00OOO0O00OO(): String = type

    override fun toString() = "SkuDetails(sku=$sku, type=$type)"
}
