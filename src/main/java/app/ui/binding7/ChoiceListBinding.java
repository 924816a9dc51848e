/*
 * Holds direct references to a choice-list layout's root, its CommonChoiceListView and its title
 * text view, so callers can read them from fields instead of looking them up by id.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.choicelist.CommonChoiceListView;

import androidx.viewbinding.ViewBinding;

public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores each view exactly as given and performs no lookup or check of its own.
   */
  public ChoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonChoiceListView choiceList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
