package core

import java.io.File
import java.io.RandomAccessFile

/** Cuts a text file into pieces that end on whole lines. */
object FileSplitter {

    /**
     * Writes the bytes of [srcPath] from [start] to [end], carried on to the end of that line (or of
     * the file), to the piece `<dir name>_<index>.tmp` in [dirPath]. Returns where the piece ended,
     * which is where the next piece starts, with the piece.
     */
    fun splitFile(srcPath: String, dirPath: String, index: Int, start: Long, end: Long): Pair<Long, File> {
        val dir = File(dirPath)
        dir.mkdirs()
        val piece = File(dir, "${dir.name}_$index.tmp")
        RandomAccessFile(srcPath, "r").use { src ->
            val bytes = ByteArray(maxOf(0L, minOf(end, src.length()) - start).toInt())
            src.seek(start)
            src.readFully(bytes)
            var pos = start + bytes.size
            piece.outputStream().buffered().use { out ->
                out.write(bytes)
                // For example, with start 0, end 10 and a newline at byte 14, bytes 10 to 14 are
                // appended and 15 is returned. If the bytes are empty or already end on a newline,
                // nothing is added.
                if (bytes.isNotEmpty() && bytes.last() != '\n'.code.toByte()) {
                    var b = src.read()
                    while (b != -1) {
                        out.write(b)
                        pos++
                        if (b == '\n'.code) break
                        b = src.read()
                    }
                }
            }
            return pos to piece
        }
    }
}
