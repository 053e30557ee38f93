/*
 * Model for the wall data request. Its only behaviour is turning the raw reply into a
 * WallDataResponse, and the base class handles everything else.
 */
package com.obmetro.sdk.model.wall;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.wall.WallDataResponse;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;

public class WallDataModel extends BaseModel {

    public WallDataModel(Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);
    }

    @Override
    protected void parseResponse(String content) {
        new WallDataResponse(this, content);
    }
}
