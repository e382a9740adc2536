// Stand-ins for the web view channel, its host API, registrar, instance manager and reply callback.
package Q3

class A_2(val b: b_2)

class b_2(val a: c_2)

// a is the messenger, b the instance manager, c the codec.
class c_2(val a: Any, val b: Any, private val c: Any?) {
    fun e() = c
}

class d_2 {
    val a = HashSet<Any>()

    fun d(instance: Any) = instance in a
}

class r_2(val a: Int) {
    // The answer it took.
    var b: Any? = null
}
