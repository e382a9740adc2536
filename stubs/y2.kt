// Stand-ins for a deferred dependency (a the waiting handler, b the provider) and a lazy set.
package y2

class m_2(var a: ((J2.a_2) -> Unit)?) {
    var b = d

    companion object {
        val d = J2.a_2(null)
    }
}

// a the providers queued while b, the resolved set, is null.
class l_2 {
    val a = HashSet<J2.a_2>()
    var b: HashSet<Any?>? = null
}
