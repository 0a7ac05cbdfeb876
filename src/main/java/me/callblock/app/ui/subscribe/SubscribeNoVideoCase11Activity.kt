package me.callblock.app.ui.subscribe

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import analytics.EventReporter

import base.BaseSubscribeActivity

import billing.BillingManager

import com.android.billingclient.api.SkuDetails

import databinding.LayoutSubscribeNoVideoCase11ActivityBinding

import event.SubscriptionResultEvent

import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.hasFreeTrail
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.callblock.app.view.StateLayout
import me.spam.robo.call.blocker.call.filter.app.R

import product.ProductInfo

import res.ResUtils

import restore.RestoreFailListener
import restore.RestoreSuccessListener

import screen.ScreenUtils

import utils.LogUtils
import utils.PreferenceUtils

class SubscribeNoVideoCase11Activity :
    BaseSubscribeActivity<SubscribeNonCompliantViewModel>() {

    lateinit var mBinding: LayoutSubscribeNoVideoCase11ActivityBinding
    private var fromGuidePage = false

    override fun createContentView(): View {
        mBinding =
            LayoutSubscribeNoVideoCase11ActivityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getSubscribeType(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        val productsParamsBundle = intent?.getBundleExtra("productsParams")
        // A missing bundle or key means the page was not opened from the guide page.
        fromGuidePage = productsParamsBundle?.getBoolean("isFromGuidePage") ?: false

        // Reserve room at the top for the status bar
        val layoutParams = mBinding.statusBarView.layoutParams
        layoutParams.height = ScreenUtils.getStatusBarHeight()
        mBinding.statusBarView.layoutParams = layoutParams
        mBinding.titleBar.setOnRestoreClickListener {
            val activity = this@SubscribeNoVideoCase11Activity
            val onRestoreFailed = { activity.onSubscribeFailed() }
            val onRestoreSuccess = { activity.onSubscribeSuccess() }
            // Exceptions thrown while starting a restore are only logged; neither listener is
            // called for them.
            try {
                BillingManager.restore(
                    activity,
                    RestoreSuccessListener(onRestoreSuccess),
                    RestoreFailListener(onRestoreFailed)
                )
            } catch (e: Exception) {
                LogUtils.e("restore", "error = $e")
            }
        }
        mBinding.ivClose.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onProductSelected(product: ProductInfo) {
    }

    /**
     * Called when the product query returns; data may be null, and it is passed on to the view
     * model unchanged after the loading flag is cleared.
     */
    override fun onProductInfoFinished(
        productType: BillingManager.ProductType,
        data: Map<String, SkuDetails>?
    ) {
        LogUtils.d(
            "SubscribeNoVideoCase11Activity",
            "get product info from google onFinished......,data = $data"
        )
        // Cleared before init() and the model update so the base class sees the query as finished.
        isLoadingProducts = false
        init()
        getModel().updateSkuDetails(data)
    }


    /**
     * Each observer runs for the latest value when the activity starts, so a pending productIds
     * value triggers a query.
     */
    override fun initObserver() {
        getModel().loadingState.observe(this) {
            onLoadingStateChanged(it)
        }
        getModel().errorState.observe(this) {
            onErrorStateChanged(it)
        }
        getModel().productIds.observe(this) {
            queryProducts(it)
        }
        getModel().productResponse.observe(this) {
            showProductInfo(it)
        }
    }

    /**
     * With no product ids observed yet, the query runs with an empty list.
     */
    override fun reloadProducts() {
        val allowedIds = getModel().productIds.value ?: emptyList()
        queryProducts(allowedIds)
    }

    override fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        LogUtils.d(
            "SubscribeNoVideoCase11Activity",
            "onGetSubscriptionResult isSuccess = ${event.isSuccess}"
        )
        if (event.isSuccess) {
            // Record the subscribed state before onSubscribeSuccess() runs.
            PreferenceUtils.putBoolean("is_subscibing", true)
            onSubscribeSuccess()
        } else {
            onSubscribeFailed()
        }
        // Reported in whole seconds; e.g. 4500 ms since startTime gives 4 because of integer
        // division.
        EventReporter.reportSubscribeDuration((System.currentTimeMillis() - startTime) / 1000)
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
        LogUtils.d(
            "SubscribeNoVideoCase11Activity",
            "current product id = ${response.productIdNew}"
        )
        mBinding.freeTrialLayout.visibility =
            if (response.hasFreeTrail()) View.VISIBLE else View.GONE
        // Built once and shared by the button label and the price panel, so both show the same
        // trial wording.
        val freeTrialText = String.format(
            ResUtils.getString(R.string.subscribe_continue_free_trial_text),
            response.freeTrialTime
        )


        // A non-empty defaultButtonText always wins; otherwise the label follows the free-trial
        // state of the current response.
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

        // Must run after the views are updated so the selected product matches what is on screen.
        currentProduct = getModel().findProduct(response)
    }

    private val stateLayout: StateLayout by lazy {
        StateLayout(this).apply {
            setOnRetryListener(StateRetryListener(this@SubscribeNoVideoCase11Activity))
        }
    }
}
