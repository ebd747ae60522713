// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.auth.domain.repository

import live.cupcake.android.netwa.core.appinfo.domain.boundaries.AppInfoDomain
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository
import live.cupcake.android.netwa.core.session.domain.repository.signedParams
import live.cupcake.android.netwa.core.subscription.gateway.CoreApi

/** The name under which the app's factories ask for the app info domain. */
interface AuthRepository : AppInfoDomain

/** The account id the server knows this installation by. */
class AccountRepository(
    private val api: CoreApi,
    private val session: SessionRepository,
    private val security: ProfileRepository
) : AuthRepository {
    override suspend fun getAccountId() = api.getAccount(session.signedParams(security)).accountId
}
