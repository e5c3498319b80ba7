/*
 * Holds an int user id, a token string and a login-time string, and implements Serializable.
 */
package com.lantavik.bean;

import java.io.Serializable;

public class TokenBean implements Serializable{
	/**
	 * The fields are public, so callers can bypass the setters. The U_Id accessors are spelled
	 * getU_id and setU_id, with a lowercase id.
	 */
	public int U_Id;
	public String U_Token;
	public String U_LoginTime;
	public int getU_id() {
		return U_Id;
	}
	public void setU_id(int u_id) {
		this.U_Id = u_id;
	}
	public String getU_LoginTime() {
		return U_LoginTime;
	}
	public void setU_LoginTime(String u_LoginTime) {
		this.U_LoginTime = u_LoginTime;
	}
	public String getU_Token() {
		return U_Token;
	}
	public void setU_Token(String u_Token) {
		this.U_Token = u_Token;
	}

}
