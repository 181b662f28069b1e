/*
 * Retrofit service for the activity-show check; the map is sent as the JSON body and the reply's
 * content is parsed as SyActivityShowResp.
 */
package com.torritor.sy.sdk.core.fun.active;

import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SyActiveApi {

    @POST("h5sdk/activity/show")
    Call<SyResp<SyActivityShowResp>> activityShow(@Body Map<String, Object> req);
}
