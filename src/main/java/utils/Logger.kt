/*
 * Wraps android.util.Log. Each method maps to one log level, and the overloads without a tag use
 * the shared TAG.
 */
package utils

import android.util.Log

/** The app's log, over android.util.Log. */
object Logger {
    private const val TAG = "CallBlock"

    fun log(message: String) = log(TAG, message)

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * The value is appended straight after the message with no separator: message "granted=" and
     * true log "granted=true". In this overload the tag comes last.
     */
    fun log(value: Boolean, message: String, tag: String) = log(tag, "$message$value")

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) = info(TAG, message)

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Passing the throwable to Log.e prints its stack trace along with the fixed message.
     */
    fun reportException(tag: String, throwable: Throwable) {
        Log.e(tag, "exception reported", throwable)
    }

    fun printException(throwable: Throwable) = reportException(TAG, throwable)
}
