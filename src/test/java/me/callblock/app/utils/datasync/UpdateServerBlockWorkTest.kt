package me.callblock.app.utils.datasync

import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import core.ConfigManager
import entity.ServerBlockEntry
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import me.callblock.app.CallBlockApplication
import me.callblock.app.data.local.CallBlockDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import utils.Prefs

@RunWith(RobolectricTestRunner::class)
class UpdateServerBlockWorkTest {
    companion object {
        // Before the Application starts, so that its own config fetch reaches the server.
        @JvmStatic
        @BeforeClass
        fun startServer() = StubServer.startOnce()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = CallBlockDatabase.instance.blockEntryDao()
    private val cacheDir get() = app.externalCacheDir!!

    @Before
    fun setUp() {
        // The Application's own config fetch must have saved before a test sets its config.
        waitFor { ConfigManager.getCommonConfig() }
        dao.clearAllTempSyncBackSysData()
    }

    private fun work() = TestListenableWorkerBuilder.from(app, UpdateServerBlockWork::class.java).build()

    private fun runWork(url: String): Result {
        Prefs.put("common_config", """{"blockConfig":{"sysBlackFileUrl":"$url"}}""")
        return work().startWork().get()
    }

    private fun rows(): List<String> = CallBlockDatabase.instance.readableDatabase
        .rawQuery("SELECT number FROM server_block_entry WHERE type = 1", null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun <T : Any> waitFor(check: () -> T?): T {
        repeat(200) { check()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test
    fun appSyncsTheServerListOnceConfigIsLoaded_thenSkipsUnchangedOrEmptyUrl() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val workManager = WorkManager.getInstance(app)
        // The Application's fetch saves the config, then enqueues the work on the main thread.
        val info = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            workManager.getWorkInfosForUniqueWork(CallBlockApplication.SYNC_WORK_NAME).get()
                .firstOrNull()?.takeIf { it.state.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val url = ConfigManager.getCommonConfig()!!.blockConfig!!.sysBlackFileUrl!!
        val numbers = ZipInputStream(URL(url).openStream()).use { it.nextEntry; it.bufferedReader().readLines() }
        assertTrue(numbers.size > 10)
        assertEquals(numbers.sorted(), rows().sorted())
        assertEquals(numbers.size.toLong(), Prefs.getLong("userServerBlackListSize", -1))
        assertEquals(url, Prefs.getString("savedSysBlackFileUrl", ""))
        assertEquals(emptyList<String>(), cacheDir.list()!!.toList())

        // The same URL again (now a closed port): nothing is downloaded, the rows and their count stay.
        val gone = "http://127.0.0.1:1/files/gone.zip"
        Prefs.put("savedSysBlackFileUrl", gone)
        Prefs.put("userServerBlackListSize", 0L)
        assertEquals(Result.success(), runWork(gone))
        assertEquals(numbers.size, rows().size)
        assertEquals(numbers.size.toLong(), Prefs.getLong("userServerBlackListSize", -1))
        // No URL, or no config at all: the same.
        for (config in listOf("""{"blockConfig":{"sysBlackFileUrl":""}}""", "")) {
            Prefs.put("common_config", config)
            Prefs.put("userServerBlackListSize", 0L)
            assertEquals(Result.success(), work().startWork().get())
            assertEquals(numbers.size.toLong(), Prefs.getLong("userServerBlackListSize", -1))
        }
        assertEquals(gone, Prefs.getString("savedSysBlackFileUrl", ""))
    }

    @Test
    fun failedDownloadOrBadZipFailsAndKeepsTheSavedUrl() {
        val server = "http://127.0.0.1:18089"
        // A closed port, a missing file (404) and a file that is no zip (the JSON config).
        for (url in listOf("http://127.0.0.1:1/files/list.zip", "$server/files/missing.zip", "$server/config")) {
            assertEquals(url, Result.failure(), runWork(url))
            assertEquals("", Prefs.getString("savedSysBlackFileUrl", ""))
            assertEquals(0L, Prefs.getLong("userServerBlackListSize", -1))
        }
        Prefs.put("common_config", URL("$server/config").readText())
        // The database refuses the server's rows: the run fails and saves no URL, so the next run downloads again.
        val db = CallBlockDatabase.instance.writableDatabase
        db.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON server_block_entry BEGIN SELECT RAISE(ABORT, 'disk full'); END")
        try {
            assertEquals(Result.failure(), work().startWork().get())
        } finally {
            db.execSQL("DROP TRIGGER refuse")
        }
        assertEquals("", Prefs.getString("savedSysBlackFileUrl", ""))
        // On the main thread the download of the server's own list is skipped and the work fails.
        assertEquals(Result.failure(), runBlocking { work().doWork() })
    }

    @Test
    fun splitPiecesKeepWholeLinesAndEveryLineBecomesOneRow() {
        val src = File(cacheDir, "list.txt")
        // 3,001 numbers of unequal length: 500 pieces split mid-line, inserted by ten threads.
        val numbers = (0..3000).map { "+1" + "9".repeat(it % 7) + it }
        src.writeText(numbers.joinToString("\n", postfix = "\n"))
        val work = work()
        work.splitAndSubmitFiles(src.path, "http://127.0.0.1:18089/files/sys_black_x.zip")
        assertEquals(numbers.sorted(), rows().sorted())
        assertEquals(numbers.size, work.totalSyncCount)
        assertEquals(numbers.size.toLong(), Prefs.getLong("userServerBlackListSize", -1))
        assertEquals(emptyList<String>(), cacheDir.list()!!.toList())
    }

    @Test
    fun insertBlockBatchesInsertsMoreThanOneSlice() {
        work().insertBlockBatches((1..9500).map { ServerBlockEntry(0L, "+1$it", 1) })
        assertEquals(9500L, dao.getUserBlockEntryCount())
    }

    @Test
    fun fileNameWithoutExtension() {
        val work = work()
        assertEquals("v2", work.getFileNameWithoutExtension("http://h/files/v2.list.zip"))
        assertEquals("sys_black_ab12", work.getFileNameWithoutExtension("http://h/files/sys_black_ab12.zip"))
        assertEquals("name", work.getFileNameWithoutExtension("http://h/name"))
        assertEquals("", work.getFileNameWithoutExtension(""))
    }
}
