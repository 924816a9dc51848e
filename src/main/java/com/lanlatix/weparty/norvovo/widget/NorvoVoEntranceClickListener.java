/*
 * Click listener that forwards each click to RoomNorvoVoEntranceView.toggleCollapse for the
 * entrance view supplied at construction.
 */
package com.lanlatix.weparty.norvovo.widget;

import android.view.View;

public final class NorvoVoEntranceClickListener implements View.OnClickListener {
    public final RoomNorvoVoEntranceView entranceView;

    public NorvoVoEntranceClickListener(RoomNorvoVoEntranceView view) {
        this.entranceView = view;
    }

    @Override
    public final void onClick(View view) {
        RoomNorvoVoEntranceView.toggleCollapse(entranceView);
    }
}
