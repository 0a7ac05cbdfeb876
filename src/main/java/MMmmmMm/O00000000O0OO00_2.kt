package MMmmmMm

object O00000000O0OO00_2 {
    /** A copy of the list, so that later changes to the list don't reach the copy's observers. */
    fun <T> OOOOOOoOOOOo(list: List<T>): List<T> = ArrayList(list)
}
