/*
 * Declares Retrofit endpoints whose replies come back as RxJava Observables of ApiResponse
 * wrapping a typed payload. Paged lists take an int offset query parameter, and the recommend list
 * also takes an areaId. greetUser sends its userId as a form field. translateText is a POST but
 * carries its text as a URL query parameter, not in the body.
 */
package com.example.module_net.http;

import io.reactivex.Observable;

import app.model2.ApiResponse;
import app.model2.CallsListResponse;
import app.model2.ItemListPage;
import app.model2.NotificationUnReadCountResponse;
import app.model2.TextBean;
import app.model2.UserListResponse;

import com.example.module_net.response.AuthenticationStatusResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @GET("user/maleList")
    Observable<ApiResponse<ItemListPage>> getMaleList(@Query("offset") int offset);

    @GET("call/record/list")
    Observable<ApiResponse<CallsListResponse>> getCallRecordList(@Query("offset") int offset);

    @GET("notif/unreadCount")
    Observable<ApiResponse<NotificationUnReadCountResponse>> getUnreadCount();

    @GET("user/follow/followingList/voice/room")
    Observable<ApiResponse<UserListResponse>> getFollowingVoiceRooms(@Query("offset") int offset);

    @FormUrlEncoded
    @POST("greeting/toUser")
    Observable<ApiResponse<Object>> greetUser(@Field("userId") String userId);

    /**
     * 翻译
     */
    @POST("data/translate")
    Observable<ApiResponse<TextBean>> translateText(@Query("text") String text);

    /**
     * 推荐列表
     */
    @GET("user/recommendList/v2")
    Observable<ApiResponse<ItemListPage>> getRecommendList(@Query("offset") int offset, @Query("areaId") String areaId
    );

    @GET("user/verification/status")
    Observable<ApiResponse<AuthenticationStatusResponse>> getAuthenticationStatus();
}
