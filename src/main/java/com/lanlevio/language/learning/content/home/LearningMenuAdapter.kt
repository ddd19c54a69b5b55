/*
 * Renders LearningMenu entries as rows of a RecyclerView and reports taps back to the owning
 * LearningHomeFragment. The fragment loads the list through addItems, and each bound row forwards
 * its entry's identifier to onMenuItemClick.
 */
package com.lanlevio.language.learning.content.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.R
import com.lanlevio.language.learning.common.LearningMenu

/**
 * Holding the fragment gives rows both a Context for resources and the click target.
 */
class LearningMenuAdapter(private var callback: LearningHomeFragment) :
    RecyclerView.Adapter<LearningMenuAdapter.CategoriesHolder>() {

    private val items = ArrayList<LearningMenu>()

    /**
     * Clears before adding, so each call replaces the list rather than appending; the full refresh
     * redraws every row.
     */
    fun addItems(menuItems: List<LearningMenu>) {
        items.clear()
        items.addAll(menuItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoriesHolder, position: Int) = holder.bind(items[position], callback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoriesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_learning_menu, parent, false))

    class CategoriesHolder(val root: View) : RecyclerView.ViewHolder(root) {

        private val icon = root.findViewById<ImageView>(R.id.icon)
        private val title = root.findViewById<TextView>(R.id.title)

        // Icon and title resources are resolved through the fragment's context at bind time, so
        // binding while the fragment is detached throws.
        fun bind(item: LearningMenu, callback: LearningHomeFragment) {
            icon.setImageDrawable(callback.requireContext().getDrawable(item.iconRes))
            title.text = callback.requireContext().getString(item.titleRes)
            // The listener is reset on every bind, so a recycled row reports the entry it now
            // shows.
            root.setOnClickListener { callback.onMenuItemClick(item.id) }
        }
    }
}
