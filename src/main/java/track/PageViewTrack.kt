package track

/** Names a page view for analytics: the flow, the page and where it was opened from. */
data class PageViewTrack(val flow: String, val page: String, val from: String)
