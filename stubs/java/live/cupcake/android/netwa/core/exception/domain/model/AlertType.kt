// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.exception.domain.model

/** NOTIFICATION: the dialog with action and dismiss rows; ALERT: a plain alert. */
enum class AlertType {
    NOTIFICATION,
    ALERT,
}
