/*
 * Model without a presenter that sends its request on construction and parses the result as a
 * ResponseActivate. On success it logs, then runs ActivateLoginHelper with the activity held by
 * Holder.
 */
package com.obmetro.sdk.model.activate;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseActivate;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.activate.ActivateLoginHelper;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * 运营激活登录接口
 * 
 */
public class ActivateLoginModel extends BaseModel {

	public ActivateLoginModel(BaseRequest request) {
		super(request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseActivate(this, result);
	}

	@Override
	public void onSuccess(ResponseBase response) {
		// The listener is always null for this constructor, so the super call forwards nothing to
		// a presenter.
		super.onSuccess(response);
		OkLogger.d("Activate Login successfully");
		ActivateLoginHelper.onActivateLogin(Holder.getInstance().getActivity());
	}
}
