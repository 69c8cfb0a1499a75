/*
 * Holds just the numeric id of an area.
 */
package com.project.mishiyy.mishiyymarket.model;

public class AreaModel {

	private long id;

	public long getId() {
		return id;
	}
}
