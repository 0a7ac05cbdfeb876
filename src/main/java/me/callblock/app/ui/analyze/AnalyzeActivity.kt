/*
 * Runs a phone-number safety scan screen. Once the call-log permission is granted, it shows
 * loading items, starts a wave progress animation and asks the view model to analyze online. Live
 * data from the view model unlocks two runnables posted on the window's decor view: they reveal
 * the four register-phone items and then the four call-record items, one per second. Meanwhile a
 * progress runnable climbs toward a cap set by how many items are shown. After the last
 * call-record item the result header, risk colours and summary appear; an error instead cancels
 * every runnable and returns to the initial header.
 */
package me.callblock.app.ui.analyze

import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import base.BaseViewModelActivity
import com.permissionx.guolindev.request.ForwardScope
import com.tz.lib.widget.TZUIToolbar
import display.ViewUtils
import json.GsonManager
import me.callblock.app.model.UserInfoData
import me.callblock.app.model.hasRiskCall
import me.callblock.app.model.isFreeModeSource
import me.callblock.app.model.isRisk
import me.callblock.app.settings.feedback.FeedbackActivity
import me.callblock.app.ui.permission.PermissionRequiredActivity
import me.callblock.app.view.AnalyzeItemView
import me.callblock.app.view.WaveLoadingView
import me.spam.robo.call.blocker.call.filter.app.R
import premium.PremuimActivity
import res.ResUtils
import tools.ToastUtils
import track.PageViewTrack
import utils.Logger
import utils.Prefs
import utils.toCountryCodeFormat

class AnalyzeActivity : BaseViewModelActivity<AnalyzePhoneNumberViewModel>() {

    /**
     * Count of register-phone items already revealed, which is also the index of the next item and
     * of its entry in the view model's analyzePhoneNumberList; reset to 0 whenever a scan starts.
     */
    private var registerPhoneIndex = 0
    /**
     * Count of call-record items already revealed and the index into analyzeCallRecordList for the
     * next one; reset to 0 whenever a scan starts.
     */
    private var callRecordsIndex = 0
    /**
     * Set when analyzePhoneNumber emits and cleared before each new scan; while false,
     * registerPhoneTask only polls.
     */
    private var registerPhoneStarted = false
    private var analyzeFinished = false
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2500 ms window.
     */
    private var lastBackPressTime = 0L
    /**
     * Percentage shown by the wave, kept between 0 and 100 by progressTask.
     */
    private var progressValue = 0

    private lateinit var analyzeCallRecordsItemArray: Array<AnalyzeItemView>
    private lateinit var analyzeRegisterPhoneItemArray: Array<AnalyzeItemView>
    private lateinit var analyzeInitialHeader: View
    private lateinit var analyzingHeader: View
    private lateinit var analyzeResultHeader: View
    private lateinit var waveLoadingView: WaveLoadingView
    private lateinit var itemLocation: AnalyzeItemView
    private lateinit var itemCarrier: AnalyzeItemView

    // Reveals one register phone result per second, then hands over to the call records
    private val registerPhoneTask = object : Runnable {
        override fun run() {
            // Reveals only when tvChangeAnalyzeState's tag is not true and the register-phone data
            // has arrived; otherwise it falls through to the retry below.
            if ((tvChangeAnalyzeState.tag as? Boolean) != true && registerPhoneStarted) {
                if (registerPhoneIndex < analyzeRegisterPhoneItemArray.size) {
                    val item = analyzeRegisterPhoneItemArray[registerPhoneIndex]
                    // getOrNull gives null when the list is shorter than the four items, so the
                    // content falls back to the placeholder.
                    val info = viewModel.analyzePhoneNumberList.getOrNull(registerPhoneIndex)
                    if (info.isRisk()) {
                        item.showRisk()
                    } else {
                        item.showTrust()
                    }
                    if (info?.content.isNullOrEmpty()) {
                        item.setContent(R.string.underline_placeholder)
                    } else {
                        item.setContent(info!!.content)
                    }
                    item.tag = true
                    registerPhoneIndex++
                }
                // After a reveal the task reposts itself in 1 s; once all four are shown it hands
                // over to callRecordsTask 1 s later, which then waits on its own flag.
                if (registerPhoneIndex < analyzeRegisterPhoneItemArray.size) {
                    postTask(this, 1000L)
                } else if (registerPhoneIndex == analyzeRegisterPhoneItemArray.size) {
                    postTask(callRecordsTask, 1000L)
                }
                return
            }
            // Not started or paused: retry after the default 1000 ms delay, so the task keeps
            // polling instead of ending.
            Logger.log(TAG, "pause or not success")
            postTask(this)
        }
    }

