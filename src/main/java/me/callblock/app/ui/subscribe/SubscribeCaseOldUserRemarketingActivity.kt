/*
 * Shows a subscription offer to a returning user and runs the purchase and restore flow on top of
 * BaseSubscribeActivity. View model LiveData drives the screen: posted product IDs start a SKU
 * query, the loaded SkuDetails go back to the view model, and each product response fills the
 * no-pay-now banner, the description and the continue label, and stores subscriptionInfo. A
 * continue tap hands that stored info to trackSubscribe and sets shouldShowCover, so the next
 * onPause schedules a cover view and onResume removes it. Purchase results arrive as
 * SubscriptionResultEvent and are logged to Analytics as success or fail.
 */
package me.callblock.app.ui.subscribe

import analytics.Analytics
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import base.BaseSubscribeActivity
import billing.BillingHelper
import billing.BillingHelper.ProductType
import com.android.billingclient.api.SkuDetails
import databinding.SubscribeCaseBinding
import dialog.showAlreadySubscribeDialog
import event.SubscriptionResultEvent
import json.GsonManager
import listeners.PrivacyClickListener
import listeners.TermsClickListener
import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.UserInfoData
import me.callblock.app.model.hasFreeTrail
import me.callblock.app.model.isRecommend
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.spam.robo.call.blocker.call.filter.app.R
import product.Product
import res.ResUtils
import utils.Logger
import utils.Prefs

