/*
 * Holds one record of seventeen fields behind plain getters and setters, with no validation and no
 * derived values. Three fields are ints (id, property and industry); the other fourteen are
 * Strings covering name, contact details, intro, product, images, coordinates, simple name and
 * URL. ComBean reuses three of these fields with the same types: FI_Id, FI_HeadImg and
 * FI_SimpleName.
 */
package com.lantavik.bean;

public class CompanyBean {
	
	/**
	 * FI_Id is an int, so a record whose id was never set reads 0 rather than null.
	 */
	private int FI_Id;
	private String FI_Name;
	private String FI_Address;
	private String FI_Tel;
	private String FI_Fax;
	private String FI_Email;
	/**
	 * FI_Property and FI_Industry are stored as bare int codes; nothing here maps them to labels,
	 * and both read 0 until set.
	 */
	private int FI_Property;
	private int FI_Industry;
	/**
	 * FI_Intro and FI_Product are free Strings; no length or content limit is enforced here.
	 */
	private String FI_Intro;
	private String FI_Product;
	private String FI_Contacts;
	private String FI_HeadImg;
	/**
	 * Coordinates are Strings in this class, while FactoryBean holds them as double and MapBean
	 * and SubscribeBean as float. Moving a value between these beans therefore needs a parse or
	 * format step; for example, "120.5" becomes 120.5f.
	 */
	private String FI_Longitude;
	private String FI_Latitude;
	private String FI_BannerImg;	
	private String FI_SimpleName;
	/**
	 * FI_Url is stored as given; nothing here checks that it is a well-formed URL.
	 */
	private String FI_Url;
	public int getFI_Id() {
		return FI_Id;
	}
	public void setFI_Id(int fI_Id) {
		FI_Id = fI_Id;
	}
	public String getFI_Name() {
		return FI_Name;
	}
	public void setFI_Name(String fI_Name) {
		FI_Name = fI_Name;
	}
	public String getFI_Address() {
		return FI_Address;
	}
	public void setFI_Address(String fI_Address) {
		FI_Address = fI_Address;
	}
	public String getFI_Tel() {
		return FI_Tel;
	}
	public void setFI_Tel(String fI_Tel) {
		FI_Tel = fI_Tel;
	}
	public String getFI_Fax() {
		return FI_Fax;
	}
	public void setFI_Fax(String fI_Fax) {
		FI_Fax = fI_Fax;
	}
	public String getFI_Email() {
		return FI_Email;
	}
	public void setFI_Email(String fI_Email) {
		FI_Email = fI_Email;
	}
	public int getFI_Property() {
		return FI_Property;
	}
	public void setFI_Property(int fI_Property) {
		FI_Property = fI_Property;
	}
	public int getFI_Industry() {
		return FI_Industry;
	}
	public void setFI_Industry(int fI_Industry) {
		FI_Industry = fI_Industry;
	}
	public String getFI_Intro() {
		return FI_Intro;
	}
	public void setFI_Intro(String fI_Intro) {
		FI_Intro = fI_Intro;
	}
	public String getFI_Product() {
		return FI_Product;
	}
	public void setFI_Product(String fI_Product) {
		FI_Product = fI_Product;
	}
	public String getFI_Contacts() {
		return FI_Contacts;
	}
	public void setFI_Contacts(String fI_Contacts) {
		FI_Contacts = fI_Contacts;
	}
	public String getFI_HeadImg() {
		return FI_HeadImg;
	}
	public void setFI_HeadImg(String fI_HeadImg) {
		FI_HeadImg = fI_HeadImg;
	}
	public String getFI_Longitude() {
		return FI_Longitude;
	}
	public void setFI_Longitude(String fI_Longitude) {
		FI_Longitude = fI_Longitude;
	}
	public String getFI_Latitude() {
		return FI_Latitude;
	}
	public void setFI_Latitude(String fI_Latitude) {
		FI_Latitude = fI_Latitude;
	}
	public String getFI_BannerImg() {
		return FI_BannerImg;
	}
	public void setFI_BannerImg(String fI_BannerImg) {
		FI_BannerImg = fI_BannerImg;
	}
	public String getFI_SimpleName() {
		return FI_SimpleName;
	}
	public void setFI_SimpleName(String fI_SimpleName) {
		FI_SimpleName = fI_SimpleName;
	}
	public String getFI_Url() {
		return FI_Url;
	}
	public void setFI_Url(String fI_Url) {
		FI_Url = fI_Url;
	}
	
}
