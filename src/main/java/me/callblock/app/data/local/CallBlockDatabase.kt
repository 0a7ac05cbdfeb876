package me.callblock.app.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.AppContextHolder

/** The app's database: one table of block list rows (entity.ServerBlockEntry). */
class CallBlockDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "call_block.db", null, 1) {

    /**
     * The dao is made with this helper, so all its queries share the one open database.
     */
    private val blockEntryDao = BlockEntryDao(this)

    fun blockEntryDao(): BlockEntryDao = blockEntryDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE server_block_entry (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "number TEXT NOT NULL, type INTEGER NOT NULL)"
        )
    }

    /**
     * Version 1 has no upgrade steps; raising the version reaches this empty body and changes no
     * table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        // One helper, so one SQLiteDatabase that serialises the sync threads' transactions.
        val instance: CallBlockDatabase by lazy { CallBlockDatabase(AppContextHolder.getContext()) }
    }
}
