/*
 * Model for the wall info request. It parses the reply into a WallInfoResponse and leaves sending
 * and result delivery to the base class.
 */
package com.obmetro.sdk.model.wall;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.request.WallInfoResponse;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

public class WallInfoModel extends BaseModel {

    public WallInfoModel(Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);
    }

    @Override
    protected void parseResponse(String content) {
        new WallInfoResponse(this,content);
    }
}
