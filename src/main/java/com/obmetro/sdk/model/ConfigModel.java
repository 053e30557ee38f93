/*
 * Sends its request on construction and, on the UI thread, builds a ResponseCondDesc from the raw
 * result, passing this model along for the BaseModel callbacks.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseCondDesc;
import com.obmetro.sdk.present.Presenter;

public class ConfigModel extends BaseModel {

	public ConfigModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseCondDesc(this, result);
	}
}
