// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.di

import live.cupcake.android.netwa.core.infrastructure.exception.ExceptionViewModel
import live.cupcake.android.netwa.core.presentation.prompt.PromptViewModel
import live.cupcake.android.utils.AppUtils
import live.cupcake.android.utils.ResourceHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the dialogs use: clipboard helpers and the view models they share with the activity. */
val dialogModule = module {
    single { ResourceHolder(androidContext()) }
    single { AppUtils(androidContext()) }
    viewModel { ExceptionViewModel() }
    viewModel { PromptViewModel() }
}
