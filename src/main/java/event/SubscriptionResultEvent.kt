package event

/** The result of a purchase. */
data class SubscriptionResultEvent(val isSuccess: Boolean)
