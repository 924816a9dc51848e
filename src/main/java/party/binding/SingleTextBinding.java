/*
 * Inflates R.layout.item_party_title and binds its single text label, throwing if the label is
 * absent. inflate adds the root to parent only on request, then bind looks up tv_party_title among
 * the root's descendants.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.party.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout holding a single text label under a ConstraintLayout root.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    public SingleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the new root comes back for binding. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_party_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.item_party_title by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block has a single failure exit: a null label breaks past
    // the return to the error code below.
    missingId: {
      id = R.id.tv_party_title;
      // The root itself is not searched, only its descendants. A root that itself carries
      // tv_party_title still counts as missing.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SingleTextBinding((ConstraintLayout) rootView, textView);
    }
    // Example: a root without tv_party_title leaves id at R.id.tv_party_title, so the exception
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
