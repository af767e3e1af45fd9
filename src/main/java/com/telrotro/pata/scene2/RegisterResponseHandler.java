/*
 * Passes the server's register reply to LoginScene.onRegisterResponse, which hides loading and, on
 * code 1, logs in with the stored credentials.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class RegisterResponseHandler extends BaseResponseListener {
    final LoginScene owner;
    RegisterResponseHandler(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onResponse(ApiResponse data) {
        this.owner.onRegisterResponse(data);
    }
}
