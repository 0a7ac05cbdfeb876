package entity

/** A row of the block list table; id 0 means a new row. */
data class ServerBlockEntry(val id: Long, val number: String, val type: Int)
