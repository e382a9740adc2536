// Stand-in for the text helper of package n: applies a typeface to its TextView.
package n

import android.graphics.Typeface
import android.widget.TextView

class S_2(val a: TextView) { fun b(typeface: Typeface) { a.typeface = typeface } }
