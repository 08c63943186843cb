/*
 * Holds one opening-hours period of a place-detail result as a close entry and an open entry;
 * either may stay null, and nothing checks that they belong together.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

public class PlaceDetailResultOpening_hoursPeriods{
   	private PlaceDetailResultOpening_hoursPeriodsClose close;
   	private PlaceDetailResultOpening_hoursPeriodsOpen open;

 	public PlaceDetailResultOpening_hoursPeriodsClose getClose(){
		return this.close;
	}
	public void setClose(PlaceDetailResultOpening_hoursPeriodsClose close){
		this.close = close;
	}
 	public PlaceDetailResultOpening_hoursPeriodsOpen getOpen(){
		return this.open;
	}
	public void setOpen(PlaceDetailResultOpening_hoursPeriodsOpen open){
		this.open = open;
	}
}
