/*
 * Parses the result as a ResponseRegisterResult, then caches its uid in DataCacheHandler.
 */
package com.obmetro.sdk.model.login;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseRegisterResult;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

/**
 * Uid登录
 * 
 */
public class UidLoginModel extends BaseModel {

	public UidLoginModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		// The uid is cached only after this constructor returns, so any callback fired during
		// construction runs before the cache is updated.
		final ResponseRegisterResult data = new ResponseRegisterResult(this, result);
		// 缓存Uid
		String uid = data.getUid();
		DataCacheHandler.setUid(uid);
	}
}
