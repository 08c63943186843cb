package com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch;

/**
 * Point location of a text-search match, in degrees.
 */
public class PlaceSearchResultsGeometryLocation{
   	private double lat;
   	private double lng;

 	public double getLat(){
		return this.lat;
	}
	public void setLat(double lat){
		this.lat = lat;
	}
 	public double getLng(){
		return this.lng;
	}
	public void setLng(double lng){
		this.lng = lng;
	}
}
