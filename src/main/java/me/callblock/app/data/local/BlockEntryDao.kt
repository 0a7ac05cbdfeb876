package me.callblock.app.data.local

import entity.ServerBlockEntry

/** Reads and writes the block list rows; rows of type 1 come from the server's list. */
class BlockEntryDao(private val helper: CallBlockDatabase) {

    /** The number of rows synced from the server. */
    fun getUserBlockEntryCount(): Long =
        helper.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM server_block_entry WHERE type = ?", arrayOf(SERVER_TYPE.toString())
        ).use { it.moveToFirst(); it.getLong(0) }

    /** Removes the rows of an earlier sync before a new list is inserted. */
    fun clearAllTempSyncBackSysData() {
        // Only type 1 rows are deleted; rows of other types stay.
        helper.writableDatabase.execSQL("DELETE FROM server_block_entry WHERE type = ?", arrayOf<Any>(SERVER_TYPE))
    }

    /** Inserts the entries in one transaction; an id of 0 gets a new id. */
    fun insertBlockEntries(vararg entries: ServerBlockEntry) {
        val db = helper.writableDatabase
        db.beginTransaction()
        // Without setTransactionSuccessful, endTransaction rolls back, so a throw midway inserts
        // none of the entries.
        try {
            db.compileStatement("INSERT INTO server_block_entry (id, number, type) VALUES (?, ?, ?)").use { statement ->
                for (entry in entries) {
                    // A null key lets SQLite pick the next AUTOINCREMENT id. Every index is bound
                    // again on each pass, so no value carries over from the last entry.
                    if (entry.id == 0L) statement.bindNull(1) else statement.bindLong(1, entry.id)
                    statement.bindString(2, entry.number)
                    statement.bindLong(3, entry.type.toLong())
                    statement.executeInsert()
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private const val SERVER_TYPE = 1
    }
}
