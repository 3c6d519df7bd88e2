/*
 * Copies a response's car info into UserBean.carInfo, and a null response or data leaves it
 * unchanged.
 */
package com.selrevik.module_main.present

import app.model2.ApiResponse
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.UserBean

fun onCarInfoLoaded(response: ApiResponse<CarInfoResponse?>?) {
response?.data?.let{
        UserBean.carInfo = it
    }
}
