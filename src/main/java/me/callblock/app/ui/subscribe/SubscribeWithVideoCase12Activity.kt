/*
 * Runs a subscription paywall screen whose data comes from the view model. Product ids observed
 * from the view model go to queryProducts, the store's SkuDetails come back through
 * onSkuDetailsLoaded into the view model, and the resulting product response is drawn by
 * showProductInfo. Purchase outcomes arrive as SubscriptionResultEvent, and restore results arrive
 * either from the BillingHelper callbacks or from the view model's restoreResult. The
 * fromGuidePage flag read in initView decides whether back shows the exit dialog.
 */
package me.callblock.app.ui.subscribe

import analytics.Analytics
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.VideoView
import base.BaseSubscribeActivity
import billing.BillingHelper
import com.android.billingclient.api.SkuDetails
import databinding.LayoutSubscribeCase12ActivityBinding
import display.ViewUtils
import event.SubscriptionResultEvent
import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.hasFreeTrail
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.callblock.app.view.StateLayout
import me.spam.robo.call.blocker.call.filter.app.R
import product.Product
import res.ResUtils
import utils.Logger
import utils.Prefs

class SubscribeWithVideoCase12Activity : BaseSubscribeActivity<SubscribeNonCompliantViewModel>() {
    private var videoView: VideoView? = null
    private var fromGuidePage = false
    private lateinit var binding: LayoutSubscribeCase12ActivityBinding
    /**
     * Created on first use; its retry listener asks the view model to fetch the product list
     * again.
     */
    private val stateLayout by lazy {
        StateLayout(this@SubscribeWithVideoCase12Activity).apply {
            setOnRetryListener {
                viewModel.getProductsList()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.productResponse.observe(this) { showProductInfo(it) }
        viewModel.errorState.observe(this) { onSubscribeFailed() }
        viewModel.productIds.observe(this) { queryProducts(it) }
        // A false restore result is ignored here; only true triggers the success path.
        viewModel.restoreResult.observe(this) { if (it) onSubscribeSuccess() }
    }


    /**
     * The loading flag is cleared and the loader hidden before the map reaches the view model,
     * which then emits the product response observed above.
     */
    override fun onSkuDetailsLoaded(productType: BillingHelper.ProductType, productMap: Map<String, SkuDetails>?) {
        Logger.debug("SubscribeNoVideoCase11Activity", "get product info from google onFinished......,data = $productMap")
        isLoading = false
        hideLoading()
        viewModel.setSkuDetails(productMap)
    }

    override fun getContentLayoutRes(): Int {
        return   0
    }

    override fun createContentView(): View? {
        ViewUtils.setStatusBarTransparent(this, false)
        // binding is lateinit, so initView and showProductInfo throw if they run before this
        // assignment.
        binding = LayoutSubscribeCase12ActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // super is never called, so back never closes the screen here; when opened from the guide
        // page it does nothing at all.
        if (fromGuidePage.not()) {
            ExitDialog.show()
        }
    }

    override fun onProductSelected(product: Product) {
    }

    override fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        Logger.debug("SubscribeNoVideoCase11Activity", "onGetSubscriptionResult isSuccess = ${event.isSuccess}")
        if (event.isSuccess) {
            // The flag is persisted before the success handler runs.
            Prefs.put("is_subscibing", true)
            onSubscribeSuccess()
        } else {
            onSubscribeFailed()
        }
        // Integer division truncates to whole seconds, so 4500 ms is tracked as 4.
        Analytics.trackPageDuration((System.currentTimeMillis() - startTime) / 1000)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This falls back to false when the intent, the bundle or the key is missing.
        fromGuidePage = intent?.getBundleExtra("productsParams")?.getBoolean("isFromGuidePage") ?: false
        binding.contentContainer.let { container ->
            container.layoutParams = container.layoutParams.also {
                it.height = ViewUtils.contentHeight()
            }
        }

        binding.restoreView.setOnRestoreClickListener {
            // Only exceptions thrown synchronously by restore are caught and logged; normal
            // outcomes go through the two callbacks.
            try {
                BillingHelper.restore(this, { onSubscribeSuccess() }, { onSubscribeFailed() })
            } catch (e: Exception) {
                Logger.error("restore", "error = $e")
            }
        }
        binding.nextButton.setOnClickListener {
            loadProducts()
        }
    }

    override fun loadProducts() {
        // Before any ids have been posted, an empty list is queried.
        queryProducts(viewModel.productIds.value ?: emptyList())
    }




    fun showProductInfo(model: SubsProductsResponse) {
        Logger.debug("SubscribeNoVideoCase11Activity", "current product id = ${model.productIdNew}")
        binding.paymentNoteText.setText(ResUtils.getString(if (model.hasFreeTrail()) R.string.no_payment_now else R.string.cancel_anytime))
        // Only page type 25 shows the free-trial header
        if (pageType == 25) {
            binding.freeTrialView.visibility = View.VISIBLE
            if (model.hasFreeTrail()) {
                val string = model
                    .freeTrialTime.let { ResUtils.getString(R.string.product_header_desc).format(it) }
                binding.headerDescText.text =
                    SpannableString(string).apply { setSpan(StyleSpan(Typeface.BOLD), 0, string.indexOf(","), Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
            } else {
                binding.headerDescText.text = ResUtils.getString(R.string.product_header_no_free_desc)
            }
        } else {
            binding.freeTrialView.visibility = View.GONE
            binding.headerDescText.text = ResUtils.getString(R.string.product_desc_display24)
        }
        // The selection result becomes the base class's productState.
        productState = viewModel.setSelectedProduct(model)
    }



    companion object {
        const val DEFAULT_CODE = 0
    }
}
