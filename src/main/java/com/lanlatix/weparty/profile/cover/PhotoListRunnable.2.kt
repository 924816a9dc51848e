/*
 * Runnable that keeps a reference to a ChooseMultiPhotoViewComp passed in.
 */
package com.lanlatix.weparty.profile.cover

class PhotoListRunnable(private val comp: ChooseMultiPhotoViewComp) : Runnable {

    override fun run() {
    }
}
