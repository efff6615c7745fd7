/*
 * Holds one reel's descriptive data as plain text fields, each with a getter and a setter. Every
 * value, including capacity, tare weight and dimensions, is stored as a String exactly as set,
 * with no parsing, unit handling or validation, and an unset field stays null.
 */
package com.melnodor;

public class ReelComponents {
	/**
	 * The fields are package-private, so any class in com.melnodor can read and write them
	 * directly without the setters.
	 */
	String reel;
	String reelDesc;

	String capacity;
	String flange;
	String drum;
	String traverse;
	String tareWeight;
	String maxWidth;

	public String getCapacity() {
		return capacity;
	}

	public String getDrum() {
		return drum;
	}

	public String getFlange() {
		return flange;
	}

	public String getMaxWidth() {
		return maxWidth;
	}

	public String getReel() {
		return reel;
	}

	public String getReelDesc() {
		return reelDesc;
	}

	public String getTareWeight() {
		return tareWeight;
	}

	public String getTraverse() {
		return traverse;
	}

	public void setCapacity(String string) {
		this.capacity = string;
	}

	public void setDrum(String string) {
		this.drum = string;
	}

	public void setFlange(String string) {
		this.flange = string;
	}

	public void setMaxWidth(String maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setReel(String reel) {
		this.reel = reel;
	}

	public void setReelDesc(String reelDesc) {
		this.reelDesc = reelDesc;
	}

	public void setTareWeight(String tareWeight) {
		this.tareWeight = tareWeight;
	}

	public void setTraverse(String string) {
		this.traverse = string;
	}

}
