/*
 * Refreshes a locally stored block list of numbers from a server file, running as a WorkManager
 * coroutine worker. doWork compares the configured list URL with the last imported one and, if it
 * changed, downloads the zip over OkHttp. saveAndUnzipFile stores and extracts the zip into the
 * external cache dir. splitAndSubmitFiles cuts the first extracted file into up to FILE_SPLIT
 * pieces and hands each to a thread pool, where processTasks turns lines into ServerBlockEntry
 * rows inserted through insertBlockBatches. The pool threads share totalSyncCount, and the URL is
 * stored only after every piece has finished.
 */
package me.callblock.app.utils.datasync

import analytics.Analytics
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import core.AppContextHolder
import core.ConfigManager
import core.FileSplitter
import entity.ServerBlockEntry
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.LinkedList
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import me.callblock.app.data.local.CallBlockDatabase
import network.DownloadManager
import okhttp3.Request
import utils.Logger
import utils.Prefs

/**
 * Worker whose state lives in totalSyncCount for one run; the imported URL and list size persist
 * between runs only through Prefs keys savedSysBlackFileUrl and userServerBlackListSize.
 */
class UpdateServerBlockWork(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    @JvmField
    val logTag = "UpdateServerBlockWork"

    /**
     * Sum of rows inserted by all processTasks calls of this worker instance; it starts at 0 and
     * is only increased, under the instance lock.
     */
    @JvmField
    @Volatile
    var totalSyncCount = 0

    /**
     * Returns success when there is nothing new or the import completed, and failure when the
     * download yields no stream, unzip yields no file, or any step throws, including a failing
     * piece task.
     */
    override suspend fun doWork(): Result {
        // 获取已缓存的云端黑名单下载地址
        val savedSysBlackFileUrl = Prefs.getString("savedSysBlackFileUrl", "")
        Logger.debug(logTag, "syncServerBlackList ,savedSysBlackFileUrl= $savedSysBlackFileUrl")
        // 云端黑名单缓存数量先置为 0
        Prefs.put("userServerBlackListSize", 0L)
        // 黑名单数据库实例
        val database = CallBlockDatabase.instance
        // 获取黑名单总长度
        val localCachedServerBlackListSize = database.blockEntryDao().getUserBlockEntryCount()
        Logger.debug(logTag, "local cached server black list size = $localCachedServerBlackListSize")
        // 获取最新缓存的服务端黑名单下载地址
        val nowSysBlackFileUrl = ConfigManager.getCommonConfig()?.blockConfig?.sysBlackFileUrl.orEmpty()
        Logger.debug(logTag, "nowSysBlackFileUrl=$nowSysBlackFileUrl")
        if (TextUtils.isEmpty(nowSysBlackFileUrl)) {
            // 服务端返回空 | 防范性代码
            Logger.error(logTag, "nowSysBlackFileUrl = null")
            Logger.debug(logTag, "----------FINISH sync Server Black List-------------")
            Prefs.put("userServerBlackListSize", localCachedServerBlackListSize)
            return Result.success()
        } else {
            // An equal URL means this list was already fully imported, because the URL is saved
            // only at the end of a complete import.
            if (nowSysBlackFileUrl == Prefs.getString("savedSysBlackFileUrl", "")) {
                // 黑名单本地缓存等于最新黑名单
                Logger.debug(logTag, "nowSysBlackFileUrl = savedSysBlackFileUrl")
                Logger.debug(logTag, "----------FINISH sync Server Black List-------------")
                Prefs.put("userServerBlackListSize", localCachedServerBlackListSize)
                return Result.success()
            }
            if (nowSysBlackFileUrl.isEmpty()) {
                // 如果没有更新则更新黑名单表的长度
                Prefs.put("userServerBlackListSize", localCachedServerBlackListSize)
                return Result.success()
            } else {
                // 清理后台同步的临时数据
                database.blockEntryDao().clearAllTempSyncBackSysData()
                // 程序内埋点
                Analytics.logEvent("update_server_block_list", "download_start")

                val start = System.currentTimeMillis()
                Logger.debug(logTag, "start download $nowSysBlackFileUrl")
                // 下载黑名单文件，主线程上不下载
                if (DownloadManager.instance == null) {
                    DownloadManager.instance = DownloadManager()
                }
                val downloadManager = DownloadManager.instance!!
                var inputStream: InputStream? = null
                // On the main thread the download is skipped, inputStream stays null and the run
                // fails below.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Log.d("download1", "The download1 function must be called on a worker thread!")
                } else {
                    try {
                        val request = Request.Builder().url(nowSysBlackFileUrl).build()
                        // The call runs synchronously on the worker thread; any exception here is
                        // only logged, leaving inputStream null.
                        inputStream =
                            FirebasePerfOkHttpClient.execute(downloadManager.okHttpClient.newCall(request)).body()
                                .byteStream()
                    } catch (e: Exception) {
                        Log.d("download1", "download error = $e")
                    }
                }
                if (inputStream == null) {
                    return Result.failure()
                }
                // 埋点记录
                Analytics.logEvent("update_server_block_list", "download_success")
                val complete = System.currentTimeMillis()
                Logger.debug(logTag, "download success. consume ${complete - start}ms")

                // Exceptions from unzipping or splitting, including a task's exception rethrown
                // through Future.get, are reported with the stack trace and turned into failure.
                return try {
                    // The zip is named from the URL's last path segment, e.g. a URL ending in
                    // "/lists/b.v1.zip" gives "b" and the file list_b.zip.
                    val unZipFile = saveAndUnzipFile(
                        getFileNameWithoutExtension(nowSysBlackFileUrl),
                        inputStream, nowSysBlackFileUrl
                    )

                    if (unZipFile == null) {
                        Logger.debug(logTag, "unZipFile = null")
                        return Result.failure()
                    }
                    // 埋点记录
                    Analytics.logEvent("update_server_block_list", "unzip")
                    if (unZipFile.path.isEmpty()) Result.failure() else {
                        splitAndSubmitFiles(unZipFile.path, nowSysBlackFileUrl)
                        Result.success()
                    }
                } catch (ex: Exception) {
                    Logger.reportException(logTag, ex)
                    val reason = Log.getStackTraceString(ex)
                    Analytics.reportEvent(
                        "common",
                        "sync_server_black_white",
                        "0", "consume" to 0L,
                        "total" to 0,
                        "reason" to reason
                    )
                    Result.failure()
                }
            }
        }
    }

    /**
     * Splits by byte ranges: for a 1,000,000-byte file, onceReadSize is 2,000, pieces 0 to 498 ask
     * for ends 2,000, 4,000 and so on, each starting where splitFile reported the previous piece
     * ended, and piece 499 takes whatever remains up to fileLength.
     */
    fun splitAndSubmitFiles(srcFilePath: String, nowSysBlackFileUrl: String) {
        // The pieces go straight into externalCacheDir, where the clean-up below looks for them.
        val smallFileDirPath = "${AppContextHolder.getContext().externalCacheDir?.absolutePath}"
        var smallFileList: ArrayList<File>? = ArrayList<File>()
        var file: RandomAccessFile? = null
        try {
            file = RandomAccessFile(File(srcFilePath), "r")
            val fileLength = file.length()
            val onceReadSize = fileLength / FILE_SPLIT
            var curReadSize = 0L

            for (i in 0 until FILE_SPLIT - 1) {
                val generateSmallFile = FileSplitter.splitFile(
                    srcFilePath,
                    smallFileDirPath,
                    i,
                    curReadSize,
                    (i + 1) * onceReadSize,
                )
                smallFileList!!.add(generateSmallFile.second)
                curReadSize = generateSmallFile.first
            }
            // The last piece is made only if bytes remain after the loop, so at most FILE_SPLIT
            // pieces exist.
            if ((fileLength - curReadSize) > 0) {
                val lastSmallFile = FileSplitter.splitFile(
                    srcFilePath,
                    smallFileDirPath,
                    FILE_SPLIT - 1,
                    curReadSize,
                    fileLength,
                )
                smallFileList!!.add(lastSmallFile.second)
            }
        } catch (e: FileNotFoundException) {
            Logger.warn("can not find file srcFilePath: $srcFilePath")
            e.printStackTrace()
            smallFileList = null
        } catch (e: IOException) {
            Logger.warn("splitFile IOException")
            e.printStackTrace()
            smallFileList = null
        } finally {
            try {
                file?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Logger.debug(logTag, "total generate small files count ${smallFileList!!.size}")
        // Ten fixed threads with a queue of FILE_SPLIT slots; since there are at most FILE_SPLIT
        // pieces, every submit fits and none is rejected.
        val threadPool = ThreadPoolExecutor(10, 10, 60, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(FILE_SPLIT))
        val futures = ArrayList<Future<*>>()
        smallFileList.forEach { smallFile ->
            val future = threadPool.submit(Runnable { processTasks(smallFile.readLines()) })
            futures.add(future)
        }
        // 线程池退出
        threadPool.shutdown()
        // get blocks until each task ends and rethrows a task failure as ExecutionException, which
        // skips the Prefs writes below so the next run retries the same URL.
        futures.forEach {
            it.get()
        }
        Logger.debug(logTag, "thread pool ready to shutDown.....syncTotalSize=$totalSyncCount")
        // The stored size is the count inserted in this run, not the table total read in doWork.
        Prefs.put("userServerBlackListSize", totalSyncCount.toLong())
        Analytics.logEvent("update_server_block_list", "insert")
        // Saving the URL last is what makes the next run stop at the equality check in doWork.
        Prefs.put("savedSysBlackFileUrl", nowSysBlackFileUrl)

        // 清理缓存文件
        val rootCacheDir = AppContextHolder.getContext().externalCacheDir
        val clearCacheDir = File(rootCacheDir?.absolutePath)
        if (clearCacheDir.isDirectory) {
            val files = clearCacheDir.listFiles()
            val cacheFileList: MutableList<File> = ArrayList()
            files?.let {
                for (cacheFile in files) {
                    // Only files whose names start with the cache directory's own name and end in
                    // ".tmp" are removed here.
                    if (cacheFile.name.startsWith(clearCacheDir.name) && cacheFile.name.endsWith(
                            ".tmp"
                        )
                    ) {
                        cacheFileList.add(cacheFile)
                    }
                }
            }
            // Rebuilds the name saveAndUnzipFile used, so the downloaded zip is removed too.
            val zipCacheFileName =
                String.format("list_%s.zip", getFileNameWithoutExtension(nowSysBlackFileUrl))
            var zipCacheFile: File? = null
            val clearFiles = clearCacheDir.listFiles()
            clearFiles?.let {
                for (clearFile in it) {
                    if (clearFile.name == zipCacheFileName) {
                        zipCacheFile = clearFile
                        break
                    }
                }
            }
            zipCacheFile?.let { cacheFileList.add(it) }
            cacheFileList.forEach {
                it.delete()
            }
        }
        // 删除解压后的文件
        val srcFile = File(srcFilePath)
        // The extracted list file is deleted after import; only the first extracted entry's path
        // is known here.
        if (srcFile.exists()) srcFile.delete()
    }

    /**
     * Inserts in slices of MAX_DB_BATCH_SIZE: 9,500 entries give slices [0,4000), [4000,8000) and
     * [8000,9500); an empty list makes no calls.
     */
    fun insertBlockBatches(batch: List<ServerBlockEntry>) {
        val blockEntryDao = CallBlockDatabase.instance.blockEntryDao()
        for (i in batch.indices step MAX_DB_BATCH_SIZE) {
            blockEntryDao.insertBlockEntries(
                *batch.subList(i, if (i + MAX_DB_BATCH_SIZE > batch.size) batch.size else i + MAX_DB_BATCH_SIZE)
                    .toTypedArray()
            )
        }
    }

    /**
     * @param blockListString 单个任务待解析数据
     */
    fun processTasks(blockListString: List<String>) {
        try {
            val batch: MutableList<ServerBlockEntry> = LinkedList()
            blockListString.forEach {
                // Every line, blank ones included, becomes one entry, so batch.size equals the
                // piece's line count.
                val number = it.trim()
                batch.add(ServerBlockEntry(0L, number, 1))
            }
            insertBlockBatches(batch)
            // Up to ten pool threads add here at once; @Volatile does not make += atomic, the lock does.
            synchronized(this) { totalSyncCount += batch.size }
        } catch (ex: Exception) {
            Logger.error(logTag, "processTask error = $ex")
            ex.printStackTrace()
            // Rethrown so that get() fails the run and the URL is not saved.
            throw ex
        }
    }

    /**
     * Streams the download into list_<uuid>.zip, closing inputStream in all cases, then extracts
     * each entry next to the zip; returns the first extracted file, or null if saving failed or
     * nothing was extracted.
     */
    fun saveAndUnzipFile(
        uuid: String,
        inputStream: InputStream,
        nowSysBlackFileUrl: String
    ): File? {
        val start = System.currentTimeMillis()
        Logger.debug(logTag, "get file version name = $uuid , nowSysBlackFileUrl = $nowSysBlackFileUrl")
        val zipFileName = String.format("list_%s.zip", uuid)
        var zipFile: File? = File(AppContextHolder.getContext().externalCacheDir, zipFileName)
        // An earlier download with the same name is removed before writing.
        if (zipFile!!.exists()) zipFile.delete()
        try {
            FileOutputStream(zipFile).use { fos ->
                val buffer = ByteArray(1024)
                var len: Int
                while (inputStream.read(buffer).also { len = it } != -1) fos.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A copy error discards the partial zip path, so the method returns null below.
            zipFile = null
        } finally {
            try {
                inputStream.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        Logger.debug(logTag, "save file $zipFile")
        zipFile ?: return null

        val fileList = ArrayList<File>()
        try {
            val zipFile2 = ZipFile(zipFile)
            val enumeration = zipFile2.entries()
            var fos: FileOutputStream? = null
            var ins: InputStream? = null
            val buffer = ByteArray(BUFFER_SIZE)
            var length: Int
            while (enumeration.hasMoreElements()) {
                try {
                    val entry = enumeration.nextElement()
                    ins = BufferedInputStream(zipFile2.getInputStream(entry))
                    var file = File(zipFile.parentFile, entry.name)
                    val parentPath = zipFile.parent ?: ""
                    // 跳过解压路径不在压缩包所在目录下的条目
                    if (!file.canonicalPath.startsWith(parentPath)) {
                        continue
                    }
                    Logger.info("zip file success, dir = $parentPath")
                    // An existing file with the entry's name is replaced rather than appended to.
                    if (file.exists()) file.delete()
                    file.createNewFile()
                    fos = FileOutputStream(file)
                    while (ins.read(buffer).also { length = it } != -1) fos.write(
                        buffer,
                        0,
                        length
                    )
                    fileList.add(file)
                } catch (e: Exception) {
                    // A failing entry is logged and left out of fileList; extraction continues
                    // with the next entry.
                    Logger.printException(e)
                } finally {
                    ins?.close()
                    fos?.close()
                }
            }
            zipFile2.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Logger.debug(logTag, "unzip file $fileList")
        // Only the first entry in the zip's own order is returned; later entries are extracted but
        // not imported.
        return if (fileList.size > 0) {
            val unZipFile = fileList[0]
            Logger.debug(logTag, "unZipFile = ${unZipFile.path}")
            val unzipEnd = System.currentTimeMillis()
            Logger.debug(logTag, "save zip and unzip file, consume ${unzipEnd - start}ms")
            unZipFile
        } else null
    }

    /**
     * Takes the text after the last "/" and returns what precedes its first ".", e.g.
     * "dir/b.v1.zip" gives "b"; an empty URL or one ending in "/" gives "".
     */
    fun getFileNameWithoutExtension(fileUrl: String): String {
        if (TextUtils.isEmpty(fileUrl)) return ""

        val fileNameSplits = fileUrl.split("/")
        return fileNameSplits.takeIf { it.isNotEmpty() }?.let {
            val fileName = fileNameSplits[fileNameSplits.size - 1]
            val fileNameSp = fileName.split(".")
            return fileNameSp.takeIf { it.isNotEmpty() }?.let {
                fileNameSp[0]
            } ?: fileName

        } ?: ""

    }

    /**
     * FILE_SPLIT sets both the piece count and the pool queue size, MAX_DB_BATCH_SIZE the rows per
     * insert call, and BUFFER_SIZE the unzip copy buffer.
     */
    companion object {
        private const val BUFFER_SIZE = 8192
        private const val FILE_SPLIT = 500
        private const val MAX_DB_BATCH_SIZE = 4000
    }

}
