/*
 * Constants shared by the presenters.
 */
package com.obmetro.sdk.config;

import com.obmetro.sdk.entity.OkError;

public class OkConstants {

    /**
     * 用户取消任务
     */
    public static final OkError TASK_CANCEL_ERROR = new OkError(-3001, "USER CANCEL THE TASK");
}
