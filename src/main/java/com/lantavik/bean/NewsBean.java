/*
 * Read-only holder of one info item; every field is text, dates and counts included, and with no
 * setters the values come only from code that fills the fields directly.
 */
package com.lantavik.bean;

/**
 * An info item of the columns (news, prices, jobs, …); the field names are the server's keys.
 */
public class NewsBean {
	private String Id;
	private String Title;
	private String Img;
	private String Abstract;
	private String SimpleName;
	/**
	 * Text, not a number, so it must be parsed before any arithmetic.
	 */
	private String Count;
	private String CreateAt;
	private String Tel;
	private String Contacts;
	private String Fid;
	private String Url;

	public String getId() {
		return Id;
	}
	public String getTitle() {
		return Title;
	}
	public String getImg() {
		return Img;
	}
	public String getAbstract() {
		return Abstract;
	}
	public String getSimpleName() {
		return SimpleName;
	}
	public String getCount() {
		return Count;
	}
	public String getCreateAt() {
		return CreateAt;
	}
	public String getTel() {
		return Tel;
	}
	public String getContacts() {
		return Contacts;
	}
	public String getFid() {
		return Fid;
	}
	public String getUrl() {
		return Url;
	}
}
