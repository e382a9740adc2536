// Stand-ins for the channel that sends over a messenger, an intent listener and a value source.
package R2

import android.content.Intent
import java.util.concurrent.Callable

class z_2(val a: G3.f_2, val b: String, codec: Any?, taskQueue: Any?) {
    fun N(message: Any?, reply: (Any?) -> Unit) = a.b(b, message, reply)
}

class l_2 {
    val b = ArrayList<Intent>()

    fun a(intent: Intent) = b.add(intent)
}

class s_2(val a: Callable<Any?>) {
    fun b() = a.call()
}
