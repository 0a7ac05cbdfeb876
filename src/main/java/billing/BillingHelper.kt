package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import event.SubscriptionResultEvent

/** The app's billing over the billing client: store details, purchases and restore. */
object BillingHelper {
    /**
     * Each constant maps to the billing client's SKU type string.
     */
    enum class ProductType(val skuType: String) {
        SUBS(BillingClient.SkuType.SUBS),
        INAPP(BillingClient.SkuType.INAPP),
    }

    private val client = BillingClient()

    /** The product type of a SKU type; null when unknown. */
    fun productType(skuType: String): ProductType? = ProductType.values().find { it.skuType == skuType }

    /** Gives onFinished the store details of the ids asked, by id. */
    fun querySkuDetails(
        productType: ProductType,
        ids: List<String>,
        onFinished: (ProductType, Map<String, SkuDetails>?) -> Unit,
    ) {
        // If two details share an id, the later one wins. This path always gives a map, never
        // null.
        onFinished(productType, client.querySkuDetails(productType.skuType, ids).associateBy { it.sku })
    }

    /** Buys the product; onResult gets whether it was paid. */
    fun subscribe(activity: Activity, skuDetails: SkuDetails, onResult: (SubscriptionResultEvent) -> Unit) {
        val responseCode = client.launchBillingFlow(activity, skuDetails)
        // Only OK counts as paid. A cancel, or any other code, is reported as a failure.
        onResult(SubscriptionResultEvent(responseCode == BillingClient.BillingResponseCode.OK))
    }

    /**
     * Looks for the account's subscriptions: when there is one, onRestore(true) and then
     * onUserCheck(true); when there is none, only onUserCheck(false).
     */
    fun restore(activity: Activity, onRestore: (Boolean) -> Unit, onUserCheck: (Boolean) -> Unit) {
        // Any purchase of the SUBS type counts as subscribed. onRestore always runs before
        // onUserCheck.
        val subscribed = client.queryPurchases(ProductType.SUBS.skuType).isNotEmpty()
        if (subscribed) {
            onRestore(true)
        }
        onUserCheck(subscribed)
    }
}
