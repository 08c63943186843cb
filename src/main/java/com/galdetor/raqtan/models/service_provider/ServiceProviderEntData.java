/*
 * Plain holder for one provider's display fields. It has no serialization annotations and no
 * logic, so every value is read and written only through its getters and setters.
 */
package com.galdetor.raqtan.models.service_provider;

/**
 * One service provider offered for a job. logo_path is expected non-null ("" when there is no
 * logo); minimum_charges is shown as sent.
 */
public class ServiceProviderEntData {
    private String name;
    private String logo_path;
    /**
     * This is a float, so an unset rating reads 0.0. nearest_available_day and minimum_charges
     * stay text and are never parsed here.
     */
    private float rating;
    private String nearest_available_day;
    private String minimum_charges;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getNearest_available_day() {
        return nearest_available_day;
    }

    public void setNearest_available_day(String nearest_available_day) {
        this.nearest_available_day = nearest_available_day;
    }

    public String getMinimum_charges() {
        return minimum_charges;
    }

    public void setMinimum_charges(String minimum_charges) {
        this.minimum_charges = minimum_charges;
    }
}
