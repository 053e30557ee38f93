/*
 * Runs two requests in sequence from its constructor: an init request, then a config request,
 * caching each response through DataCacheHandler. step records which response onModelSuccess is
 * receiving and is set before each model is built. Failures go to CallbackPresenter, which does
 * nothing because the callback is null, so a failed init never starts the config step.
 */
package com.obmetro.sdk.present;

import android.content.Context;

import com.obmetro.sdk.entity.request.ConfigRequest;
import com.obmetro.sdk.entity.request.InitRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseCondDesc;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.ConfigModel;
import com.obmetro.sdk.model.InitModel;

/**
 *	初始化任务
 *
 * step：1001，初始化配置
 *       1002，配置判断条件
 *
 */

public class InitPresenter extends CallbackPresenter {

    /**
     * 初始化步骤
     */
    public static final int STEP_INIT   = 1001;

    /**
     * 动态配置步骤
     */
    public static final int STEP_CONFIG = 1002;

    /**
     * 当前步骤
     */
    private int step;
    private final Context context;

    public InitPresenter(Context context) {
        super(null);

        this.context = context;

        startInit();
    }

    private void startInit() {
        step = STEP_INIT;
        new InitModel(this, new InitRequest(context));
    }

    private void startConfig() {
        step = STEP_CONFIG;
        new ConfigModel(this, new ConfigRequest(context));
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        super.onModelSuccess(response);

        if(step == STEP_INIT) {
            // The cast depends on step: while step is STEP_INIT, the response is taken to be the
            // init reply.
            DataCacheHandler.cacheGiftCodeRuleData((ResponseGiftCodeRuleData) response);
            startConfig();
        } else if(step == STEP_CONFIG) {
            DataCacheHandler.cacheCondDesc((ResponseCondDesc)	response);
        }
    }
}
