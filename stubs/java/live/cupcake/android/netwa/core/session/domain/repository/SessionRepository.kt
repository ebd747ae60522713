// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.session.domain.repository

import android.content.Context
import java.util.UUID
import live.cupcake.android.netwa.core.security.domain.boundaries.SecurityDomain
import live.cupcake.android.netwa.core.session.domain.gateways.SessionGateway
import live.cupcake.android.utils.BuildInfo

/** The name under which the app's factories ask for the session gateway. */
interface SessionRepository : SessionGateway

/** Session params: the app's build info and this installation's device id. */
class DeviceSessionRepository(context: Context, private val buildInfo: BuildInfo) : SessionRepository {

    private val deviceId: String = context.getSharedPreferences("cupcake_session", Context.MODE_PRIVATE).run {
        getString("device_id", null) ?: UUID.randomUUID().toString().also { edit().putString("device_id", it).apply() }
    }

    override fun getRequestParams(): MutableMap<String, String> = mutableMapOf(
        "appId" to buildInfo.applicationId,
        "version" to buildInfo.versionCode.toString(),
        "deviceId" to deviceId
    )
}

/** The session params with [extra] added and signed. */
fun SessionGateway.signedParams(security: SecurityDomain, vararg extra: Pair<String, String>): Map<String, String> =
    getRequestParams().apply {
        putAll(extra)
        put("hash", security.calculateHash(this))
    }
