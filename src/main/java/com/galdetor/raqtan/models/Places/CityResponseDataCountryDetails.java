package com.galdetor.raqtan.models.Places;

/**
 * The country's name in one language, as listed under the country's "details".
 */
public class CityResponseDataCountryDetails {
    private int id_lang;
    private String name;

    public int getId_lang() {
        return id_lang;
    }

    public void setId_lang(int id_lang) {
        this.id_lang = id_lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
