/*
 * Forwards a click on the add-cover footer to the activity's image selector, along with its clip
 * settings.
 */
package party.cover.ui

import android.view.View

class AddCoverClickListener(
        private val adapter: AddCoverAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener.let { activity ->
            activity.selectImageObserver.value.selectImage("source_cover", activity.coverClipParam.value)
        }
    }

}
