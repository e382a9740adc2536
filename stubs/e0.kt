// Stand-ins for the registrar of package e0 and the registry that takes its bindings.
package e0

class y_2 { val a = z_2() }

class z_2 { val b = ArrayList<d.d_2>(); fun a(binding: d.d_2) { b.add(binding) } }
