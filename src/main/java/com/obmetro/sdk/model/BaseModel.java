/*
 * Base class for request models. Each constructor stores the request and the optional presenter,
 * then at once submits a send task to one executor shared by every model. The worker thread sends
 * the request through CryptoHelper and posts the raw result to the UI thread of the activity held
 * by Holder. There, the subclass's parseResponse builds the response object. onSuccess and onFail
 * forward to the presenter only when one was given.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.helper.CryptoHelper;
import com.obmetro.sdk.utils.helper.Holder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 业务处理基类
 * 
 */
public abstract class BaseModel implements ModelCallback {
	/**
	 * This executor is static and single-threaded, so requests from all models run one at a time
	 * in submission order, and a slow send delays every later one.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	protected Future task;
	protected BaseRequest request;
	protected Presenter listener;

	/**
	 * This constructor is for models without a presenter: listener stays null, so onSuccess and
	 * onFail forward nothing unless a subclass overrides them.
	 */
	public BaseModel(BaseRequest request) {
		this.request = request;
		execute();
	}

	public BaseModel(Presenter listener, BaseRequest request) {
		this.listener = listener;
		this.request = request;
		execute();
	}

	final void notifyUi(final String result) {
		// 切换到主线程解析结果
		Holder.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				parseResponse(result);
			}
		});
	}

	private Callable createTask() {
		return new Callable() {
			@Override
			public Object call() {
				String result = CryptoHelper.getInstance().send(request);
				notifyUi(result);
				return true;
			}
		};
	}

	@Override
	public void execute() {
		task = executor.submit(createTask());
	}

	@Override
	public void onSuccess(ResponseBase response) {
		if (listener != null) {
			listener.onModelSuccess(response);
		}
	}

	@Override
	public void onFail(OkError error) {
		if (listener != null) {
			listener.onModelFail(error);
		}
	}

	/**
	 * 此方法必须在主线程调用
	 */
	protected abstract void parseResponse(String result);

	@Override
	public boolean cancel() {
		// Interrupts the send if it is still running. A result that notifyUi has already posted to
		// the UI thread is still parsed.
		return task.cancel(true);
	}
}
