/*
 * Plain holder for a place-detail result's geometry, keeping a viewport and a location side by
 * side; values are stored and returned as given, null until set, with no checks.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

public class PlaceDetailResultGeometry{
   	private PlaceDetailResultGeometryViewport viewport;
   	private PlaceDetailResultGeometryLocation location;

 	public PlaceDetailResultGeometryViewport getViewport(){
		return this.viewport;
	}
	public void setViewport(PlaceDetailResultGeometryViewport viewport){
		this.viewport = viewport;
	}
 	public PlaceDetailResultGeometryLocation getLocation(){
		return this.location;
	}
	public void setLocation(PlaceDetailResultGeometryLocation location){
		this.location = location;
	}
}
