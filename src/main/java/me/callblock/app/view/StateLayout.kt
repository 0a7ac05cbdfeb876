package me.callblock.app.view

import android.content.Context
import android.widget.FrameLayout

/** A page's error state: a tap on it retries. */
class StateLayout(context: Context) : FrameLayout(context) {
    fun setOnRetryListener(listener: () -> Unit) {
        // A tap anywhere on the layout retries; a new listener replaces the old one.
        setOnClickListener { listener() }
    }
}
