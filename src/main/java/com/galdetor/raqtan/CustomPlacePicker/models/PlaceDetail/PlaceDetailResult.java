/*
 * The single place of a place-detail reply, filled by Gson from its "result" object.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

/**
 * Details of one place: name, formatted address, icon URL, place id and geometry.
 */
public class PlaceDetailResult{
   	/**
   	 * Field names are the JSON keys Gson matches; a key missing from the reply leaves its field
   	 * null.
   	 */
   	private String name;
   	private String formatted_address;
   	private String icon;
   	private String place_id;
   	/**
   	 * Null when the reply has no geometry object, so callers check it before reading coordinates.
   	 */
   	private PlaceDetailResultGeometry geometry;

 	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
 	public String getFormatted_address(){
		return this.formatted_address;
	}
	public void setFormatted_address(String formatted_address){
		this.formatted_address = formatted_address;
	}
 	public String getIcon(){
		return this.icon;
	}
	public void setIcon(String icon){
		this.icon = icon;
	}
 	public String getPlace_id(){
		return this.place_id;
	}
	public void setPlace_id(String place_id){
		this.place_id = place_id;
	}
 	public PlaceDetailResultGeometry getGeometry(){
		return this.geometry;
	}
	public void setGeometry(PlaceDetailResultGeometry geometry){
		this.geometry = geometry;
	}
}
