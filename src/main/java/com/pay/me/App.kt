/*
 * Runs the app on CoreApplication, supplying appModules as its modules.
 */
package com.pay.me

import com.pay.me.inject.app.modules.appModules
import live.cupcake.android.netwa.core.CoreApplication

class App : CoreApplication() {
    override val modules = appModules
}
