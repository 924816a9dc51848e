/*
 * Binds the family-creation screen. inflate loads activity_family_create with no parent and looks
 * up each required child by id. It wraps the included sub-layouts in their own bindings, and only
 * then builds the holder whose public fields callers use. A missing view stops construction with a
 * NullPointerException naming that view's resource id, so a caller gets either a fully populated
 * binding or none. getRoot hands back the ConstraintLayout under which every lookup was made.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;

/**
 * All fields are final and set once by the constructor, so a binding never changes which views it
 * points at.
 */
public final class ActivityFamilyCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton createButton;

  @NonNull
  public final View dividerLine;

  /**
   * Wrapper around the included announcement input, built by EditTextBinding.bind in inflate; the
   * name and tag edit fields are built the same way.
   */
  @NonNull
  public final EditTextBinding familyAnnouncementEdit;

  @NonNull
  public final NetworkImageView familyCover;

  @NonNull
  public final EditTextBinding familyNameEdit;

  @NonNull
  public final EditTextBinding familyTagEdit;

  /**
   * Built by hand in inflate rather than through a bind method: the included root is cast to
   * ConstraintLayout and its logo is looked up inside it.
   */
  @NonNull
  public final FamilyLogoBinding familyTagPreview;

  @NonNull
  public final TitleRowBinding joinLevelRequirementSelect;

  @NonNull
  public final TitleRowBinding joinModeSelect;

  @NonNull
  public final AppCompatTextView requirementText;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Stores the views as given without checking them; inflate is the path that guarantees each
   * argument was found in the layout.
   */
  public ActivityFamilyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton createButton, @NonNull View dividerLine,
      @NonNull EditTextBinding familyAnnouncementEdit, @NonNull NetworkImageView familyCover,
      @NonNull EditTextBinding familyNameEdit, @NonNull EditTextBinding familyTagEdit,
      @NonNull FamilyLogoBinding familyTagPreview, @NonNull TitleRowBinding joinLevelRequirementSelect,
      @NonNull TitleRowBinding joinModeSelect, @NonNull AppCompatTextView requirementText,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.dividerLine = dividerLine;
    this.familyAnnouncementEdit = familyAnnouncementEdit;
    this.familyCover = familyCover;
    this.familyNameEdit = familyNameEdit;
    this.familyTagEdit = familyTagEdit;
    this.familyTagPreview = familyTagPreview;
    this.joinLevelRequirementSelect = joinLevelRequirementSelect;
    this.joinModeSelect = joinModeSelect;
    this.requirementText = requirementText;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityFamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false returns the layout's own top view with no parent, so its
    // root layout attributes are not resolved against any container.
    View rootView = inflater.inflate(R.layout.activity_family_create, null, false);
    // Holds the id of the lookup in progress; it is assigned before each lookup so that, after a
    // break, the error message names the view that was actually missing.
    int id;
    // Any break out of this labelled block falls through to the throw below; the normal path
    // leaves only through the return at the end.
    missingId: {
      id = R.id.create_btn;
      CommonButton createButton = ViewFinder.findChildViewById(id, rootView);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View dividerLine = ViewFinder.findChildViewById(id, rootView);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.family_announcement_edit;
      // Looked up as a plain View because only the include's root is needed here; the typed
      // wrapper is built once presence is confirmed.
      View familyAnnouncementEdit = ViewFinder.findChildViewById(id, rootView);
      if (familyAnnouncementEdit == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so bind never receives a null view.
      EditTextBinding binding_announcementEdit = EditTextBinding.bind(familyAnnouncementEdit);

      id = R.id.family_cover;
      NetworkImageView familyCover = ViewFinder.findChildViewById(id, rootView);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.family_cover_camera_ic;
      AppCompatImageView familyCoverCameraIc = ViewFinder.findChildViewById(id, rootView);
      if (familyCoverCameraIc == null) {
        break missingId;
      }

      id = R.id.family_cover_tv;
      AppCompatTextView familyCoverTv = ViewFinder.findChildViewById(id, rootView);
      if (familyCoverTv == null) {
        break missingId;
      }

      id = R.id.family_name_edit;
      View familyNameEdit = ViewFinder.findChildViewById(id, rootView);
      if (familyNameEdit == null) {
        break missingId;
      }
      EditTextBinding binding_nameEdit = EditTextBinding.bind(familyNameEdit);

      id = R.id.family_tag_edit;
      View familyTagEdit = ViewFinder.findChildViewById(id, rootView);
      if (familyTagEdit == null) {
        break missingId;
      }
      EditTextBinding binding_tagEdit = EditTextBinding.bind(familyTagEdit);

      id = R.id.family_tag_preview;
      View familyTagPreview = ViewFinder.findChildViewById(id, rootView);
      if (familyTagPreview == null) {
        break missingId;
      }
      // The preview's logo is looked up inside the included layout itself
      int logoId = R.id.family_logo_view;
      // A missing logo throws straight away instead of breaking out, because id still holds
      // family_tag_preview and the shared handler would name the wrong view; the name is resolved
      // from the preview's own resources.
      FamilyLogoView familyLogoView = ViewFinder.findChildViewById(logoId, familyTagPreview);
      if (familyLogoView == null) {
        String missingLogoId = familyTagPreview.getResources().getResourceName(logoId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingLogoId));
      }
      // The cast assumes the included layout's root is a ConstraintLayout; any other type fails
      // here with a ClassCastException rather than the missing-view error.
      FamilyLogoBinding binding_tagPreview =
          new FamilyLogoBinding((ConstraintLayout) familyTagPreview, familyLogoView);

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewFinder.findChildViewById(id, rootView);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.join_level_requirement_select;
      View joinLevelRequirementSelect = ViewFinder.findChildViewById(id, rootView);
      if (joinLevelRequirementSelect == null) {
        break missingId;
      }
      TitleRowBinding binding_joinLevelSelect = TitleRowBinding.bind(joinLevelRequirementSelect);

      id = R.id.join_mode_select;
      View joinModeSelect = ViewFinder.findChildViewById(id, rootView);
      if (joinModeSelect == null) {
        break missingId;
      }
      TitleRowBinding binding_joinModeSelect = TitleRowBinding.bind(joinModeSelect);

      id = R.id.requirement_tv;
      AppCompatTextView requirementText = ViewFinder.findChildViewById(id, rootView);
      if (requirementText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast assumes
      // activity_family_create has a ConstraintLayout at its top.
      return new ActivityFamilyCreateBinding((ConstraintLayout) rootView, createButton, dividerLine,
          binding_announcementEdit, familyCover, binding_nameEdit, binding_tagEdit,
          binding_tagPreview, binding_joinLevelSelect, binding_joinModeSelect, requirementText,
          topBar);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows which id was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
