/*
 * Mutable holder for a nearby-places viewport, pairing its southwest and northeast corner objects;
 * each getter returns the last value set, or null when never set, and setters accept null.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces;

public class NeabyPlacesResultsGeometryViewport{
   	private NeabyPlacesResultsGeometryViewportSouthwest southwest;
   	private NeabyPlacesResultsGeometryViewportNortheast northeast;

 	public NeabyPlacesResultsGeometryViewportSouthwest getSouthwest(){
		return this.southwest;
	}
	public void setSouthwest(NeabyPlacesResultsGeometryViewportSouthwest southwest){
		this.southwest = southwest;
	}
 	public NeabyPlacesResultsGeometryViewportNortheast getNortheast(){
		return this.northeast;
	}
	public void setNortheast(NeabyPlacesResultsGeometryViewportNortheast northeast){
		this.northeast = northeast;
	}
}
