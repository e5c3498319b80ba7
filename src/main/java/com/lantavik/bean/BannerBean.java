/*
 * Holds one record of four String fields (id, image, description and jump URL) behind plain
 * getters and setters with no checks, so every field reads null until it is set.
 */
package com.lantavik.bean;

public class BannerBean {
	/**
	 * The id is a String here, while ImageBean carries the same four fields with an int id.
	 */
	private String A_Id;
	private String A_Img;
	private String A_Describe;
	private String A_JumpUrl;
	public String getA_Id() {
		return A_Id;
	}
	public void setA_Id(String a_Id) {
		A_Id = a_Id;
	}
	public String getA_Img() {
		return A_Img;
	}
	public void setA_Img(String a_Img) {
		A_Img = a_Img;
	}
	public String getA_Describe() {
		return A_Describe;
	}
	public void setA_Describe(String a_Describe) {
		A_Describe = a_Describe;
	}
	public String getA_JumpUrl() {
		return A_JumpUrl;
	}
	public void setA_JumpUrl(String a_JumpUrl) {
		A_JumpUrl = a_JumpUrl;
	}
	
}
