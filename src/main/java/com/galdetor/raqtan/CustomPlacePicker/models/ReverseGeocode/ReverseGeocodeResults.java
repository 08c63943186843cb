package com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode;

/**
 * One address found at a point: its formatted address and place id.
 */
public class ReverseGeocodeResults{
   	private String formatted_address;
   	private String place_id;

 	public String getFormatted_address(){
		return this.formatted_address;
	}
	public void setFormatted_address(String formatted_address){
		this.formatted_address = formatted_address;
	}
 	public String getPlace_id(){
		return this.place_id;
	}
	public void setPlace_id(String place_id){
		this.place_id = place_id;
	}
}
