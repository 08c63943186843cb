/*
 * One nearby-search result, filled by Gson from the reply's "results" array.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces;

/**
 * One nearby place: name, vicinity (short address), icon URL, place id and geometry.
 */
public class NeabyPlacesResults{
   	private String name;
   	/**
   	 * Field names are the JSON keys Gson matches, so renaming a field breaks the mapping.
   	 */
   	private String vicinity;
   	private String icon;
   	private String place_id;
   	/**
   	 * Null when the result has no geometry object.
   	 */
   	private NeabyPlacesResultsGeometry geometry;

 	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
 	public String getVicinity(){
		return this.vicinity;
	}
	public void setVicinity(String vicinity){
		this.vicinity = vicinity;
	}
 	public String getIcon(){
		return this.icon;
	}
	public void setIcon(String icon){
		this.icon = icon;
	}
 	public String getPlace_id(){
		return this.place_id;
	}
	public void setPlace_id(String place_id){
		this.place_id = place_id;
	}
 	public NeabyPlacesResultsGeometry getGeometry(){
		return this.geometry;
	}
	public void setGeometry(NeabyPlacesResultsGeometry geometry){
		this.geometry = geometry;
	}
}
