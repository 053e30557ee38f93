/*
 * Sends its request on construction and, on the UI thread, builds a ResponseGiftCodeList from the
 * raw result, passing this model along for the BaseModel callbacks.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseGiftCodeList;
import com.obmetro.sdk.present.Presenter;

public class GiftCodeModel extends BaseModel {

	public GiftCodeModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseGiftCodeList(this, result);
	}
}
