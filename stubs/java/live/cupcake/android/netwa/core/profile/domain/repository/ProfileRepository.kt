// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.profile.domain.repository

import live.cupcake.android.netwa.core.security.domain.HashCalculator
import live.cupcake.android.netwa.core.security.domain.boundaries.SecurityDomain

/** The name under which the app's factories ask for the security domain. */
interface ProfileRepository : SecurityDomain

class HashProfileRepository : ProfileRepository {
    override fun calculateHash(params: Map<String, String>) = HashCalculator.calculate(params)
}
