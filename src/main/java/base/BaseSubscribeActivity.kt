package base

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import analytics.Analytics
import billing.BillingHelper
import com.android.billingclient.api.SkuDetails
import display.ViewUtils
import event.SubscriptionResultEvent
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import navigation.PageNavigator
import product.Product
import utils.Prefs

/**
 * A subscribe page: loads the subscribe products of the common config with their store details,
 * buys the chosen one through the billing helper and leaves for home once subscribed.
 */
abstract class BaseSubscribeActivity<VM : SubscribeNonCompliantViewModel> : BaseViewModelActivity<VM>() {
    /** A product query or a purchase is running. */
    var isLoading = false
    var startTime = 0L
    var continueClickTime = 0L
    /** A continue tap asks for the cover when the page pauses. */
    var shouldShowCover = false
    /** The product that continue buys. */
    var subscriptionInfo: Product? = null
    var productState = 0
    var pageType = 0
    val pageSource: String
        get() = intent?.getStringExtra("source") ?: ""
    /** The app's runtime permissions. */
    val permissions = arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS,
    )

    /**
     * The first use adds the bar to the content, centred. Every later call only changes its
     * visibility.
     */
    private val loadingView by lazy {
        ProgressBar(this).also {
            addContentView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate, so the page time also covers the content setup and the
        // hooks that run inside it.
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // This must come after super.onCreate, because that is where viewModel is first assigned;
        // reading it earlier throws.
        viewModel.getProductsList()
    }

    /** Queries the product ids that the view model holds. */
    abstract fun loadProducts()

    /**
     * The skus are keyed by product id and can be null. Whatever queryProducts set is not undone
     * here, so implementations must clear isLoading and hide the bar.
     */
    abstract fun onSkuDetailsLoaded(productType: BillingHelper.ProductType, skus: Map<String, SkuDetails>?)

    abstract fun onProductSelected(product: Product)

    /** Asks the billing helper for the store details of the ids; they reach onSkuDetailsLoaded. */
    fun queryProducts(ids: List<String>) {
        // The billing helper calls back within this call, so the loading state has to be set
        // before the query, not after.
        isLoading = true
        showLoading()
        BillingHelper.querySkuDetails(BillingHelper.ProductType.SUBS, ids, ::onSkuDetailsLoaded)
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun onLoadingStateChanged(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    fun onErrorStateChanged(error: Boolean) {
        if (error) onSubscribeFailed()
    }

    /**
     * A restored subscription is treated the same as a new purchase.
     */
    fun onRestoreChanged(restored: Boolean) {
        if (restored) onSubscribeSuccess()
    }

    /** The continue tap: buys the product; the result reaches onGetSubscriptionResult. */
    fun trackSubscribe(product: Product, from: String) {
        Analytics.logEvent("subscribe_click", product.productId, from)
        // Without store details the tap is still logged, but nothing is bought and no loading is
        // shown.
        val skuDetails = product.skuDetails ?: return
        isLoading = true
        showLoading()
        // The billing helper gives the result before returning, so a success can finish the page
        // inside this call.
        BillingHelper.subscribe(this, skuDetails, ::onGetSubscriptionResult)
    }

    /** The subscribe tap of a page without a product choice: buys the first product that has store details. */
    fun startSubscribe() {
        // Products without store details are skipped. When none has them, nothing is logged or
        // bought.
        val product = viewModel.products.firstOrNull { it.skuDetails != null } ?: return
        trackSubscribe(product, pageSource)
        // This runs after the purchase result has already been handled, possibly after finish()
        // was called.
        onSubscribeClick(product.productId)
    }

    open fun onSubscribeClick(productId: String) {}

    open fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        if (event.isSuccess) {
            onSubscribeSuccess()
        } else {
            onSubscribeFailed()
        }
    }

    /** Marks the user subscribed and leaves for home. */
    fun onSubscribeSuccess() {
        // A different key string would not see the flag already saved under this one.
        Prefs.put("is_subscibing", true)
        // Home is opened before this page finishes, so the task never runs empty between the two.
        PageNavigator.open(this)
        finish()
    }

    fun onSubscribeFailed() {
        // A failure only ends the loading; the page stays open so the user can try again.
        isLoading = false
        hideLoading()
    }

    /** Gives the view over the content the status bar's height. */
    fun setTopCoverViewHeight(view: View) {
        // Assigning the params back makes the view lay out again. Changing the height in place
        // alone would not.
        view.layoutParams = view.layoutParams.also { it.height = ViewUtils.getStatusBarHeight() }
    }
}
