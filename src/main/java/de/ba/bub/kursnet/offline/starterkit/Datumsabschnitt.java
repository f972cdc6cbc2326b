/*
 * Holds a date range as two strings, and valide checks that the start does not fall after the end.
 */
package de.ba.bub.kursnet.offline.starterkit;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Datumsabschnitt {

    private String von, bis;

    public String getBis() {
        return bis;
    }

    public String getVon() {
        return von;
    }


    public void setBis(final String string) {
        bis = string;
    }

    public void setVon(final String string) {
        von = string;
    }

    public String toString() {

        return "von =" + von + ", bis =" + bis;
    }

    /**
     * Returns true when either bound is empty according to Vergleichshelper.isNothingOrEmpty.
     * Otherwise it compares only the first 10 characters as yyyy-MM-dd, so a trailing time part is
     * ignored and equal days pass. The formatter is lenient by default, so month 13 rolls into the
     * next year instead of failing. Text that cannot be parsed prints a stack trace and returns
     * false.
     */
    public boolean valide() {

        try {
            if (Vergleichshelper.isNothingOrEmpty(von) || Vergleichshelper.isNothingOrEmpty(bis)) {
                return true;
            }
            else {
                String von_l = von;
                if ( von.length() >= 10 ) {
                    von_l = von.substring(0,10);
                }
                String bis_l = bis;
                if ( bis.length() >= 10 ) {
                    bis_l = bis.substring(0,10);
                }
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                Date dVon = f.parse(von_l);
                Date dBis = f.parse(bis_l);
                if (dVon.getTime() > dBis.getTime()) {
                    return false;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
