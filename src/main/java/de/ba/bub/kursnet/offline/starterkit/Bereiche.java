/*
 * Builds, once per run, a table of allowed codes for several catalog fields, and answers whether a
 * value is allowed for a field. getInstance creates the single instance on first use, and init
 * then reads pipe-separated code lists from data files under the starterkitdir system property.
 * When some of those files yield no lines, init falls back to built-in code ranges. Degree and
 * extended-info codes never come from files. pruefeBereich only reads the finished table.
 */
package de.ba.bub.kursnet.offline.starterkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class Bereiche {

    /**
     * Created on the first getInstance call and then reused, so the data files are read only once.
     */
    private static Bereiche instance = null;
    /**
     * Filled only in init; pruefeBereich just tests its keys.
     */
    private Hashtable htBereiche = null;

    private Bereiche() {
        init();
    }

    private void init() {

        htBereiche = new Hashtable();
        ArrayList al;
        // Every data file resolves against this property; if it is unset, new File(null, path)
        // treats the path as relative to the working directory.
        String starterkitDir = System.getProperty("starterkitdir");

        String fieldPath = "etc/ansprechpartner.dat";
        File field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        // A file with no lines falls back to codes 1 through 7, each written as code|code, e.g.
        // 3|3.
        if (al.size() == 0) {
            for (int i = 1; i <= 7; i++) {
                String key = i + "|" + i;
                al.add(key);
            }
        }
        HilfsFunktionen.add(al, "|", BezOpenq.CONTACT_ROLE, htBereiche);

        fieldPath = "etc/zugehoerig.dat";
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        // This fallback covers 0 through 8 plus 10, skipping 9.
        if (al.size() == 0) {
            for (int i = 0; i <= 8; i++) {
                String key = i + "|" + i;
                al.add(key);
            }
            al.add("10|10");
        }
        HilfsFunktionen.add(al, "|", BezOpenq.ORGANIZATIONAL_FORM, htBereiche);

        fieldPath = "etc/schulart.dat";
        // Like bildungsart and dauerklassen below, this file goes through pruefeDatei first and
        // has no built-in fallback list here.
        HilfsFunktionen.pruefeDatei(fieldPath);
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        HilfsFunktionen.add(al, "|", BezOpenq.INSTITUTION, htBereiche);

        fieldPath = "etc/unterrichtsform.dat";
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        if (al.size() == 0) {
            for (int i = 0; i <= 7; i++) {
                String key = i + "|" + i;
                al.add(key);
            }
        }
        HilfsFunktionen.add(al, "|", BezOpenq.INSTRUCTION_FORM, htBereiche);

        // Degree codes come only from this built-in list, 0 through 3; extended-info codes below
        // are fixed as 0, 2, 3 and 5.
        al = new ArrayList();
        for (int i = 0; i <= 3; i++) {
            al.add(i + "|" + i);
        }
        HilfsFunktionen.add(al, "|", BezOpenq.DEGREE, htBereiche);

        al = new ArrayList();
        al.add("0|0");
        al.add("2|2");
        al.add("3|3");
        al.add("5|5");
        HilfsFunktionen.add(al, "|", BezOpenq.EXTENDED_INFO, htBereiche);

        fieldPath = "etc/bildungsart.dat";
        HilfsFunktionen.pruefeDatei(fieldPath);
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        HilfsFunktionen.add(al, "|", BezOpenq.EDUCATION_TYPE, htBereiche);

        fieldPath = "etc/vgstrukturart.dat";
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        if (al.size() == 0) {
            for (int i = 0; i <= 5; i++) {
                String key = i + "|" + i;
                al.add(key);
            }
        }
        HilfsFunktionen.add(al, "|", BezOpenq.SEGMENT_TYPE, htBereiche);

        fieldPath = "etc/zertstatus.dat";
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        if (al.size() == 0) {
            // This fallback is 0 through 9 without 2, so nine codes.
            for (int i = 0; i <= 9; i++) {
                if ( i != 2 ) {
                    String key = i + "|" + i;
                    al.add(key);
                }
            }
        }

        HilfsFunktionen.add(al, "|", BezOpenq.CERTIFICATE_STATUS, htBereiche);

        fieldPath = "etc/dauerklassen.dat";
        HilfsFunktionen.pruefeDatei(fieldPath);
        field = new File(starterkitDir, fieldPath);
        al = HilfsFunktionen.getAllLines(field);
        HilfsFunktionen.add(al, "|", BezOpenq.DURATION, htBereiche);

    }

    /**
     * The first call runs init and reads all files; later calls return the same table.
     */
    public static Bereiche getInstance() {
        if (instance == null) {
            instance = new Bereiche();
        }
        return instance;

    }

    /**
     * prueft ob der parameter Wert in dem Bereich Bereich gibt
     */
    public boolean pruefeBereich(final String bereich, final String wert) {
        // The field name is followed directly by the value with no separator, e.g. DEGREE and 2
        // give DEGREE2; a null value appends the text null.
        String key = bereich + wert;
        return htBereiche.containsKey(key);
    }
}
