/*
 * One autocomplete suggestion, filled by Gson from the reply through the converter the Retrofit
 * client uses.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.AutoComplete;

/**
 * One suggestion: the full description, the place id and the split-up text.
 */
public class AutoCompletePredictions{
   	private String description;
   	/**
   	 * Gson matches JSON keys to field names here, so the underscores must stay as they are.
   	 */
   	private String place_id;
   	/**
   	 * Stays null when the reply has no structured_formatting object.
   	 */
   	private AutoCompletePredictionsStructured_formatting structured_formatting;

 	public String getDescription(){
		return this.description;
	}
	public void setDescription(String description){
		this.description = description;
	}
 	public String getPlace_id(){
		return this.place_id;
	}
	public void setPlace_id(String place_id){
		this.place_id = place_id;
	}
 	public AutoCompletePredictionsStructured_formatting getStructured_formatting(){
		return this.structured_formatting;
	}
	public void setStructured_formatting(AutoCompletePredictionsStructured_formatting structured_formatting){
		this.structured_formatting = structured_formatting;
	}
}
