package com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail;

/**
 * Opening point of an opening-hours period: day of week (0 is Sunday) and time as "HHmm".
 */
public class PlaceDetailResultOpening_hoursPeriodsOpen{
   	private int day;
   	private String time;

 	public int getDay(){
		return this.day;
	}
	public void setDay(int day){
		this.day = day;
	}
 	public String getTime(){
		return this.time;
	}
	public void setTime(String time){
		this.time = time;
	}
}
