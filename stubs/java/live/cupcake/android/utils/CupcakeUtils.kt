// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.content.Context

/** Dev mode: a debug build, or the "dev_mode" flag of the core's preferences. */
class CupcakeUtils(private val context: Context, private val buildInfo: BuildInfo) {
    fun isDevMode(): Boolean =
        buildInfo.isDebug || context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(DEV_MODE, false)

    companion object {
        const val PREFERENCES = "cupcake_settings"
        const val DEV_MODE = "dev_mode"
    }
}
