package com.galdetor.raqtan.models.IOTPRODUCT;

import com.google.gson.annotations.SerializedName;

/**
 * The product's manufacturer (brand): its id, display title and logo URL.
 */
public class Manufacturer {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("image")
	private String image;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}
}
