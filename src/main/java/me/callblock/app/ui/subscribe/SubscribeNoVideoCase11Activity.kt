/*
 * Subscription screen without video: it inflates a view binding, wires the restore and close
 * controls, and fills the trial and continue-button text from a product response. Data flows
 * through the view model: each productIds emission triggers queryProducts, loaded SkuDetails go
 * back through setSkuDetails, and productResponse emissions reach showProductInfo, which stores
 * the converted product in subscriptionInfo. Subscription results set a preference flag and record
 * how long the page was open. A flag read in initView from the "productsParams" bundle decides
 * whether Back closes the page.
 */
package me.callblock.app.ui.subscribe

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import analytics.Analytics

import base.BaseSubscribeActivity

import billing.BillingHelper

import com.android.billingclient.api.SkuDetails

import databinding.LayoutSubscribeNoVideoCase11ActivityBinding

import event.SubscriptionResultEvent

import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.hasFreeTrail
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.callblock.app.view.StateLayout
import me.spam.robo.call.blocker.call.filter.app.R

import product.Product

import res.ResUtils

import display.ViewUtils

import utils.Logger
import utils.Prefs

class SubscribeNoVideoCase11Activity :
    BaseSubscribeActivity<SubscribeNonCompliantViewModel>() {

    lateinit var mBinding: LayoutSubscribeNoVideoCase11ActivityBinding
    private var fromGuidePage = false

    /**
     * mBinding is lateinit, so reading it before this assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun createContentView(): View {
        mBinding =
            LayoutSubscribeNoVideoCase11ActivityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getContentLayoutRes(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        val productsParamsBundle = intent?.getBundleExtra("productsParams")
        // A missing bundle or key yields false, so Back keeps its normal behaviour.
        fromGuidePage = productsParamsBundle?.getBoolean("isFromGuidePage") ?: false

        // Reserve room at the top for the status bar
        val layoutParams = mBinding.statusBarView.layoutParams
        layoutParams.height = ViewUtils.getStatusBarHeight()
        // Reassigning the params, not just changing the height field, makes the view request a new
        // layout.
        mBinding.statusBarView.layoutParams = layoutParams
        mBinding.titleBar.setOnRestoreClickListener {
            val activity = this@SubscribeNoVideoCase11Activity
            val onRestoreFailed = { activity.onSubscribeFailed() }
            val onRestoreSuccess = { activity.onSubscribeSuccess() }
            // Only exceptions thrown while calling restore are caught; they are logged, and
            // neither handler is called from here.
            try {
                BillingHelper.restore(
                    activity,
                    { onRestoreSuccess() },
                    { onRestoreFailed() }
                )
            } catch (e: Exception) {
                Logger.error("restore", "error = $e")
            }
        }
        mBinding.ivClose.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Selecting a product changes nothing on this screen.
     */
    override fun onProductSelected(product: Product) {
    }

    override fun onSkuDetailsLoaded(
        productType: BillingHelper.ProductType,
        data: Map<String, SkuDetails>?
    ) {
        Logger.debug(
            "SubscribeNoVideoCase11Activity",
            "get product info from google onFinished......,data = $data"
        )
        // Cleared before hideLoading() and the model update so the base class sees the query as finished.
        isLoading = false
        hideLoading()
        viewModel.setSkuDetails(data)
    }


    override fun observeViewModel() {
        // Observers are tied to this activity's lifecycle.
        viewModel.loadingState.observe(this) {
            onLoadingStateChanged(it)
        }
        viewModel.errorState.observe(this) {
            onErrorStateChanged(it)
        }
        viewModel.productIds.observe(this) {
            queryProducts(it)
        }
        viewModel.productResponse.observe(this) {
            showProductInfo(it)
        }
    }

    override fun loadProducts() {
        // Before any ids arrive, an empty list is queried.
        val allowedIds = viewModel.productIds.value ?: emptyList()
        queryProducts(allowedIds)
    }

    override fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        Logger.debug(
            "SubscribeNoVideoCase11Activity",
            "onGetSubscriptionResult isSuccess = ${event.isSuccess}"
        )
        if (event.isSuccess) {
            // Other code reading this flag must use the same key spelling.
            Prefs.put("is_subscibing", true)
            onSubscribeSuccess()
        } else {
            onSubscribeFailed()
        }
        // Elapsed time in whole seconds; integer division truncates, so 4999 ms is tracked as 4.
        Analytics.trackPageDuration((System.currentTimeMillis() - startTime) / 1000)
    }

    override fun onBackPressed() {
        // Back is ignored when the page was opened from the guide page
        if (!fromGuidePage) {
            super.onBackPressed()
        }
    }

    private var defaultButtonText = ""
    @SuppressLint("SetTextI18n")
    fun showProductInfo(response: SubsProductsResponse) {
        Logger.debug(
            "SubscribeNoVideoCase11Activity",
            "current product id = ${response.productIdNew}"
        )
        mBinding.freeTrialLayout.visibility =
            if (response.hasFreeTrail()) View.VISIBLE else View.GONE
        // freeTrialTime fills the format placeholder; the text is built for every response but
        // shown only when it has a trial.
        val freeTrialText = String.format(
            ResUtils.getString(R.string.subscribe_continue_free_trial_text),
            response.freeTrialTime
        )


        // While defaultButtonText is empty, the button shows the free-trial text for trial
        // products and the plain continue string otherwise; a non-empty value overrides both.
        mBinding.tvContinue.text = if (defaultButtonText.isNullOrEmpty()) {
            if (response.hasFreeTrail()) freeTrialText
            else  ResUtils.getString(
                R.string.str_continue)
        } else {
            defaultButtonText
        }

        if (response.hasFreeTrail()) {
            mBinding.layoutPrice.freeTrialGroup.visibility = View.VISIBLE
            mBinding.layoutPrice.tvFreeTrial.text = freeTrialText
        } else {
            mBinding.layoutPrice.freeTrialGroup.visibility = View.GONE
        }

        // The converted product is kept in the inherited subscriptionInfo field.
        subscriptionInfo = viewModel.toProduct(response)
    }

    /**
     * Created on first access; retry asks the view model to fetch the product list again.
     */
    private val stateLayout: StateLayout by lazy {
        StateLayout(this).apply {
            setOnRetryListener { viewModel.getProductsList() }
        }
    }
}
