/*
 * Handles a tap on the avatar on the edit screen by reading the activity's imageSelectObserver
 * value at click time and asking it to select an image.
 */
package com.lanlatix.weparty.family.create

import android.view.View

class EditAvatarClickListener(
    private val activity: FamilyEditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.imageSelectObserver.value.selectImage()
    }
}
