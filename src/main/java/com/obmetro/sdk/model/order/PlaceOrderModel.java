/*
 * Sends the order request on construction and, on the UI thread, builds a ResponsePlaceOrderData
 * from the raw result, passing this model along so the outcome can reach the presenter.
 */
package com.obmetro.sdk.model.order;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponsePlaceOrderData;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

/**
 * 下单
 * 
 */
public class PlaceOrderModel extends BaseModel {

	public PlaceOrderModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	@Override
	protected void parseResponse(String result) {
		new ResponsePlaceOrderData(this, result);
	}
}
