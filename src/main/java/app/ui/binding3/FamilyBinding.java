/*
 * Holds references to the views of one ConstraintLayout-rooted layout: two RecyclerViews, a search
 * field, several text views, an empty-state container, a footer, a logo view and a nested
 * ButtonCardBinding. Every reference is final and set once in the constructor, so the binding
 * stays tied to the one view tree it was built from. getRoot returns the top ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.module.family.view.FamilyLogoView;

public final class FamilyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView topList;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ButtonCardBinding familyHallEntrance;
  @NonNull
  public final AppCompatTextView nameText;
  @NonNull
  public final RecyclerView memberList;
  @NonNull
  public final AppCompatTextView countText;
  @NonNull
  public final ConstraintLayout emptyLayout;
  @NonNull
  public final AppCompatTextView emptyText;
  @NonNull
  public final AppCompatEditText searchEdit;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final AppCompatTextView footerText;
  @NonNull
  public final FamilyLogoView logoView;

  /**
   * The parameter order differs from the field order: logoView comes fourth, right after
   * contentLayout, but its field is declared last. Three ConstraintLayouts, four
   * AppCompatTextViews and two RecyclerViews share types, so swapping two of them still compiles
   * and binds the wrong view; follow this parameter list exactly.
   */
  public FamilyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView topList,
      @NonNull ConstraintLayout contentLayout, @NonNull FamilyLogoView logoView,
      @NonNull ButtonCardBinding familyHallEntrance, @NonNull AppCompatTextView nameText,
      @NonNull RecyclerView memberList, @NonNull AppCompatTextView countText,
      @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatEditText searchEdit, @NonNull ConstraintLayout footerLayout,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.topList = topList;
    this.contentLayout = contentLayout;
    this.familyHallEntrance = familyHallEntrance;
    this.nameText = nameText;
    this.memberList = memberList;
    this.countText = countText;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.searchEdit = searchEdit;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
