package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

/**
 * Point location of a place-detail result, in degrees.
 */
public class PlaceDetailResultGeometryLocation{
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
