// Stand-in for the recording writer: writes what it is given to its output file.
package m3

import java.io.FileOutputStream

class a_2(val d: String) {
    var e: FileOutputStream? = null

    fun c() {
        e = FileOutputStream(d)
    }

    fun b(bytes: ByteArray) = e!!.write(bytes)

    fun a() = e?.close()
}
