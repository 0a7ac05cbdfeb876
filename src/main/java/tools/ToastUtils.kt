/*
 * Shows a short toast of a string resource, using the held app context rather than a caller's.
 */
package tools

import android.widget.Toast
import androidx.annotation.StringRes
import core.AppContextHolder

object ToastUtils {
    fun showToast(@StringRes id: Int) {
        Toast.makeText(AppContextHolder.getContext(), id, Toast.LENGTH_SHORT).show()
    }
}
