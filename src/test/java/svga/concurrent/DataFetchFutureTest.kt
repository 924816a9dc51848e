package svga.concurrent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class DataFetchFutureTest {
    private val now = DataFetchFuture.immediateExecutor

    @Test
    fun `continuations run once the call finishes, whether added before or after`() {
        val jobs = ArrayList<Runnable>()
        val future = DataFetchFuture.call(Callable { "x" }, Executor { jobs += it })
        val before = future.continueWith({ it.result + 1 }, now)
        assertFalse(before.isCompleted)
        jobs.single().run()
        val after = future.continueWith({ it.result + 2 }, now)
        assertEquals("x1", before.result)
        assertEquals("x2", after.result)
    }

    @Test
    fun `errors, rejections and cancellations end the task once and reach its continuations`() {
        val failed = DataFetchFuture.call(Callable<String> { throw IOException("disk") }, now)
        assertEquals("disk", failed.continueWith({ it.error?.message }, now).result)
        assertTrue(failed.continueWith<String>({ throw IllegalStateException() }, now).isFaulted)
        assertTrue(DataFetchFuture.call(Callable { "x" }, Executor { throw RejectedExecutionException() }).isFaulted)
        val cancelled = DataFetchFuture.call(Callable<String> { throw CancellationException() }, now)
        assertTrue(cancelled.isCancelled)
        assertFalse(cancelled.setResult("late"))
        assertEquals(null, cancelled.result)
    }
}
