/*
 * Checks what the three repositories emit when the API fails. With nothing listening, each data
 * LiveData emits exactly one null and isLoading turns false. When a handler answers 500 with no
 * body, neither LiveData emits anything at all.
 */
package com.syvarix.database

import android.os.Looper
import androidx.lifecycle.LiveData
import com.syvarix.database.repositories.ChapterRepository
import com.syvarix.database.repositories.DetailRepository
import com.syvarix.database.repositories.TopicRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.idleUntil

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    /**
     * Each entry makes a fresh repository, starts one request with a sample id, and pairs its data
     * with its loading flag.
     */
    private val requests = listOf<() -> Pair<LiveData<*>, LiveData<Boolean>>>(
        { ChapterRepository().let { it.getChapters("114") to it.isLoading } },
        { TopicRepository().let { it.getTopics("1") to it.isLoading } },
        { DetailRepository().let { it.getDetail("11") to it.isLoading } }
    )

    private fun emissions(data: LiveData<*>) = mutableListOf<Any?>().also { list -> data.observeForever { list.add(it) } }

    @Test
    fun failureEmitsNullAndStopsLoading() = Api.down {
        for (request in requests) {
            val (data, loading) = request()
            val emitted = emissions(data)
            idleUntil { loading.value != null }
            assertEquals(false, loading.value)
            assertEquals(listOf(null), emitted)
        }
    }

    @Test
    fun nonSuccessAnswerEmitsNothing() {
        var answered = 0
        Api.down({ it.sendResponseHeaders(500, -1); it.close(); answered++ }) {
            for ((i, request) in requests.withIndex()) {
                val (data, loading) = request()
                val emitted = emissions(data)
                idleUntil { answered > i }
                // With nothing expected to arrive, there is no condition to wait on. Instead, the
                // main looper runs eight times about 25 ms apart, giving any late emission a
                // chance to show.
                repeat(8) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
                assertNull(loading.value)
                assertEquals(emptyList<Any?>(), emitted)
            }
        }
    }
}
