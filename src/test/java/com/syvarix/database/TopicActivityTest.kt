/*
 * Tests the topic screen against the replacement API for unit 2, whose three topics are listed in
 * topics. Each test launches TopicActivity either with the extras ChapterActivity would send or
 * with the intent it actually started. Each then waits until the topic adapter's rows replace the
 * placeholders.
 */
package com.syvarix.database

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.idleUntil

@RunWith(RobolectricTestRunner::class)
class TopicActivityTest {

    private val topics = listOf("Keys", "Relational Algebra", "Integrity Constraints")

    private fun loaded(intent: Intent) = launch(TopicActivity::class.java, intent).shown { topicAdapter }

    private fun relationalModel() = loaded(Intent().putExtra("unit_id", "2").putExtra("title", "Relational Model"))

    @Test
    fun tappedUnitShowsItsTopics() {
        val chapters = launch(ChapterActivity::class.java).shown { chapterAdapter }
        chapters.grid().tap(1)
        // Reuses the intent the chapter screen started, so this screen reads that intent's unit_id
        // and title extras.
        val activity = loaded(shadowOf(chapters).nextStartedActivity)
        assertEquals("Relational Model", activity.title)
        assertEquals(topics, activity.grid().titles())
    }

    @Test
    fun topicSearchFiltersAndClearingRestores() {
        val activity = relationalModel()
        activity.searchView().setQuery("AL", false)
        idleUntil { activity.grid().childCount == 1 }
        assertEquals(listOf("Relational Algebra"), activity.grid().titles())
        activity.searchView().setQuery("", false)
        idleUntil { activity.grid().childCount == 3 }
        assertEquals(topics, activity.grid().titles())
    }

    @Test
    fun tappedTopicShowsItsDescription() {
        val topics = relationalModel()
        topics.grid().tap(0)
        val detail = launch(DetailActivity::class.java, shadowOf(topics).nextStartedActivity)
        val description = detail.findViewById<TextView>(R.id.description)
        // DetailActivity shows no placeholders, so the test waits for the answer to fill the
        // description.
        idleUntil { description.text.isNotEmpty() }
        // The screen title comes from the intent extra and the title view from the fetched
        // product; both read Keys.
        assertEquals("Keys", detail.title)
        assertEquals("Keys", detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(
            "A candidate key uniquely identifies each tuple; the primary key is the candidate key chosen for that role.",
            description.text.toString()
        )
    }
}
