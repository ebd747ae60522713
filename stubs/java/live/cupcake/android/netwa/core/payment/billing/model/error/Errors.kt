// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.billing.model.error

import android.content.Context
import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.purchase.domain.model.error.AlertError

class NoConnectionException(context: Context) :
    AlertError(context.getString(R.string.cupcake_error_title), context.getString(R.string.cupcake_no_connection))

class SignInCancelledException(context: Context) :
    AlertError(context.getString(R.string.cupcake_error_title), context.getString(R.string.cupcake_sign_in_cancelled))

class SignInFailedException(context: Context) :
    AlertError(context.getString(R.string.cupcake_error_title), context.getString(R.string.cupcake_sign_in_failed))
