/*
 * Describes one country entry inside city data, with its codes, flags and a list of per-language
 * details. No field carries @SerializedName, so Gson maps each JSON key only when it matches the
 * field name exactly, such as id_country or need_zip_code. Renaming a field in Java therefore
 * changes the key it reads and silently leaves that value at its default. The class has setters as
 * well as getters, so callers can fill or adjust an entry after parsing.
 */
package com.galdetor.raqtan.models.Places;

import java.util.List;

public class CityResponseDataCountry {

    /**
     * The id, flag and count fields are plain ints, so a key absent from the JSON reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int id_country;
    private int call_prefix;
    private int id_zone;
    private int contains_states;
    private int active;
    private int need_zip_code;
    private int need_identification_number;
    /**
     * zip_code_format and iso_code stay null when their keys are absent.
     */
    private String zip_code_format;
    private int id_currency;
    private String iso_code;
    private int display_tax_label;

    /**
     * This list stays null unless the JSON has a "details" array or setDetails is called, so
     * callers must check it before iterating.
     */
    private List<CityResponseDataCountryDetails> details = null;

    public int getDisplay_tax_label() {
        return display_tax_label;
    }

    public void setDisplay_tax_label(int display_tax_label) {
        this.display_tax_label = display_tax_label;
    }

    public int getId_country() {
        return id_country;
    }

    public void setId_country(int id_country) {
        this.id_country = id_country;
    }

    public int getCall_prefix() {
        return call_prefix;
    }

    public void setCall_prefix(int call_prefix) {
        this.call_prefix = call_prefix;
    }

    public int getId_zone() {
        return id_zone;
    }

    public void setId_zone(int id_zone) {
        this.id_zone = id_zone;
    }

    public int getContains_states() {
        return contains_states;
    }

    public void setContains_states(int contains_states) {
        this.contains_states = contains_states;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getZip_code_format() {
        return zip_code_format;
    }

    public void setZip_code_format(String zip_code_format) {
        this.zip_code_format = zip_code_format;
    }

    public List<CityResponseDataCountryDetails> getDetails() {
        return details;
    }

    public void setDetails(List<CityResponseDataCountryDetails> details) {
        this.details = details;
    }

    public int getId_currency() {
        return id_currency;
    }

    public void setId_currency(int id_currency) {
        this.id_currency = id_currency;
    }

    public String getIso_code() {
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public int getNeed_zip_code() {
        return need_zip_code;
    }

    public void setNeed_zip_code(int need_zip_code) {
        this.need_zip_code = need_zip_code;
    }

    public int getNeed_identification_number() {
        return need_identification_number;
    }

    public void setNeed_identification_number(int need_identification_number) {
        this.need_identification_number = need_identification_number;
    }
}
