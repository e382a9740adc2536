// Stand-ins for a deferred dependency (a the waiting handler, b the provider) and a lazy set.
package y2

import com.google.firebase.inject.Provider

class m_2(var a: ((Provider<*>) -> Unit)?) {
    var b: Provider<*> = d

    companion object {
        val d = Provider { null }
    }
}

// a the providers queued while b, the resolved set, is null.
class l_2 {
    val a = HashSet<Provider<*>>()
    var b: HashSet<Any?>? = null
}
