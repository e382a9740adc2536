// Stand-in for a named app of package s2: it registers under its name when created.
package s2

class g_2(val a: String) {
    init { m[a] = this }

    fun b() { m.remove(a) }

    companion object {
        val m = HashMap<String, g_2>()

        fun f(name: String) = m[name] ?: throw IllegalStateException("No app named $name")
    }
}
