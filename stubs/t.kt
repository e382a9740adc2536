// Stand-in for the future base of package t: a value set once, and a latch its waiters wait on.
package t

import java.util.concurrent.CountDownLatch

open class h_2 {
    var a: Any? = null
    val b = CountDownLatch(1)

    companion object {
        val k = Any()
        val f = i_2()

        fun c(future: h_2) = future.b.countDown()
    }
}

class i_2 {
    fun c(future: h_2, expect: Any?, update: Any?) = synchronized(future) {
        (future.a === expect).also { if (it) future.a = update }
    }
}
