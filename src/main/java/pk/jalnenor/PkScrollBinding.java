/*
 * Wraps a single ScrollView, supplied through the constructor, that is both the only field and the
 * root returned by getRoot.
 */
package pk.jalnenor;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PkScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public PkScrollBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
