/*
 * String concatenation helpers and a StatListener callback; the message helper appends to the
 * caller's builder, so its result keeps that builder's earlier text.
 */
package support.parcel;

import stats.StatListener;

import util.crash.ReflectionTarget;

public final class TextHelpers implements StatListener.EventCallback {

    public static String joinStrings(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    public static String appendThrowableMessage(Throwable th, StringBuilder sBuilder) {
        sBuilder.append(th.getMessage());
        return sBuilder.toString();
    }


    @Override
    public void invoke(Object event) {
        // A non-ReflectionTarget event throws ClassCastException; a null event throws from
        // getClass.
        ReflectionTarget readReflectionTarget = (ReflectionTarget) event;
        readReflectionTarget.getClass();
    }
}
