package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.SlideLayout;

/**
 * Binds a list layout whose root is a SlideLayout. getRoot exposes it as a plain View.
 */
public final class ListSlideBinding implements ViewBinding {
  @NonNull
  public final SlideLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText searchEdit;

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
}
