package com.pay.me.signin.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b;
import com.pay.me.R;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

final class GoogleSignInClientFactory extends m_2<b>
        implements p<l.b.b.m.a, l.b.b.j.a, b> {
    public static final GoogleSignInClientFactory INSTANCE;

    GoogleSignInClientFactory() {
        super(2);
    }

    @Override
    public final b j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final Context ctx = (Context) receiver$0.g(w.b(Context.class), null, null);

        GoogleSignInOptions.a signInOptions = new GoogleSignInOptions.a(GoogleSignInOptions.v);
        // The server client id comes from the server_oauth_id string resource, so changing it
        // needs no code change here.
        String serverClientId = ctx.getString(R.string.server_oauth_id);

        signInOptions.d(serverClientId);
        signInOptions.b();

        // The same Context serves both the resource lookup and the client creation.
        b client = com.google.android.gms.auth.api.signin.a.a(ctx, signInOptions.a());

        return client;
    }

    static {
        INSTANCE = new GoogleSignInClientFactory();
    }
}
