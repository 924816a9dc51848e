package util;

/**
 * String building in one call: appends each part (String.valueOf, so null reads "null") to the
 * given builder and returns the builder's text.
 */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
