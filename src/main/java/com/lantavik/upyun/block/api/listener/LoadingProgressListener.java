package com.lantavik.upyun.block.api.listener;

/**
 * 文件下载进度 监听
 */
public interface LoadingProgressListener {
	/**
	 * 下载进度回调
	 * @param transferedBytes  已经传输字节数
	 * @param totalBytes 总字节数
	 */
	void onProgress(int transferedBytes, int totalBytes);
}
