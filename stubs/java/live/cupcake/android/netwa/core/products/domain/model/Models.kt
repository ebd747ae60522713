// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.products.domain.model

typealias Product = live.cupcake.android.netwa.core.payment.domain.model.TaskRequest

typealias ProductType = live.cupcake.android.netwa.core.purchase.domain.model.TaskType

typealias ProductsInfo = live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState
