/*
 * Declares a single callback that receives a resolved URI, possibly null.
 */
package com.lanlatix.frame.share

import android.net.Uri

interface UriResultCallback {
    fun onLinkResolved(uri: Uri?)
}
