// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.content.Context
import android.net.ConnectivityManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Network state from the ConnectivityManager, and the dispatchers for UI and IO work. */
class CupcakeServiceConnector(private val context: Context) {

    val mainContext: CoroutineContext get() = Dispatchers.Main

    val ioContext: CoroutineContext get() = Dispatchers.IO

    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Suppress("DEPRECATION")
    fun connectService(): Boolean =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}

typealias NetworkUtils = CupcakeServiceConnector
