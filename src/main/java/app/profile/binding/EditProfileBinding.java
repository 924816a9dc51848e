/*
 * Inflates the edit-profile layout and gathers eighteen of its child views, plus a ScrollView
 * root, into final fields. The one-argument inflate delegates to the three-argument one. That
 * method inflates without attaching, optionally adds the view to the parent, and passes it to
 * bind. bind looks up each child by id and feeds the results to the constructor by position.
 * Callers then reach each view through its field and the whole tree through getRoot.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout containerFooter;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editSignature;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivClearTag;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final CommonTopBar vwCtb;

  @NonNull
  public final AppCompatTextView vwName;

  @NonNull
  public final AppCompatTextView vwSign;

  @NonNull
  public final AppCompatTextView vwTag;

  @NonNull
  public final AppCompatTextView vwTagCount;

  @NonNull
  public final AppCompatTextView vwUpdate;

  public EditProfileBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull ConstraintLayout containerFooter,
      @NonNull ConstraintLayout containerHeader, @NonNull ConstraintLayout containerMain,
      @NonNull EditText editName, @NonNull EditText editSignature,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivClearTag,
      @NonNull RecyclerView rvTag, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull CommonTopBar vwCtb, @NonNull AppCompatTextView vwName,
      @NonNull AppCompatTextView vwSign, @NonNull AppCompatTextView vwTag,
      @NonNull AppCompatTextView vwTagCount, @NonNull AppCompatTextView vwUpdate) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.containerFooter = containerFooter;
    this.containerHeader = containerHeader;
    this.containerMain = containerMain;
    this.editName = editName;
    this.editSignature = editSignature;
    this.ivAvatar = ivAvatar;
    this.ivClearTag = ivClearTag;
    this.rvTag = rvTag;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.vwCtb = vwCtb;
    this.vwName = vwName;
    this.vwSign = vwSign;
    this.vwTag = vwTag;
    this.vwTagCount = vwTagCount;
    this.vwUpdate = vwUpdate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, LayoutInflater still builds layout params
    // from the parent's type. Attaching is done by hand below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds activity_edit_profile: the avatar row, the name row, the birthday and constellation rows,
   * the bio, the photo wall and the save button.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Field names and ids do not match by name: containerFooter gets cl_constellation,
    // containerHeader cl_name, containerMain cl_birthDay, vwName tv_add_bio_num, vwSign
    // tv_birthday, vwTag tv_constellation and vwUpdate tv_save, so follow this argument order when
    // changing either side. findViewById is used with no null check: an absent id passes null into
    // the constructor despite @NonNull and fails only where the field is used. A view of the wrong
    // class throws ClassCastException here.
    return new EditProfileBinding((ScrollView) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_avatar_cover),
        (ConstraintLayout) rootView.findViewById(R.id.cl_constellation),
        (ConstraintLayout) rootView.findViewById(R.id.cl_name),
        (ConstraintLayout) rootView.findViewById(R.id.cl_birthDay),
        (EditText) rootView.findViewById(R.id.et_name),
        (EditText) rootView.findViewById(R.id.et_add_bio),
        (NetworkImageView) rootView.findViewById(R.id.iv_avatar),
        (ImageView) rootView.findViewById(R.id.iv_edit_name),
        (RecyclerView) rootView.findViewById(R.id.photo_rv),
        rootView.findViewById(R.id.space_1),
        rootView.findViewById(R.id.space_2),
        rootView.findViewById(R.id.space_3),
        (CommonTopBar) rootView.findViewById(R.id.top_bar),
        (AppCompatTextView) rootView.findViewById(R.id.tv_add_bio_num),
        (AppCompatTextView) rootView.findViewById(R.id.tv_birthday),
        (AppCompatTextView) rootView.findViewById(R.id.tv_constellation),
        (AppCompatTextView) rootView.findViewById(R.id.tv_edit_name_num),
        (AppCompatTextView) rootView.findViewById(R.id.tv_save));
  }
}
