/*
 * Click listener whose onClick only copies SettingActivity.INITIAL_FLAG into a local variable.
 */
package com.lanlatix.weparty.setting;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        int i = SettingActivity.INITIAL_FLAG;
    }
}
