/*
 * Shows a list of chapter Product entries in a RecyclerView, one inflated item row per entry, with
 * the unit title as the row text. onCreateViewHolder builds rows and onBindViewHolder fills them
 * by position; a tap on a row passes that row's Product to onItemClick, and updateList swaps the
 * backing list and redraws every row.
 */
package com.syvarix.database.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvarix.database.R
import com.syvarix.database.model.chapter.Product

import java.util.ArrayList

class ChapterAdapter(
    internal var context: Context,
    internal var chapters: ArrayList<Product>
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    /**
     * Set by the caller; while it is null, taps on rows do nothing.
     */
    var onItemClick: ((Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterAdapter.ChapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item, parent, false)
        return ChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterAdapter.ChapterViewHolder, position: Int) {
        holder.title.text = chapters[position].unitTitle
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    fun updateList(list: ArrayList<Product>) {
        // Keeps the caller's list object itself rather than a copy, and then rebinds every row.
        chapters = list
        notifyDataSetChanged()
    }

    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var title: TextView = itemView.findViewById(R.id.title)
        internal var description: TextView = itemView.findViewById(R.id.description)
        internal var image: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener {
                // The position is read at tap time, so a recycled holder reports the Product it
                // currently shows.
                onItemClick?.invoke(chapters[adapterPosition])
            }
        }
    }
}
