// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.infrastructure.container

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.infrastructure.exception.ExceptionViewModel
import live.cupcake.android.netwa.core.support.domain.api.ExceptionHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The launcher activity: hosts the app's navigation graph (nav_graph) and a loading indicator. */
class ContainerActivity : AppCompatActivity() {

    private val exceptionViewModel: ExceptionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cupcake_container)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        // Every action of the exception dialog is carried out by the exception handler.
        exceptionViewModel.actionEvent.observe(this) { get<ExceptionHandler>().onAction(this, it) }
    }

    fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    fun hideProgress() = hideLoading()
}
