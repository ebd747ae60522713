// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.util.Log
import java.util.UUID

/** Logs errors; an error logged with an id can be quoted to support. */
class ExceptionLogger {
    enum class Level { LOG }

    fun logError(error: Throwable, level: Level) {
        Log.w(TAG, level.name, error)
    }

    fun logErrorAndReturnId(error: Throwable): String {
        val id = UUID.randomUUID().toString().substring(0, 8)
        Log.e(TAG, "Error $id", error)
        return id
    }

    private companion object {
        const val TAG = "ExceptionLogger"
    }
}
