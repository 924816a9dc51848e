/*
 * HttpClient that posts through CommonConfig and wraps the reply text as a response.
 */
package app.apm.sysinfo;

import app.net.HttpClient;
import net.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedPostClient implements HttpClient {
  @Override
  public final HttpResponse execute(String url, byte[] body, Map<String, String> headers)
      throws Exception {
    // Headers must be a HashMap at runtime or the cast throws; the status is always reported as
    // 200.
    String resp = http.CommonConfig.post(url, (HashMap) headers, body);
    return new HttpResponse(200, resp.getBytes());
  }
}
