package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

/**
 * Place-detail reply: the one place under "result".
 */
public class PlaceDetail{
   	private PlaceDetailResult result;

 	public PlaceDetailResult getResult(){
		return this.result;
	}
	public void setResult(PlaceDetailResult result){
		this.result = result;
	}
}
