package com.lanlatix.frame.startup.dispatcher

import android.app.Application
import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.startup.task.SubNoWaitStartUpTask
import com.lanlatix.frame.startup.task.SubWaitStartUpTask
import com.lanlatix.frame.util.isMainThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTaskDispatcherTest {
    private val log = CopyOnWriteArrayList<String>()
    private val noWaitDone = CountDownLatch(1)

    private fun mark(name: String) = log.add(name + if (isMainThread()) "@main" else "@bg")

    inner class A : MainThreadStartUpTask() { override fun execute() { mark("A") } }
    inner class B : SubWaitStartUpTask() {
        override fun getDependencies() = listOf(A::class.java)
        override fun execute() { Thread.sleep(50); mark("B") }
    }
    inner class C : SubNoWaitStartUpTask() {
        override fun getDependencies() = listOf(B::class.java)
        override fun execute() { mark("C"); noWaitDone.countDown() }
    }
    inner class D : MainThreadStartUpTask() {
        override fun getDependencies() = listOf(B::class.java)
        override fun execute() { mark("D") }
    }

    @Test
    fun `tasks run after their dependencies, each on its own thread kind, and the latch counts the waited ones`() {
        val dispatcher = StartTaskDispatcher()
        listOf(D(), C(), B(), A()).forEach(dispatcher::addTask)
        dispatcher.dispatchAppStartTask()
        // D is a main-thread task waiting on background B, so dispatch returns only after both
        assertEquals(listOf("A@main", "B@bg"), log.take(2))
        assertTrue(dispatcher.latch!!.await(5, TimeUnit.SECONDS))
        assertTrue(noWaitDone.await(5, TimeUnit.SECONDS))
        assertEquals(setOf("A@main", "B@bg", "C@bg", "D@main"), log.toSet())
        assertTrue(log.indexOf("B@bg") < log.indexOf("D@main"))
    }

    abstract inner class N : SubNoWaitStartUpTask() { override fun execute() { mark(javaClass.simpleName) } }

    @Test
    fun `async tasks beyond the pool's share are queued and still all run`() {
        val dispatcher = StartTaskDispatcher()
        val tasks = listOf(object : N() {}, object : N() {}, object : N() {}, object : N() {}, object : N() {},
            object : N() {}, object : N() {}, object : N() {}, object : N() {}, object : N() {})
        tasks.forEach(dispatcher::addTask)
        dispatcher.dispatchAppStartTask()
        val deadline = System.currentTimeMillis() + 5000
        while (log.size < tasks.size && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(tasks.size, log.size)
    }

    @Test
    fun `a dependency that never runs, a repeated task or a call off the main thread is refused`() {
        class X : MainThreadStartUpTask() { override fun getDependencies() = listOf(B::class.java); override fun execute() = Unit }
        val missing = StartTaskDispatcher().apply { addTask(X()) }
        assertThrows(RuntimeException::class.java) { missing.dispatchAppStartTask() }
        val repeated = StartTaskDispatcher().apply { addTask(A()); addTask(A()) }
        assertThrows(RuntimeException::class.java) { repeated.dispatchAppStartTask() }
        var offMain: Throwable? = null
        thread { offMain = runCatching { StartTaskDispatcher().dispatchAppStartTask() }.exceptionOrNull() }.join()
        assertTrue(offMain is RuntimeException)
        assertTrue(log.isEmpty())
    }
}
