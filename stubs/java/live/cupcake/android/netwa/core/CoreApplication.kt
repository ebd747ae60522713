// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core

import android.app.Application
import live.cupcake.android.netwa.core.di.coreModule
import live.cupcake.android.netwa.core.di.dialogModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/** Starts Koin with the core's definitions and the application's [modules]. */
abstract class CoreApplication : Application() {

    abstract val modules: List<Module>

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@CoreApplication)
            modules(listOf(coreModule, dialogModule) + modules)
        }
    }
}
