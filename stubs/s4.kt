// Stand-in for the exception that ends a collection early.
package s4

class a_2(val a: Any) : RuntimeException()