    // Reveals one call records result per second and shows the summary after the last one
    private val callRecordsTask = object : Runnable {
        override fun run() {
            if ((tvChangeAnalyzeState.tag as? Boolean) != true && callRecordsStarted) {
                if (callRecordsIndex < analyzeCallRecordsItemArray.size) {
                    val item = analyzeCallRecordsItemArray[callRecordsIndex]
                    val cr = viewModel.analyzeCallRecordList.getOrNull(callRecordsIndex)
                    // Each entry pairs a list of phone numbers (first) with a count (second); a
                    // count above 0 marks the item risky, and a missing entry shows as trusted
                    // with 0 and no numbers.
                    if (cr != null && cr.second > 0) {
                        item.showRisk()
                    } else {
                        item.showTrust()
                    }
                    item.setContent("${cr?.second ?: 0}")
                    item.setPhoneNumbers(cr?.first ?: emptyList())
                    item.tag = true
                    callRecordsIndex++
                }
                if (callRecordsIndex < analyzeCallRecordsItemArray.size) {
                    postTask(this, 1000L)
                } else if (callRecordsIndex == analyzeCallRecordsItemArray.size) {
                    // Reached once the fourth call-record item is revealed: the summary is shown
                    // and both responses are logged as JSON, or as empty strings when null.
                    showResultState()
                    Analytics.examineShowResult(
                        if (viewModel.analyzePhoneNumberResponse != null) GsonManager.gson.toJson(
                            viewModel.analyzePhoneNumberResponse
                        ) else "",
                        if (viewModel.analyzeCallRecordsResponse != null) GsonManager.gson.toJson(
                            viewModel.analyzeCallRecordsResponse
                        ) else ""
                    )
                }
                return
            }
            Logger.log(TAG, "pause or not success")
            postTask(this)
        }
    }

    // Advances the wave by one percent every 70 ms, capped by the share of items revealed so far
    private val progressTask = object : Runnable {
        override fun run() {
            if (progressValue < 100) {
                // The cap grows by 12.5 points per revealed item plus one step ahead: with nothing
                // revealed it is (0+0+1)/8*100 = 12, with three revealed 50, and with all eight
                // 112, so only the full set lets the wave reach 100.
                val maxProgress = ((registerPhoneIndex + callRecordsIndex + 1) / 8.0f * 100).toInt()
                // Each 70 ms tick adds one point, so climbing from 0 to the first cap of 12 takes
                // about 840 ms before the wave waits for the next reveal.
                progressValue++
                if (progressValue > maxProgress) {
                    progressValue = maxProgress
                }
                waveLoadingView.setProgressValue(progressValue)
                waveLoadingView.setCenterTitle("$progressValue%")
                postTask(this, 70L)
            } else {
                // Once progress has reached 100, the next tick sets the wave to 0 and stops
                // reposting.
                waveLoadingView.setProgressValue(0)
            }
        }
    }

    private lateinit var addToBlackListLayout: View
    private lateinit var scrollContainer: NestedScrollView
    private lateinit var itemExposure: AnalyzeItemView
    private lateinit var itemSpamCall: AnalyzeItemView
    private lateinit var itemTelemarketingCall: AnalyzeItemView
    private lateinit var itemRoboCall: AnalyzeItemView

