/*
 * Sends the product request on construction and, on the UI thread, builds a ResponseProductList
 * from the raw result, passing this model along so the outcome can reach the presenter.
 */
package com.obmetro.sdk.model.order;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseProductList;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

/**
 * 商品list
 * 
 */
public class OrderInfoModel extends BaseModel {
	public OrderInfoModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseProductList(this, result);
	}
}
