/*
 * Combines three feature modules with one inline module whose singletons are built lazily on first
 * request.
 */
package com.pay.me.inject.app.modules

import com.pay.me.R
import com.pay.me.appinfo.AppInfo
import com.pay.me.exception.ExceptionModule
import com.pay.me.motivation.di.MotivationModule
import com.pay.me.signin.di.SignInModule
import live.cupcake.android.utils.BuildInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The app's Koin modules, started by App next to the core's own. */
val appModules = listOf(
    ExceptionModule.module,
    MotivationModule.INSTANCE.module,
    SignInModule.INSTANCE.module,
    module {
        // The value is read through androidContext, so Koin must hold an Android context by the
        // first lookup, and lookups must use this exact qualifier string.
        single(named("support_link_qualifier")) { androidContext().getString(R.string.support_link) }
        single<BuildInfo> { AppInfo() }
    }
)
