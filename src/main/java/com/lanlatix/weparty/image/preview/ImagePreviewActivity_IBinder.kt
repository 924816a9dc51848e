/*
 * Fills an ImagePreviewActivity's image list, start index and owner uid from its intent extras.
 * When the intent is null, each field keeps its current value.
 */
package com.lanlatix.weparty.image.preview

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.image.data.ImageItem

class ImagePreviewActivity_IBinder: RouterInjector {

    override fun inject(target: Any) {
        (target as ImagePreviewActivity).apply {
            // Unlike the other two fields, a missing extra or one that is not an ArrayList sets
            // imageList to null instead of keeping its old value.
            this.imageList = if (intent == null) this.imageList else ((this.intent.getSerializableExtra("key_image_list") as? ArrayList<ImageItem>))
            // A string extra, when parseable, serves as the default for the typed extra
            this.currentIndex = (if (intent == null) this.currentIndex else this.intent.getIntExtra("key_current_index", this.intent.getStringExtra("key_current_index")?.toIntOrNull() ?: this.currentIndex))
            // For example, with no long extra and a string extra "42", ownerUid becomes 42. If
            // neither is usable, the current value is kept.
            this.ownerUid = (if (intent == null) this.ownerUid else this.intent.getLongExtra("key_owner_uid", this.intent.getStringExtra("key_owner_uid")?.toLongOrNull() ?: this.ownerUid))
        }
    }
}
