/*
 * Contract a model exposes: start its request, receive the parsed success or error, and cancel the
 * running request.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;

/**
 * Model处理回调
 * 
 */
public interface ModelCallback {
	
	void execute();
	
	void onSuccess(ResponseBase response);

	void onFail(OkError error);

	boolean cancel();
}
