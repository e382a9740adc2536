// Stand-in for the item registry: e the active items, f the pending ones, g pending entries by key.
package q0

class x_2 {
    val e = HashSet<r3.g_2>()
    val f = HashSet<Any?>()
    val g = HashMap<Any?, Any?>()

    // Refreshes an item.
    fun h(item: r3.g_2) = item.e.run()
}
