/*
 * Sends its request on construction and, on the UI thread, builds a ResponseUpdate from the raw
 * result, passing this model along so the outcome can reach the presenter.
 */
package com.obmetro.sdk.model.update;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseUpdate;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

public class CacheModel extends BaseModel {

	public CacheModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseUpdate(this, result);
	}
}
