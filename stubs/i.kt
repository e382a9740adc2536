// Stand-in for the serial executor of package i: a() runs the next queued task on the executor it wraps.
package i

import java.util.ArrayDeque
import java.util.concurrent.Executor

class n_2(val b: Executor) {
    val c = ArrayDeque<Runnable>()

    fun a() {
        c.poll()?.let { b.execute(it) }
    }
}
