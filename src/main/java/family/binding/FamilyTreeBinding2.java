package family.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyTreeRankAvatarView;

/**
 * The user's own family row under the rank tree (layout_family_tree_rank_me, FamilyTreeRankMineView):
 * the empty state, or the family's rank, cover, name, score and three member avatars.
 */
public final class FamilyTreeBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clFamilyRankMeEmpty;
  @NonNull
  public final ConstraintLayout clRankItemBg;
  @NonNull
  public final ConstraintLayout secondRankLayout;
  @NonNull
  public final AppCompatTextView tvFamilyRankNo;
  @NonNull
  public final AppCompatImageView ivFamilyRankNo;
  @NonNull
  public final NetworkImageView ivGroupFamily;
  @NonNull
  public final AppCompatTextView firstNameText;
  @NonNull
  public final AppCompatTextView thirdNameText;
  @NonNull
  public final FamilyTreeRankAvatarView ivAvatar1;
  @NonNull
  public final FamilyTreeRankAvatarView ivAvatar2;
  @NonNull
  public final FamilyTreeRankAvatarView ivAvatar3;

  private FamilyTreeBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFamilyRankMeEmpty,
      @NonNull ConstraintLayout clRankItemBg, @NonNull ConstraintLayout secondRankLayout,
      @NonNull AppCompatTextView tvFamilyRankNo, @NonNull AppCompatImageView ivFamilyRankNo,
      @NonNull NetworkImageView ivGroupFamily, @NonNull AppCompatTextView firstNameText,
      @NonNull AppCompatTextView thirdNameText, @NonNull FamilyTreeRankAvatarView ivAvatar1,
      @NonNull FamilyTreeRankAvatarView ivAvatar2, @NonNull FamilyTreeRankAvatarView ivAvatar3) {
    this.rootView = rootView;
    this.clFamilyRankMeEmpty = clFamilyRankMeEmpty;
    this.clRankItemBg = clRankItemBg;
    this.secondRankLayout = secondRankLayout;
    this.tvFamilyRankNo = tvFamilyRankNo;
    this.ivFamilyRankNo = ivFamilyRankNo;
    this.ivGroupFamily = ivGroupFamily;
    this.firstNameText = firstNameText;
    this.thirdNameText = thirdNameText;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTreeBinding2 bind(@NonNull View rootView) {
    ConstraintLayout clFamilyRankMeEmpty = ViewBindings.findChildViewById(rootView, R.id.cl_family_rank_me_empty);
    ConstraintLayout clRankItemBg = ViewBindings.findChildViewById(rootView, R.id.cl_rank_item_bg);
    ConstraintLayout secondRankLayout = ViewBindings.findChildViewById(rootView, R.id.cl_group_family);
    AppCompatTextView tvFamilyRankNo = ViewBindings.findChildViewById(rootView, R.id.tv_family_rank_no);
    AppCompatImageView ivFamilyRankNo = ViewBindings.findChildViewById(rootView, R.id.iv_family_rank_no);
    NetworkImageView ivGroupFamily = ViewBindings.findChildViewById(rootView, R.id.iv_group_family);
    AppCompatTextView firstNameText = ViewBindings.findChildViewById(rootView, R.id.tv_group_family_name);
    AppCompatTextView thirdNameText = ViewBindings.findChildViewById(rootView, R.id.tv_family_score);
    FamilyTreeRankAvatarView ivAvatar1 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_1);
    FamilyTreeRankAvatarView ivAvatar2 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_2);
    FamilyTreeRankAvatarView ivAvatar3 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_3);
    if (clFamilyRankMeEmpty == null || clRankItemBg == null || secondRankLayout == null || tvFamilyRankNo == null
        || ivFamilyRankNo == null || ivGroupFamily == null || firstNameText == null || thirdNameText == null
        || ivAvatar1 == null || ivAvatar2 == null || ivAvatar3 == null) {
      throw new NullPointerException("Missing required view in layout_family_tree_rank_me");
    }
    return new FamilyTreeBinding2((ConstraintLayout) rootView, clFamilyRankMeEmpty, clRankItemBg, secondRankLayout,
        tvFamilyRankNo, ivFamilyRankNo, ivGroupFamily, firstNameText, thirdNameText, ivAvatar1, ivAvatar2, ivAvatar3);
  }
}
