package svga.cache

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseQueueTest {
    private val released = Collections.synchronizedList(ArrayList<String>())
    private fun item(name: String) = object : ReleaseQueue.Releasable { override fun release() { released += name } }

    @Test
    fun `on the main thread a release waits for the next flush, once, unless unregistered first`() {
        val queue = ReleaseQueue()
        val a = item("a"); val b = item("b")
        queue.scheduleRelease(a); queue.scheduleRelease(a); queue.scheduleRelease(b); queue.unregister(b)
        assertEquals(listOf<String>(), released)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a"), released)
        queue.scheduleRelease(b)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), released)
    }

    @Test
    fun `off the main thread a release happens at once`() {
        val queue = ReleaseQueue()
        thread { queue.scheduleRelease(item("a")) }.join()
        assertEquals(listOf("a"), released)
    }
}
