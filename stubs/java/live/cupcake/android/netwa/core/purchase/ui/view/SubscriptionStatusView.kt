// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.purchase.ui.view

import android.widget.TextView
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus

/** Colours a status text after the subscription's status. */
class SubscriptionStatusView(private val view: TextView) {
    fun update(status: OrderStatus) {
        view.setTextColor(status.textColor)
    }
}
