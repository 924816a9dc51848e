/*
 * Retrofit TypedOutput implementation with no members of its own.
 */
package app.net2;

import com.bytedance.retrofit2.mime.TypedOutput;

public final class ByteTypedOutput implements TypedOutput {
}
