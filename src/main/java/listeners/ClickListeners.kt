package listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import me.spam.robo.call.blocker.call.filter.app.R
import utils.Logger

/** Opens the terms of use page; from tells which control of the page asked. */
class TermsClickListener(private val activity: Activity, private val from: Int = 0) : View.OnClickListener {
    override fun onClick(v: View?) = openUrl(activity, activity.getString(R.string.terms_of_use_url), from)
}

/** Opens the privacy policy page; from tells which control of the page asked. */
class PrivacyClickListener(private val activity: Activity, private val from: Int = 0) : View.OnClickListener {
    override fun onClick(v: View?) = openUrl(activity, activity.getString(R.string.privacy_policy_url), from)
}

/**
 * Both listeners use this; from goes only to the log and does not change which page opens.
 */
private fun openUrl(activity: Activity, url: String, from: Int) {
    Logger.debug("ClickListeners", "open $url from $from")
    // The url comes from string resources and opens in whatever app handles view intents.
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
