// Stand-in for a provider of package J2.
package J2

class a_2(private val a: Any?) { fun get() = a }
