/*
 * Success callback that stores the response data, or null if the response is absent, in
 * AuthenticationDialog's shared authenticationStatus, then asks dialog to redraw.
 */
package com.example.common.view.dialog

import app.model2.ApiResponse
import com.example.module_net.response.AuthenticationStatusResponse

internal class AuthenticationInfoCallback(val dialog: AuthenticationDialog) : Function1<ApiResponse<AuthenticationStatusResponse>?, Unit> {
    override fun invoke(p1: ApiResponse<AuthenticationStatusResponse>?) {
        AuthenticationDialog.authenticationStatus = p1?.data
        dialog.refreshView()
    }
}
