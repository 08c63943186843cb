package com.galdetor.raqtan.CustomPlacePicker.models;

/**
 * One place row of the picker, mapped from any of the place replies: name, second line (address
 * or vicinity), icon URL and place id. Only place details carry coordinates; the other rows keep
 * 0,0 until their details are fetched. Passed between the picker screens as JSON.
 */
public class TempModel {
    private String name;
    private String address;
    private String icon;
    private String place_id;
    private double latitude;
    private double longitude;

    public TempModel(String name, String address, String icon, String place_id) {
        this.name = name;
        this.address = address;
        this.icon = icon;
        this.place_id = place_id;
    }

    public TempModel(String name, String address, String icon, String place_id, double latitude, double longitude) {
        this(name, address, icon, place_id);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
