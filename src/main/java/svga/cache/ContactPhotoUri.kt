package svga.cache

import android.net.Uri
import android.provider.ContactsContract

/**
 * Holds the contacts display-photo URI and defaultValue.
 */
internal object ContactPhotoUri {
    /**
     * Content URI of the contacts' display photos.
     */
    private val PHOTO_URI = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo")

    /**
     * Constant 0 with no other use here.
     */
    val defaultValue = 0
}
