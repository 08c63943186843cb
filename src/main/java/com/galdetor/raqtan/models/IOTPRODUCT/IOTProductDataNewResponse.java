/*
 * Maps one product record from JSON through Gson, with each field bound to its key by
 * SerializedName, including nested Manufacturer and Seller objects. Apart from setId, nothing
 * changes a field after parsing. A missing key leaves int fields at 0 and reference fields at
 * null, so callers cannot tell an absent number from a real zero.
 */
package com.galdetor.raqtan.models.IOTPRODUCT;

import com.google.gson.annotations.SerializedName;

public class IOTProductDataNewResponse {

	@SerializedName("image")
	private String image;

	@SerializedName("cat_ar")
	private String catAr;

	@SerializedName("name_ar")
	private String nameAr;

	@SerializedName("active")
	private int active;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Typed as Object, so Gson fills it with whatever JSON type arrives: null, a String, a Double
	 * for numbers, or a map or list for nested values.
	 */
	@SerializedName("deleted_at")
	private Object deletedAt;

	@SerializedName("seller_product_id")
	private int sellerProductId;

	@SerializedName("cat_en")
	private String catEn;

	@SerializedName("manufacturer")
	private Manufacturer manufacturer;

	@SerializedName("reference")
	private String reference;

	@SerializedName("desc_ar")
	private String descAr;

	/**
	 * Category and seller-manufacturer ids are read as strings, unlike the int ids in this class,
	 * so matching them against an int id needs a conversion first.
	 */
	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * Kept as an int taken straight from the JSON number rather than a boolean, so callers compare
	 * it with a numeric value.
	 */
	@SerializedName("is_IOT")
	private int isIOT;

	@SerializedName("seller_manufacturer_id")
	private String sellerManufacturerId;

	@SerializedName("id")
	private int id;

	@SerializedName("desc_en")
	private String descEn;

	@SerializedName("seller")
	private Seller seller;

	/**
	 * objectID is parsed from its own key and is independent of id; neither value is derived from
	 * the other.
	 */
	@SerializedName("objectID")
	private int objectID;

	@SerializedName("name_en")
	private String nameEn;

	public Seller getSeller() {
		return seller;
	}

	public String getImage() {
		return image;
	}

	public String getCatAr() {
		return catAr;
	}

	public String getNameAr() {
		return nameAr;
	}

	public int getActive() {
		return active;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public Object getDeletedAt() {
		return deletedAt;
	}

	public int getSellerProductId() {
		return sellerProductId;
	}

	public String getCatEn() {
		return catEn;
	}

	public Manufacturer getManufacturer() {
		return manufacturer;
	}

	public String getReference() {
		return reference;
	}

	public String getDescAr() {
		return descAr;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public int getIsIOT() {
		return isIOT;
	}

	public String getSellerManufacturerId() {
		return sellerManufacturerId;
	}

	public int getId() {
		return id;
	}

	public String getDescEn() {
		return descEn;
	}

	public int getObjectID() {
		return objectID;
	}

	public String getNameEn() {
		return nameEn;
	}

	/**
	 * The only mutator, letting code overwrite the parsed id after deserialization while every
	 * other field stays as parsed.
	 */
	public void setId(int id) { this.id = id;        }
}
