package de.ba.bub.kursnet.offline.starterkit;

import java.util.ArrayList;

/**
 * Bietet einige Hilfsmethoden für die Typkonvertierung von Objekten.
 *
 */

public class Konvertierer {

    /**
     * Wandelt ein String-Array in eine ArrayList.
     *
     * @return ArrayList
     */
    public static ArrayList convertToArrayList(String[] a_Array) {
        // Always returns a new list, which is empty for null or an empty array. Null elements are
        // copied as they are.
        ArrayList liste=new ArrayList();
        if ( a_Array == null || a_Array.length == 0 ) {
        }
        else {
            for (int i = 0; i < a_Array.length; i++) {
                liste.add (a_Array[i]);
            }
        }
        return liste;
    }


    /**
     * Ueberführt ein Objekt nach String.
     * @param obj
     * @return String, NULL wird zu einem leeren String
     */
    public static String convertToString(Object obj) {
        String result = "";
        if (obj == null) {
            result = "";
        } else if ((obj instanceof String)) {
            result = (String) obj;
        } else {
            result = String.valueOf(obj);
        }
        return result;
    }

    /**
     * Ueberführt einen Long oder Text nach LONG.
     * @param obj
     * @return long, NULL und nicht lesbare Werte werden zu Long.MIN_VALUE
     */
    public static long convertToLong(Object obj) {
        long result = Long.MIN_VALUE;
        if (obj == null) {
            result = Long.MIN_VALUE;
        } else if ((obj instanceof Long)) {
            result = ((Long) obj).longValue();
        } else {
            String text = convertToString(obj);
            try {
                result = Long.parseLong(text);
            } catch (Exception ex) {
                result = Long.MIN_VALUE;
            }
        }
        return result;
    }
}
