// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.ui.dev

import androidx.fragment.app.Fragment
import live.cupcake.android.netwa.core.R

/** The developer settings screen: a plain one here. */
class DevSettingsFragment : Fragment(R.layout.cupcake_dev_settings)
