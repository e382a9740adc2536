// Stand-in for a consumer of package D0: keeps what it accepts.
package D0

class i_2<T> { val a = ArrayList<T>(); fun accept(value: T) { a.add(value) } }
