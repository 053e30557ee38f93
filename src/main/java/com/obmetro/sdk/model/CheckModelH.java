/*
 * Sends its request on construction. Its parseResponse leaves the raw result unused, so no
 * response object is built here.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.present.Presenter;

public class CheckModelH extends BaseModel {

	public CheckModelH(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		
	}
}
