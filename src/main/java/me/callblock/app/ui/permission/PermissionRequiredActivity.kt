/*
 * Shows the permission screen. Its grant button requests call log, phone state and contacts access
 * together. When all three are granted, it opens MainActivity and closes itself.
 */
package me.callblock.app.ui.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import me.callblock.app.MainActivity
import me.spam.robo.call.blocker.call.filter.app.R

/** Asks for the app's runtime permissions and goes home once they are granted. */
class PermissionRequiredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_required)
        findViewById<View>(R.id.btnClose).apply {
            // The close button shows only when the starting intent sets showCloseBtn to true; a
            // missing extra hides it.
            visibility = if (intent.getBooleanExtra("showCloseBtn", false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        findViewById<View>(R.id.btnGrant).setOnClickListener {
            // REQUEST_CODE ties this request to the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which an interrupted request returns, counts as not granted. A
        // partial grant also leaves the user here to tap again.
        if (requestCode == REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private companion object {
        const val REQUEST_CODE = 2001
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS
        )
    }
}
