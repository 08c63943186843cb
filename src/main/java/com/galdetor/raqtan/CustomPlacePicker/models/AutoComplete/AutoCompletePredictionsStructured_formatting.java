package com.galdetor.raqtan.CustomPlacePicker.models.AutoComplete;

/**
 * A suggestion's text split up; secondary_text is the address part after the place name.
 */
public class AutoCompletePredictionsStructured_formatting{
   	private String secondary_text;

 	public String getSecondary_text(){
		return this.secondary_text;
	}
	public void setSecondary_text(String secondary_text){
		this.secondary_text = secondary_text;
	}
}
