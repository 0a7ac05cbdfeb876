/*
 * A subscription offer screen that feeds view model data into a view binding and hands billing
 * work to base-class and helper calls. Observers on the view model fill the header, set
 * subscriptionInfo and enable the continue background, and they start a SKU query whenever product
 * ids change. The loaded SKU details go back into the view model. The shouldShowCover flag links
 * onClick, onPause and onResume: a continue tap arms it, the next pause posts a delayed cover, and
 * the following resume cancels the cover and clears the flag. Intent extras decide whether back is
 * ignored.
 */
package me.callblock.app.ui.subscribe

import utils.Logger
import utils.Prefs
import event.SubscriptionResultEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.SkuDetails
import listeners.TermsClickListener
import base.BaseSubscribeActivity
import listeners.PrivacyClickListener
import product.Product
import navigation.PageNavigator
import analytics.Analytics
import json.GsonManager
import res.ResUtils
import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.UserInfoData
import me.callblock.app.model.hasFreeTrail
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.spam.robo.call.blocker.call.filter.app.R
import me.spam.robo.call.blocker.call.filter.app.databinding.LayoutSubscribeCase9Binding
import billing.BillingHelper

class SubscribeCase9Activity : BaseSubscribeActivity<SubscribeNonCompliantViewModel>(),
    View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0
    }
    /**
     * Read from the "productsParams" bundle in initView. onBackPressed never calls super, so back
     * only calls ExitHelper.exit() when this is false, and does nothing otherwise.
     */
    private var isFromGuidePage = false

    private var videoView: VideoView? = null
    private lateinit var binding: LayoutSubscribeCase9Binding

    private val views = ArrayList<View>()

    /**
     * When this equals "guide", onKeyDown consumes the back key.
     */
    private var source = ""

    override fun createContentView(): View {
        binding = LayoutSubscribeCase9Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeViewModel() {
        viewModel.selectedProduct.observe(this) { onProductSelected(it) }
        viewModel.productResponse.observe(this) { updateHeader(it.hasFreeTrail(), it) }
        // The emitted list is ignored, because loadProducts reads productIds.value again.
        viewModel.productIds.observe(this) { loadProducts() }
        viewModel.restoreResult.observe(this) { onRestoreChanged(it) }
        viewModel.enableContinueLiveData.observe(this) { enableContinue(it) }
    }

    /**
     * The map may be null. Loading state is cleared first so the spinner hides whatever the view
     * model does with the data.
     */
    override fun onSkuDetailsLoaded(productType: BillingHelper.ProductType, data: Map<String, SkuDetails>?) {
        Logger.info("SubscribeCase9Activity", "onFinished...,data = $data")
        isLoading = false
        hideLoading()
        viewModel.setSkuDetails(data)
    }

    override fun onBackPressed() {
        if (!isFromGuidePage) {
            ExitHelper.exit()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        Prefs.put("hasGotoSubscribePage", true)
        binding.subscribeCommonBottomView.btnRestore.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        // A missing bundle or key falls back to false through the elvis operator.
        isFromGuidePage = intent?.getBundleExtra("productsParams")?.getBoolean("isFromGuidePage")?: false
        source = intent?.extras?.getString("source", "")?: ""
        // This stays disabled until enableContinue runs after a product response or an
        // enableContinueLiveData emission.
        binding.viewContinueBg.isEnabled = false
        setTopCoverViewHeight(binding.viewTopCover)

        binding.subscribeCommonBottomView.tvTermsOfUse.run {
            text = ResUtils.getString(R.string.subscibe_terms_of_use)
            setOnClickListener(TermsClickListener(this@SubscribeCase9Activity, 23))
        }
        binding.subscribeCommonBottomView.tvPrivacyPolicy.run {
            text = ResUtils.getString(R.string.settings_account_email_privacy_policy)
            setOnClickListener(PrivacyClickListener(this@SubscribeCase9Activity, 0))
        }
    }

    // Users who already subscribed once get the header without the free trial offer.
    private fun updateHeader(openTrial: Boolean, response: SubsProductsResponse) {
        // The group of extra offer details appears only when the response reports a free trial.
        binding.allInfoGroup.visibility = if (openTrial) View.VISIBLE else View.GONE
        // The continue tap returns early while this is still null.
        subscriptionInfo = viewModel.toProduct(response)
        enableContinue(subscriptionInfo)
        binding.tvCurrentProductDesc.text = if (openTrial) {
            val loggedUserInfo = Prefs.getString("user", "")
            // If the stored user JSON cannot be parsed, the exception becomes null, and a null
            // user gets the trial text.
            val userInfo: UserInfoData? = try {
                GsonManager.gson.fromJson(loggedUserInfo, UserInfoData::class.java)
            } catch (e: Exception) {
                null
            }
            val desc = if (userInfo!=null && userInfo.hasSubscribed()) {
                ResUtils.getString(R.string.product_header_no_free_desc)
            } else {
                // freeTrialTime fills the format placeholder in the trial header string.
                ResUtils.getString(R.string.product_header_desc).format(response.freeTrialTime)
            }
            desc
        } else {
            ResUtils.getString(R.string.product_header_no_free_desc)
        }
        binding.tvProductDesc.text = response.description
    }

    override fun loadProducts() {
        // A null id list is sent as an empty query rather than skipped.
        queryProducts(viewModel.productIds.value?: emptyList())
    }

    override fun onProductSelected(product: Product) {
    }
    
    private fun enableContinue(product: Product?) {
        // The product argument is ignored, so every emission enables the button, a null one
        // included.
        binding.viewContinueBg.isEnabled = true
    }
    
    override fun onClick(v: View?) {
        when (v) {
            binding.btnContinue -> {
                val info = subscriptionInfo ?: return
                // This arms the cover so the next onPause posts it, for example while another
                // screen covers this one.
                shouldShowCover = true
                Logger.info("SubscribeCase9Activity", "user subscription info = $info")
                trackSubscribe(info, "subscription_non_compliant")
                continueClickTime = System.currentTimeMillis()
                Analytics.trackContinue("continue", info.productId, pageSource)
                // Integer division floors the result, so 7,500 ms is reported as 7 seconds.
                Analytics.trackContinueDuration((continueClickTime-startTime)/1000)
            }
            
            binding.subscribeCommonBottomView.btnRestore -> {
                try {
                    // The first callback hides the restore text when it succeeds. The second
                    // either opens the next page or, on failure, hides the loading view.
                    BillingHelper.restore(this@SubscribeCase9Activity, {
                            success ->
                        if (success) {
                            Logger.log("restore success")
                            findViewById<TextView>(R.id.tv_restore).visibility = View.GONE
                        }
                    }, {
                            success ->
                        if (success) {
                            PageNavigator.open(this@SubscribeCase9Activity)
                        } else {
                            hideLoading()
                        }
                    })
                } catch (e: Exception) {
                    // Only exceptions thrown synchronously by restore reach this point, and they
                    // are logged and dropped.
                    Logger.error("restore", "error = $e")
                }
            }
        }
    }

    override fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        Logger.info("SubscribeCase9Activity", "activity is finishing = $isFinishing")
        Logger.log(event.isSuccess, "onGetSubscriptionResult isSuccess = ", "SubscribeCase9Activity")
        if (event.isSuccess) {
            // The flag is stored before onSubscribeSuccess runs, so that code can already read it.
            Prefs.put("is_subscibing", true)
            onSubscribeSuccess()
        } else {
            onSubscribeFailed()
        }
        // The duration is measured from the last continue tap, in whole seconds.
        Analytics.trackPageDuration((System.currentTimeMillis() - continueClickTime)/1000)
    }



    override fun onStop() {
        super.onStop()
        // findViewById returns null when the layout has no such id, and then nothing is paused.
        findViewById<VideoView>(R.id.video_view_sub)?.run {
            if (isPlaying) {
                pause()
            }
        }
    }

    
    override fun onPause() {
        super.onPause()
        if (shouldShowCover) {
            setSubCoverVisible(true)
        }
    }

    /**
     * The runnable is kept in a field so the same instance posted here can be passed to
     * removeCallbacks later.
     */
    private val showSubCover = Runnable { findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.VISIBLE }

    private fun setSubCoverVisible(visible: Boolean) {
        if (visible) {
            // The cover is posted 2000 ms late rather than shown at once; if onResume runs first,
            // the view is hidden again and the posted runnable is removed.
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.postDelayed(showSubCover, 2000L)
        } else {
            // Cancelling first stops a pending post from showing the cover after it has been
            // hidden.
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.removeCallbacks(showSubCover)
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        setSubCoverVisible(false)
        // This disarms the cover, so a later pause without a new continue tap shows nothing.
        shouldShowCover = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When source is "guide", returning true swallows the back key so the default handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(source) && source == "guide") {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
    }

    override fun getContentLayoutRes(): Int {
        return 0
    }

}
