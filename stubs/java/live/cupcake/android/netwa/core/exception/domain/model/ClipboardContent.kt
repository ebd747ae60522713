// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.exception.domain.model

import java.io.Serializable

/** Text to copy, and the message shown once it is copied. */
data class ClipboardContent(val content: String, val message: String) : Serializable
