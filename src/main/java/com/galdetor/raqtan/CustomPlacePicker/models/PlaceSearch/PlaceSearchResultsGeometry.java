/*
 * Plain holder for a place-search result's geometry, pairing a viewport with a location; fields
 * start null and getters return the last value set, without validation or copying.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch;

public class PlaceSearchResultsGeometry{
   	private PlaceSearchResultsGeometryViewport viewport;
   	private PlaceSearchResultsGeometryLocation location;

 	public PlaceSearchResultsGeometryViewport getViewport(){
		return this.viewport;
	}
	public void setViewport(PlaceSearchResultsGeometryViewport viewport){
		this.viewport = viewport;
	}
 	public PlaceSearchResultsGeometryLocation getLocation(){
		return this.location;
	}
	public void setLocation(PlaceSearchResultsGeometryLocation location){
		this.location = location;
	}
}
