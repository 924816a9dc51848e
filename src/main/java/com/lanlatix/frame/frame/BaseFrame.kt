/*
 * Base for frames that keep listeners and fan calls out to them, running coroutines and posted
 * runnables on one Handler. Listeners come in through addListener or the typed helpers and are
 * reached through dispatch. refreshConfig and dismissBell both end in clear, which is empty here,
 * so subclasses decide what gets reset.
 */
package com.lanlatix.frame.frame

import androidx.annotation.CallSuper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.weparty.skin.viewmodel.SkinChangeViewModel
import app.room.hosts.HostGroupListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher

open class BaseFrame<L : FrameState> : FrameListenerRegistry<L> , CoroutineScope{

    private val listeners = SynchronizedList<L>()
    private val handler = Dispatcher.getSerialHandler()

    /** The serial handler as a coroutine dispatcher; this frame's coroutines run on it. */
    protected val dispatcher = handler.asCoroutineDispatcher()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()


    /**
     * Overrides must call super, or the listener never reaches dispatch.
     */
    @CallSuper
    override fun addListener(l: L) {
        listeners.add(l)

    }

    @CallSuper
    override fun removeListener(l: L) {
        listeners.remove(l)
    }

    /**
     * Calls c once for each listener currently registered.
     */
    fun dispatch(c: (L) -> Unit) {
        listeners.forEach { c(it) }
    }

    override fun clear(){

    }

    fun postDelayed(runnable: Runnable, delayMills: Long = 0L) {
        with(Dispatcher) { handler.postOrRun(runnable, delayMills) }
    }

    /**
     * A null runnable cancels every pending post, as Handler's null token does.
     */
    fun cancelPost(runnable: Runnable?) {
        Dispatcher.let { dispatcher ->
            if (runnable != null) handler.removeCallbacks(runnable) else handler.removeCallbacksAndMessages(null)
        }
    }


    open fun refreshConfig(){
        clear()
    }

    open fun dismissBell()  {
        clear()
    }

    /**
     * The view model must implement L; the cast is unchecked under erasure.
     */
    open fun addObserver(viewModel: SkinChangeViewModel){
        addListener(viewModel as L)
    }

    open fun removeObserver(viewModel: SkinChangeViewModel){
        removeListener(viewModel as L)
    }
    
    open fun setUserConfig(listener: HostGroupListener){
         addListener(listener as L)
    }
}
