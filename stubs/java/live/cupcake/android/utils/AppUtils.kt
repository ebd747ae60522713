// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.content.Context

class AppUtils(private val context: Context) {

    /** The label of the clips the app puts on the clipboard: the app's own name. */
    fun clipboardOption(): CharSequence = context.applicationInfo.loadLabel(context.packageManager)
}
