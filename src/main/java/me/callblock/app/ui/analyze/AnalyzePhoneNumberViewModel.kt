/*
 * Runs the analysis on a background thread. It first posts the stored phone number to the server
 * and publishes the result, then posts the call log's numbers and publishes that result. Each
 * result goes both to LiveData for observers and to plain properties for direct reads. A failure
 * at either step stops the chain and posts its message to analyzeError, and loadingState ends
 * false in every case.
 */
package me.callblock.app.ui.analyze

import android.provider.CallLog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.AppContextHolder
import json.GsonManager
import me.callblock.app.model.AnalyzeCallRecordsResponse
import me.callblock.app.model.AnalyzeInfo
import me.callblock.app.model.AnalyzePhoneNumberResponse
import me.spam.robo.call.blocker.call.filter.app.R
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import utils.Logger
import utils.Prefs
import kotlin.concurrent.thread

/** Asks the server about the user's number and about the numbers in the call log. */
class AnalyzePhoneNumberViewModel : ViewModel() {
    val analyzePhoneNumber = MutableLiveData<AnalyzePhoneNumberResponse>()
    val analyzeCallRecords = MutableLiveData<AnalyzeCallRecordsResponse>()
    val loadingState = MutableLiveData<Boolean>()
    val analyzeError = MutableLiveData<String>()

    /** Location, carrier, exposure and risky services, in the order of the page's items. */
    var analyzePhoneNumberList: List<AnalyzeInfo?> = emptyList()
        private set

    /** Numbers and count for fraud, marketing, robo and other spam calls. */
    var analyzeCallRecordList: List<Pair<List<String>, Int>> = emptyList()
        private set
    var analyzePhoneNumberResponse: AnalyzePhoneNumberResponse? = null
        private set
    var analyzeCallRecordsResponse: AnalyzeCallRecordsResponse? = null
        private set

    private val client = OkHttpClient()

    fun analyzeOnline() {
        // This is set with value, so analyzeOnline must be called on the main thread; the worker
        // thread below uses postValue.
        loadingState.value = true
        thread {
            try {
                // A phone number that was never stored is sent as an empty string.
                val phone = post("/analyze/phone", mapOf("phoneNumber" to Prefs.getString("phone_number", "")),
                    AnalyzePhoneNumberResponse::class.java)
                // harass is left out, so the page's items see only these four, in this order.
                analyzePhoneNumberList = listOf(phone.location, phone.carrier, phone.exposure, phone.riskyServices)
                analyzePhoneNumberResponse = phone
                analyzePhoneNumber.postValue(phone)

                // Reached only when the phone request succeeded, so a failure there skips the
                // call-log request.
                val calls = post("/analyze/calls", mapOf("numbers" to callLogNumbers()),
                    AnalyzeCallRecordsResponse::class.java)
                // Each pair holds a category's numbers and their count. For example, two fraud
                // numbers give (that list, 2), and an empty category gives (empty list, 0).
                analyzeCallRecordList = listOf(calls.fraud, calls.marketing, calls.robo, calls.otherSpam)
                    .map { it to it.size }
                analyzeCallRecordsResponse = calls
                analyzeCallRecords.postValue(calls)
            } catch (e: Exception) {
                Logger.error(TAG, "analyze failed: $e")
                analyzeError.postValue(e.toString())
            } finally {
                // Runs after success or failure alike, so the loading state always clears.
                loadingState.postValue(false)
            }
        }
    }

    /**
     * Reads only the number column of each call log row and skips null numbers. A null cursor
     * gives an empty list. The query needs READ_CALL_LOG; without it the query throws, and
     * analyzeOnline reports that as an error.
     */
    private fun callLogNumbers(): List<String> {
        val numbers = mutableListOf<String>()
        AppContextHolder.getContext().contentResolver
            .query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER), null, null, null)
            ?.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER)
                while (cursor.moveToNext()) cursor.getString(column)?.let { numbers.add(it) }
            }
        return numbers
    }

    /**
     * Sends body as JSON to server_url plus path and parses the reply into type. A status outside
     * 2xx throws with the path and code in its message, which analyzeOnline posts to analyzeError.
     */
    private fun <T> post(path: String, body: Any, type: Class<T>): T {
        val url = AppContextHolder.getContext().getString(R.string.server_url) + path
        val request = Request.Builder().url(url)
            .post(RequestBody.create(MediaType.parse("application/json"), GsonManager.gson.toJson(body)))
            .build()
        // execute blocks until the reply arrives, so post must run off the main thread. use closes
        // the response on every path, including the throw.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("$path answered ${response.code()}")
            return GsonManager.gson.fromJson(response.body()!!.string(), type)
        }
    }

    private companion object {
        const val TAG = "AnalyzeViewModel"
    }
}
