package me.callblock.app.model

import com.android.billingclient.api.SkuDetails
import product.Product

/** Fills the product with its store details; no product, nothing to fill. */
fun Product?.updateFromSkuDetails(skuDetails: SkuDetails) {
    // A null receiver skips the assignment, so callers need no null check.
    this?.skuDetails = skuDetails
}
