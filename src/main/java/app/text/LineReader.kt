package app.text

import A4.h_2

object LineReader {
    // Lowercase hexadecimal digits as bytes.
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    // Reads the line that ends at byte offset [size] from [head] and skips its
    // terminator: two bytes when the byte before the offset is '\r', else one.
    fun readLineStrict(size: Long, head: h_2): String {
        // The offset check keeps c from reading index -1 when the line is empty.
        if (size > 0L && head.c(size - 1L) == '\r'.code.toByte()) {
            // Reading size-1 bytes drops the '\r', and skipping 2 removes both "\r\n" bytes; for
            // "ab\r\n" with size 3 this yields "ab".
            val result = head.o(size - 1L, Charsets.UTF_8)
            head.q(2L)
            return result
        }
        // Without a '\r', the byte at [size] is taken as the one-byte terminator and skipped after
        // the text is read.
        val result = head.o(size, Charsets.UTF_8)
        head.q(1L)
        return result
    }
}
