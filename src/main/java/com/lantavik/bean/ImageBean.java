/*
 * Holds the same four fields as BannerBean (id, image, description and jump URL), but with an int
 * id, so an unset id reads 0 here instead of null.
 */
package com.lantavik.bean;

public class ImageBean {

	private int A_Id;
	private String A_Img;
	private String A_Describe;
	private String A_JumpUrl;
	public int getA_Id() {
		return A_Id;
	}
	public void setA_Id(int a_Id) {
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
