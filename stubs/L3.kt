// Stand-in for the plugin registry of package L3.
package L3

class e_2 { companion object { val c = HashMap<String, Any>() } }
