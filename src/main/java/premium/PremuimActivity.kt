/*
 * Works as a pass-through activity: on creation it opens a subscribe page and finishes at once.
 * The companion's start picks that page from the common config's subscribeCase. It then launches
 * the page with a productsParams bundle saying it was not opened from the guide page, plus a
 * premium source extra.
 */
package premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import core.ConfigManager
import me.callblock.app.ui.subscribe.HalfPriceAndFreeSubscribeActivity
import me.callblock.app.ui.subscribe.SubscribeCase9Activity
import me.callblock.app.ui.subscribe.SubscribeCaseOldUserRemarketingActivity
import me.callblock.app.ui.subscribe.SubscribeNoVideoCase11Activity
import me.callblock.app.ui.subscribe.SubscribeWithVideoCase12Activity

/** The premium page: opens the subscribe page that the common config's subscribe case names. */
class PremuimActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start(this)
        finish()
    }

    companion object {
        fun start(activity: Activity) {
            // A null config yields null here, which falls to else. For example, subscribeCase 7
            // and a missing config both open HalfPriceAndFreeSubscribeActivity.
            val page = when (ConfigManager.getCommonConfig()?.subscribeCase) {
                9 -> SubscribeCase9Activity::class.java
                10 -> SubscribeCaseOldUserRemarketingActivity::class.java
                11 -> SubscribeNoVideoCase11Activity::class.java
                12 -> SubscribeWithVideoCase12Activity::class.java
                else -> HalfPriceAndFreeSubscribeActivity::class.java
            }
            val intent = Intent(activity, page)
            // The guide flag sits in a nested Bundle under productsParams, not as a top-level
            // extra, so the receiver must read it from that bundle.
            intent.putExtra("productsParams", Bundle().apply { putBoolean("isFromGuidePage", false) })
            intent.putExtra("source", "premium")
            activity.startActivity(intent)
        }
    }
}
