package display

import android.app.Activity
import android.graphics.Color
import android.view.View
import core.AppContextHolder

/** Screen sizes and the status bar. */
object ViewUtils {
    private val resources get() = AppContextHolder.getContext().resources

    /**
     * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.625 is 26.25, 26.75 after the add,
     * so 26 px.
     */
    fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    fun getStatusBarHeight(): Int {
        // This is the platform's own dimen; an id of 0 means it was not found, and 0 is returned
        // instead of throwing.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The screen height below the status bar. */
    fun contentHeight(): Int = resources.displayMetrics.heightPixels - getStatusBarHeight()

    /** Lays the content under a transparent status bar, with dark icons when asked. */
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) {
        val decor = activity.window.decorView
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = flags
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
