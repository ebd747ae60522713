// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.presentation.base.common.model

typealias ErrorConfig = live.cupcake.android.netwa.core.purchase.domain.model.error.ErrorInfo
