/*
 * Lists the topics of one unit and opens a topic's detail when a row is tapped. When the device is
 * online, onCreate shows placeholder rows, hands the unit_id extra to TopicViewModel and starts
 * its fetch with init(). It observes two LiveData values: topics are appended to topicArrayList,
 * which backs the adapter, and any isLoading emission hides the placeholders. The search box
 * filters that list by title into a new list for the adapter. When offline, the screen only shows
 * a toast and all fields stay null.
 */
package com.syvarix.database

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.syvarix.database.adapters.TopicAdapter
import com.syvarix.database.model.chapter.unit.Product
import com.syvarix.database.utils.CustomToast
import com.syvarix.database.utils.InternetConnection
import com.syvarix.database.viewmodel.TopicViewModel

class TopicActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Holds every topic received. filter() reads this list but never changes it, so clearing the
     * search restores the full list.
     */
    var topicArrayList = ArrayList<Product>()
    var topicAdapter: TopicAdapter? = null
    var recyclerView: ShimmerRecyclerView? = null
    var topicViewModel: TopicViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        title = intent.getStringExtra("title")
        if (InternetConnection.checkConnection(this@TopicActivity)) {
            recyclerView = findViewById(R.id.shimmer_recycler_view)
            recyclerView?.showShimmerAdapter()
            topicViewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
            topicViewModel?.data?.value = intent.getStringExtra("unit_id")
            topicViewModel?.init()
            topicViewModel?.topicRepository?.observe(this, Observer { topic ->
                topic ?: return@Observer
                // Appends rather than replaces, so each emission adds its products after those
                // already held.
                topicArrayList.addAll(topic.products!!)
                topicAdapter?.notifyDataSetChanged()
            })
            topicViewModel?.isLoading!!.observe(this, Observer {
                recyclerView?.hideShimmerAdapter()
            })
            // The adapter is assigned after the observers are registered. This order works because
            // LiveData delivers to this activity only once it is started, which is after onCreate
            // returns.
            topicAdapter = TopicAdapter(this@TopicActivity, topicArrayList)
            recyclerView?.layoutManager = LinearLayoutManager(this@TopicActivity)
            recyclerView?.adapter = topicAdapter
            topicAdapter?.onItemClick = { topic: Product ->
                val intent = Intent(this@TopicActivity, DetailActivity::class.java)
                intent.putExtra("topic_id", topic.topicId)
                intent.putExtra("title", topic.topicTitle)
                startActivity(intent)
            }
        } else {
            CustomToast.showToast(
                this@TopicActivity,
                "Please check your Internet connection",
                R.drawable.network_check
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Of the shared menu, only the search item stays visible on this screen.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = menu.getItem(i).itemId == R.id.action_search
        }
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filter(newText!!)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    fun filter(text: String) {
        val temp = ArrayList<Product>()
        for (d in topicArrayList) {
            // Matches substrings and ignores case. With the topics Keys, Relational Algebra and
            // Integrity Constraints, the query "AL" keeps only Relational Algebra, and an empty
            // query keeps all three.
            if (d.topicTitle!!.lowercase().contains(text.lowercase())) {
                temp.add(d)
            }
        }
        topicAdapter?.updateList(temp)
    }
}
