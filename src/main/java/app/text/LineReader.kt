package app.text

import okio.Buffer

object LineReader {
    // Lowercase hexadecimal digits as bytes.
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    // Reads the line that ends at byte offset [size] from [head] and skips its
    // terminator: two bytes when the byte before the offset is '\r', else one.
    fun readLineStrict(size: Long, head: Buffer): String {
        // The offset check keeps get from reading index -1 when the line is empty.
        if (size > 0L && head[size - 1L] == '\r'.code.toByte()) {
            // Reading size-1 bytes drops the '\r', and skipping 2 removes both "\r\n" bytes; for
            // "ab\r\n" with size 3 this yields "ab".
            val result = head.readString(size - 1L, Charsets.UTF_8)
            head.skip(2L)
            return result
        }
        // Without a '\r', the byte at [size] is taken as the one-byte terminator and skipped after
        // the text is read.
        val result = head.readString(size, Charsets.UTF_8)
        head.skip(1L)
        return result
    }
}
