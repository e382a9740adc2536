// Stand-ins for the data store, its state holder and its closed state.
package V

import kotlin.coroutines.Continuation

class N_2<T, U>(val a: () -> T) {
    val l = O_2()

    companion object {
        // Re-reads the store's data into its state.
        fun d(store: N_2<*, *>, requireLock: Boolean, frame: Continuation<*>): Any? {
            store.l.a = store.a()
            return Unit
        }
    }
}

class O_2 {
    var a: Any? = null

    fun u() = a
}

class Y_2<T>
