// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.support.domain.api.ExceptionHandler
import live.cupcake.android.utils.CupcakeServiceConnector
import org.koin.android.ext.android.inject

/**
 * Base fragment: inflates [layoutId] through data binding into [viewBinding], with the fragment as
 * the binding's variable 1, and gives the coroutine and navigation helpers the screens use.
 */
abstract class CupcakeFragment<B : ViewDataBinding> : Fragment() {

    abstract val layoutId: Int

    lateinit var viewBinding: B

    val dispatchers: CupcakeServiceConnector by inject()

    private val coreExceptionHandler: ExceptionHandler by inject()

    /** Cancelled with the fragment's view. */
    val viewScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    /** Cancelled with the fragment. */
    val fragmentScope: CoroutineScope get() = lifecycleScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewBinding.setVariable(1, this)
        return viewBinding.root
    }

    /** Runs [block] with the activity's loading indicator shown. */
    suspend fun <T> execute(block: suspend () -> T): T {
        val container = activity as? ContainerActivity
        container?.showLoading()
        try {
            return block()
        } finally {
            container?.hideLoading()
        }
    }

    suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(dispatchers.ioContext, block)

    suspend fun <T> withIO(delayMillis: Long, block: suspend CoroutineScope.() -> T): T =
        withContext(dispatchers.ioContext) {
            delay(delayMillis)
            block()
        }

    suspend fun <T> withDelay(delayMillis: Long = DEFAULT_DELAY, block: suspend () -> T): T {
        delay(delayMillis)
        return block()
    }

    /** Runs [block] after [delayMillis] when the network is connected; without a connection nothing runs. */
    suspend fun callEnsureConnected(delayMillis: Long = 0, block: suspend () -> Unit) {
        delay(delayMillis)
        if (dispatchers.connectService()) block()
    }

    fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    fun navigateTo(directions: NavDirections) = navigate(directions)

    open fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        coreExceptionHandler.handle(this, exception)
    }

    open fun clearCache() {
    }

    companion object {
        const val DEFAULT_DELAY = 300L
    }
}
