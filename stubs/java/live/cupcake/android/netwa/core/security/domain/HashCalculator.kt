// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.security.domain

import java.security.MessageDigest

/** Signs request params: SHA-256 (hex) of the entries other than "hash", sorted by key, as k=v joined with &. */
object HashCalculator {
    fun calculate(params: Map<String, String>): String {
        val text = params.filterKeys { it != "hash" }.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
