/*
 * Handles a tap on the family avatar during creation by reading the activity's selectImageObserver
 * value at click time and asking it to select an image.
 */
package com.lanlatix.weparty.family.create

import android.view.View

class CreateAvatarClickListener(
    private val activity: FamilyCreateActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.selectImageObserver.value.selectImage()
    }
}
