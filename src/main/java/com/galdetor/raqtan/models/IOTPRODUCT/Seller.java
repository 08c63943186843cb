package com.galdetor.raqtan.models.IOTPRODUCT;

import com.google.gson.annotations.SerializedName;

/**
 * The seller that lists the product; only its id is carried.
 */
public class Seller {

	@SerializedName("id")
	private String id;

	public String getId() {
		return id;
	}
}
