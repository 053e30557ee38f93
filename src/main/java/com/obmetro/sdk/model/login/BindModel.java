/*
 * Parses the result into a ResponseUserInfo. onSuccess casts the response to that type, logs the
 * bound username and phone, then forwards to the presenter through BaseModel.
 */
package com.obmetro.sdk.model.login;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseUserInfo;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.OkLogger;

/**
 * 绑定平台账号
 * 
 */
public class BindModel extends BaseModel {

	public BindModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseUserInfo(this, result);
	}

	@Override
	public void onSuccess(ResponseBase response) {
		// The cast holds only for responses that come from the ResponseUserInfo built in
		// parseResponse.
		ResponseUserInfo res = (ResponseUserInfo) response;

		OkLogger.d("bind successfully");
		// 解析参数
		String username = res.getUsername();
		String phone = res.getPhone();

		OkLogger.d("username : " + username);
		OkLogger.d("phone : " + phone);

		super.onSuccess(response);
	}

}
