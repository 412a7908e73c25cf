package com.sysabex.serman.serdesass.mps.data.model;

/**
 * One entry of a combo box: its id and the text shown.
 */
public class Option {
	private int id;
	private String description;

	/**
	 * Both fields are set once here and have no setters.
	 */
	public Option(int id, String description) {
		this.id = id;
		this.description = description;
	}
	public int getId() {
		return id;
	}
	public String getDescription() {
		return description;
	}
}
