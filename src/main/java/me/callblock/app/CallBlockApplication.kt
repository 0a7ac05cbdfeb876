/*
 * Sets up the app at process start. It stores the context, starts tracking activities and, once
 * the common config has been fetched, queues the server block-list sync under a unique name.
 */
package me.callblock.app

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import core.AppContextHolder
import core.ConfigManager
import manager.ActivityStackManager
import me.callblock.app.utils.datasync.UpdateServerBlockWork

class CallBlockApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads AppContextHolder, such as CallBlockDatabase.instance.
        AppContextHolder.init(this)
        registerActivityLifecycleCallbacks(ActivityStackManager)
        ConfigManager.fetchCommonConfig {
            // KEEP leaves a pending or running sync of this name in place, so repeated fetches
            // queue no second one.
            WorkManager.getInstance(this).enqueueUniqueWork(
                SYNC_WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(UpdateServerBlockWork::class.java)
            )
        }
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        const val SYNC_WORK_NAME = "update_server_block"
    }
}
