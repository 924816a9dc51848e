/*
 * Swaps the queue's pending and releasing lists under its lock, so new registrations go to the
 * emptied list; the swapped-out batch is then released and cleared outside the lock.
 */
package svga.cache

class ReleaseFlusher internal constructor(private val mOwner: ReleaseQueue) : Runnable {

    override fun run() {
        synchronized(mOwner.lock) {
            mOwner.releasing = mOwner.pendingReleases.also{
                mOwner.pendingReleases =mOwner.releasing
            }
        }

        for (i in 0 until mOwner.releasing!!.size) {
            mOwner.releasing!![i].release()
        }
        mOwner.releasing!!.clear()
    }
}
