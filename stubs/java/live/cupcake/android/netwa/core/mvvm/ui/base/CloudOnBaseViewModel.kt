// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.mvvm.ui.base

import androidx.databinding.ViewDataBinding
import live.cupcake.android.netwa.core.ui.base.fragment.CupcakeFragment

/** Base of the screens that load their content from the server. */
abstract class CloudOnBaseViewModel<B : ViewDataBinding> : CupcakeFragment<B>()
