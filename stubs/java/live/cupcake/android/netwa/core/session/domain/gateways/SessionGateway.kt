// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.session.domain.gateways

/** The params every server request starts from. */
interface SessionGateway {
    fun getRequestParams(): MutableMap<String, String>

    fun getSessionParams(): MutableMap<String, String> = getRequestParams()
}
