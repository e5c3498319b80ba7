package com.lantavik.upyun.block.api.http;

import java.util.Map;

/**
 * 文件上传POST data
 */
public class PostData {
	/**
	 * 参数 Map
	 */
	public Map<String, String> params;
	/**
	 * 文件二进制字节流
	 */
	public byte[] data;
	/**
	 * 文件名
	 */
	public String fileName;
}
