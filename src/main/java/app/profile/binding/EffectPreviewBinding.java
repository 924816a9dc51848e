/*
 * Binds a ConstraintLayout item that holds a container, an EffectPreviewView and two text views.
 * inflate builds the view unattached, optionally adds it to the parent, and hands it to bind. bind
 * looks up each required child in turn and stops with a NullPointerException naming the first one
 * that is absent. Only after all four are found does it build the binding with the root cast to
 * ConstraintLayout.
 */
package app.profile.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;

public final class EffectPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPreview;

  public EffectPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EffectPreviewView effectPreview,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPreview) {
    this.rootView = rootView;
    this.container = container;
    this.effectPreview = effectPreview;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout_profile_ring_item (one ring) and binds it. */
  @NonNull
  public static EffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can derive layout params from it. Attaching is
    // done by hand so bind gets the inflated item, and attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_profile_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectPreviewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception names the resource that was actually
    // missing. For example, with cl_check and iv_effect present but tv_name absent, the message
    // carries tv_name's resource name and tv_check is never searched. Note that container comes
    // from cl_check and tvPreview from tv_check.
    int id;
    id = R.id.cl_check;
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_effect;
    EffectPreviewView effectPreview = ViewBindings.findChildViewById(rootView, id);
    if (effectPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_name;
    AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_check;
    AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
    if (tvPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root cast comes after all child checks, so a missing child is reported before a root of
    // the wrong class would throw ClassCastException.
    return new EffectPreviewBinding((ConstraintLayout) rootView, container, effectPreview, tvName, tvPreview);
  }
}
