/*
 * Declares Retrofit calls where each request's full URL is passed in at call time through @Url.
 * Fixed headers come from @Headers, except getWithHeaders, which takes its headers per call as a
 * map. Every call returns Call<String>, except postForm, which returns Call<JSONObject>.
 */
package kr.co.melnezo.app;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    String EMPTY = "";
    @Headers({"Content-Type:application/json","Accept:application/json"})
    @GET
    Call<String> getText(@Url String url);



    @Headers({"Content-Type:application/x-www-form-urlencoded","encoding:utf-8"})
    @POST
    Call<String> postText(@Url String urlPath, @Body String regionalGuard);


    @GET()
    Call<String> getWithHeaders(@Url String url, @HeaderMap HashMap<String, String> headers);


    @Headers({"Content-Type:application/x-www-form-urlencoded","encoding:utf-8"})
    @POST()
    Call<String> postJson(@Url String url, @Body JSONObject body);

    @Headers({"Content-Type:application/x-www-form-urlencoded","encoding:utf-8"})
    @FormUrlEncoded
    @POST()
    Call<JSONObject> postForm(@Url String url, @FieldMap HashMap<String, String> formBody);
}
