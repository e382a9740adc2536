/*
 * Checks that readLineStrict, given the first newline's index, returns the line without its LF or
 * CRLF terminator and consumes both from the buffer.
 */
package app.text

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class LineReaderTest {
    // The line read and what is left after it.
    private fun read(text: String): Pair<String, String> {
        val head = Buffer().writeUtf8(text)
        return LineReader.readLineStrict(head.indexOf('\n'.code.toByte()), head) to head.readUtf8()
    }

    @Test
    fun readsLineWithoutTerminator() {
        assertEquals("ab" to "cd", read("ab\r\ncd"))
        assertEquals("ab" to "cd", read("ab\ncd"))
        assertEquals("" to "cd", read("\ncd"))
    }
}
