// Stand-ins for the token and the binding of package d.
package d

class u_2

class d_2(val a: u_2, val b: e0.y_2)
