package com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode;

import java.util.List;

/**
 * Reverse-geocoding reply: the addresses found at a point, most precise first, under "results".
 */
public class ReverseGeocode{
   	private List<ReverseGeocodeResults> results;

 	public List<ReverseGeocodeResults> getResults(){
		return this.results;
	}
	public void setResults(List<ReverseGeocodeResults> results){
		this.results = results;
	}
}
