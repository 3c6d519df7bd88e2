package com.net.retrofit.http

import app.model2.ApiResponse
import app.net.api.LantaRenApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.reflect.subscribeRequest

/** Sends this request for its effect only; with [showErrorToast] a failure is shown as a toast. */
fun <T> Observable<ApiResponse<T>>.handleResponse(showErrorToast: Boolean = true): Disposable =
    subscribeRequest(showToast = showErrorToast)

/** Answers a seat request of targetUserId (action "agree" or "refuse"), putting the user on seatIndex. */
fun LantaRenApi.processMicRequest(roomId: String?, action: String, targetUserId: String, seatIndex: String): Observable<ApiResponse<Any>> =
    processMicRequest(roomId, action, targetUserId, seatIndex)
