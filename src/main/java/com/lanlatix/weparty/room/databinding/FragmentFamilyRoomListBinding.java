package com.lanlatix.weparty.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout fragment_family_room_list (FamilyRoomListFragment): the layout is one
 * RecyclerView, the view with id room_list, which is both the root and the list, secondList.
 */
public final class FragmentFamilyRoomListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;
  @NonNull
  public final RecyclerView secondList;

  private FragmentFamilyRoomListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.fragment_family_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyRoomListBinding bind(@NonNull View rootView) {
    if (rootView.getId() != com.lanlatix.weparty.room.R.id.room_list) {
      throw new NullPointerException("Missing required view with ID: room_list");
    }
    RecyclerView list = (RecyclerView) rootView;
    return new FragmentFamilyRoomListBinding(list, list);
  }
}
