package com.brarano.app.logic.model;

/** One country of the country-code picker: its name, ISO short name and dialling code. */
public class CountryInfo {
    private final String country;
    private final String shortName;
    private final String code;

    public CountryInfo(String country, String shortName, String code) {
        this.country = country;
        this.shortName = shortName;
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCode() {
        return code;
    }
}
