/*
 * Groups the views of an editing page, each exposed as a public final field: a top bar, title and
 * content inputs, a recycler list, an action button, five text views and three divider views. No
 * lookup method exists here, so whatever builds it must locate all thirteen child views and pass
 * them with the root to the constructor in the declared order.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

import androidx.viewbinding.ViewBinding;

public final class EditTextPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Arguments are matched by position only, and several share a type (two EditText, three View,
   * five AppCompatTextView), so swapping two of the same type still compiles but wires the wrong
   * views into the fields.
   */
  public EditTextPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton actionButton, @NonNull EditText titleInput,
      @NonNull EditText contentInput, @NonNull RecyclerView listView, @NonNull View divider,
      @NonNull View footerDivider, @NonNull View bottomDivider, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView counterText,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView submitText,
      @NonNull AppCompatTextView cancelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.listView = listView;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.bottomDivider = bottomDivider;
    this.topBar = topBar;
    this.hintText = hintText;
    this.counterText = counterText;
    this.errorText = errorText;
    this.submitText = submitText;
    this.cancelText = cancelText;
  }

  /**
   * Returns the root given to the constructor, the container that holds every other field's view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
