/*
 * Builds the title bar in code: a single Restore label pinned to the end edge. Its click runs the
 * callback given to setOnRestoreClickListener; until one is set, a tap does nothing.
 */
package me.callblock.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import me.spam.robo.call.blocker.call.filter.app.R

/** The subscribe pages' title bar: a "Restore" label at its end. */
class RestoreTitleBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val tvRestore = TextView(context).apply {
        setText(R.string.binding_restore)
        // The padding is in raw pixels, so the label's touch area shrinks as screen density grows.
        setPadding(32, 24, 32, 24)
    }

    init {
        addView(tvRestore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    fun setOnRestoreClickListener(listener: () -> Unit) {
        tvRestore.setOnClickListener { listener() }
    }
}
