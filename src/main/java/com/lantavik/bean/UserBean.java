/*
 * Holds fifteen user fields: an id, name, address and head image; int codes for sex, column and
 * property; and String IPs and timestamps for creation, updates, password change and logins. The
 * class implements Serializable, and each field has a plain getter and setter with no checks.
 */
package com.lantavik.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any added or removed member changes the computed id and
 * breaks reading copies serialized earlier.
 */
public class UserBean implements Serializable {

	/**
	 * The fields are public as well as having accessors, so code can write them directly; the
	 * setters add no checks either way.
	 */
	public int UI_Id;
	public String UI_Name;
	public String UI_Address;
	public String UI_HeadImg;
	/**
	 * UI_Sex, UI_Column and UI_Property are bare int codes that read 0 until set; nothing here
	 * maps them to meanings.
	 */
	public int UI_Sex;
	public int UI_Column;
	public int UI_Property;
	public String UI_CreateIp;
	/**
	 * Timestamps such as UI_CreateAt and UI_Logintime are Strings, so ordering or comparing them
	 * depends on whatever format callers store.
	 */
	public String UI_CreateAt;
	public String UI_UpdateAt;
	public String UI_UpdatePasswordAt;
	/**
	 * Two login pairs are kept: UI_LastLoginip/UI_LastLogintime and UI_Loginip/UI_Logintime.
	 * Setting one pair leaves the other unchanged, since nothing here copies the current values
	 * into the last ones.
	 */
	public String UI_LastLoginip;
	public String UI_LastLogintime;
	public String UI_Loginip;
	public String UI_Logintime;
	public int getUI_Id() {
		return UI_Id;
	}
	public void setUI_Id(int uI_Id) {
		UI_Id = uI_Id;
	}
	public String getUI_Name() {
		return UI_Name;
	}
	public void setUI_Name(String uI_Name) {
		UI_Name = uI_Name;
	}
	public String getUI_Address() {
		return UI_Address;
	}
	public void setUI_Address(String uI_Address) {
		UI_Address = uI_Address;
	}
	public String getUI_HeadImg() {
		return UI_HeadImg;
	}
	public void setUI_HeadImg(String uI_HeadImg) {
		UI_HeadImg = uI_HeadImg;
	}
	public int getUI_Sex() {
		return UI_Sex;
	}
	public void setUI_Sex(int uI_Sex) {
		UI_Sex = uI_Sex;
	}
	public int getUI_Column() {
		return UI_Column;
	}
	public void setUI_Column(int uI_Column) {
		UI_Column = uI_Column;
	}
	public int getUI_Property() {
		return UI_Property;
	}
	public void setUI_Property(int uI_Property) {
		UI_Property = uI_Property;
	}
	public String getUI_CreateIp() {
		return UI_CreateIp;
	}
	public void setUI_CreateIp(String uI_CreateIp) {
		UI_CreateIp = uI_CreateIp;
	}
	public String getUI_CreateAt() {
		return UI_CreateAt;
	}
	public void setUI_CreateAt(String uI_CreateAt) {
		UI_CreateAt = uI_CreateAt;
	}
	public String getUI_UpdateAt() {
		return UI_UpdateAt;
	}
	public void setUI_UpdateAt(String uI_UpdateAt) {
		UI_UpdateAt = uI_UpdateAt;
	}
	public String getUI_UpdatePasswordAt() {
		return UI_UpdatePasswordAt;
	}
	public void setUI_UpdatePasswordAt(String uI_UpdatePasswordAt) {
		UI_UpdatePasswordAt = uI_UpdatePasswordAt;
	}
	public String getUI_LastLoginip() {
		return UI_LastLoginip;
	}
	public void setUI_LastLoginip(String uI_LastLoginip) {
		UI_LastLoginip = uI_LastLoginip;
	}
	public String getUI_LastLogintime() {
		return UI_LastLogintime;
	}
	public void setUI_LastLogintime(String uI_LastLogintime) {
		UI_LastLogintime = uI_LastLogintime;
	}
	public String getUI_Loginip() {
		return UI_Loginip;
	}
	public void setUI_Loginip(String uI_Loginip) {
		UI_Loginip = uI_Loginip;
	}
	public String getUI_Logintime() {
		return UI_Logintime;
	}
	public void setUI_Logintime(String uI_Logintime) {
		UI_Logintime = uI_Logintime;
	}
	
	
	
}
