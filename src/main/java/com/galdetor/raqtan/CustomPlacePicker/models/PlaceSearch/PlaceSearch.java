/*
 * Text-search reply as filled by Gson.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch;

import java.util.List;

/**
 * Text-search reply: the matching places, under "results".
 */
public class PlaceSearch{
   	/**
   	 * Null, not empty, when the reply has no "results" key.
   	 */
   	private List<PlaceSearchResults> results;

 	public List<PlaceSearchResults> getResults(){
		return this.results;
	}
	public void setResults(List<PlaceSearchResults> results){
		this.results = results;
	}
}
