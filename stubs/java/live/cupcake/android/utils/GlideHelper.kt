// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.view.View
import com.bumptech.glide.RequestManager

object GlideHelper {

    fun with(view: View): RequestManager? = GlideUtils.requestManager(view)
}
