/*
 * A click listener whose empty onClick makes clicks on its view do nothing.
 */
package com.lanlatix.weparty.room.roomlist;

import android.view.View;

public final class NoOpRoomClickListener implements View.OnClickListener {

    /**
     * 点击时不做任何处理
     */
    @Override
    public final void onClick(View view) {
    }

}
