/*
 * Retrofit service with one POST, one multipart POST and one GET call, none taking a path or
 * parameters.
 */
package app.net2;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;

public interface HttpApi {
    @POST
    Call postData();

    @Multipart
    @POST
    Call postMultipart();

    @GET
    Call fetch();
}
