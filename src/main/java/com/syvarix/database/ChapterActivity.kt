/*
 * Shows a two-column grid of chapter products and lets the user filter them and open one in
 * TopicActivity. When a connection is present, onCreate gets a ChapterViewModel, observes its
 * product data and loading flag, and then builds the grid. Every emitted product list is appended
 * to chapterArrayList, the same list the adapter was built with, and filter searches that full
 * list rather than the filtered one. A click counter loads an interstitial ad on one click and
 * shows it on the next. The options menu handles search, a privacy page, sharing and feedback
 * email.
 */
package com.syvarix.database

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.syvarix.database.adapters.ChapterAdapter
import com.syvarix.database.model.chapter.Product
import com.syvarix.database.utils.CustomToast
import com.syvarix.database.utils.InternetConnection
import com.syvarix.database.viewmodel.ChapterViewModel

class ChapterActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Owned by the activity and passed to ChapterAdapter by reference, so the observer only has to
     * append and notify for new rows to appear.
     */
    var chapterArrayList = ArrayList<Product>()
    var chapterAdapter: ChapterAdapter? = null
    var recyclerView: ShimmerRecyclerView? = null
    var chapterViewModel: ChapterViewModel? = null
    /**
     * Counts clicks for the interstitial cycle. It is read and reset only in the item click
     * handler.
     */
    var count = 0
    /**
     * Assigned only in the connected branch of onCreate. The click handler and showAd read it.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // When there is no connection, only a toast is shown: the views, the view model and the
        // adapter stay unset, and the grid stays empty.
        if (InternetConnection.checkConnection(this@ChapterActivity)) {
            MobileAds.initialize(this@ChapterActivity) { }
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            recyclerView = findViewById(R.id.shimmer_recycler_view)
            recyclerView?.showShimmerAdapter()
            chapterViewModel = ViewModelProvider(this).get(ChapterViewModel::class.java)
            // init runs before the observers below subscribe to the view model's data.
            chapterViewModel?.init()
            // Each emission is appended to the same list the adapter was built with, so a repeated
            // emission adds its products again. A null answer (the request failed) is skipped; the
            // products field must be non-null.
            chapterViewModel?.chapterRepository?.observe(this, Observer { chapter ->
                chapter ?: return@Observer
                chapterArrayList.addAll(chapter.products!!)
                chapterAdapter?.notifyDataSetChanged()
            }
            )
            // Either value hides the shimmer, so the first loading update ends the placeholder.
            // isLoading must be non-null, and each emitted value must be non-null too.
            chapterViewModel?.isLoading!!.observe(this, Observer { aBoolean ->
                if (aBoolean!!) {
                    recyclerView?.hideShimmerAdapter()
                } else {
                    recyclerView?.hideShimmerAdapter()
                }
            })
            // Runs after the observers are attached. chapterAdapter is still null on this first
            // call, so the adapter gets built.
            setupRecyclerView()
        } else {
            CustomToast.showToast(
                this@ChapterActivity,
                "Please check your Internet connection",
                R.drawable.network_check
            )
        }
    }

    private fun setupRecyclerView() {
        // The adapter and click handler are built only once. Any later call just refreshes the
        // existing adapter.
        if (chapterAdapter == null) {
            chapterAdapter = ChapterAdapter(this@ChapterActivity, chapterArrayList)
            recyclerView?.layoutManager = GridLayoutManager(this@ChapterActivity, 2)
            recyclerView?.adapter = chapterAdapter
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.isNestedScrollingEnabled = true
            recyclerView?.showShimmerAdapter()
            chapterAdapter?.onItemClick = { chapter: Product ->
                if (InternetConnection.checkConnection(this@ChapterActivity)) {
                    val intent = Intent(this@ChapterActivity, TopicActivity::class.java)
                    // The chosen product's unit id and title travel to TopicActivity as extras
                    // under these keys.
                    intent.putExtra("unit_id", chapter.unitId)
                    intent.putExtra("title", chapter.unitTitle)
                    startActivity(intent)
                    if (chapter.unitId != null) Log.d("TAG", chapter.unitId!!)
                    // Preload an interstitial on one click and show it on the next
                    if (count == 2) {
                        mInterstitialAd.loadAd(AdRequest.Builder().build())
                    } else if (count == 3) {
                        // Counting from 0, clicks 1 and 2 only increment the counter, click 3
                        // loads an ad, and click 4 shows it and ends at 1. From then on, every
                        // third click loads and the one after shows.
                        showAd()
                        count = 0
                    }
                    count++
                } else {
                    CustomToast.showToast(
                        this@ChapterActivity,
                        "Please check your Internet connection",
                        R.drawable.network_check
                    )
                }
            }
        } else {
            chapterAdapter!!.notifyDataSetChanged()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        val myActionMenuItem = menu.findItem(R.id.action_search)
        // The speaker item from the shared menu is hidden on this screen.
        menu.findItem(R.id.action_speacker).isVisible = false
        val searchView = MenuItemCompat.getActionView(myActionMenuItem) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Selecting the search item needs no action here, because its SearchView handles
            // input. The method still returns true below.
            R.id.action_search -> {
            }
            R.id.privacy -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://privacy.example/Privacy-policy.html")
                )
                startActivity(browserIntent)
                return true
            }
            // Any exception while starting the chooser is swallowed, and the item still counts as
            // handled.
            R.id.share -> try {
                val myIntent = Intent(Intent.ACTION_SEND)
                myIntent.type = "text/plain"
                val shareBody =
                    "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n"
                val shareSub = resources.getString(R.string.app_name)
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(myIntent, "choose one"))
            } catch (e: Exception) {
            }
            R.id.email -> sendEmail()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // SearchView must never pass null here. Every keystroke refilters the grid.
        filter(newText!!)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to SearchView's default behaviour.
        return false
    }

    /**
     * Matches are case-insensitive substrings of unitTitle, which must be non-null. An empty text
     * matches every product. For example, "Alg" keeps a product titled "Linear algebra". Because
     * the search reads chapterArrayList, deleting characters brings earlier matches back.
     */
    fun filter(text: String) {
        val temp = ArrayList<Product>()
        for (d in chapterArrayList) {
            if (d.unitTitle!!.toLowerCase().contains(text.toLowerCase())) {
                temp.add(d)
            }
        }
        //update recyclerview
        chapterAdapter?.updateList(temp)
    }

    private fun sendEmail() {
        val email = "feedback@app.example"
        val emailIntent = Intent(Intent.ACTION_SENDTO) // use ACTION_SENDTO for email-specific apps
        emailIntent.data = Uri.parse("mailto:$email")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Query...")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "My email's body")
        try {
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Send email using..."
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // Shown when no activity can accept the chooser intent.
            Toast.makeText(this@ChapterActivity, "No email clients installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun showAd() {
        // If the ad has not finished loading, nothing is shown and the counter carries on, so the
        // next load happens on a later click.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.")
        }
    }
}
