/*
 * Sends its request on construction. Its parseResponse leaves the raw result unused, so no
 * response object is built here.
 * Subclasses such as AutoLoginModel override parseResponse to read it.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.present.Presenter;

public class CheckModel extends BaseModel {

	public CheckModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {

	}
}
