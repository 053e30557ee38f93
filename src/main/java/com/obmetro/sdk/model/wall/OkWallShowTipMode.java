/*
 * Parses a login-type reply and, when it asks for a real-name tip, queues an information dialog on
 * the current Holder activity. When the user answers, the choice is reported to WallInterface as
 * an authentication result.
 */
package com.obmetro.sdk.model.wall;

import android.content.Context;

import com.obmetro.sdk.WallInterface;
import com.obmetro.sdk.callback.OkEchoCallBack;
import com.obmetro.sdk.dialog.OkInfoLongDialog;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.wall.WallLoginResponse;
import com.obmetro.sdk.handler.DialogHandler;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.helper.Holder;

import java.util.HashMap;
import java.util.Map;

public class OkWallShowTipMode extends BaseModel{

    public OkWallShowTipMode(Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
        // Unlike the other models, this override does not call super.onSuccess. The reply is used
        // only to decide whether to show the tip.
        WallLoginResponse loginResponse=(WallLoginResponse)responseBase;

        if(loginResponse.isShowRealNameTip()){
            showRealNameTip(Holder.getInstance().getActivity());
        }
    }

    @Override
    protected void parseResponse(String content) {
        new WallLoginResponse(this,content);
    }

    /**
     * 生成并且添加实名认证提示弹窗至事件列队中
     * @param context
     */
    private void showRealNameTip(Context context){

        // The message comes from the string resource "ok_dialog_real_name_content" looked up by
        // name through ResourceUtil.
        OkInfoLongDialog tipDialog=new OkInfoLongDialog(context,context.getResources().getString(ResourceUtil.getStringId(context, "ok_dialog_real_name_content")),new OkEchoCallBack() {
            @Override
            public void onEcho(Map<String, Object> data) {
                // The echo data must hold a Boolean under "type". A missing value makes this
                // unboxing throw NullPointerException.
                boolean isOpenOk = (Boolean) data.get("type");
                HashMap<String, Object> info = new HashMap<String ,Object>();
                if(isOpenOk){
                    // true is reported as type 0 and false as type 2, so the listener receives the
                    // same map shape with a different code.
                    info.put("type", 0);

                    WallInterface.getInstance().onAuthenticationResult(info);
                }else{
                    info.put("type", 2);
                    WallInterface.getInstance().onAuthenticationResult(info);
                }

            }
        });


        // Added to the DialogHandler queue and then flushed, so the tip is shown in order with any
        // other queued dialogs.
        DialogHandler.getInstance().addDialog(tipDialog);
        DialogHandler.getInstance().showDialogs();

    }
}
