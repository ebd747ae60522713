// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.exception.domain.model

import java.io.Serializable

/** What the exception dialog shows: its texts, its kind and its two actions; the main action copies [clipboardContent]. */
data class AlertConfig(
    val title: String,
    val message: String,
    val type: AlertType,
    val mainAction: AlertAction? = null,
    val dismissAction: AlertAction? = null,
    val clipboardContent: ClipboardContent? = null,
) : Serializable
