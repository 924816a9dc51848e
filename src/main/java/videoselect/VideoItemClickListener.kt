/*
 * Returns the tapped video to whoever launched the selection activity. On click, it puts the
 * source, path and URI into a result intent, sets RESULT_OK and finishes the activity.
 */
package videoselect

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanlatix.weparty.videoselect.VideoSelectActivity
import videomodel.VideoItem as VideoItem2

class VideoItemClickListener constructor(val  adapter : VideoSelectAdapter,val item : VideoItem2) :View.OnClickListener
{
    override fun onClick(view: View) {
        val currentActivity: VideoSelectActivity = adapter.activity
        val intent = Intent()
        intent.putExtra("key_source", currentActivity.source)
        intent.putExtra("key_video_path", item.path)
        intent.putExtra("key_video_uri", item.url)
        currentActivity.setResult(Activity.RESULT_OK, intent)
        currentActivity.finish()
    }
}
