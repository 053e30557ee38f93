/*
 * Login model whose result is parsed into ResponseLoginData. onSuccess first runs
 * ForceUpdateChecker, which either reports a network failure through onFail or continues into
 * handleLogin. handleLogin saves the token, caches uid, name and type, notifies the presenter,
 * starts post-login work and may show the contact panel. When DataCacheHandler does not yet report
 * a logged-in state, handleLogin also schedules a daily token re-login shortly after local
 * midnight. The static refreshFuture is shared by that task, wakeRefresh and cancelRefresh.
 */
package com.obmetro.sdk.model.login;

import android.text.TextUtils;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.request.TokenLoginRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.present.forceupdate.ForceUpdateCallback;
import com.obmetro.sdk.present.forceupdate.ForceUpdateChecker;
import com.obmetro.sdk.present.postlogin.PostLoginCallback;
import com.obmetro.sdk.present.postlogin.PostLoginPresenter;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.ContactUsHelper;
import com.obmetro.sdk.utils.helper.Holder;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 登录业务处理
 * 
 */
public class LoginModel extends BaseModel {

	public LoginModel(Presenter listener, BaseRequest request) {
		super(listener, request);
	}

	private void handleLogin(ResponseLoginData data) {
		OkLogger.d("login successfully");
		// 解析参数
		String uid = data.getUid();
		String userName = data.getUserName();
		String loginToken = data.getLoginToken();
		String userType = data.getUserType();

		OkLogger.d("uid : " + uid);
		OkLogger.d("userName : " + userName);
		OkLogger.d("userType : " + userType);
		OkLogger.d("loginToken received : " + !TextUtils.isEmpty(loginToken));

		// Only a non-empty token replaces the saved one, so a response without a token keeps the
		// earlier token for the scheduled token login.
		if (!TextUtils.isEmpty(loginToken)) {
			AccountUtil.saveLoginToken(Holder.getInstance().getActivity(), loginToken);
		}

		// This check runs before setUid below, so it sees the state from before this login.
		// scheduleDailyRefresh also returns early when a task already exists.
		if (DataCacheHandler.isLoggedIn()) {
			OkLogger.d("\u518d\u6b21\u767b\u5f55\u6210\u529f");
		} else {
			// 启动任务，定时重新登录，回调再次登录成功
			scheduleDailyRefresh();
		}

		// 缓存Uid/昵称/类型
		DataCacheHandler.setUid(uid);
		DataCacheHandler.setUserName(userName);
		DataCacheHandler.setUserType(userType);

		// The presenter is told only after the cache holds the new uid, name and type. For
		// scheduled re-logins the listener is null, so nothing is forwarded.
		super.onSuccess(data);

		new PostLoginPresenter(new PostLoginCallback() {
			@Override
			public void onFinish() {
			}
		});

		// 显示联系人信息
		if (DataCacheHandler.getInitConfig().isShowContactUs()) {
			ContactUsHelper.show(Holder.getInstance().getActivity());
		}
	}

	/**
	 * Shared by all LoginModel instances. It is null until the first schedule and again after
	 * cancelRefresh. It also serves as the monitor that the scheduled run waits on.
	 */
	static ScheduledFuture refreshFuture;

	/**
	 * The executor that runs refreshFuture; cancelRefresh shuts it down with the task.
	 */
	static ScheduledThreadPoolExecutor refreshExecutor;

	/**
	 * Wakes a scheduled run that sits in its jitter wait, but only when the delay to the next run
	 * is zero or negative, meaning a run has already started. With no task (before a login, or
	 * after cancelRefresh) there is nothing to wake.
	 */
	public static void wakeRefresh() {
		if (refreshFuture == null) {
			return;
		}
		long nextTimeForTask = refreshFuture.getDelay(TimeUnit.SECONDS);
		if (nextTimeForTask <= 0) {
			synchronized (refreshFuture) {
				refreshFuture.notifyAll();
			}
		}
	}

	/**
	 * Stops future runs and interrupts one in progress, which then sends nothing, shuts down the
	 * executor, then clears the field so a later scheduleDailyRefresh can create a new task.
	 */
	public static void cancelRefresh() {
		if (refreshFuture != null) {
			refreshFuture.cancel(true);
			refreshExecutor.shutdown();
			refreshFuture = null;
		}
	}

	private void scheduleDailyRefresh() {
		if (refreshFuture != null) {
			return;
		}

		// 计算下一个零点
		Date now = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// 随机错位时间设为5分钟
		// 至少 1 秒：wait(0) 会一直等下去
		final int jitterSeconds = new Random().nextInt(5 * 60/* 分 */) + 1;
		// 初始化第一次执行的时间
		long initDelay = (c.getTime().getTime() - now.getTime()) / 1000;
		final long oneDay = 24 * 60 * 60/* 秒 */;

		// 定时任务
		refreshExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
					@Override
					public void uncaughtException(Thread t, Throwable e) {
						e.printStackTrace();
					}
				};
				Thread t = new Thread(null /* group */, r, "ScheduleTaskRuner" /* threadName */,
						1024 * 1024 /* stackSize */);
				t.setDaemon(true);// 守护线程,与 JVM虚拟机存亡与共
				t.setPriority(3);
				t.setUncaughtExceptionHandler(handler);
				return t;
			}
		});
		refreshFuture = refreshExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				// wait releases the monitor while sleeping, which lets wakeRefresh take it and call
				// notifyAll.
				synchronized (refreshFuture) {
					try {
						refreshFuture.wait(jitterSeconds * 1000);
					} catch (InterruptedException e) {
						// cancelRefresh 中断：不再重新登录
						return;
					}
				}
				OkLogger.d("scheduled-login-again doTokenLogin() is called");
				// Creates a fresh LoginModel with no presenter, which sends the saved token at
				// once. Its success path runs handleLogin again, where refreshFuture already
				// exists, so no second schedule is made.
				TokenLoginRequest request = new TokenLoginRequest(Holder.getInstance().getActivity(), AccountUtil.getLoginToken(Holder.getInstance().getActivity()));
				new LoginModel(null, request);
			}
		}, initDelay, oneDay, TimeUnit.SECONDS);
	}

	@Override
	public void onSuccess(ResponseBase response) {
		// The cast relies on parseResponse having built a ResponseLoginData.
		final ResponseLoginData data = (ResponseLoginData) response;
		// The login is recorded only after ForceUpdateChecker calls onContinue. onNetworkFail
		// reports a failure even though the server response was already parsed.
		new ForceUpdateChecker(Holder.getInstance().getActivity(), new ForceUpdateCallback() {
			@Override
			public void onNetworkFail() {
				LoginModel.this.onFail(OkError.getNetworkFail());
			}

			@Override
			public void onContinue() {
				handleLogin(data);
			}
		});
	}

	@Override
	protected void parseResponse(String result) {
		new ResponseLoginData(this, result);
	}
}
