/*
 * Koin definition function that builds a Google Sign-In client. It resolves the Android Context
 * from the scope and starts from the default sign-in options. It then requests an ID token for the
 * server client id held in string resources, requests the user's email, and creates the client
 * with those options.
 */
package com.pay.me.signin.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.pay.me.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class GoogleSignInClientFactory extends Lambda<GoogleSignInClient>
        implements Function2<Scope, DefinitionParameters, GoogleSignInClient> {
    public static final GoogleSignInClientFactory INSTANCE;

    GoogleSignInClientFactory() {
        super(2);
    }

    @Override
    public final GoogleSignInClient invoke(Scope scope, DefinitionParameters parameters) {
        final Context ctx = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);

        GoogleSignInOptions.Builder signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // requestIdToken needs the server's OAuth client id; changing this resource changes which
        // client the returned ID tokens are issued for.
        String serverClientId = ctx.getString(R.string.server_oauth_id);

        signInOptions.requestIdToken(serverClientId);
        signInOptions.requestEmail();

        GoogleSignInClient client = GoogleSignIn.getClient(ctx, signInOptions.build());

        return client;
    }

    static {
        INSTANCE = new GoogleSignInClientFactory();
    }
}
