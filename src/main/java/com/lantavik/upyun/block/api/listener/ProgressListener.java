package com.lantavik.upyun.block.api.listener;

/**
 * 文件上传进度 监听
 */
public interface ProgressListener {
	/**
	 * 上传进度回调
	 * @param transferedBytes  已经传输字节数
	 * @param totalBytes 总字节数
	 */
	void transferred(long transferedBytes, long totalBytes);
}
