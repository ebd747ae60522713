// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.infrastructure.exception

import androidx.lifecycle.ViewModel
import live.cupcake.android.netwa.core.exception.domain.model.AlertAction
import live.cupcake.android.utils.LiveEvent

/** Shared by the activity and the exception dialog: the dialog posts each clicked action here. */
class ExceptionViewModel : ViewModel() {
    val actionEvent = LiveEvent<AlertAction?>()
}
