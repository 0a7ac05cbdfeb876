/*
 * Covers the half-price subscribe page and the premium redirect under Robolectric. The first test
 * walks the half-price page's exits: back is ignored, and each close or skip control finishes the
 * page. Subscribing without a purchase goes to the permission screen while registration is
 * unfinished, a free subscribe after registration just finishes, and an empty product list closes
 * the page. The second test stores each subscribe case in the common config and checks that the
 * premium activity forwards to the matching page with the expected extras and then finishes.
 */
package me.callblock.app.ui.subscribe

import android.view.View
import me.callblock.app.ui.permission.PermissionRequiredActivity
import me.spam.robo.call.blocker.call.filter.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremuimActivity
import utils.Prefs

@RunWith(RobolectricTestRunner::class)
class HalfPriceAndPremiumTest {
    private fun openHalfPrice(config: String? = null) = open(HalfPriceAndFreeSubscribeActivity::class.java, config).get()

    @Test
    fun halfPrice_closeSkipIgnoredBack_subscribeAndThePermissionScreen() {
        var page = openHalfPrice()
        // Opening the page stores a flag saying it was visited.
        assertTrue(Prefs.getBoolean("userHasEnterHalfPriceSubscribePage", false))
        assertFalse(page.isLoading)
        assertEquals("We also offer you a FREE PLAN", page.text(R.id.tv_free_plan))
        page.onBackPressed()
        assertFalse(page.isFinishing)
        // A fresh page for each control, because each click finishes the page it was made on.
        for (id in listOf(R.id.iv_close, R.id.tv_skip, R.id.iv_free_close, R.id.tv_free_skip)) {
            page = openHalfPrice()
            page.findViewById<View>(id).performClick()
            assertTrue(page.isFinishing)
        }

        // Unpaid; registration unfinished and no home behind: the permission screen opens first.
        page = openHalfPrice()
        page.findViewById<View>(R.id.btn_subscribe).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PermissionRequiredActivity::class.java.name, next.component!!.className)
        // The permission screen is asked to show its close button. No purchase went through, so
        // is_subscibing stays false.
        assertTrue(next.getBooleanExtra("showCloseBtn", false))
        assertTrue(page.isFinishing)
        assertFalse(page.isLoading)
        assertFalse(Prefs.getBoolean("is_subscibing", false))

        // Marks registration complete. After that, the free option finishes the page without
        // starting anything.
        Prefs.put("data_register_complete", true)
        page = openHalfPrice()
        page.findViewById<View>(R.id.btn_free_subscribe).performClick()
        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(page.isFinishing)

        // No products: the page closes.
        page = openHalfPrice("""{"subscribeProducts":[]}""")
        // The empty list is handled in posted work, so the looper is idled before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun premium_opensThePageOfTheSubscribeCase() {
        val pages = mapOf(
            9 to SubscribeCase9Activity::class.java,
            10 to SubscribeCaseOldUserRemarketingActivity::class.java,
            11 to SubscribeNoVideoCase11Activity::class.java,
            12 to SubscribeWithVideoCase12Activity::class.java,
            7 to HalfPriceAndFreeSubscribeActivity::class.java,
        )
        useConfig(null)
        for ((case, page) in pages) {
            // Each round stores a new config and then builds a fresh premium activity, which reads
            // the case on create. Case 7 stands for any value outside 9 to 12.
            Prefs.put("common_config", """{"subscribeCase":$case}""")
            val premium = Robolectric.buildActivity(PremuimActivity::class.java).setup().get()
            val next = shadowOf(premium).nextStartedActivity
            assertEquals(page.name, next.component!!.className)
            // The default true means a missing flag fails this check, so the page must receive an
            // explicit false.
            assertFalse(next.getBundleExtra("productsParams")!!.getBoolean("isFromGuidePage", true))
            assertEquals("premium", next.getStringExtra("source"))
            assertTrue(premium.isFinishing)
        }
    }
}
