package com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode;

/**
 * Southwest corner of a geocoding result's viewport, in degrees.
 */
public class ReverseGeocodeResultsGeometryViewportSouthwest{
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
