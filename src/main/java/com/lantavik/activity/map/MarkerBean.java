/*
 * Pairs one map marker with the factory behind it: string ids, a name, and two int values that
 * read 0 until set.
 */
package com.lantavik.activity.map;

/** A marker on the map and the factory it stands for. */
public class MarkerBean {
	private String id;
	/**
	 * An int, unlike the string ids; no value range is enforced.
	 */
	private int marker;
	private String mid;
	private int cursorRow;
	private String name;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getMarker() {
		return marker;
	}
	public void setMarker(int marker) {
		this.marker = marker;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public int getCursorRow() {
		return cursorRow;
	}
	public void setCursorRow(int cursorRow) {
		this.cursorRow = cursorRow;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
