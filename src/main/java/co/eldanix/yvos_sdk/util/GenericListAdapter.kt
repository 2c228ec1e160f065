/*
 * A RecyclerView adapter over a fixed list in which every row inflates the same layout. All
 * binding is left to the caller's itemBinder, so there is a single view type and the holder keeps
 * no view references.
 */
package co.eldanix.yvos_sdk.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates one row layout per item and hands each row to itemBinder(view, item, position).
 */
class GenericListAdapter<T>(
    val data: List<T>,
    @param:LayoutRes private val layout: Int,
    val itemBinder: (View, T, Int) -> Unit
) : RecyclerView.Adapter<GenericListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    /**
     * The list is read by position on every bind, so a change to it needs the matching notify call
     * on the adapter.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) =
        itemBinder(holder.itemView, data[position], position)

    override fun getItemCount() = data.size
}
