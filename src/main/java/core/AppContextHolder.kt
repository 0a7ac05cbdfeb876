package core

import android.content.Context

/** Holds the application context for the helpers; the Application sets it first thing. */
object AppContextHolder {
    private lateinit var context: Context

    fun init(context: Context) {
        // Only the application context is kept, so holding it never keeps an activity alive.
        this.context = context.applicationContext
    }

    /**
     * Calling this before init throws, because the lateinit is still unset.
     */
    fun getContext(): Context = context
}
