package me.callblock.app.model

/** The signed-in user as stored in Prefs under "user". */
data class UserInfoData(
    val source: String? = null,
    val subscribed: Boolean = false,
) {
    /** True when the user has subscribed before. */
    fun hasSubscribed(): Boolean = subscribed
}

/** The user came in through the free mode; a missing user does not count. */
fun UserInfoData?.isFreeModeSource(): Boolean = this?.source == "free_mode"
