package me.callblock.app.ui.subscribe.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import core.ConfigManager
import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.isRecommend
import me.callblock.app.model.updateFromSkuDetails
import product.Product

/**
 * The subscribe pages' products: the subscribe products of the common config, joined with their
 * store details, and the one to show.
 */
class SubscribeNonCompliantViewModel : ViewModel() {
    /** The ids of the config's subscribe products, for the page to query. */
    val productIds = MutableLiveData<List<String>>()
    /** The product to show. */
    val productResponse = MutableLiveData<SubsProductsResponse>()
    /** true: there is no product to show. */
    val errorState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val restoreResult = MutableLiveData<Boolean>()
    val selectedProduct = MutableLiveData<Product>()
    val enableContinueLiveData = MutableLiveData<Product>()
    val successLiveData = MutableLiveData<List<Product>>()
    /** The config's subscribe products, in its order. */
    val products = ArrayList<Product>()
    private var responses: List<SubsProductsResponse> = emptyList()

    /** Loads the subscribe products of the common config and posts their ids. */
    fun getProductsList() {
        // This stays true until setSkuDetails turns it off.
        loadingState.value = true
        // With no common config yet, there are no products and the id list is empty.
        responses = ConfigManager.getCommonConfig()?.subscribeProducts ?: emptyList()
        // Cleared first so that a second load does not append duplicates.
        products.clear()
        responses.mapTo(products) { Product(it.productIdNew) }
        productIds.value = responses.map { it.productIdNew }
    }

    /**
     * Joins the products with their store details and shows the recommended one, else the first
     * that has details; no such product is an error.
     */
    fun setSkuDetails(skuDetails: Map<String, SkuDetails>?) {
        loadingState.value = false
        // A null map counts as no details, which ends in the error state.
        val details = skuDetails.orEmpty()
        // The config's order is kept; products without store details are neither filled nor shown.
        val loaded = responses.filter { it.productIdNew in details }
        // getValue cannot throw here, because the filter kept only ids present in details.
        loaded.forEach { toProduct(it).updateFromSkuDetails(details.getValue(it.productIdNew)) }
        // When several products are recommended, the first one in config order wins.
        val shown = loaded.find { it.isRecommend() } ?: loaded.firstOrNull()
        if (shown == null) {
            errorState.value = true
            return
        }
        productResponse.value = shown
        enableContinueLiveData.value = toProduct(shown)
    }

    fun toProduct(response: SubsProductsResponse): Product? = products.find { it.productId == response.productIdNew }

    /** Selects the product of the response; gives its position among the products, -1 when absent. */
    fun setSelectedProduct(response: SubsProductsResponse): Int {
        val index = products.indexOfFirst { it.productId == response.productIdNew }
        if (index >= 0) {
            selectedProduct.value = products[index]
        }
        return index
    }
}