    override fun getContentLayoutRes() = R.layout.activity_analyze

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written on every creation of the page, recreations included.
        Prefs.put("has_entered_analyze_page", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.setStatusBarTransparent(this, false)
        val root = findViewById<View>(R.id.root)
        val toolbar = findViewById<TZUIToolbar>(R.id.analyzeToolbar)
        toolbar.setOnRightMenuClickListener {
            // Opens feedback with the referrer name "analyze" so that screen can tell where it was
            // opened from.
            startActivity(Intent(this, FeedbackActivity::class.java)
                .apply { putExtra(Intent.EXTRA_REFERRER_NAME, "analyze") })
        }
        toolbar.setOnLeftMenuClickListener {
            checkSubscriptionAndOpen()
            Analytics.skipFreeProtection2()
        }
        btnAction = findViewById(R.id.btnAction)
        findViewById<TextView>(R.id.tvProtectTitle).let { text ->
            val phone = Prefs.getString("phone_number", "")
            text.text = getString(R.string.protect_number_title, phone.toCountryCodeFormat())
        }
        analyzeInitialHeader = findViewById(R.id.analyzeInitialHeader)
        analyzingHeader = findViewById(R.id.analyzingHeader)
        analyzeResultHeader = findViewById(R.id.analyzeResultHeader)
        tvAnalyzeState = findViewById(R.id.tvAnalyzeState)
        waveLoadingView = findViewById(R.id.waveLoadingView)
        tvChangeAnalyzeState = findViewById(R.id.tvChangeAnalyzeState)

        itemLocation = findViewById(R.id.itemRegisterLocation)
        itemCarrier = findViewById(R.id.itemCarrier)
        itemExposure = findViewById(R.id.itemPossibilityExposure)
        val itemEngagementRiskyServices = findViewById<AnalyzeItemView>(R.id.itemEngagementRiskyServices)
        // Order matters: position i is filled from analyzePhoneNumberList[i] by registerPhoneTask.
        analyzeRegisterPhoneItemArray = arrayOf(itemLocation,itemCarrier ,itemExposure,itemEngagementRiskyServices )

        itemSpamCall = findViewById(R.id.itemFraudCalls)
        itemTelemarketingCall = findViewById(R.id.itemMarketingCalls)
        itemRoboCall = findViewById(R.id.itemRoboCalls)
        val itemOtherSpamCalls = findViewById<AnalyzeItemView>(R.id.itemOtherSpamCalls)
        // Order matters: position i is filled from analyzeCallRecordList[i] by callRecordsTask.
        analyzeCallRecordsItemArray =
            arrayOf(itemSpamCall, itemTelemarketingCall, itemRoboCall,itemOtherSpamCalls)
        // repeat(4) relies on the array holding exactly four items; the listener reads
        // scrollContainer only when invoked, after it has been assigned further down.
        repeat(4) { index ->
            analyzeCallRecordsItemArray[index].showPhoneNumberListener = {
                scrollContainer.fullScroll(View.FOCUS_DOWN)
            }
        }

        ivSecurityLevel = findViewById(R.id.ivSecurityLevel)
        tvSecurityLevel = findViewById(R.id.tvSecurityLevel)
        tvSecurityLevelDesc = findViewById(R.id.tvSecurityLevelDesc)
        tvDetectAgain = findViewById(R.id.tvDetectAgain)
        bottomLayout = findViewById(R.id.bottom)
        addToBlackListLayout = findViewById(R.id.addToBlackListLayout)
        cbAddToBlackList = findViewById(R.id.cbAddToBlackList)
        analyzeToolbar = toolbar
        rootView = root
        scrollContainer = findViewById(R.id.scrollContainer)
        // Every press, including after results when the label reads protect, goes through the
        // call-log permission request and so starts a new scan when granted.
        btnAction.setOnClickListener {
            requestCallLogPermission()
        }
        tvChangeAnalyzeState.setOnClickListener {
        }
        tvDetectAgain.setOnClickListener {
        }
    }

