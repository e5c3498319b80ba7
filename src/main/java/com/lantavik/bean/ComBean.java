/*
 * Carries an int id, a head image string and a simple name through plain getters and setters. The
 * id reads 0 until set, and the strings read null.
 */
package com.lantavik.bean;

public class ComBean {
	/**
	 * 关注企业类
	 */
	private int FI_Id;
	private String FI_HeadImg;
	private String FI_SimpleName;
	public int getFI_Id() {
		return FI_Id;
	}
	public void setFI_Id(int fI_Id) {
		FI_Id = fI_Id;
	}
	public String getFI_HeadImg() {
		return FI_HeadImg;
	}
	public void setFI_HeadImg(String fI_HeadImg) {
		FI_HeadImg = fI_HeadImg;
	}
	public String getFI_SimpleName() {
		return FI_SimpleName;
	}
	public void setFI_SimpleName(String fI_SimpleName) {
		FI_SimpleName = fI_SimpleName;
	}
}
