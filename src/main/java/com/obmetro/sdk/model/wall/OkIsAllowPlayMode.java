/*
 * Runs a process-wide game heartbeat as a lazily built singleton. start stores the activity and
 * request and then calls execute, which schedules a repeating task on the instance's one
 * single-thread scheduler. The delay between runs comes from DataCacheHandler in seconds. Calling
 * start again while running cancels the scheduled task and schedules a fresh one. cancel clears
 * the started flag and the static run counter. showLongDialog queues at most one visible message
 * dialog at a time through DialogHandler.
 */
package com.obmetro.sdk.model.wall;

import android.app.Activity;
import android.app.Dialog;

import com.obmetro.sdk.callback.OkEchoCallBack;
import com.obmetro.sdk.dialog.OkInfoLongDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.wall.HeartbeatResponse;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.handler.DialogHandler;
import com.obmetro.sdk.model.ModelCallback;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.CryptoHelper;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 游戏心跳模型
 */
public class OkIsAllowPlayMode implements ModelCallback {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OkIsAllowPlayMode instance;
    Activity activity;
    BaseRequest request;

    /**
     * True after execute has scheduled a task and false after cancel. It decides whether execute
     * schedules or restarts.
     */
    private boolean started;

    /**
     * Handle of the current scheduled run. cancel uses it to stop the schedule, interrupting a run
     * in progress.
     */
    private ScheduledFuture heartbeatTask;

    /**
     * Static and reset to zero by cancel, so the count restarts with each new schedule.
     */
    private static int heartbeatCount;

    private Dialog dialog;

    /**
     * One scheduler for every schedule, so a restart reuses its thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private OkIsAllowPlayMode() {
    }

    public ModelCallback start(BaseRequest request, Activity activity) {
        this.activity = activity;
        this.request = request;

        this.execute();

        return this;
    }

    /**
     * 显示心跳返回的提示框，已显示时不重复弹出
     */
    private void showLongDialog(HeartbeatResponse heartbeatResponse) {
        // A dialog that is still showing blocks a new one, so repeated heartbeat messages do not
        // stack.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new OkInfoLongDialog(activity, heartbeatResponse.getMessage(), new OkEchoCallBack() {
            @Override
            public void onEcho(Map<String, Object> data) {
            }
        });
        // The dialog cannot be dismissed by back press or outside touch, so it stays until the
        // dialog itself closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DialogHandler.getInstance().addDialog(dialog);
        DialogHandler.getInstance().showDialogs();
    }

    private void postHeartbeat(String message) {
        countHeartbeat();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                HeartbeatResponse response = new HeartbeatResponse(OkIsAllowPlayMode.this, message);
                if (!response.getMessage().isEmpty()) {
                    showLongDialog(response);
                }
            }
        });
    }

    private void countHeartbeat() {
        heartbeatCount++;
        OkLogger.d("heartbeat....   " + heartbeatCount + "\u6b21");
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
    }

    @Override
    public void onFail(OkError error) {

    }

    /**
     * 获取游戏心跳单例
     *
     * @return 游戏心跳单例
     */
    public static OkIsAllowPlayMode getInstance() {
        if (instance == null) {
            synchronized (OkIsAllowPlayMode.class) {
                if (instance == null) {
                    instance = new OkIsAllowPlayMode();
                }
            }
        }
        return instance;
    }

    /**
     * Example: at the first call started is false, so a task is scheduled with a 1 second initial
     * delay and then the cached interval between runs. At a second call started is true, so cancel
     * runs. If it returns true, the recursive call sees started false and schedules anew.
     */
    @Override
    public void execute() {
        if (!started) {
            OkLogger.d("heartbeat start is call");
            heartbeatTask = scheduler
                    .scheduleWithFixedDelay(new Runnable() {
                        public void run() {
                            postHeartbeat(CryptoHelper.getInstance().send(request));
                        }
                    }, 1, DataCacheHandler.getInstance()
                            .getHeartbeatInterval(), TimeUnit.SECONDS);
        } else if (cancel()) {
            execute();
        }
        started = true;
    }

    @Override
    public boolean cancel() {
        started = false;
        if (heartbeatTask == null) {
            return false;
        }
        OkLogger.d("heartbeat cancel  is call");

        heartbeatCount = 0;
        // cancel(true) interrupts the worker if a run is in progress. It returns false if the task
        // had already completed or been cancelled.
        return heartbeatTask.cancel(true);
    }

}
