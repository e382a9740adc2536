// Stand-in for the auth plugin: c() removes its listeners; m is its static map.
package io.flutter.plugins.firebase.auth

class d_2 {
    // Each listener's removal.
    val a = ArrayList<Runnable>()

    fun c() {
        a.forEach { it.run() }
        a.clear()
    }

    companion object {
        val m = HashMap<Any?, Any?>()
    }
}
