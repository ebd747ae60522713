// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideUtils {

    /** Glide's request manager for [view], or null when the view's activity is already destroyed. */
    fun requestManager(view: View): RequestManager? = try {
        Glide.with(view)
    } catch (e: IllegalArgumentException) {
        null
    }
}
