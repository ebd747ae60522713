/*
 * Declares a Koin module that binds ExceptionHandler to a single SupportService built from the
 * Gson, Context, NetworkUtils and qualified support-link string resolved from the same Koin graph.
 */
package com.pay.me.exception

import android.content.Context
import com.pay.me.R
import com.google.gson.Gson
import live.cupcake.android.netwa.core.support.domain.SupportService
import live.cupcake.android.netwa.core.support.domain.api.ExceptionHandler
import live.cupcake.android.utils.NetworkUtils
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ExceptionModule {

    val module = module {

        single<ExceptionHandler> {
            SupportService(
                service = get<Gson>(),
                mContext = get<Context>(),
                network = get<NetworkUtils>(),
                idSubscription = R.id.subscription,
                supportLink = get<String>(named("support_link_qualifier"))
            ) {
            }
        }
    }
}
