package me.callblock.app.model

/** One finding of the server's analysis: what it found and whether that is a risk. */
data class AnalyzeInfo(
    val content: String = "",
    val risk: Boolean = false,
)

/** The server's analysis of the user's own phone number. */
data class AnalyzePhoneNumberResponse(
    val location: AnalyzeInfo? = null,
    val carrier: AnalyzeInfo? = null,
    val exposure: AnalyzeInfo? = null,
    val riskyServices: AnalyzeInfo? = null,
    val harass: AnalyzeInfo? = null,
)

/** The call log's numbers that the server knows, by reported category. */
data class AnalyzeCallRecordsResponse(
    val fraud: List<String> = emptyList(),
    val marketing: List<String> = emptyList(),
    val robo: List<String> = emptyList(),
    val otherSpam: List<String> = emptyList(),
)

/** A missing finding is no risk. */
fun AnalyzeInfo?.isRisk(): Boolean = this?.risk == true

/** True when any call of the log falls in a risky category. */
fun AnalyzeCallRecordsResponse.hasRiskCall(): Boolean =
    fraud.isNotEmpty() || marketing.isNotEmpty() || robo.isNotEmpty() || otherSpam.isNotEmpty()
