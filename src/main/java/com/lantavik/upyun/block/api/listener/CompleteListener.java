package com.lantavik.upyun.block.api.listener;

/**
 * 上传状态监听
 */
public interface CompleteListener {
	/**
	 * 上传结果回调
	 * @param isComplete 是否已经上传成功
	 * @param result 各种状态码，str
	 * @param error str 当 isComplete == false, 表示 error 信息
	 */
	void result(boolean isComplete, String result, String error);
}
