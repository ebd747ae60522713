// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.purchase.domain.model.error

/** An error that is shown to the user as an alert with [title] and the message. */
open class AlertError(val title: String, message: String) : Exception(message)

/** The title and message an error is shown with. */
data class ErrorInfo(val title: String, val message: String?)
