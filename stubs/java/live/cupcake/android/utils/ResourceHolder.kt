// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.content.Context

/** Holds the application context: [resourceProvider] names the app in the clips it copies. */
class ResourceHolder(val resourceProvider: Context)
