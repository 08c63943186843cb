/*
 * Turns a list-type response into a List of TempModel, casting it to a type chosen by the tag.
 * Each branch walks its response's list in order and builds one TempModel per entry from four
 * fields. SearchActivity checks the size of the returned list to choose between filling the
 * adapter and falling back to a search.
 */
package com.galdetor.raqtan.CustomPlacePicker.util;

import com.galdetor.raqtan.CustomPlacePicker.models.AutoComplete.AutoComplete;
import com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces.NeabyPlaces;
import com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch.PlaceSearch;
import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;

import java.util.ArrayList;
import java.util.List;

public class MappingModelList {
    Object result;
    String tag;


    public MappingModelList(Object result, String tag) {
        this.result = result;
        this.tag = tag;
    }

    public List<TempModel> getMappedModel() {
        // The list starts empty, so an unknown tag or zero results returns an empty list, never
        // null.
        ArrayList<TempModel> tempModel = new ArrayList<>();
        switch (tag) {
            case Constants.NEARBYPLACES:
                NeabyPlaces neabyPlaces = (NeabyPlaces) result;
                // every result is mapped, in order
                for (int i = 0; i < ((NeabyPlaces) result).getResults().size(); i++) {
                    // Nearby entries use the vicinity as their address text.
                    tempModel.add(new TempModel(neabyPlaces.getResults().get(i).getName(),
                            neabyPlaces.getResults().get(i).getVicinity(),
                            neabyPlaces.getResults().get(i).getIcon(),
                            neabyPlaces.getResults().get(i).getPlace_id()));
                }
                break;
            case Constants.PLACESAUTOCOMPLETE:
                AutoComplete autoComplete = (AutoComplete) result;
                for (int i = 0; i < ((AutoComplete) result).getPredictions().size(); i++) {
                    // Autocomplete puts the secondary text of the structured formatting in the
                    // first slot and the full description in the second. No icon is given, so a
                    // prediction without structured formatting would throw NullPointerException
                    // here.
                    tempModel.add(new TempModel(autoComplete.getPredictions().get(i).getStructured_formatting().getSecondary_text(),
                            autoComplete.getPredictions().get(i).getDescription(),
                            "",
                            autoComplete.getPredictions().get(i).getPlace_id()));
                }
                break;
            case Constants.PLACESEARCH:
                PlaceSearch placeSearch = (PlaceSearch) result;
                for (int i = 0; i < ((PlaceSearch) result).getResults().size(); i++) {
                    // Text search entries carry name, formatted address, icon and place id,
                    // matching the nearby layout except for the address field.
                    tempModel.add(new TempModel(placeSearch.getResults().get(i).getName(),
                            placeSearch.getResults().get(i).getFormatted_address(),
                            placeSearch.getResults().get(i).getIcon(),
                            placeSearch.getResults().get(i).getPlace_id()));
                }

                break;
        }
        // The caller gets this list directly; a second call to getMappedModel builds a new one.
        return tempModel;
    }

}
