/*
 * Holds a list page layout with a RecyclerView, a CommonTopBar and three text views under a
 * ConstraintLayout root. No lookup method exists here, so the caller finds the five children and
 * passes them to the constructor.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * The three AppCompatTextView arguments share a type and are matched by position only:
   * firstText, then secondText, then thirdText.
   */
  public RecyclerTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.listView = listView;
    this.topBar = topBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
