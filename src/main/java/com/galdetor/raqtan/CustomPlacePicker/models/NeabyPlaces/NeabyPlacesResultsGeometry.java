/*
 * Plain mutable holder for one nearby-places result's geometry, pairing a viewport with a point
 * location; getters return whatever was last set, null until then, with no validation or copying.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces;

public class NeabyPlacesResultsGeometry{
   	private NeabyPlacesResultsGeometryViewport viewport;
   	private NeabyPlacesResultsGeometryLocation location;

 	public NeabyPlacesResultsGeometryViewport getViewport(){
		return this.viewport;
	}
	public void setViewport(NeabyPlacesResultsGeometryViewport viewport){
		this.viewport = viewport;
	}
 	public NeabyPlacesResultsGeometryLocation getLocation(){
		return this.location;
	}
	public void setLocation(NeabyPlacesResultsGeometryLocation location){
		this.location = location;
	}
}
