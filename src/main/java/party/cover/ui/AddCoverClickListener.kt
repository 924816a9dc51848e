package party.cover.ui

import android.view.View
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.clip.ClipParamData

class AddCoverClickListener(
        private val adapter: AddCoverAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Starts image selection with the activity's clip parameters under the "source_cover" key.
        adapter.listener.let { activity ->
            (activity.selectImageObserver.value as ImageSelectHelper).selectImage("source_cover", activity.coverClipParam.value as ClipParamData)
        }
    }

}
