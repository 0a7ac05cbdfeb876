// Stand-in for the TZ UI library's toolbar (com.tz.lib.widget.TZUIToolbar): left text and right menu with their clicks.
package com.tz.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import me.spam.robo.call.blocker.call.filter.app.R

class TZUIToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val leftText: TextView
    private val rightMenu: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.tzui_toolbar, this, true)
        leftText = findViewById(R.id.tzui_toolbar_left)
        rightMenu = findViewById(R.id.tzui_toolbar_right)
        context.obtainStyledAttributes(attrs, R.styleable.TZUIToolbar).apply {
            leftText.text = getString(R.styleable.TZUIToolbar_tzLeftText)
            rightMenu.text = getString(R.styleable.TZUIToolbar_tzRightText)
            recycle()
        }
    }

    fun setLeftText(text: CharSequence) {
        leftText.text = text
    }

    fun setOnLeftMenuClickListener(listener: () -> Unit) = leftText.setOnClickListener { listener() }

    fun setOnRightMenuClickListener(listener: () -> Unit) = rightMenu.setOnClickListener { listener() }
}
