/*
 * Holds a pair of corner objects, southwest and northeast, behind plain getters and setters. Both
 * fields start as null until their setters run, so callers must check them before reading.
 */
package com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode;

public class ReverseGeocodeResultsGeometryViewport {
    private ReverseGeocodeResultsGeometryViewportSouthwest southwest;

    private ReverseGeocodeResultsGeometryViewportNortheast northeast;

    public ReverseGeocodeResultsGeometryViewportSouthwest getSouthwest() {
        return southwest;
    }

    public void setSouthwest(ReverseGeocodeResultsGeometryViewportSouthwest southwest) {
        this.southwest = southwest;
    }

    public ReverseGeocodeResultsGeometryViewportNortheast getNortheast() {
        return northeast;
    }

    public void setNortheast(ReverseGeocodeResultsGeometryViewportNortheast northeast) {
        this.northeast = northeast;
    }


}