    private fun setToolbarBackground(toolbar: TZUIToolbar, background: Int){
        // Takes a resolved color int, not a resource id; the safe call skips toolbars without that
        // root view.
        toolbar.findViewById<View>(R.id.tzui_toolbar_root)?.setBackgroundColor(background)
    }

    private fun showResultState() {
        // Persists that a scan finished, then swaps the analyzing header for the result header.
        analyzeFinished = true
        Prefs.put("has_analyze_finish", true)
        analyzeInitialHeader.visibility = View.GONE
        analyzingHeader.visibility = View.GONE
        analyzeResultHeader.visibility = View.VISIBLE

        val rootViewBackground: Int
        val toolbarBackground: Int
        val ivLevelImg : Int
        val tvLevel: Int
        val tvLevelDesc : Int
        // The risk level comes only from the phone-number response's harass value; a non-risky or
        // missing response shows the medium-risk image, texts and brown background.
        if (viewModel.analyzePhoneNumberResponse?.harass.isRisk()) {
            ivLevelImg= R.drawable.icon_analyze_risk
            tvLevel = R.string.high_risk
            tvLevelDesc = R.string.high_risk_desc
            rootViewBackground = R.color.light_red

            toolbarBackground = R.color.light_red
        } else {
            ivLevelImg= R.drawable.icon_analyze_no_risk
            tvLevel = R.string.medium_risk
            tvLevelDesc = R.string.medium_risk_desc
            rootViewBackground = R.color.brown

            toolbarBackground = R.color.brown
        }

        ivSecurityLevel.setImageResource(ivLevelImg)
        tvSecurityLevel.text = ResUtils.getString(tvLevel)
        tvSecurityLevelDesc.text = ResUtils.getString(tvLevelDesc)
        setToolbarBackground(analyzeToolbar, ResUtils.getColor(toolbarBackground))
        rootView.setBackgroundColor(ResUtils.getColor(rootViewBackground))
        bottomLayout.visibility = View.VISIBLE
        btnAction.text = ResUtils.getString(R.string.protect)

        // The add-to-blacklist option appears only when the call-records response reports a risky
        // call; a null response counts as none.
        val hasRiskCall = viewModel.analyzeCallRecordsResponse?.hasRiskCall() ?: false
        addToBlackListLayout.visibility = if (hasRiskCall) View.VISIBLE else View.GONE
    }

    private lateinit var tvSecurityLevel: TextView
    private lateinit var tvSecurityLevelDesc: TextView
    private lateinit var analyzeToolbar: TZUIToolbar
    private lateinit var btnAction: TextView
    private lateinit var cbAddToBlackList: CheckBox
    private lateinit var tvDetectAgain: TextView
    private lateinit var rootView: View
    private lateinit var bottomLayout : View

