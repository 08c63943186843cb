package com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces;

/**
 * Point location of a nearby place, in degrees.
 */
public class NeabyPlacesResultsGeometryLocation{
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
