/*
 * Adds four strings to a caller-supplied HashSet in one call.
 */
package com.lanlatix.weparty.module.profile.data;

import java.util.HashSet;

public final class ProfileSetUtils {
    /**
     * The set is changed in place; equal strings are stored once, and a null argument becomes a
     * single null element.
     */
    public static void addAllToSet(final HashSet setOf, final String serverRecommendationDynamic, final String serverRecommendationTopLeft, final String serverRecommendationTopRight, final String serverRecommendationExtra) {
        setOf.add(serverRecommendationDynamic);
        setOf.add(serverRecommendationTopLeft);
        setOf.add(serverRecommendationTopRight);
        setOf.add(serverRecommendationExtra);
    }
}
