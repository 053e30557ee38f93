/*
 * Extends CheckModel but overrides its parseResponse to build a ResponseContentMsg and cache the
 * uid it holds. The constructor accepts only a LoadPresenter.
 */
package com.obmetro.sdk.model.login;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseContentMsg;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.CheckModel;
import com.obmetro.sdk.present.LoadPresenter;

public class AutoLoginModel extends CheckModel {

	public AutoLoginModel(LoadPresenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		final ResponseContentMsg data = new ResponseContentMsg(this, result);
		// 缓存Uid
		String uid = data.getUid();
		// Set after the response constructor returns, for every result this model parses, with
		// whatever uid the response holds.
		DataCacheHandler.setUid(uid);
	}
}
