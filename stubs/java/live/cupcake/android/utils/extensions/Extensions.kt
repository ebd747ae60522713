// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils.extensions

import android.content.Context
import android.view.View
import live.cupcake.android.utils.ClipboardUtils

/** Shows the view. */
fun View.visibility() {
    visibility = View.VISIBLE
}

/** Copies [content] under the label of the app that [resourceProvider] belongs to and shows [message] here. */
fun Context.copyToClipboard(content: String, message: String, resourceProvider: Context) =
    ClipboardUtils.copyToClipboard(this, content, message, resourceProvider.applicationInfo.loadLabel(resourceProvider.packageManager))
