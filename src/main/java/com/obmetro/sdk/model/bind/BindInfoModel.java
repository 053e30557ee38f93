/*
 * Sends its request on construction and, on the UI thread, builds a ResponseConfig from the raw
 * result, passing this model along so the outcome can reach the presenter.
 */
package com.obmetro.sdk.model.bind;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseConfig;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

public class BindInfoModel extends BaseModel {

	public BindInfoModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseConfig(this, result);
	}
}
