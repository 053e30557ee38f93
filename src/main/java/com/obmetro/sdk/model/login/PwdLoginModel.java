/*
 * Parses the result with an anonymous ResponseBase whose parseData ignores the data object, so the
 * response carries only what ResponseBase itself handles.
 */
package com.obmetro.sdk.model.login;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

import org.json.JSONObject;

/**
 * 密码登录
 * 
 */
public class PwdLoginModel extends BaseModel {

	public PwdLoginModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseBase(this, result) {
			@Override
			protected void parseData(JSONObject data) {

			}
		};
	}
}
