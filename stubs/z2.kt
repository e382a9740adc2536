// Stand-ins for the thread factory's settings and the future of package z2.
package z2

import android.os.StrictMode

class a_2(val c: Int, val d: StrictMode.ThreadPolicy?)

class h_2 : t.h_2()
