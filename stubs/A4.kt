// Stand-in for the byte buffer of package A4, backed by okio.
package A4

import java.nio.charset.Charset
import okio.Buffer

class h_2(val a: Buffer) {
    fun c(pos: Long) = a[pos]

    fun o(count: Long, charset: Charset) = a.readString(count, charset)

    fun q(count: Long) = a.skip(count)
}
