package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.userprotect.R;

/**
 * The note-name dialog's views (userprotect layout dialog_note_nickname): the title, the input, its
 * length count, and the cancel (btn_cancel) and confirm (complete_btn) buttons.
 */
public final class DialogNoteNicknameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final AppCompatTextView tvInputNum;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private DialogNoteNicknameBinding(@NonNull View rootView, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatEditText etNickName, @NonNull AppCompatTextView tvInputNum,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etNickName = etNickName;
    this.tvInputNum = tvInputNum;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteNicknameBinding bind(@NonNull View rootView) {
    return new DialogNoteNicknameBinding(rootView,
        rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.et_nick_name),
        rootView.findViewById(R.id.tv_input_num),
        rootView.findViewById(R.id.btn_cancel),
        rootView.findViewById(R.id.complete_btn));
  }
}
