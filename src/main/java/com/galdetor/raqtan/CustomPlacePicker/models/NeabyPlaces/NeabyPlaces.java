package com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces;

import java.util.List;

/**
 * Nearby-search reply: the places around a point, under "results".
 */
public class NeabyPlaces{
   	private List<NeabyPlacesResults> results;

 	public List<NeabyPlacesResults> getResults(){
		return this.results;
	}
	public void setResults(List<NeabyPlacesResults> results){
		this.results = results;
	}
}
