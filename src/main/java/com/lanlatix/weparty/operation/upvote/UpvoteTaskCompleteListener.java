/*
 * Forwards each completed Play services task, unchanged, to UpvoteDialog's static review-task
 * handler.
 */
package com.lanlatix.weparty.operation.upvote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UpvoteTaskCompleteListener implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // No success check happens here, so failed or cancelled tasks reach the handler too.
        UpvoteDialog.onReviewTaskComplete(task);
    }
}
