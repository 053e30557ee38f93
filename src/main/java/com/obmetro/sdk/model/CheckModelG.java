/*
 * Sends its request on construction and leaves the raw result unused. Subclasses such as
 * AutoLoginModel override parseResponse to read it.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.present.Presenter;

public class CheckModelG extends BaseModel {

	public CheckModelG(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {

	}
}
