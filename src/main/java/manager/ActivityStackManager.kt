/*
 * Keeps a list of live activities once CallBlockApplication registers this object. Each activity
 * is added on creation and removed on destruction, so hasActivity and finishAll see only
 * activities not yet destroyed.
 */
package manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tracks the live activities through the Application's lifecycle callbacks. */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    /**
     * Compares exact classes, so an instance of a subclass does not match.
     */
    fun hasActivity(clazz: Class<out Activity>): Boolean = activities.any { it.javaClass == clazz }

    fun finishAll() {
        // Iterates a copy, so removals from the list during the loop cannot disturb the iteration.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
