/*
 * Southwest corner of a place-detail viewport, filled by Gson from the reply.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

/**
 * Southwest corner of a place-detail viewport, in degrees.
 */
public class PlaceDetailResultGeometryViewportSouthwest{
   	/**
   	 * Doubles default to 0.0 when the key is absent, so a missing corner reads as 0,0.
   	 */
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
