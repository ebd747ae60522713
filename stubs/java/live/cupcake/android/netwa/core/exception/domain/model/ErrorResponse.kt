// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.exception.domain.model

/** The server's error body: {"error":{"code":<int>,"message":"<text>"}}. */
data class ErrorResponse(val error: ErrorDetail?) {

    data class ErrorDetail(val code: Int, val message: String?)
}
