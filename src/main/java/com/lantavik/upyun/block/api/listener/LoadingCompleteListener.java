package com.lantavik.upyun.block.api.listener;

/**
 * 文件下载状态监听
 */
public interface LoadingCompleteListener {
	/**
	 * 下载结果回调
	 * @param isComplete 是否已经下载成功
	 * @param fpath  文件
	 * @param error str 当 isComplete == false, 表示 error 信息
	 */
	void result(boolean isComplete, String fpath, String error);
}
