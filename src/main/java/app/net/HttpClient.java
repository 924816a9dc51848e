/*
 * Contract for sending a byte body with headers to a URL; any exception may escape.
 */
package app.net;

import java.util.Map;

public interface HttpClient {
    HttpResponse2 executeBytesRequest(String url, byte[] body, Map<String, String> headers) throws Exception;
}
