/*
 * Shows one topic's title and description. It hands the topic_id extra to DetailViewModel, calls
 * init(), then fills the two TextViews from the first product in each detail it observes. The
 * screen title comes from the title extra before any answer arrives.
 */
package com.syvarix.database

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syvarix.database.viewmodel.DetailViewModel

class DetailActivity : AppCompatActivity() {

    var detailViewModel: DetailViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        title = intent.getStringExtra("title")
        detailViewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        detailViewModel?.data?.value = intent.getStringExtra("topic_id")
        detailViewModel?.init()
        // A null detail or an empty product list leaves both views as they were.
        detailViewModel?.detailRepository?.observe(this, Observer { detail ->
            val product = detail?.products?.firstOrNull() ?: return@Observer
            findViewById<TextView>(R.id.title).text = product.topicTitle
            findViewById<TextView>(R.id.description).text = product.description
        })
    }
}
