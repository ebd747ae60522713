// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.subscription.domain.entities.errors

import live.cupcake.android.netwa.core.purchase.domain.model.error.ErrorInfo

/** A failed answer of the core's server calls: the HTTP code and its message. */
class ApiError(val errorCode: String, message: String) : Exception(message)

typealias ErrorResponse = ErrorInfo
