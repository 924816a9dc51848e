/*
 * TypedOutput whose constructor accepts a possibly null map but ignores it.
 */
package app.net2;

import androidx.annotation.Nullable;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.HashMap;

public final class FormTypedOutput implements TypedOutput {
    public FormTypedOutput(@Nullable HashMap hashMap) {
    }
}
