/*
 * Shows a subscription offer page and reports SKU query results to its view model. Opening it logs
 * an optional analytics label and sets a preference flag saying the page was visited. The text "We
 * also offer you a FREE PLAN" gets two colors. Both subscribe buttons call startSubscribe, and
 * every close or skip control finishes the page. View model observers drive the flow: product ids
 * trigger the SKU query, an error state closes the page and success hides the loading indicator.
 */
package me.callblock.app.ui.subscribe

import res.ResUtils

import utils.Prefs
import utils.Logger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import analytics.Analytics
import base.BaseSubscribeActivity
import billing.BillingHelper
import databinding.LayoutHalfFreeSubscribeActivityBinding
import manager.ActivityStackManager
import product.Product

import com.android.billingclient.api.SkuDetails

import me.callblock.app.MainActivity
import me.callblock.app.model.updateFromSkuDetails
import me.callblock.app.ui.permission.PermissionRequiredActivity
import me.callblock.app.ui.subscribe.model.SubscribeNonCompliantViewModel
import me.spam.robo.call.blocker.call.filter.app.R

class HalfPriceAndFreeSubscribeActivity : BaseSubscribeActivity<SubscribeNonCompliantViewModel>() {
    lateinit var binding: LayoutHalfFreeSubscribeActivityBinding

    companion object {
        /**
         * A null or empty label reaches initView as an empty string, so no analytics event is
         * logged.
         */
        fun start(activity: Activity, eventLabel: String? = "") {
            val intent =  Intent(activity, HalfPriceAndFreeSubscribeActivity::class.java)
            intent.putExtra("event_label_key",eventLabel)
            activity.startActivity(intent)
        }
    }

    override fun getContentLayoutRes(): Int {
        return 0
    }

    override fun createContentView(): View {
        binding =  LayoutHalfFreeSubscribeActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(bundle: Bundle?) {
        val eventLabel = intent?.getStringExtra("event_label_key") ?:  ""

        if (eventLabel.isNotEmpty()) {
            Analytics.logEvent(eventLabel)
        }

        Prefs.put("userHasEnterHalfPriceSubscribePage", true)

        // Span offsets are tied to this text: 0–18 covers "We also offer you " and 18–29 covers "a
        // FREE PLAN", so editing the text means recounting both ranges.
        val spannableString = SpannableString("We also offer you a FREE PLAN")
        spannableString.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.color_333333)),
            0,
            18,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.color_13c760)),
            18,
            29,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvFreePlan.text = spannableString

        // The layout has two sets of controls with the same roles, and each set is wired
        // identically.
        binding.btnSubscribe.setOnClickListener {
            startSubscribe()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.tvSkip.setOnClickListener {
            finish()
        }
        binding.btnFreeSubscribe.setOnClickListener {
            startSubscribe()
        }
        binding.ivFreeClose.setOnClickListener {
            finish()
        }

        binding.tvFreeSkip.setOnClickListener {
            finish()
        }
    }

    override fun loadProducts() {
        // If no product ids have been posted yet, the query is made with an empty list.
        queryProducts(viewModel.productIds.value ?: emptyList())
    }

    override fun onSkuDetailsLoaded(
        productType: BillingHelper.ProductType, skus: Map<String, SkuDetails>?
    ) {
        Logger.log("HalfPriceAndFreeSubscribeActivity", "onFinished...,data = $skus")
        isLoading = false
        hideLoading()
        with(viewModel) {
            // A null or empty result counts as failure. errorState then finishes the activity
            // through observeViewModel.
            if (skus.isNullOrEmpty()) {
                Analytics.logError("all", "get all product error")
                errorState.postValue(true)
                return@with
            }

            // Each returned SKU is matched to a product by id. It is applied only when
            // BillingHelper recognises its type.
            skus.forEach { (pId, skuDetails) ->
                val subProduct = products.find {
                    it.productId == pId
                }
                if (BillingHelper.productType(skuDetails.type) != null) {
                    subProduct.updateFromSkuDetails(skuDetails)
                }
            }

            // Success depends only on the products list being non-empty, not on whether any SKU
            // matched a product.
            if (products.isNotEmpty()) {
                successLiveData.postValue(products.toList())
            } else {
                errorState.postValue(true)
            }
        }

    }

    override fun observeViewModel() {
        viewModel.productIds.observe(this) { loadProducts() }
        // Any posted error closes the page, whatever value is posted.
        viewModel.errorState.observe(this) { finish() }
        viewModel.successLiveData.observe(this) { hideLoading() }
    }

    override fun onProductSelected(product: Product) {

    }

    /**
     * If registration is not marked complete and MainActivity is not in the activity stack, a
     * permission screen opens with its close button shown. This page finishes either way.
     */
    override fun onSubscribeClick(productId: String) {
        if(!Prefs.getBoolean("data_register_complete",false)) {
            if (!ActivityStackManager.hasActivity(MainActivity::class.java)) {
                val intent = Intent(this, PermissionRequiredActivity::class.java)
                intent.putExtra("showCloseBtn", true)
                this.startActivity(intent)
            }
        }
        finish()
    }

    /**
     * Every close path, including the error observer, goes through here, so the exit always uses
     * the slide-out-to-bottom animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent,R.anim.slide_out_bottom)
    }

    /**
     * The body is empty, so the back button does nothing and the page can only be left through its
     * own controls.
     */
    override fun onBackPressed() { }
}
