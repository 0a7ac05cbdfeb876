/*
 * Resolves strings, colours and drawables through the context that AppContextHolder returns, so
 * callers need no Context of their own. ContextCompat gives the same colour and drawable lookup
 * across API levels. getDrawable may return null.
 */
package res

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import core.AppContextHolder

/** Strings, colours and drawables from the app context. */
object ResUtils {
    fun getString(@StringRes id: Int): String = AppContextHolder.getContext().getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppContextHolder.getContext(), id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppContextHolder.getContext(), id)
}
