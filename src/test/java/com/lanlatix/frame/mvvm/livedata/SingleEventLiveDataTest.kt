package com.lanlatix.frame.mvvm.livedata

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleEventLiveDataTest {

    @Test
    fun `each value reaches one observer once and is not replayed to a later one`() {
        val live = SingleEventLiveData<String>()
        val first = ArrayList<String>(); val later = ArrayList<String>()
        live.observeForever { first += it }
        live.setValue("a")
        live.observeForever { later += it }
        live.setValue("b")
        assertEquals(listOf("a", "b"), first)
        assertEquals(listOf<String>(), later)
    }

    @Test
    fun `a page gets a value set while stopped once, when it starts, and not again on restart`() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }
        }
        val live = SingleEventLiveData<String>()
        val seen = ArrayList<String>()
        live.observe(owner) { seen += it }
        live.setValue("a")
        assertEquals(listOf<String>(), seen)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(listOf("a"), seen)
    }
}
