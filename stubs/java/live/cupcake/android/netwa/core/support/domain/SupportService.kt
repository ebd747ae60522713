// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.support.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.exception.domain.model.AlertAction
import live.cupcake.android.netwa.core.exception.domain.model.AlertConfig
import live.cupcake.android.netwa.core.exception.domain.model.AlertType
import live.cupcake.android.netwa.core.exception.domain.model.ClipboardContent
import live.cupcake.android.netwa.core.exception.domain.model.ErrorResponse
import live.cupcake.android.netwa.core.support.domain.api.ExceptionHandler
import live.cupcake.android.utils.NetworkUtils
import retrofit2.HttpException

/**
 * Shows errors in the exception dialog (destination exception_dialog, argument "config") and carries
 * out the dialog's actions: the support link, or back to the [idSubscription] destination.
 * [onError] is called with each error handled.
 */
class SupportService(
    private val service: Gson,
    private val mContext: Context,
    private val network: NetworkUtils,
    private val idSubscription: Int,
    private val supportLink: String,
    private val onError: (Throwable) -> Unit,
) : ExceptionHandler {

    override fun handle(fragment: Fragment, throwable: Throwable) {
        onError(throwable)
        val title = mContext.getString(R.string.cupcake_error_title)
        val ok = AlertAction(mContext.getString(R.string.cupcake_ok), AlertAction.Kind.DISMISS)
        val config = if (!network.connectService()) {
            AlertConfig(title, mContext.getString(R.string.cupcake_no_connection), AlertType.ALERT, dismissAction = ok)
        } else {
            val message = messageOf(throwable)
            AlertConfig(
                title, message, AlertType.NOTIFICATION,
                mainAction = AlertAction(mContext.getString(R.string.cupcake_support), AlertAction.Kind.SUPPORT),
                dismissAction = ok,
                clipboardContent = ClipboardContent(message, mContext.getString(R.string.cupcake_copied)),
            )
        }
        val args = Bundle().apply { putSerializable(CONFIG, config) }
        fragment.activity?.runOnUiThread {
            NavHostFragment.findNavController(fragment).navigate(R.id.exception_dialog, args)
        }
    }

    override fun onAction(activity: FragmentActivity, action: AlertAction?) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = host.navController
        if (navController.currentDestination?.id == R.id.exception_dialog) navController.popBackStack()
        when (action?.kind) {
            AlertAction.Kind.SUPPORT -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(supportLink)))
            AlertAction.Kind.SUBSCRIPTION -> navController.popBackStack(idSubscription, false)
            AlertAction.Kind.DISMISS, null -> Unit
        }
    }

    /** The server's message for an HTTP error (its error body), else the error's own message. */
    private fun messageOf(throwable: Throwable): String {
        val body = (throwable as? HttpException)?.response()?.errorBody()?.string()
        val serverMessage = body?.let { runCatching { service.fromJson(it, ErrorResponse::class.java)?.error?.message }.getOrNull() }
        return serverMessage ?: throwable.message ?: throwable.toString()
    }

    private companion object {
        const val CONFIG = "config"
    }
}
