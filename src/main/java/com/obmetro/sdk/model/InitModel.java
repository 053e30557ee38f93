/*
 * Sends its request on construction and, on the UI thread, builds a ResponseGiftCodeRuleData from
 * the raw result, passing this model along for the BaseModel callbacks.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.present.Presenter;

public class InitModel extends BaseModel {

	public InitModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseGiftCodeRuleData(this, result);
	}
}
