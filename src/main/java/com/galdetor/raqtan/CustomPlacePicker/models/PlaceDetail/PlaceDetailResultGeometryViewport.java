/*
 * Mutable pair of southwest and northeast corner objects bounding a place-detail viewport; setters
 * store exactly what they receive, null included, and getters return it unchanged.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

public class PlaceDetailResultGeometryViewport{
   	private PlaceDetailResultGeometryViewportSouthwest southwest;
   	private PlaceDetailResultGeometryViewportNortheast northeast;

 	public PlaceDetailResultGeometryViewportSouthwest getSouthwest(){
		return this.southwest;
	}
	public void setSouthwest(PlaceDetailResultGeometryViewportSouthwest southwest){
		this.southwest = southwest;
	}
 	public PlaceDetailResultGeometryViewportNortheast getNortheast(){
		return this.northeast;
	}
	public void setNortheast(PlaceDetailResultGeometryViewportNortheast northeast){
		this.northeast = northeast;
	}
}
