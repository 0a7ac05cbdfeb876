/*
 * Shows the home page as a single TextView with the home title, built in code rather than from a
 * layout.
 */
package me.callblock.app

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.spam.robo.call.blocker.call.filter.app.R

/** The home page. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.home_title) })
    }
}
