/*
 * Model without a presenter that sends its request on construction and parses the result as a
 * ResponseActivate. On success it saves the activation flag and the activation time through
 * OkActivateFlagUtil, using the activity held by Holder.
 */
package com.obmetro.sdk.model.activate;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseActivate;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.utils.activate.OkActivateFlagUtil;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * 运营激活标志
 * 
 */
public class ActivateFlagModel extends BaseModel {

	public ActivateFlagModel(BaseRequest request) {
		super(request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseActivate(this, result);
	}

	@Override
	public void onSuccess(ResponseBase response) {
		super.onSuccess(response);
		OkActivateFlagUtil.saveFlag(Holder.getInstance().getActivity());
		OkActivateFlagUtil.saveActivateTime(Holder.getInstance().getActivity());
	}
}
