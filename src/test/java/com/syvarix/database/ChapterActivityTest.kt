/*
 * Robolectric tests of the chapter screen against the replacement API, which serves five units.
 * Most tests start from loaded(), which launches ChapterActivity and waits until its own adapter's
 * rows fill the grid. Tests that need a slow, failing or absent server run inside Api.down, which
 * takes the usual server off its port for that block. The tests read toasts, started intents and
 * the interstitial ad through Robolectric shadows and reflection.
 */
package com.syvarix.database

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.idleUntil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChapterActivityTest {

    private val units = listOf("Introduction to DBMS", "Relational Model", "SQL Queries", "Normalization", "Transactions")

    private fun loaded() = launch(ChapterActivity::class.java).shown { chapterAdapter }

    private fun assertOfflineToast() {
        val toast = ShadowToast.getLatestToast().view as TextView
        assertEquals("Please check your Internet connection", toast.text)
        // Checks the icon as well as the text, using the resource that the first (start-side)
        // compound drawable was made from.
        assertEquals(R.drawable.network_check, shadowOf(toast.compoundDrawables[0]).createdFromResId)
    }

    @Test
    fun launchShowsShimmerThenUnitsInTwoColumnsWithSearchInActionBar() {
        // Holds the answer back until the placeholder state has been checked, so the test sees the
        // grid before the data arrives.
        val answer = CountDownLatch(1)
        Api.down({ answer.await(10, TimeUnit.SECONDS); Api.server.handler.handle(it) }) {
            val activity = launch(ChapterActivity::class.java)
            // While placeholders show, the grid's adapter is the placeholder one, not
            // chapterAdapter.
            assertNotSame(activity.chapterAdapter, activity.grid().adapter)
            answer.countDown()
            activity.shown { chapterAdapter }
            assertEquals(units, activity.grid().titles())
            assertEquals(2, (activity.grid().layoutManager as GridLayoutManager).spanCount)
            assertNotNull(activity.searchView())
        }
    }

    @Test
    fun offlineLaunchAndTapShowToastAndDoNothing() {
        val activity = loaded()
        // Goes offline only after loading, so the toast and the missing intent must come from the
        // tap itself.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.grid().tap(0)
        assertOfflineToast()
        assertNull(shadowOf(activity).nextStartedActivity)

        ShadowToast.reset()
        // A launch while offline must leave the view model unset, just as TopicActivity does.
        assertNull(launch(ChapterActivity::class.java).chapterViewModel)
        assertOfflineToast()
    }

    @Test
    fun searchFiltersByTitleIgnoringCaseAndClearingRestores() {
        val activity = loaded()
        val search = activity.searchView()
        // Of the five units, only SQL Queries lacks "tion", so four rows remain. Submitting the
        // next query (true) must filter in the same way.
        search.setQuery("TION", false)
        idleUntil { activity.grid().childCount == 4 }
        assertEquals(units - "SQL Queries", activity.grid().titles())
        search.setQuery("sql", true)
        idleUntil { activity.grid().childCount == 1 }
        assertEquals(listOf("SQL Queries"), activity.grid().titles())
        search.setQuery("", false)
        idleUntil { activity.grid().childCount == 5 }
        assertEquals(units, activity.grid().titles())
    }

    @Test
    fun tapOpensTopicsOfTheUnit() {
        val activity = loaded()
        activity.grid().tap(2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        // The third unit carries id "3" in the replacement data.
        assertEquals("3", intent.getStringExtra("unit_id"))
        assertEquals("SQL Queries", intent.getStringExtra("title"))
    }

    @Test
    fun menuOpensPrivacyShareAndEmail() {
        val shadow = shadowOf(loaded())
        shadow.clickMenuItem(R.id.privacy)
        val privacy = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("http://privacy.example/Privacy-policy.html", privacy.dataString)

        shadow.clickMenuItem(R.id.share)
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Study Notes", share.getStringExtra(Intent.EXTRA_SUBJECT))

        shadow.clickMenuItem(R.id.email)
        val email = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, email.action)
        assertEquals("mailto:feedback@app.example", email.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }

    @Test
    fun interstitialLoadsOnThirdTapShowsOnFourthThenEveryThree() {
        val activity = loaded()
        val field = ChapterActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }
        val ad = field.get(activity) as InterstitialAd
        // Taps the first unit seven times and records readiness after each tap. The ad is ready
        // after taps 3 and 6 and used up by the tap that follows.
        val ready = (1..7).map { activity.grid().tap(0); ad.isLoaded }
        assertEquals(listOf(false, false, true, false, false, true, false), ready)
    }

    @Test
    fun unreachableServerHidesShimmerWithoutCrash() = Api.down {
        val activity = launch(ChapterActivity::class.java)
        // With nothing listening on the port, the request fails. The grid getting the real adapter
        // back shows the placeholders were hidden, and the list stays empty.
        idleUntil { activity.grid().adapter === activity.chapterAdapter }
        assertEquals(0, activity.chapterArrayList.size)
    }
}
