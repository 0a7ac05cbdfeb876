package product

import com.android.billingclient.api.SkuDetails

/** A subscribe product: its id and, once loaded, its store details. */
data class Product(val productId: String, var skuDetails: SkuDetails? = null)
