package me.callblock.app.model

/** The common config that the server gives at app start. */
data class CommonConfig(
    val blockConfig: BlockConfig? = null,
    val subscribeCase: Int = 0,
    val subscribeProducts: List<SubsProductsResponse> = emptyList(),
)

data class BlockConfig(val sysBlackFileUrl: String? = null)

/** A subscribe product of the common config. */
data class SubsProductsResponse(
    val productIdNew: String = "",
    val freeTrialTime: String = "",
    val description: String = "",
    val recommend: Boolean = false,
)

/**
 * An empty freeTrialTime, the default when absent, means no free trial; the text is not parsed.
 */
fun SubsProductsResponse.hasFreeTrail(): Boolean = freeTrialTime.isNotEmpty()

fun SubsProductsResponse.isRecommend(): Boolean = recommend
