package com.lanlatix.weparty.music.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.music.R;
import databinding.MusicControlBinding;

/**
 * Binding of fragment_music (MusicFragment, the room's music dialog): the search box and its
 * cancel button, the tabs and their pager, and the control panel (the included
 * layout_music_control_panel, bound as MusicControlComp takes it).
 */
public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MusicControlBinding musicControlPanel;

  private FragmentMusicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatTextView searchCancel, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull MusicControlBinding musicControlPanel) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchCancel = searchCancel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.musicControlPanel = musicControlPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    int id = R.id.search_edit_text;
    AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
    if (searchEditText != null) {
      id = R.id.search_cancel;
      AppCompatTextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel != null) {
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
          id = R.id.view_pager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager != null) {
            id = R.id.music_control_panel;
            View panel = ViewBindings.findChildViewById(rootView, id);
            if (panel != null) {
              return new FragmentMusicBinding((LinearLayout) rootView, searchEditText, searchCancel, tabLayout,
                  viewPager, MusicControlBinding.bind(panel));
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
