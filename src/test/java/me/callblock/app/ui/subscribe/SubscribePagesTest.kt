/*
 * Exercises the four subscribe pages under Robolectric. It checks the texts shown with and without
 * a free trial, and the terms and privacy links. It covers continue and restore with and without a
 * purchase, the cover shown when the page is left during checkout, and the back-key rules.
 * assertFailed groups the checks for an attempt that bought nothing. A purchase counts only when
 * BillingClient.purchases holds the shown product's id.
 */
package me.callblock.app.ui.subscribe

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import me.callblock.app.MainActivity
import me.spam.robo.call.blocker.call.filter.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import utils.Prefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscribePagesTest {
    private val noFreeDesc get() = string(R.string.product_header_no_free_desc)

    /** Continue bought nothing: the loading state ended, nobody is subscribed, the page stays. */
    private fun assertFailed(page: base.BaseSubscribeActivity<*>) {
        assertFalse(page.isLoading)
        assertFalse(Prefs.getBoolean("is_subscibing", false))
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }

    @Test
    fun case9_headers_termsAndPrivacy_unpaidAndPaidContinue_restore() {
        var page = open(SubscribeCase9Activity::class.java).get()
        // With the default config the current product has a 3-day trial, so the header uses the
        // trial text with "3 days".
        assertEquals(string(R.string.product_header_desc, "3 days"), page.text(R.id.tv_current_product_desc))
        assertEquals(View.VISIBLE, page.visibility(R.id.all_info_group))
        assertTrue(page.findViewById<View>(R.id.view_continue_bg).isEnabled)
        page.findViewById<View>(R.id.tv_terms_of_use).performClick()
        // Terms opens the terms URL as intent data. Privacy is checked only for a VIEW action.
        assertEquals(string(R.string.terms_of_use_url), shadowOf(page).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.tv_privacy_policy).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).nextStartedActivity.action)

        // A subscribed user gets the no-free-trial header even with the trial product.
        Prefs.put("user", """{"subscribed":true}""")
        page = open(SubscribeCase9Activity::class.java).get()
        assertEquals(noFreeDesc, page.text(R.id.tv_current_product_desc))

        // The recommended product comes first even without a trial.
        page = open(SubscribeCase9Activity::class.java, NO_TRIAL_CONFIG).get()
        // Without a trial the info group is GONE, and the product line reads yearly plan.
        assertEquals(View.GONE, page.visibility(R.id.all_info_group))
        assertEquals(noFreeDesc, page.text(R.id.tv_current_product_desc))
        assertEquals("yearly plan", page.text(R.id.tv_product_desc))
        // With an empty store both continue and restore fail. Restore additionally shows
        // tv_restore.
        page.findViewById<View>(R.id.btn_continue).performClick()
        assertFailed(page)
        page.findViewById<View>(R.id.btn_restore).performClick()
        assertEquals(View.VISIBLE, page.visibility(R.id.tv_restore))
        assertFailed(page)

        // Paid only when the store holds the shown product.
        BillingClient.purchases.add("yearly")
        // The finally clears the store list even if the click throws, so the purchase cannot leak
        // into other tests.
        try {
            page.findViewById<View>(R.id.btn_continue).performClick()
        } finally {
            BillingClient.purchases.clear()
        }
        // A paid continue marks the user as subscribing, starts the home page and finishes this
        // page.
        assertTrue(Prefs.getBoolean("is_subscibing", false))
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun oldUser_trialAndNoTrialTexts_continueFails_restoreFindsNothing() {
        var page = open(SubscribeCaseOldUserRemarketingActivity::class.java).get()
        // With the trial, the continue text and product description both use "3 days", and the
        // no-pay-now group shows.
        assertEquals(string(R.string.subscribe_continue_free_trial_text, "3 days"), page.text(R.id.tv_continue))
        val desc = page.findViewById<android.widget.TextView>(R.id.tv_product_desc).text as Spanned
        assertEquals(string(R.string.product_header_desc, "3 days"), desc.toString())
        // Exactly one StyleSpan, ending at the first comma, so only the text before the comma is
        // styled. single() fails on zero or two spans.
        assertEquals(desc.indexOf(","), desc.getSpanEnd(desc.getSpans(0, desc.length, StyleSpan::class.java).single()))
        assertEquals(View.VISIBLE, page.visibility(R.id.group_no_pay_now))

        page = open(SubscribeCaseOldUserRemarketingActivity::class.java, NO_TRIAL_CONFIG).get()
        assertEquals(string(R.string.str_continue), page.text(R.id.tv_continue))
        assertEquals(noFreeDesc, page.text(R.id.tv_product_desc))
        assertEquals(View.GONE, page.visibility(R.id.group_no_pay_now))
        page.findViewById<View>(R.id.btn_continue).performClick()
        assertFailed(page)
        page.findViewById<View>(R.id.btn_restore).performClick()
        // Restore that finds nothing shows no alert dialog on this page, only tv_restore.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(View.VISIBLE, page.visibility(R.id.tv_restore))
        assertFailed(page)
    }

    @Test
    fun case11And12_trialAndNoTrialTexts_restoreFails_close() {
        // Cases 11 and 12 share the trial continue text, filled with "3 days".
        val trialText = string(R.string.subscribe_continue_free_trial_text, "3 days")
        val trial11 = open(SubscribeNoVideoCase11Activity::class.java).get()
        assertEquals(View.VISIBLE, trial11.visibility(R.id.free_trial_layout))
        assertEquals(trialText, trial11.text(R.id.tv_continue))
        assertEquals(trialText, trial11.text(R.id.tv_free_trial))
        val trial12 = open(SubscribeWithVideoCase12Activity::class.java).get()
        assertEquals(string(R.string.no_payment_now), trial12.text(R.id.payment_note_text))
        assertEquals(string(R.string.product_desc_display24), trial12.text(R.id.header_desc_text))

        val page11 = open(SubscribeNoVideoCase11Activity::class.java, NO_TRIAL_CONFIG).get()
        assertEquals(View.GONE, page11.visibility(R.id.free_trial_layout))
        assertEquals(View.GONE, page11.visibility(R.id.free_trial_group))
        assertEquals(string(R.string.str_continue), page11.text(R.id.tv_continue))
        // The restore control is reached by position, as the title bar's first child.
        page11.findViewById<ViewGroup>(R.id.title_bar).getChildAt(0).performClick()
        assertFailed(page11)
        // The close button still finishes case 11 after a failed restore.
        page11.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(page11.isFinishing)

        val page12 = open(SubscribeWithVideoCase12Activity::class.java, NO_TRIAL_CONFIG).get()
        // Without a trial, case 12's payment note changes from no_payment_now to cancel_anytime.
        assertEquals(string(R.string.cancel_anytime), page12.text(R.id.payment_note_text))
        page12.findViewById<ViewGroup>(R.id.restore_view).getChildAt(0).performClick()
        assertFailed(page12)
    }

    @Test
    fun coverShowsAfterContinueAndPause_notAfterQuickResume() {
        // Runs one sequence through the page's controller, so pause and resume can be interleaved
        // with clicks.
        fun check(controller: ActivityController<out Activity>) {
            val page = controller.get()
            val looper = shadowOf(Looper.getMainLooper())
            page.findViewById<View>(R.id.btn_continue).performClick()
            // Continue, then a pause held for two seconds, shows the cover, and resume hides it.
            controller.pause()
            looper.idleFor(Duration.ofMillis(2000))
            assertEquals(View.VISIBLE, page.visibility(R.id.ll_sub_cover))
            controller.resume()
            assertEquals(View.GONE, page.visibility(R.id.ll_sub_cover))
            page.findViewById<View>(R.id.btn_continue).performClick()
            // A pause and resume with no time between leave the cover hidden. A later pause with
            // no new continue shows none either, so a resume uses up the continue.
            controller.pause().resume()
            looper.idleFor(Duration.ofMillis(2000))
            assertEquals(View.GONE, page.visibility(R.id.ll_sub_cover))
            controller.pause()
            looper.idleFor(Duration.ofMillis(2000))
            assertEquals(View.GONE, page.visibility(R.id.ll_sub_cover))
            // a quick trip to the billing sheet, then a tap that opens none: the first pause's cover never shows
            controller.resume()
            page.findViewById<View>(R.id.btn_continue).performClick()
            controller.pause().resume()
            // The timer from the first pause must not survive the resume and this second tap.
            page.findViewById<View>(R.id.btn_continue).performClick()
            looper.idleFor(Duration.ofMillis(2000))
            assertEquals(View.GONE, page.visibility(R.id.ll_sub_cover))
        }
        // Only case 9 and the old-user page are checked here. Both have btn_continue and
        // ll_sub_cover.
        check(open(SubscribeCase9Activity::class.java))
        check(open(SubscribeCaseOldUserRemarketingActivity::class.java))
    }

    @Test
    fun backRules_guidePageAndGuideSource() {
        // Sends a down and an up event so the key reaches the activity's back handling as a real
        // press would.
        fun Activity.pressBack() {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        for (page in listOf(SubscribeCase9Activity::class.java, SubscribeCaseOldUserRemarketingActivity::class.java,
                SubscribeNoVideoCase11Activity::class.java)) {
            // Opened from the guide page, back is swallowed. Opened any other way, back finishes
            // the page.
            val fromGuide = open(page, fromGuidePage = true).get()
            fromGuide.pressBack()
            assertFalse(page.simpleName, fromGuide.isFinishing)
            val other = open(page).get()
            other.pressBack()
            assertTrue(page.simpleName, other.isFinishing)
        }
        for (page in listOf(SubscribeCase9Activity::class.java, SubscribeCaseOldUserRemarketingActivity::class.java)) {
            // A guide source also blocks back on these two pages.
            val guideSource = open(page, source = "guide").get()
            guideSource.pressBack()
            assertFalse(page.simpleName, guideSource.isFinishing)
        }

        // On case 12 from the guide, back shows no dialog. Otherwise back opens a confirm dialog,
        // and the page finishes only after its positive button.
        open(SubscribeWithVideoCase12Activity::class.java, fromGuidePage = true).get().pressBack()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val page12 = open(SubscribeWithVideoCase12Activity::class.java).get()
        page12.pressBack()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertFalse(page12.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idled so any work the button posts runs before the finish check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page12.isFinishing)
    }
}
