package com.galdetor.raqtan.CustomPlacePicker.models.AutoComplete;

import java.util.List;

/**
 * Autocomplete reply: the suggested places for the typed text, under "predictions".
 */
public class AutoComplete{
   	private List<AutoCompletePredictions> predictions;

 	public List<AutoCompletePredictions> getPredictions(){
		return this.predictions;
	}
	public void setPredictions(List<AutoCompletePredictions> predictions){
		this.predictions = predictions;
	}
}
