// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.ui.products

import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.payment.billing.model.Product
import live.cupcake.android.netwa.core.ui.list.TextItemAdapter

interface ProductClickListener {
    fun onProductClick(product: Product)
}

/** The subscription screen's products; a rewarded-task item with no title gets the core's label. */
class ProductsAdapter(listener: ProductClickListener) : TextItemAdapter<Product>(listener::onProductClick) {
    override fun title(item: Product, holder: Holder) =
        item.title.ifEmpty { holder.itemView.context.getString(R.string.cupcake_rewarded_task) }

    override fun subtitle(item: Product) = listOf(item.price, item.period, item.label).filter { it.isNotEmpty() }.joinToString(" · ")
}
