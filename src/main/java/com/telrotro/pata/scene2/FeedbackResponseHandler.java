/*
 * Handles the server reply to a feedback mail. It hides the loading indicator, then shows a
 * thank-you tip only when the response code is exactly 1, and a failure tip for any other code.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class FeedbackResponseHandler extends BaseResponseListener {
    final LoginScene owner;

    FeedbackResponseHandler(LoginScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse data) {
        this.owner.resources.router.hideLoading();
        if (data.code != 1) {
            this.owner.resources.router.addTip("发送失败！");
        } else {
            this.owner.resources.router.addTip("发送成功！云舟感谢您对游戏的建议和反馈！");
        }
    }
}
