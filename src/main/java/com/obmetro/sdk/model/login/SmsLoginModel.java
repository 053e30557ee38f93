/*
 * Sends its request on construction and, on the UI thread, builds a ResponseNotice from the raw
 * result, passing this model along so the outcome can reach the presenter.
 */
package com.obmetro.sdk.model.login;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseNotice;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

public class SmsLoginModel extends BaseModel {

	public SmsLoginModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseNotice(this, result);
	}
}
