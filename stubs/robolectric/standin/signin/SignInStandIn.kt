// Stand-in for Google's sign-in service, which can't be had here: builds what its sign-in screen hands
// back (the result intent that GoogleSignIn.getSignedInAccountFromIntent reads) and hands it to the
// activity that started the sign-in, as the activity result of that request.
package standin.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf

object SignInStandIn {
    // The extras the sign-in screen's result carries (read by play-services-auth's GoogleSignIn).
    private const val ACCOUNT = "googleSignInAccount"
    private const val STATUS = "googleSignInStatus"

    /** A signed-in account with [idToken], valid for an hour. */
    @JvmStatic
    @JvmOverloads
    fun account(idToken: String, email: String = "user@example.com"): GoogleSignInAccount =
        GoogleSignInAccount.zaa(
            "id-$email", idToken, email, "Test User", "Test", "User", null,
            System.currentTimeMillis() / 1000 + 3600, "id-$email", emptySet()
        )

    /** The screen's answer with RESULT_OK: signed in as [idToken]. */
    @JvmStatic
    fun accountResult(idToken: String): Intent =
        Intent().putExtra(ACCOUNT, account(idToken)).putExtra(STATUS, Status.RESULT_SUCCESS)

    /** The screen's answer when the user backs out (sent with RESULT_CANCELED). */
    @JvmStatic
    fun cancelResult(): Intent = failureResult(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)

    /** A failed sign-in with [statusCode], e.g. GoogleSignInStatusCodes.SIGN_IN_FAILED. */
    @JvmStatic
    fun failureResult(statusCode: Int): Intent = Intent().putExtra(STATUS, Status(statusCode))

    /**
     * Answers the sign-in screen that [activity] (or one of its fragments) started last, as that screen would:
     * [resultCode] Activity.RESULT_OK or RESULT_CANCELED and [data] from the builders above.
     * Returns false when no activity was started for a result.
     */
    @JvmStatic
    fun answer(activity: Activity, resultCode: Int, data: Intent?): Boolean {
        // Whatever was started for a result is answered, even if it was not a sign-in intent, and
        // the result reaches the activity at once, inside this call; the real sign-in screen
        // answers only its own request, and only after the user acts.
        val started = shadowOf(activity).nextStartedActivityForResult ?: return false
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        return true
    }
}
