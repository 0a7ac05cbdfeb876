package me.callblock.app.ui.subscribe

import analytics.EventTracker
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
import base.BaseActivity
import billing.BillingHelper
import billing.BillingHelper.ProductsType
import callback.PurchaseCallback
import callback.RestoreCallback
import com.android.billingclient.api.SkuDetails
import databinding.SubscribeCaseBinding
import dialog.showAlreadySubscribeDialog
import events.SubscriptionEvent
import json.JsonHelper
import listeners.PrivacyClickListener
import listeners.TermsClickListener
import me.callblock.app.model.SubsProductsResponse
import me.callblock.app.model.UserInfoData
import me.callblock.app.model.hasSubscribed
import me.callblock.app.model.isRecommend
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.spam.robo.call.blocker.call.filter.app.R
import products.Product
import res.StringResources
import utils.Logger
import utils.Prefs

class SubscribeCaseOldUserRemarketingActivity : BaseActivity<SubscribeNonCompliantViewModel>(), View.OnClickListener {
    private lateinit var binding: SubscribeCaseBinding
    private val hiddenViews = ArrayList<View>()
    private var isFromGuidePage = false
    private var videoView : VideoView? = null
    private var source = ""
    private var continueButtonText = ""
    override fun observeViewModel() {
        with(viewModel) {
            loadingState.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onLoadingStateChanged)
            productsResult.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onProductsChanged)
            permissionList.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onPermissionsChanged)
            restoreResult.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onRestoreChanged)
            selectedProduct.observe(this@SubscribeCaseOldUserRemarketingActivity, ::onProductSelected)
        }
    }

    override fun onFinished(productType: ProductsType, data: Map<String, SkuDetails>) {
        Logger.d("SubscribeCase10Activity", "onFinished...,data = $data")
        // isSubscribing is cleared before the products are shown again, so the list is not drawn
        // while a subscription is still marked as running.
        isSubscribing = false
        showProducts()
        viewModel.onProductsFinished(data)
    }

    override fun onProductSelected(product: Product) {
    }

    override fun createContentView(): View {
        binding = SubscribeCaseBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onBackPressed() {
        if(!isFromGuidePage){
            super.onBackPressed()
        }
    }
    override fun onClick(v: View) {
        when (v) {
            binding.btnContinue -> {
                // subscriptionInfo stays null until updateProductView runs, so a tap before
                // products load does nothing.
                subscriptionInfo?.let {
                    // This is set before the purchase flow starts, so the onPause it causes can
                    // raise the cover.
                    coverPending = true
                    Logger.d("SubscribeCase10Activity", "user subscription info = $it")
                    trackSubscribe(it, "subscription_non_compliant")
                    lastClickTime = System.currentTimeMillis()
                    EventTracker.logEvent("remarketing_click","continue")
                }
            }

            binding.subscribeCommonBottomView.restoreButton -> {
                // If restore finds an active subscription, the already-subscribed dialog is shown.
                // Otherwise the products are shown again.
                fun onUserCheckResult(isSubscribing : Boolean){
                    if (isSubscribing){
                        showAlreadySubscribeDialog()
                    }else{
                        showProducts()
                    }

                }
                fun onRestoreResult(success : Boolean){
                    if(success){
                        Logger.i("restore success")
                        // After a successful restore, the restore label is hidden.
                        findViewById<TextView>(R.id.tv_restore).visibility = View.GONE
                    }
                }
                // Errors thrown while starting a restore are only logged; the screen stays as it
                // is.
                try {
                    BillingHelper.restore(this,
                        RestoreCallback(::onRestoreResult),
                        PurchaseCallback(::onUserCheckResult)
                    )
                } catch (e : Exception) {
                    Logger.e("restore", "error = $e")
                }

            }

        }
    }

    override fun onGetSubscriptionResult(event: SubscriptionEvent) {
        Logger.d("SubscribeCase10Activity", "activity is finishing = ${isFinishing}")
        Logger.d("SubscribeCase10Activity", "onGetSubscriptionResult isSuccess = ${event.isSuccess}")
        if (event.isSuccess) {
            // The subscribing flag is saved before the success handling runs.
            Prefs.putBoolean("is_subscibing",true)
            onSubscribeSuccess()
            EventTracker.logEvent("remarketing_result","success")
        } else {
            onSubscribeFailed()
            EventTracker.logEvent("remarketing_result","fail")
        }
    }

    override fun onPause() {
        super.onPause()
        if (coverPending){
            setCoverVisible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen hides the cover and clears the flag, so a later pause without a
        // new tap shows nothing.
        setCoverVisible(false)
        coverPending = false

    }

    private fun setCoverVisible(show : Boolean){
        if (show){
            // The cover appears 2000 ms after the screen pauses, and only when a continue tap left
            // coverPending set. The delay keeps a short trip to the billing sheet from flashing
            // it.
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.postDelayed({
                findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.VISIBLE
            },2000)
        }else{
            findViewById<FrameLayout>(R.id.ll_sub_cover)?.visibility = View.GONE
        }

    }

    override fun setupViews(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        // This marks that the subscribe page has been reached at least once.
        Prefs.putBoolean("hasGotoSubscribePage",true)
        binding.subscribeCommonBottomView.restoreButton.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)

        // The flag is read from the nested "productsParams" bundle. When it is true, onBackPressed
        // does nothing.
        isFromGuidePage = intent?.getBundleExtra("productsParams")?.getBoolean("isFromGuidePage") ?: false
        source = intent?.extras?.getString("source","")?:""
        // Continue stays disabled until a product view update enables it.
        binding.tvContinue.isEnabled = false

        setTopCoverViewHeight(binding.viewTopCover)
        (binding.subscribeCommonBottomView.termsOfUse as TextView).apply {
            text = StringResources.getString(R.string.subscibe_terms_of_use)
            setOnClickListener(
                TermsClickListener(this@SubscribeCaseOldUserRemarketingActivity)
            )
        }
        binding.subscribeCommonBottomView.privacyPolicy.apply {
            text = StringResources.getString(R.string.settings_account_email_privacy_policy)
            setOnClickListener(
                PrivacyClickListener(this@SubscribeCaseOldUserRemarketingActivity)
            )
        }

    }

    override fun getHeaderType(): Int {
        return 0
    }

    fun updateProductView(isNoPayNow: Boolean, product: SubsProductsResponse) {
        val productState = productState
        // In state 22, a recommended product with a description shows the returning-user discount
        // tip whatever isNoPayNow is. Every other product falls back to the no-payment tip, shown
        // only when isNoPayNow is true.
        if (productState == 22) {
            if (product.isRecommend() && product.description.isNotEmpty()) {
                binding.tvNoPayNowTip.text = StringResources.getString(R.string.for_returning_old_users)
                binding.imgNoPayNow.setImageResource(R.drawable.icon_discount_orange)
                binding.groupNoPayNow.visibility = View.VISIBLE
            } else {
                binding.groupNoPayNow.visibility = if (isNoPayNow) View.VISIBLE else View.GONE
                binding.tvNoPayNowTip.text = StringResources.getString(R.string.no_payment_now)
                binding.imgNoPayNow.setImageResource(R.drawable.icon_no_pay_now)
            }
        } else {
            binding.groupNoPayNow.visibility = if (isNoPayNow) View.VISIBLE else View.GONE
        }

        // The product built here is what the continue button later passes to trackSubscribe.
        val productInfo = viewModel.toProduct(product)
        subscriptionInfo = productInfo
        setContinueEnabled(productInfo)
        Logger.d("SubscribeCase10Activity", "case10 onProductSelected hasFreeTrial = $isNoPayNow")
        if (isNoPayNow) {
            val desc = StringResources.getString(R.string.product_header_desc)
            val formatDescStr = String.format(desc, product.freeTrialTime)
            val userJson = Prefs.getString("user", "")
            var userInfo: UserInfoData? = null
            // Stored user JSON that fails to parse leaves userInfo null, and the trial text is
            // shown.
            try {
                userInfo = JsonHelper.Holder.instance().fromJson(userJson, UserInfoData::class.java)
            } catch (e: Exception) {
                // unreadable stored user data is treated as no user
            }
            // A user whose stored data shows a past subscription gets the no-free-trial text, even
            // when this product has a trial.
            binding.tvProductDesc.text = if (userInfo?.hasSubscribed() == true) {
                StringResources.getString(R.string.product_header_no_free_desc)
            } else {
                SpannableString(formatDescStr).also {
                    // Only the text before the first comma of the formatted description is made
                    // bold.
                    val index = it.toString().indexOf(",")
                    it.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // A non-empty continueButtonText always overrides the formatted button label.
            val str = if(continueButtonText.isEmpty()) String.format(StringResources.getString(R.string.subscribe_continue_free_trial_text),product.freeTrialTime) else continueButtonText
            binding.tvContinue.text = str
        }else{
            binding.tvProductDesc.text = StringResources.getString(R.string.product_header_no_free_desc)
            val str = if(continueButtonText.isEmpty()) StringResources.getString(R.string.str_continue) else continueButtonText
            binding.tvContinue.text = str
        }
    }

    override fun loadPermissions() {
        setPermissions(viewModel.permissionList.value ?: emptyList())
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
                    Logger.e("CB_Permission","has no permission -> $it")
                    return@any true
                }
                return@any false
            }

            return !hasAllPermissions || Prefs.isAppReady(this)
        }
    }

    private fun setContinueEnabled(product: Product?) {
        binding.tvContinue.isEnabled = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only when the screen was opened with source "guide". Any other
        // source, or none, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(source) && source == "guide") {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        val view = findViewById<VideoView>(R.id.video_view_sub)
        // Playback is paused when the screen is no longer visible.
        if (view?.isPlaying == true){
            view?.pause()
        }
    }
}
