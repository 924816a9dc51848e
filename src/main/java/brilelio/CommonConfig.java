/*
 * Click listener that shows the treasure-invite interval-limit toast string, passing 0 as its
 * second argument.
 */
package brilelio;

import android.view.View;

import com.lanlatix.weparty.room.R;

import toast.ToastUtils;

public final class CommonConfig implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ToastUtils.show(R.string.toast_guard_treasure_invite_interval_limit, 0);
    }
}
