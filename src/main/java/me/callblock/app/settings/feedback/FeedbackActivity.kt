package me.callblock.app.settings.feedback

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import me.spam.robo.call.blocker.call.filter.app.R

/** The feedback screen: sends what the user wrote, with the page that opened it, to the event log. */
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // The referrer name is optional; an empty string is logged when it is absent.
        val referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME) ?: ""
        val feedback = findViewById<EditText>(R.id.etFeedback)
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // The text is logged as typed, even when it is empty.
            Analytics.logEvent("feedback", referrer, feedback.text.toString())
            // The page closes right after logging.
            finish()
        }
    }
}
