/*
 * Forwards a click to the adapter's viewModel.goFinish(), doing nothing while viewModel is null.
 */
package app.roomtask.ui

import android.view.View

class GoTaskClickListener(val adapter: RoomTaskAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.viewModel?.goFinish()
    }
}
