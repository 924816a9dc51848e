/*
 * Merges incoming settings over the listener binding's current ones, swaps the result in, queues a
 * follow-up task and saves it to the store. Page listeners then receive the change in the settings
 * total outside the store and binding locks.
 */
package app.billing.settings

import java.io.IOException
import kotlin.jvm.internal.Ref
import tasks.NamedTask

class SettingsApplyTask(name: String, private val listener: FragmentCoinBinding.Listener,
        private val settings: CoinDetailBinding) : NamedTask(name, true) {

    override fun applySettings(): Long {
        val newSettings = Ref.ObjectRef<CoinDetailBinding>()
        var totalDelta: Long = 0
        var listeners: Array<DecorationPageListener>? = null
        listener.binding.apply {
            // The store lock is taken before the binding lock, which is the apply receiver, so the
            // merge, swap and save run as one step.
            synchronized(store) {
                synchronized(this) {
                    val oldSettings = currentSettings
                    // The incoming settings are merged over the current ones
                    newSettings.element = CoinDetailBinding().apply {
                        merge(oldSettings)
                        merge(settings)
                    }
                    // For example, totals of 100 before and 130 after give a delta of 30, while a
                    // zero delta skips listener notification.
                    totalDelta = newSettings.element.total().toLong() - oldSettings.total()

                    if (totalDelta != 0L && pageListeners.isEmpty().not()) {
                        listeners = pageListeners.values.toTypedArray()
                    } else  {
                        listeners = null
                    }
                    currentSettings = newSettings.element
                    taskQueue.post(AccountSwitchFragment(name + " onSettings", this, newSettings),  0)
                }

                try {
                    // The save runs after currentSettings is replaced, so a failed save keeps the
                    // new settings in memory and passes the IOException to handleError.
                    store.save(newSettings.element)

                } catch (ex: IOException) {
                    handleError(ex)
                }
            }
        }
        listeners?.forEach {
            synchronized (it) {
                // A positive delta also wakes threads waiting on the listener, while a negative
                // one only lowers pending.
                it.pending += totalDelta
                if (totalDelta > 0L) (it as java.lang.Object).notifyAll()
            }
        }
        return -1L
    }
}
