// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.products.ui.list

import live.cupcake.android.netwa.core.products.domain.model.Product
import live.cupcake.android.netwa.core.ui.list.TextItemAdapter

interface ObservableProductBinderListener {
    fun onProductClicked(product: Product)
}

/** The motivation screen's tasks. */
class ProductsAdapter(listener: ObservableProductBinderListener) : TextItemAdapter<Product>(listener::onProductClicked) {
    override fun title(item: Product, holder: Holder) = item.title

    override fun subtitle(item: Product) = item.description
}
