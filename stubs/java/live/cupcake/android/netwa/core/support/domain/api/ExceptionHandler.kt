// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.support.domain.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import live.cupcake.android.netwa.core.exception.domain.model.AlertAction

interface ExceptionHandler {

    /** Shows [throwable] to the user from [fragment]. */
    fun handle(fragment: Fragment, throwable: Throwable)

    /** Carries out an action that the exception dialog posted. */
    fun onAction(activity: FragmentActivity, action: AlertAction?)
}
