/*
 * Mutable holder for a place-search viewport, keeping its southwest and northeast corner objects;
 * each getter returns the last value set, or null when never set, and setters accept null.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch;

public class PlaceSearchResultsGeometryViewport{
   	private PlaceSearchResultsGeometryViewportSouthwest southwest;
   	private PlaceSearchResultsGeometryViewportNortheast northeast;

 	public PlaceSearchResultsGeometryViewportSouthwest getSouthwest(){
		return this.southwest;
	}
	public void setSouthwest(PlaceSearchResultsGeometryViewportSouthwest southwest){
		this.southwest = southwest;
	}
 	public PlaceSearchResultsGeometryViewportNortheast getNortheast(){
		return this.northeast;
	}
	public void setNortheast(PlaceSearchResultsGeometryViewportNortheast northeast){
		this.northeast = northeast;
	}
}
