/*
 * Moves the blocking save onto the thread-pool dispatcher, then passes the boolean outcome to the
 * view model.
 */
package com.lanlatix.weparty.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.IOException
import kotlinx.coroutines.withContext

suspend fun saveBitmapBlock(
    clipViewModel: BitmapViewModel,
    clipedBitmap: Bitmap,
    saveTo: Uri
) {
    try {
        val success = withContext(Dispatcher.threadPoolDispatcher) {
            doSaveBitmapBlock(saveTo, clipedBitmap)
        }
        // Runs back in the caller's coroutine context once the save returns.
        clipViewModel.setResult(success)
    } catch (ex: IOException) {
        clipViewModel.setResult(false)
    }
}
