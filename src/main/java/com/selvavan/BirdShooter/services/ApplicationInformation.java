/*
 * Holds one application's fields, with a getter and a setter for each. The setters check nothing,
 * and the logo bytes are stored and returned as the same array reference.
 */
package com.selvavan.BirdShooter.services;

/**
 * One of the launched applications, as the apps server and the local database give it.
 */
public class ApplicationInformation {

	private int id;
	private String name;
	private String logo_path;
	/**
	 * The logo image's bytes, kept beside logo_path, which is the logo's location as a string.
	 */
	private byte[] logo_path_image;
	private String google_play_url;
	/**
	 * Held as an int, not a boolean; isPublished returns that int as it is.
	 */
	private int published;
	private String desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo_path() {
		return logo_path;
	}

	public void setLogo_path(String logo_path) {
		this.logo_path = logo_path;
	}

	public byte[] getLogo_path_image() {
		return logo_path_image;
	}

	public void setLogo_path_image(byte[] logo_path_image) {
		this.logo_path_image = logo_path_image;
	}

	public String getGoogle_play_url() {
		return google_play_url;
	}

	public void setGoogle_play_url(String google_play_url) {
		this.google_play_url = google_play_url;
	}

	public int isPublished() {
		return published;
	}

	public void setPublished(int published) {
		this.published = published;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
