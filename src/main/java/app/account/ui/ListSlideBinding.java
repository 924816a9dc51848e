/*
 * Gives typed access to a SlideLayout root holding a RecyclerView, a search edit text and a plain
 * view. There is no inflate, so instances come from bind on an existing view or from the
 * constructor. bind resolves the three children in order and throws on the first one missing.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.SlideLayout;
import com.lanlatix.weparty.account.R;

public final class ListSlideBinding implements ViewBinding {
  @NonNull
  public final SlideLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText searchEdit;

  /**
   * Bound to the child with id slide_line.
   */
  @NonNull
  public final View spacer;

  public ListSlideBinding(@NonNull SlideLayout rootView, @NonNull RecyclerView list,
      @NonNull AppCompatEditText searchEdit, @NonNull View spacer) {
    this.rootView = rootView;
    this.list = list;
    this.searchEdit = searchEdit;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child of the country list layout by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ListSlideBinding bind(@NonNull View rootView) {
    // The search order is country_list, search_edit, slide_line. Only the first missing id is
    // reported, so fixing it may reveal the next one on the following run.
    int id;
    missingId: {
      id = R.id.country_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.slide_line;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to SlideLayout, so binding any other root type
      // throws ClassCastException.
      return new ListSlideBinding((SlideLayout) rootView, list, searchEdit, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