class SubscribeCaseOldUserRemarketingActivity : BaseSubscribeActivity<SubscribeNonCompliantViewModel>(), View.OnClickListener {
    private lateinit var binding: SubscribeCaseBinding
    private val hiddenViews = ArrayList<View>()
    /**
     * Read once in initView; while true, onBackPressed does nothing.
     */
    private var isFromGuidePage = false
    private var videoView : VideoView? = null
    private var source = ""
    /**
     * Stays empty unless assigned elsewhere, in which case updateProductView uses it instead of
     * the string resources for the continue label.
     */
    private var continueButtonText = ""
    /**
     * Binds each LiveData with this activity as lifecycle owner, so updates only reach the screen
     * while it is active. productResponse computes hasFreeTrail on each emission before calling
     * updateProductView.
     */
    override fun observeViewModel() {
        with(viewModel) {
            loadingState.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onLoadingStateChanged)
            productResponse.observe(this@SubscribeCaseOldUserRemarketingActivity) { updateProductView(it.hasFreeTrail(), it) }
            productIds.observe(this@SubscribeCaseOldUserRemarketingActivity, ::queryProducts)
            restoreResult.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onRestoreChanged)
            selectedProduct.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onProductSelected)
        }
    }

    /**
     * Ends the loading state and passes the details map, which may be null, to the view model.
     */
    override fun onSkuDetailsLoaded(productType: ProductType, data: Map<String, SkuDetails>?) {
        Logger.debug("SubscribeCase10Activity", "onFinished...,data = $data")
        isLoading = false
        hideLoading()
        viewModel.setSkuDetails(data)
    }

    /**
     * Does nothing; the screen is refreshed through productResponse in updateProductView instead.
     */
    override fun onProductSelected(product: Product) {
    }

    override fun createContentView(): View {
        // binding is lateinit, so any view access before this runs throws
        // UninitializedPropertyAccessException.
        binding = SubscribeCaseBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onBackPressed() {
        if(!isFromGuidePage){
            super.onBackPressed()
        }
    }
    /**
     * Branches on the clicked view's identity; clicks from any other view are ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.btnContinue -> {
                // Until a product response has set subscriptionInfo, this is null and the tap has
                // no effect. continueClickTime records when the purchase flow was started.
                subscriptionInfo?.let {
                    shouldShowCover = true
                    Logger.debug("SubscribeCase10Activity", "user subscription info = $it")
                    trackSubscribe(it, "subscription_non_compliant")
                    continueClickTime = System.currentTimeMillis()
                    Analytics.logEvent("remarketing_click","continue")
                }
            }

            binding.subscribeCommonBottomView.btnRestore -> {
                // An active subscription found by the check shows the already-subscribed dialog;
                // otherwise loading is only hidden.
                fun onUserCheckResult(isSubscribing : Boolean){
                    if (isSubscribing){
                        showAlreadySubscribeDialog()
                    }else{
                        hideLoading()
                    }

                }
                // Only a successful restore hides the restore label; a failure leaves it visible
                // so the user can try again.
                fun onRestoreResult(success : Boolean){
                    if(success){
                        Logger.info("restore success")
                        findViewById<TextView>(R.id.tv_restore).visibility = View.GONE
                    }
                }
                // Exceptions thrown while starting the restore are logged rather than propagated,
                // so the click handler does not crash.
                try {
                    BillingHelper.restore(this,
                        ::onRestoreResult,
                        ::onUserCheckResult
                    )
                } catch (e : Exception) {
                    Logger.error("restore", "error = $e")
                }

            }

        }
    }

    override fun onGetSubscriptionResult(event: SubscriptionResultEvent) {
        Logger.debug("SubscribeCase10Activity", "activity is finishing = ${isFinishing}")
        Logger.debug("SubscribeCase10Activity", "onGetSubscriptionResult isSuccess = ${event.isSuccess}")
        // On success the "is_subscibing" preference key, spelled as written, is set to true before
        // onSubscribeSuccess runs.
        if (event.isSuccess) {
            Prefs.put("is_subscibing",true)
            onSubscribeSuccess()
            Analytics.logEvent("remarketing_result","success")
        } else {
            onSubscribeFailed()
            Analytics.logEvent("remarketing_result","fail")
        }
    }

    override fun onPause() {
        super.onPause()
        // The cover is only scheduled when a continue tap set shouldShowCover before the pause.
        if (shouldShowCover){
            setCoverVisible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume cancels any pending cover, hides it and clears the flag, so a later pause
        // without a new continue tap shows nothing.
        setCoverVisible(false)
        shouldShowCover = false

    }

    /**
     * Kept as one instance so removeCallbacks in setCoverVisible can match the runnable posted
     * earlier.
     */
    private val showCover = Runnable { findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.VISIBLE }

    private fun setCoverVisible(show : Boolean){
        if (show){
            // The cover appears 2000 ms after the screen pauses, and only when a continue tap left
            // shouldShowCover set. The delay keeps a short trip to the billing sheet from flashing
            // it; a resume in between removes the pending runnable.
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.postDelayed(showCover,2000)
        }else{
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.removeCallbacks(showCover)
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.GONE
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Records the open time and marks in Prefs that the subscribe page was reached.
        startTime = System.currentTimeMillis()
        Prefs.put("hasGotoSubscribePage",true)
        binding.subscribeCommonBottomView.btnRestore.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)

        // Falls back to false when the "productsParams" bundle or its key is absent.
        isFromGuidePage = intent?.getBundleExtra("productsParams")?.getBoolean("isFromGuidePage") ?: false
        source = intent?.extras?.getString("source","")?:""
        // Continue stays disabled until updateProductView calls setContinueEnabled after a product
        // arrives.
        binding.tvContinue.isEnabled = false

        setTopCoverViewHeight(binding.viewTopCover)
        binding.subscribeCommonBottomView.tvTermsOfUse.apply {
            text = ResUtils.getString(R.string.subscibe_terms_of_use)
            setOnClickListener(
                TermsClickListener(this@SubscribeCaseOldUserRemarketingActivity)
            )
        }
        binding.subscribeCommonBottomView.tvPrivacyPolicy.apply {
            text = ResUtils.getString(R.string.settings_account_email_privacy_policy)
            setOnClickListener(
                PrivacyClickListener(this@SubscribeCaseOldUserRemarketingActivity)
            )
        }

    }

    override fun getContentLayoutRes(): Int {
        // The layout comes from the binding returned by createContentView, not from a resource ID.
        return 0
    }

    /**
     * When productState is 22 and the product is recommended with a non-empty description, the
     * banner shows the returning-user text and discount icon even without a free trial; for
     * example, isNoPayNow false with a recommended product still makes it visible. In every other
     * case the banner follows isNoPayNow alone.
     */
    fun updateProductView(isNoPayNow: Boolean, product: SubsProductsResponse) {
        if (productState == 22) {
            if (product.isRecommend() && product.description.isNotEmpty()) {
                binding.tvNoPayNowTip.text = ResUtils.getString(R.string.for_returning_old_users)
                binding.imgNoPayNow.setImageResource(R.drawable.icon_discount_orange)
                binding.groupNoPayNow.visibility = View.VISIBLE
            } else {
                binding.groupNoPayNow.visibility = if (isNoPayNow) View.VISIBLE else View.GONE
                binding.tvNoPayNowTip.text = ResUtils.getString(R.string.no_payment_now)
                binding.imgNoPayNow.setImageResource(R.drawable.icon_no_pay_now)
            }
        } else {
            binding.groupNoPayNow.visibility = if (isNoPayNow) View.VISIBLE else View.GONE
        }

        // The converted product becomes subscriptionInfo, which is what the continue tap sends to
        // trackSubscribe.
        val productInfo = viewModel.toProduct(product)
        subscriptionInfo = productInfo
        setContinueEnabled(productInfo)
        Logger.debug("SubscribeCase10Activity", "case10 onProductSelected hasFreeTrial = $isNoPayNow")
        // With a free trial, freeTrialTime is formatted into the header text, but a stored user
        // whose hasSubscribed is true gets the no-free-trial description.
        if (isNoPayNow) {
            val desc = ResUtils.getString(R.string.product_header_desc)
            val formatDescStr = String.format(desc, product.freeTrialTime)
            val userJson = Prefs.getString("user", "")
            var userInfo: UserInfoData? = null
            try {
                // A blank "user" preference gives no user, so the trial description is shown.
                userInfo = GsonManager.gson.fromJson(userJson, UserInfoData::class.java)
            } catch (e: Exception) {
                // unreadable stored user data is treated as no user
            }
            binding.tvProductDesc.text = if (userInfo?.hasSubscribed() == true) {
                ResUtils.getString(R.string.product_header_no_free_desc)
            } else {
                // Bolds the text from its start up to, not including, the first comma.
                SpannableString(formatDescStr).also {
                    val index = it.toString().indexOf(",")
                    it.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val str = if(continueButtonText.isEmpty()) String.format(ResUtils.getString(R.string.subscribe_continue_free_trial_text),product.freeTrialTime) else continueButtonText
            binding.tvContinue.text = str
        }else{
            binding.tvProductDesc.text = ResUtils.getString(R.string.product_header_no_free_desc)
            val str = if(continueButtonText.isEmpty()) ResUtils.getString(R.string.str_continue) else continueButtonText
            binding.tvContinue.text = str
        }
    }

    override fun loadProducts() {
        // Re-queries with the IDs already posted, or with an empty list when none have arrived.
        queryProducts(viewModel.productIds.value ?: emptyList())
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        const val defaultState = 0

        /**
         * Returns true when any permission is missing; otherwise the result of [Prefs.isAppReady].
         */
        fun SubscribeCaseOldUserRemarketingActivity.hasAllPermissions(): Boolean {
            val needPermissions = permissions
            val hasAllPermissions = !needPermissions.any {
                if (!Prefs.isPermissionGranted(this, it)) {
                    Logger.error("CB_Permission","has no permission -> $it")
                    return@any true
                }
                return@any false
            }

            return !hasAllPermissions || Prefs.isAppReady(this)
        }
    }

    private fun setContinueEnabled(product: Product?) {
        // Ignores its argument; any call enables the continue button.
        binding.tvContinue.isEnabled = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Opened with source "guide", the back key is consumed here, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(source) && source == "guide") {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Looks the video view up by ID at stop time and pauses it only while it is playing.
        val view = findViewById<VideoView>(R.id.video_view_sub)
        if (view?.isPlaying == true){
            view?.pause()
        }
    }
}
