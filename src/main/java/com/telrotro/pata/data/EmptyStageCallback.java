/*
 * Response listener passed with quest-step saves; its onResponse body is empty, so the reply is
 * not acted on.
 */
package com.telrotro.pata.data;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

/**
 * 保存任务进度的回调，不处理响应
 */
final class EmptyStageCallback extends BaseResponseListener {
	final StageManager owner;

	EmptyStageCallback(StageManager outer) {
		owner = outer;
	}

	@Override
	public final void onResponse(ApiResponse response) {
	}
	
}
