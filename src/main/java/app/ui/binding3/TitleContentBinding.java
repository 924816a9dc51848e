/*
 * Builds a binding, through bind, over a ConstraintLayout that must hold content and title text
 * children.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

public final class TitleContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  public TitleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump to one shared error path. id always holds
    // the id of the lookup that failed, because it is set before each search.
    missingId: {
      id = R.id.content;
      AppCompatTextView contentText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new TitleContentBinding((ConstraintLayout) rootView, contentText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // title, for example, reports the name for R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
