// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import live.cupcake.android.netwa.core.R

/** Lists items as a title and a subtitle; a click on a row hands its item to [onClick]. */
abstract class TextItemAdapter<T : Any>(private val onClick: (T) -> Unit) :
    ListAdapter<T, TextItemAdapter.Holder>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.product_title)
        val subtitle: TextView = view.findViewById(R.id.product_subtitle)
    }

    abstract fun title(item: T, holder: Holder): String

    abstract fun subtitle(item: T): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.cupcake_product_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = title(item, holder)
        holder.subtitle.text = subtitle(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()
}
