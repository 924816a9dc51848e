package com.lanlatix.weparty.room.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.AutoRollBinding;
import app.ui.binding3.ListActionBinding;

/**
 * Binding of layout fragment_room_gift_panel (RoomGiftPanelFragment). FragmentRoomGiftPanelBinder
 * looks the views up and builds it; the header panel and the mic-on members selector are included
 * layouts with bindings of their own.
 */
public final class FragmentRoomGiftPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final View hDivideLine;
  @NonNull
  public final AutoRollBinding headerPanel;
  @NonNull
  public final ListActionBinding micOnMembersSelector;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final View spaceView;

  public FragmentRoomGiftPanelBinding(@NonNull FrameLayout rootView, @NonNull View hDivideLine,
      @NonNull AutoRollBinding headerPanel, @NonNull ListActionBinding micOnMembersSelector,
      @NonNull ConstraintLayout contentLayout, @NonNull View spaceView) {
    this.rootView = rootView;
    this.hDivideLine = hDivideLine;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
    this.contentLayout = contentLayout;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
