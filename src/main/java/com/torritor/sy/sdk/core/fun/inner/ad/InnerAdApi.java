/*
 * Retrofit service that begins an inner ad, sending the request as the JSON body.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import com.torritor.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InnerAdApi {

    @POST("h5sdk/ad/pangolin/begin")
    Call<SyResp<SyInnerAdResp>> pangolinBegin(@Body SyInnerAdReq req);
}
