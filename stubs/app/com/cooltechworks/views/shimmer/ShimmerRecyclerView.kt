// Stand-in for the ShimmerRecyclerView library, which no registry here serves: a RecyclerView
// that shows a few plain grey placeholder rows in place of its adapter while loading.
package com.cooltechworks.views.shimmer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ShimmerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var shimmering = false
    private var actualAdapter: Adapter<*>? = null

    private val shimmerAdapter = object : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = View(parent.context)
            row.setBackgroundColor(Color.LTGRAY)
            row.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120).apply { setMargins(16, 16, 16, 16) }
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

        override fun getItemCount() = 6
    }

    /** While the placeholders show, an adapter set here is kept until hideShimmerAdapter(). */
    override fun setAdapter(adapter: Adapter<*>?) {
        if (shimmering) actualAdapter = adapter else super.setAdapter(adapter)
    }

    fun showShimmerAdapter() {
        if (shimmering) return
        actualAdapter = adapter
        super.setAdapter(shimmerAdapter)
        shimmering = true
    }

    fun hideShimmerAdapter() {
        if (!shimmering) return
        shimmering = false
        super.setAdapter(actualAdapter)
    }
}
