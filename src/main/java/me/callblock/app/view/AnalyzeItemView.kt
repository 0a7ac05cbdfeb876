/*
 * A row that shows a loading, trust or risk icon beside a title, content and optional description,
 * and can expand a three-column grid of formatted phone numbers. setPhoneNumbers fills the shared
 * phoneNumbers list and binds the grid collapsed; title clicks then toggle it through
 * showPhoneNumbers and collapsePhoneNumbers, which swap an up or down indicator on the title.
 * showLoading empties the list and hides the grid, so until numbers are set again a title click
 * only hides the icon.
 */
package me.callblock.app.view

import res.ResUtils
import phone.PhoneNumberFormatter
import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import display.ViewUtils
import me.spam.robo.call.blocker.call.filter.app.R

class AnalyzeItemView : FrameLayout {
    private lateinit var ivState: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDesc: TextView
    private var loadingAnimation: Animation? = null

    var showPhoneNumberListener: (() -> Unit)? = null

    /**
     * This is the only constructor and it needs an AttributeSet, so the view is built from XML
     * with attributes present.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_analyze_view, this, true)
        ivState = findViewById(R.id.ivState)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        tvDesc = findViewById(R.id.tvDesc)

        context.obtainStyledAttributes(attrs, R.styleable.AnalyzeItemView, 0, 0).apply {
            val _title = getString(R.styleable.AnalyzeItemView_analyzeTitle)
            val _content = getString(R.styleable.AnalyzeItemView_analyzeContent)
            val _desc = getString(R.styleable.AnalyzeItemView_analyzeDesc)
            recycle()

            tvTitle.text = _title
            tvContent.text = _content
            // A null or empty description leaves tvDesc with whatever visibility the inflated
            // layout gives it.
            if (!_desc.isNullOrEmpty()) {
                tvDesc.visibility = VISIBLE
                tvDesc.text = _desc
            }
        }

        // With no numbers the click hides the icon; otherwise a grid that is still null or GONE
        // expands, and a visible one collapses.
        tvTitle.setOnClickListener {
            if (phoneNumbers.isEmpty()) hideIcon()
            else if (phoneNumberList == null || phoneNumberList?.visibility == View.GONE) showPhoneNumbers()
            else collapsePhoneNumbers()
        }
    }

    /**
     * Besides starting the rotation, this resets the number state: the list is emptied, the grid
     * hidden and the title indicator removed, and the 8 dp left padding leaves room beside the
     * icon.
     */
    fun showLoading() {
        setIcon(R.drawable.icon_loading_small)
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_progress)
        ivState.startAnimation(loadingAnimation)
        tvTitle.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
        tvDesc.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
        phoneNumbers.clear()
        phoneNumberList?.visibility = View.GONE
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    fun showTrust() {
        // Stops the rotation started by showLoading; the call is skipped when showLoading has
        // never run.
        loadingAnimation?.cancel()
        setIcon(R.drawable.icon_trust)
        tvTitle.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
        tvDesc.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
    }

    fun showRisk() {
        loadingAnimation?.cancel()
        setIcon(R.drawable.icon_risk)
        tvTitle.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
        tvDesc.setPadding(ViewUtils.dpToPx(8f), 0, 0, 0)
    }

    /**
     * Padding drops to zero because the icon no longer takes space.
     */
    fun hideIcon() {
        loadingAnimation?.cancel()
        ivState.visibility = View.GONE
        tvTitle.setPadding(0, 0, 0, 0)
        tvDesc.setPadding(0, 0, 0, 0)
    }

    private fun setIcon(@DrawableRes id: Int) {
        ivState.visibility = View.VISIBLE
        ivState.setImageResource(id)
    }

    fun setTitle(@StringRes id: Int) {
        tvTitle.setText(id)
    }

    fun setTitle(text: String) {
        tvTitle.text = text
    }

    fun setContent(@StringRes id: Int) {
        tvContent.setText(id)
    }

    fun setContent(text: String) {
        tvContent.text = text
    }

    private val phoneNumbers: ArrayList<String> = arrayListOf()
    private var phoneNumberList: RecyclerView? = null
    /**
     * Empty data returns early, so numbers from an earlier call stay shown. The adapter is given
     * phoneNumbers itself, the same list showLoading clears, and the grid always starts collapsed
     * with the down indicator.
     */
    fun setPhoneNumbers(data: List<String>) {
        if (data.isEmpty()) return
        phoneNumbers.clear()
        phoneNumbers.addAll(data)
        phoneNumberList = findViewById(R.id.rvPhoneNumberList)
        phoneNumberList?.layoutManager = GridLayoutManager(context, 3)
        phoneNumberList?.adapter = PhoneNumberAdapter(phoneNumbers)
        phoneNumberList?.isNestedScrollingEnabled = true
        collapsePhoneNumbers()
    }

    private class PhoneNumberAdapter(
        data: MutableList<String>
    ) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycler_item_phone_number, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Each number is shown through PhoneNumberFormatter.format with false as its second
            // argument.
            holder.setText(R.id.tvContent, PhoneNumberFormatter.format(item, false))
        }
    }

    fun collapsePhoneNumbers() {
        phoneNumberList?.visibility = View.GONE
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getDrawable(R.drawable.icon_indicator_down), null)
    }

    private fun showPhoneNumbers() {
        phoneNumberList?.visibility = View.VISIBLE
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getDrawable(R.drawable.icon_indicator_up), null)
        // The listener fires only when the grid expands, never on collapse.
        showPhoneNumberListener?.invoke()
    }
}
