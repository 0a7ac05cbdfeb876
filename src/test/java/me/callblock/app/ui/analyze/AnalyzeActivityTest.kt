/*
 * Drives the number analysis page under Robolectric against the stub server. Each test seeds the
 * call log through a fake resolver cursor and stores the phone number in Prefs before building the
 * page. It then clicks the action button and waits in awaitAnswers until the view model's loading
 * state is false. Reveal timing is checked by moving the main looper's clock a second at a time.
 * One test holds LiveData's main-thread posts to check a rescan, and another routes all traffic to
 * a closed port to force failure.
 */
package me.callblock.app.ui.analyze

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.os.Looper
import android.provider.CallLog
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import me.callblock.app.ui.permission.PermissionRequiredActivity
import me.callblock.app.settings.feedback.FeedbackActivity
import me.callblock.app.view.AnalyzeItemView
import me.callblock.app.view.WaveLoadingView
import me.spam.robo.call.blocker.call.filter.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import utils.Prefs
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnalyzeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The three drawables a row's state icon can show. icon() reports the resource id the current
     * drawable came from, so rows compare against these ids.
     */
    private val loading = R.drawable.icon_loading_small
    private val trust = R.drawable.icon_trust
    private val risk = R.drawable.icon_risk

    @Before
    fun setUp() {
        StubServer.startOnce()
        // The scan reads the call log, so the permission is granted up front. The permission test
        // denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
    }

    /**
     * Makes queries on CallLog.Calls.CONTENT_URI return a cursor with only the NUMBER column, one
     * row per number. Calling it with no numbers gives an empty log.
     */
    private fun callLog(vararg numbers: String) = shadowOf(app.contentResolver).setCursor(
        CallLog.Calls.CONTENT_URI,
        RoboCursor().apply {
            setColumnNames(listOf(CallLog.Calls.NUMBER))
            setResults(numbers.map { arrayOf<Any>(it) }.toTypedArray())
        })

    private fun open(phone: String): AnalyzeActivity {
        // Stored before the page is built. The first test's title check shows the page displaying
        // this stored number.
        Prefs.put("phone_number", phone)
        return Robolectric.buildActivity(AnalyzeActivity::class.java).setup().get()
    }

    /**
     * Order matters: the assertions index into this list, so drop(2) starts at the exposure row
     * and [4] is the fraud row.
     */
    private fun AnalyzeActivity.items() = listOf(
        R.id.itemRegisterLocation, R.id.itemCarrier, R.id.itemPossibilityExposure, R.id.itemEngagementRiskyServices,
        R.id.itemFraudCalls, R.id.itemMarketingCalls, R.id.itemRoboCalls, R.id.itemOtherSpamCalls
    ).map { findViewById<AnalyzeItemView>(it) }

    private fun AnalyzeItemView.icon() = shadowOf(findViewById<ImageView>(R.id.ivState).drawable).createdFromResId
    private fun AnalyzeItemView.content() = findViewById<TextView>(R.id.tvContent).text.toString()
    private fun AnalyzeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun AnalyzeActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun AnalyzeActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Runs the main looper, without moving its clock, until both answers of the stub server are in. */
    private fun awaitAnswers(page: AnalyzeActivity) {
        // Sleeping gives the server's threads real time, up to about ten seconds in all. idle()
        // runs only tasks already due, so delays the page posts still wait for idleFor.
        repeat(400) {
            looper.idle()
            // Compared with == false so that a null, not yet set, state keeps waiting.
            if (page.viewModel.loadingState.value == false) return
            Thread.sleep(25)
        }
        fail("the stub server did not answer")
    }

    @Test
    fun scanRevealsOneResultASecondThenTheRiskHeader() {
        callLog("+15125550176", "+13105550188", "+12025550199")
        val page = open("+12025550143")
        // The stored +12025550143 is shown in international format as +1 202-555-0143.
        assertEquals("Protect your number +1 202-555-0143", page.text(R.id.tvProtectTitle))
        assertTrue(page.shown(R.id.analyzeInitialHeader))

        page.click(R.id.btnAction)
        // The click swaps the initial header for the analyzing header before any answer arrives.
        assertTrue(page.shown(R.id.analyzingHeader))
        awaitAnswers(page)
        // location, carrier, exposure, risky services, then fraud, marketing, robo, other spam
        val expected = listOf(trust, trust, risk, risk, risk, risk, trust, trust)
        // Once the answers are in, the first row already shows its result and the other seven show
        // loading. Each second reveals one more row: at revealed=3 the icons are trust, trust,
        // risk, then five loading. The result header appears only with all eight rows shown.
        for (revealed in 1..8) {
            assertEquals(expected.take(revealed) + List(8 - revealed) { loading }, page.items().map { it.icon() })
            assertEquals(revealed == 8, page.shown(R.id.analyzeResultHeader))
            if (revealed < 8) looper.idleFor(Duration.ofSeconds(1))
        }
        // Contents of rows three to eight: the exposure report count, the risky services named,
        // then the fraud, marketing, robo and other spam counts.
        assertEquals(listOf("Reported 3 times", "Fraud, Robocalls", "1", "1", "0", "0"),
            page.items().drop(2).map { it.content() })
        // High risk comes with the blacklist prompt, and the action button's text turns to
        // Protect.
        assertEquals("High risk", page.text(R.id.tvSecurityLevel))
        assertTrue(page.shown(R.id.addToBlackListLayout))
        assertEquals("Protect", page.text(R.id.btnAction))

        // the fraud row's numbers expand and collapse on a title click
        val fraud = page.items()[4]
        val numbers = fraud.findViewById<View>(R.id.rvPhoneNumberList)
        // The list starts hidden, so the first click shows it and the second sets it to GONE
        // rather than INVISIBLE.
        fraud.findViewById<View>(R.id.tvTitle).performClick()
        assertEquals(View.VISIBLE, numbers.visibility)
        fraud.findViewById<View>(R.id.tvTitle).performClick()
        assertEquals(View.GONE, numbers.visibility)
    }

    @Test
    fun repeatedScanRevealsNothingBeforeTheNewAnswer() {
        callLog("+15125550176")
        val page = open("+12025550143")
        page.click(R.id.btnAction)
        awaitAnswers(page)
        looper.idleFor(Duration.ofSeconds(1)) // two results shown, the next one due in a second

        // scanned again mid-reveal, for a clean number and call log; the new answers are held back from the page
        Prefs.put("phone_number", "+14155550100")
        callLog("+14155550199")
        val held = mutableListOf<Runnable>()
        // LiveData's postValue goes through ArchTaskExecutor's postToMainThread. Swapping the
        // delegate collects those posts in held instead of the looper, so the new scan's results
        // cannot reach the views.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            // Synchronized because posts arrive from background threads while the test thread
            // reads the size.
            override fun postToMainThread(runnable: Runnable) = synchronized(held) { held.add(runnable); Unit }
        })
        try {
            page.click(R.id.btnAction)
            // Polls up to 400 times for three held posts, then asserts exactly three.
            repeat(400) { if (synchronized(held) { held.size } < 3) Thread.sleep(25) }
            assertEquals(3, held.size)
            // A second of clock would have revealed the next old result. All rows still loading
            // shows that the rescan reset the rows and stopped the old reveal.
            looper.idleFor(Duration.ofSeconds(1))
            assertTrue(page.items().all { it.icon() == loading })
        } finally {
            // Restored in finally so later code and tests get their main-thread posts again.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        // The held posts run only after the default delegate is back, which hands the new answers
        // to the page. Eight seconds then cover the one-a-second reveal of every row.
        held.forEach { it.run() }
        looper.idleFor(Duration.ofSeconds(8))
        // For the clean number every row is trusted and all four call counts are zero. The level
        // reads medium risk and the blacklist prompt stays hidden.
        assertEquals(List(8) { trust }, page.items().map { it.icon() })
        assertEquals(List(4) { "0" }, page.items().drop(4).map { it.content() })
        assertEquals("Medium risk", page.text(R.id.tvSecurityLevel))
        assertFalse(page.shown(R.id.addToBlackListLayout))
    }

    @Test
    fun failedAnalysisEndsTheScan() {
        callLog("+15125550176")
        // Saved and restored in finally, because the default selector is shared across the whole
        // JVM and would break the tests that follow.
        val default = ProxySelector.getDefault()
        // No network: every request goes to a proxy on a closed port.
        ProxySelector.setDefault(object : ProxySelector() {
            // Only clients that consult the JVM default selector are redirected this way.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
            // Left empty so failed connections are not reported anywhere.
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        val page = try {
            // awaitAnswers also returns on failure, because loading ends as false then too.
            open("+12025550143").also { it.click(R.id.btnAction); awaitAnswers(it) }
        } finally {
            ProxySelector.setDefault(default)
        }
        // On failure the page returns to its initial header, toasts analyze_failed and hides every
        // row's state icon.
        assertTrue(page.shown(R.id.analyzeInitialHeader))
        assertFalse(page.shown(R.id.analyzingHeader))
        assertEquals(page.getString(R.string.analyze_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(page.items().all { it.findViewById<View>(R.id.ivState).visibility == View.GONE })
        // The wave's progress is sampled, then compared after ten seconds of clock. An unchanged
        // value shows the wave stopped together with the scan.
        val wave = page.findViewById<WaveLoadingView>(R.id.waveLoadingView).progressValue
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(wave, page.findViewById<WaveLoadingView>(R.id.waveLoadingView).progressValue)
        assertFalse(page.shown(R.id.analyzeResultHeader))
    }

    @Test
    fun permissionDeniedForGoodOffersTheSettings() {
        // Denied up front so that the action button asks for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        // Robolectric's package manager has no system permission groups; the dialog shows the denied one's.
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = Manifest.permission_group.CALL_LOG
            labelRes = R.string.allow
        })
        val page = open("+12025550143")
        page.click(R.id.btnAction)
        looper.idle()
        // Robolectric records the request instead of prompting. The test answers with the same
        // request code and a denial through onRequestPermissionsResult.
        val request = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        looper.idle()
        assertTrue(page.shown(R.id.analyzeInitialHeader))
        // After the denial the page keeps its initial header and shows a dialog asking to allow
        // the permission in settings. Its positive button starts the app details settings screen
        // for a result.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.allow_permission_in_settings),
            dialog.findViewById<TextView>(com.permissionx.guolindev.R.id.messageText).text.toString())
        dialog.findViewById<View>(com.permissionx.guolindev.R.id.positiveBtn).performClick()
        looper.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun toolbarLeftOpensPermissionsForFreeChoosersAndSubscribersElsePremium() {
        val page = open("+12025550143")
        // Stores the three values the left toolbar button reads, clicks it and returns the started
        // intent. The same page is reused, so each click reads the freshly stored values.
        fun leftOpens(user: String, chooseFree: Boolean, subscribing: Boolean): Intent {
            Prefs.put("user", user)
            Prefs.put("chooseFree", chooseFree)
            Prefs.put("is_subscibing", subscribing)
            page.click(R.id.tzui_toolbar_left)
            return shadowOf(page).nextStartedActivity
        }
        val freeUser = """{"source":"free_mode"}"""
        val permissions = PermissionRequiredActivity::class.java.name
        // A free_mode user who chose free, or any user who is subscribing, gets the permissions
        // page. A free_mode user who did not choose free, an organic user or an unreadable user
        // gets premium.
        assertEquals(permissions, leftOpens(freeUser, true, false).component!!.className)
        assertEquals(permissions, leftOpens("", false, true).component!!.className)
        // The premium source extra is what PremuimActivity.start puts on whichever subscribe page
        // it picks, so this check does not depend on the config.
        assertEquals("premium", leftOpens(freeUser, false, false).getStringExtra("source"))
        assertEquals("premium", leftOpens("""{"source":"organic"}""", true, false).getStringExtra("source"))
        // an unreadable stored user counts as no user
        assertEquals("premium", leftOpens("{oops", true, false).getStringExtra("source"))

        // The right button opens feedback with analyze as the referrer name.
        page.click(R.id.tzui_toolbar_right)
        val feedback = shadowOf(page).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals("analyze", feedback.getStringExtra(Intent.EXTRA_REFERRER_NAME))
    }

    @Test
    fun backTwiceLeavesAndDestroyStopsTheWave() {
        val controller = Robolectric.buildActivity(AnalyzeActivity::class.java).setup()
        val page = controller.get()
        // Both presses happen at the same clock time, so the second falls inside whatever window
        // the first one opened.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        page.onBackPressed()
        assertTrue(page.isFinishing)

        // An empty call log is enough for a scan to start the wave.
        callLog()
        val scanning = Robolectric.buildActivity(AnalyzeActivity::class.java).setup()
        val wave = scanning.get().findViewById<WaveLoadingView>(R.id.waveLoadingView)
        scanning.get().click(R.id.btnAction)
        awaitAnswers(scanning.get())
        // Half a second of clock lets the wave move above zero before the page is destroyed.
        looper.idleFor(Duration.ofMillis(500))
        assertTrue(wave.progressValue > 0)
        // After destroy, a further second leaves progress unchanged, which shows the wave stops on
        // destroy.
        scanning.pause().stop().destroy()
        val stopped = wave.progressValue
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(stopped, wave.progressValue)
    }
}
