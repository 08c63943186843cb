/*
 * Turns one response object into a single TempModel, casting it to a type chosen by the tag. A tag
 * that does not match the object's real type makes the cast throw ClassCastException.
 */
package com.galdetor.raqtan.CustomPlacePicker.util;

import com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail.PlaceDetail;
import com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode.ReverseGeocode;
import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;

public class MappingModel {
    Object result;
    String tag;


    public MappingModel(Object result, String tag) {
        this.result = result;
        this.tag = tag;
    }

    public TempModel getMappedModel() {
        TempModel tempModel = null;
        // A null tag makes the switch throw NullPointerException, and any tag other than these two
        // returns null.
        switch (tag) {
            case Constants.GEOCODE:
                ReverseGeocode reverseGeocode = (ReverseGeocode) result;
                // Only the first result is used, with its formatted address in both the first and
                // second slots and an empty icon. An empty results list throws
                // IndexOutOfBoundsException.
                tempModel = new TempModel(reverseGeocode.getResults().get(0).getFormatted_address(), reverseGeocode.getResults().get(0).getFormatted_address(), "", reverseGeocode.getResults().get(0).getPlace_id());
                break;
            case Constants.PLACEDETAIL:
                PlaceDetail placeDetail = (PlaceDetail) result;
                // Detail uses the six-argument constructor, which adds the latitude and longitude
                // from the location object.
                tempModel = new TempModel(placeDetail.getResult().getName(), placeDetail.getResult().getFormatted_address(), placeDetail.getResult().getIcon(), placeDetail.getResult().getPlace_id(), placeDetail.getResult().getGeometry().getLocation().getLat(), placeDetail.getResult().getGeometry().getLocation().getLng());
                break;

        }
        return tempModel;
    }
}