    override fun getPageViewTrackName() = PageViewTrack("register", "analyze", "")

    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            ResUtils.getString(R.string.allow_permission_in_settings),
            ResUtils.getString(R.string.allow),
            ResUtils.getString(R.string.deny)
        )
    }

    private fun removeTask(task: Runnable) {
        // Safe calls make removal a no-op when there is no window or decor view.
        this.window?.decorView?.removeCallbacks(task)
    }

    /**
     * Removing first keeps at most one pending copy of each runnable, so reposts from observers
     * and from the runnables themselves never stack; the default delay is 1000 ms.
     */
    private fun postTask(task: Runnable, delayMillis: Long = 1000L) {
        removeTask(task)
        window?.decorView?.postDelayed(task, delayMillis)
    }

    var callRecordsStarted = false

    override fun observeViewModel() {
        // Arrival unlocks registerPhoneTask and runs it at once; the data itself is read later
        // through viewModel.analyzePhoneNumberList.
        viewModel.analyzePhoneNumber.observe(this) {
            registerPhoneStarted = true
            postTask(registerPhoneTask, 0)
        }
        viewModel.loadingState.observe(this) {
        }
        viewModel.analyzeError.observe(this) {
            // A failed request ends the scan: the tasks stop polling and the page goes back to its
            // initial header, where the action button starts a new scan.
            removeTask(registerPhoneTask)
            removeTask(callRecordsTask)
            removeTask(progressTask)
            (analyzeRegisterPhoneItemArray + analyzeCallRecordsItemArray).forEach { it.hideIcon() }
            analyzingHeader.visibility = View.GONE
            analyzeInitialHeader.visibility = View.VISIBLE
            ToastUtils.showToast(R.string.analyze_failed)
        }
        // Only sets the flag: callRecordsTask is posted by registerPhoneTask after the fourth
        // register item and polls each second until this flag is true.
        viewModel.analyzeCallRecords.observe(this) {
            callRecordsStarted = true
        }
    }

    private fun requestCallLogPermission() {
        // On denial nothing changes and the page stays on its current header.
        val onPermissionResult: (Boolean) -> Unit = { granted ->
            if (granted) {
                analyzeToolbar.setLeftText("")
                analyzeInitialHeader.visibility = View.GONE
                analyzeResultHeader.visibility = View.GONE
                analyzingHeader.visibility = View.VISIBLE
                analyzeRegisterPhoneItemArray.forEach { item ->
                    item.showLoading()
                }
                analyzeCallRecordsItemArray.forEach { item ->
                    item.showLoading()
                }
                // Counters and flags are reset before analyzeOnline, so the runnables start from
                // the first item and wait for the new data rather than the previous scan's.
                progressValue = 0
                registerPhoneIndex = 0
                callRecordsIndex = 0
                waveLoadingView.progressValue = 0
                bottomLayout.visibility = View.GONE

                progressValue = 0
                registerPhoneIndex = 0
                callRecordsIndex = 0
                registerPhoneStarted = false
                callRecordsStarted = false
                // progressTask starts at once and climbs to its first cap of 12 while the request
                // is in flight.
                postTask(progressTask, 0)
                viewModel.analyzeOnline()
            }
        }

        requestPermission(permissions = arrayOf(Manifest.permission.READ_CALL_LOG),
            onGranted = { onPermissionResult(true) },
            onDenied = { onPermissionResult(false) }
        )
    }


    override fun onBackPressed() {

        // Press at t=0 shows the toast; another at t=2000 exits; one at t=3000 instead shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2500L) {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToast(R.string.click_again_exit)
        } else {
            super.onBackPressed()
        }

    }

    private lateinit var tvChangeAnalyzeState: TextView
    private lateinit var ivSecurityLevel: ImageView
    private lateinit var tvAnalyzeState: TextView

    private companion object {
        private const val TAG = "AnalyzeActivity"
    }

    private fun checkSubscriptionAndOpen() {
        // Stored user JSON; a parse failure below leaves userBean null.
        val userJson = Prefs.getString("user", "")
        var userBean: UserInfoData? = null
        try {
            userBean = GsonManager.gson.fromJson(userJson, UserInfoData::class.java)
        } catch (e: Exception) {
            // an unreadable stored user counts as no user
        }

        // Free mode needs both the user's source check and the chooseFree flag; either that or the
        // is_subscibing flag opens the permission screen with referrer 0, otherwise the premium
        // screen opens.
        val freeJudge =  userBean.isFreeModeSource() && Prefs.getBoolean("chooseFree",false)

        if ( freeJudge || Prefs.getBoolean("is_subscibing",false) ) {
            val intent = Intent(this, PermissionRequiredActivity::class.java).apply {
                putExtra(Intent.EXTRA_REFERRER, 0)
            }
            startActivity(intent)
        } else {
            PremuimActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending runnables so none of them touches this activity's views after it is
        // destroyed.
        removeTask(callRecordsTask)
        removeTask(registerPhoneTask)
        removeTask(progressTask)
    }
}
