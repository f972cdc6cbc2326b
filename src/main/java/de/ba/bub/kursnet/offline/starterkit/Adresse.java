/*
 * Holds the fields of one address record as plain strings plus an int type, set and read through
 * accessors with no checks. Only getIDDB derives a value: without an explicit ID it builds one
 * from zip and city. toString lists most fields for logging but leaves out url, typ and the ID.
 */
package de.ba.bub.kursnet.offline.starterkit;

/**
 * Klasse für Schule, Anbieterzentrale u.ä.
 */
public class Adresse {

    private String city;
    private String zip;
    private String zipbox;
    private String country;
    private String IDDB;
    private String street;
    private String name;
    private String district;
    private String url;
    /**
     * Starts at 0 until setTyp is called; nothing in this class checks it against the LOCATION and
     * ADDRESS constants below.
     */
    private int typ = 0;

    public static final int LOCATION = 103;
    public static final int ADDRESS = 104;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getTyp() {
        return typ;
    }

    public String getZip() {
        return zip;
    }

    public String getZipbox() {
        return zipbox;
    }

    public void setCity(final String c) {
        city = c;
    }

    public void setCountry(final String c) {
        country = c;
    }

    public void setTyp(final int i) {
        typ = i;
    }

    public void setZip(final String s) {
        zip = s;
    }

    public void setZipbox(final String s) {
        zipbox = s;
    }

    /**
     * Returns the explicit ID if one was set, otherwise joins zip and city with a slash, e.g. zip
     * 12345 and city Bonn give 12345/Bonn; with neither set, string concatenation yields
     * null/null.
     */
    public String getIDDB() {
        if (IDDB != null) {
            return IDDB;
        }
        else {
            return zip + "/" + city;
        }
    }

    public void setIDDB(final String i) {
        IDDB = i;
    }

    /**
     * Null fields print as the text null; url, typ and IDDB are not included.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("city = " + city + ", zip = " + zip + ", zipbox =" + zipbox + ", country =" + country +
              ", name =" + name + ", district=" + district);
        b.append(" Street =" + street);
        return b.toString();
    }

    public void setStreet(final String s) {
        street = s;
    }

    public String getStreet() {
        return street;
    }

    public void setName(final String s) {
        name = s;
    }

    public String getName() {
        return name;
    }

    public void setDistrict(final String s) {
        district = s;
    }

    public String getDistrict() {
        return district;
    }

    public void setUrl(final String s) {
        url = s;
    }

    public String getUrl() {
        return url;
    }
}
