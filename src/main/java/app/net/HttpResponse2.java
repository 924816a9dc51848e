/*
 * Carries an HTTP status code and response bytes in public final fields, keeping the array
 * reference exactly as passed.
 */
package app.net;

public final class HttpResponse2 {
    public final int statusCode;
    public final byte[] responseBody;

    public HttpResponse2(int statusCode, byte[] responseBody) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }
}
