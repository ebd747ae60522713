// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.exception.domain.model

import java.io.Serializable

/** A button of the exception dialog: its [text] and what the exception handler does when it is clicked. */
data class AlertAction(val text: String, val kind: Kind) : Serializable {

    enum class Kind {
        /** Opens the support link. */
        SUPPORT,
        /** Goes back to the subscription screen. */
        SUBSCRIPTION,
        /** Only closes the dialog. */
        DISMISS,
    }
}
