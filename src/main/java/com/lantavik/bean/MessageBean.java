/*
 * Holds ten fields through plain getters and setters and implements Serializable. The same ten
 * fields appear in ComDetBean, which adds M_Tel, M_userName and focus but is not Serializable.
 */
package com.lantavik.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class members. Adding or removing
 * a member changes that value, and copies serialized before the change then fail to deserialize.
 */
public class MessageBean implements Serializable {

	private int M_Id;
	private String M_Title;
	private String M_Abstract;
	private String M_Img;
	private int M_Fid;
	private String M_Fname;
	private int M_Count;
	private int M_InfoId;
	/**
	 * M_CreateAt is a plain String; no date parsing or format check happens here.
	 */
	private String M_CreateAt;
	/**
	 * The int fields, including M_Type, read 0 until set, so a stored 0 looks the same as a
	 * missing value.
	 */
	private int M_Type;
	public int getM_Id() {
		return M_Id;
	}
	public void setM_Id(int m_Id) {
		M_Id = m_Id;
	}
	public String getM_Title() {
		return M_Title;
	}
	public void setM_Title(String m_Title) {
		M_Title = m_Title;
	}
	public String getM_Abstract() {
		return M_Abstract;
	}
	public void setM_Abstract(String m_Abstract) {
		M_Abstract = m_Abstract;
	}
	public String getM_Img() {
		return M_Img;
	}
	public void setM_Img(String m_Img) {
		M_Img = m_Img;
	}
	public int getM_Fid() {
		return M_Fid;
	}
	public void setM_Fid(int m_Fid) {
		M_Fid = m_Fid;
	}
	public String getM_Fname() {
		return M_Fname;
	}
	public void setM_Fname(String m_Fname) {
		M_Fname = m_Fname;
	}
	public int getM_Count() {
		return M_Count;
	}
	public void setM_Count(int m_Count) {
		M_Count = m_Count;
	}
	public int getM_InfoId() {
		return M_InfoId;
	}
	public void setM_InfoId(int m_InfoId) {
		M_InfoId = m_InfoId;
	}
	public String getM_CreateAt() {
		return M_CreateAt;
	}
	public void setM_CreateAt(String m_CreateAt) {
		M_CreateAt = m_CreateAt;
	}
	public int getM_Type() {
		return M_Type;
	}
	public void setM_Type(int m_Type) {
		M_Type = m_Type;
	}
	
}
