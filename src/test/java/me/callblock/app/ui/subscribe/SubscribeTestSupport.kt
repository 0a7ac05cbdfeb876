package me.callblock.app.ui.subscribe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import core.ConfigManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.StubServer
import utils.Prefs

/** Config with a trial product first and the recommended product, without trial, second. */
const val NO_TRIAL_CONFIG = """{"subscribeCase":9,"subscribeProducts":[
    {"productIdNew":"weekly","freeTrialTime":"3 days","description":"weekly plan","recommend":false},
    {"productIdNew":"yearly","freeTrialTime":"","description":"yearly plan","recommend":true}]}"""

/**
 * Uses the stub server's config (a recommended product with a 3 days trial), or the given one. The
 * app fetches the config when it starts: wait for it, so that it does not overwrite the test's own.
 */
fun useConfig(json: String?) {
    StubServer.startOnce()
    val end = System.currentTimeMillis() + 10_000
    while (ConfigManager.getCommonConfig() == null && System.currentTimeMillis() < end) Thread.sleep(20)
    if (json != null) Prefs.put("common_config", json)
}

fun <T : Activity> open(
    page: Class<T>, config: String? = null, fromGuidePage: Boolean = false, source: String = "premium",
): ActivityController<T> {
    useConfig(config)
    val intent = Intent(RuntimeEnvironment.getApplication(), page)
        .putExtra("productsParams", Bundle().apply { putBoolean("isFromGuidePage", fromGuidePage) })
        .putExtra("source", source)
    return Robolectric.buildActivity(page, intent).setup()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.visibility(id: Int): Int = findViewById<View>(id).visibility

fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
