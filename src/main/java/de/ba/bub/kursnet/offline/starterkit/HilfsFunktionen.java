/*
 * Static helpers and constants shared by the catalog checker: property and schema file names,
 * address normalising and classification, file lookup under the starter-kit root, line reading,
 * lookup tables built from "key|rest" lines, and phone number splitting. The address helpers are
 * meant to run in order: vorpruefungAdresse trims fields and maps the country to "DE" or "notde",
 * and istzuPruefen then relies on "notde" to skip foreign addresses. pruefeDatei ends the JVM with
 * exit code 5 when a required file is absent. No member keeps mutable state.
 */
package de.ba.bub.kursnet.offline.starterkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class HilfsFunktionen {

    /**
     * Checks digit shape only, with the month starting 0-1 and the day starting 0-3, so
     * "2023-19-39" passes.
     */
    public static final String PATTERN_DATUM="[0-9]{4}\\-[0-1]{1}[0-9]{1}\\-[0-3]{1}[0-9]{1}";
    public static final String LAND_DEUTSCHLAND="DE";
    public static final String LAND_DEUTSCH="D";
    public static final String LAND_NICHTDEUTSCHLAND="notde";

    /**
     * System property names read by Starter: STARTERKIT_ROOT is the base directory for
     * pruefeDatei, VALIDATE_DESCR must be "0" or "1", and OPENQCAT names a schema file under etc.
     */
    public static final String STARTERKIT_ROOT="starterkitdir";
    public static final String VALIDATE_DESCR="valdescr";
    public static final String OPENQCAT="openqcat";
    public static final String CONF_ZUVERARBEITEN="katalogname";
    public static final String CONF_ORTE_BA="orte.ba.csv";

    public static final String OPENQVERSIONBA="0.9.2";
    public static final String OPENQ_XSD="kursnet_intern.xsd";
    public static final String OPENQ_FH_1_1_XSD="openQ-cat.V1.1.xsd";
    public static final String STARTERKIT_XSD="kursnet.xsd";


    /**
     * OFFIZIELLE URL des KURSNETFINDENs
     */
    public static final String URL_KURSNET_FINDEN="http://kursnet-finden.arbeitsagentur.de/kurs";

    /**
     * Link zur Downloadseite (News, Download, XSD)
     */
    public static final String URL_KURSNET_FINDEN_DOWNLOAD=URL_KURSNET_FINDEN
            + "/portal/bildungsanbieter/xmlUpload/downloadbereich.do";

    /**
     * Link zur Upload-Seite für das Login
     */
    public static final String URL_KURSNET_FINDEN_XML_UPLOAD=URL_KURSNET_FINDEN
            + "/portal/bildungsanbieter/xmlUpload.do";

    /**
     * OFFIZIELLE URL des KURSNET
     */
    public static final String URL_KURSNET="http://www.kursnet-online.arbeitsagentur.de/onlinekurs";

    /**
     * Link zur dem KUrsnet für Daten.
     */
    public static final String URL_KURSNET_DATEN= URL_KURSNET + "/daten";

    /**
     * Link zur dem KUrsnet zum Hochladen.
     */
    public static final String URL_KURSNET_UPLOAD_OPENQ= URL_KURSNET + "/upload/openq";
    /**
     * Der Separator.
     */
    public static final String TRENNER="|";

    public HilfsFunktionen() {
        super();
    }

    /**
     * Whitespace is not stripped here, so " " counts as present and returns false.
     */
    public static boolean isNothing(String input) {
        return ( input==null || "".equals(input) );
    }

    /**
     * adr must not be null. The country itself is not trimmed, so null, "", "de" or "d" become
     * "DE", while " DE" or "AT" become "notde".
     */
    public static void vorpruefungAdresse(Adresse adr) {
        if(adr.getCity()!=null){
            adr.setCity(adr.getCity().trim());
        }
        if(adr.getZip()!=null){
            adr.setZip(adr.getZip().trim());
        }
        if(adr.getZipbox()!=null){
            adr.setZipbox(adr.getZipbox().trim());
        }
        String land=adr.getCountry();
        if(isNothing(land)||LAND_DEUTSCHLAND.equalsIgnoreCase(land)||LAND_DEUTSCH.equalsIgnoreCase(land)){
            adr.setCountry(LAND_DEUTSCHLAND);
        } else {
        	adr.setCountry(LAND_NICHTDEUTSCHLAND);
        }
    }

    /**
     * Checks run in order: null and "notde" (any case) are skipped, a city alone is enough, and
     * without a city at least one of zip or zipbox must be set. Example: empty city with zip
     * "12345" returns true.
     */
    public static boolean istzuPruefen(Adresse adresse) {
        if(adresse==null){
            return false;
        }
        //IGN
        else if(LAND_NICHTDEUTSCHLAND.equalsIgnoreCase(adresse.getCountry())){
            return false;
        }
        //MIT CITY
        else if(!isNothing(adresse.getCity())){
            return true;
        }
        //KEINE CITY:
        else if(isNothing(adresse.getZip())&&isNothing(adresse.getZipbox())){
            return false;
        }
        return true;
    }

    /**
     * Bildet die DTO-Instanz auf einen String ab.
     *
     * @param adr
     * @return String
     */
    public static String erzeugeIdentifizierer(Adresse adr) {
        // Null fields turn into the text "null" and empty fields add nothing: city "Berlin", zip
        // null, zipbox null, country "DE" gives "BerlinnullnullDE".
        return ""+adr.getCity()+""+adr.getZip()+""+adr.getZipbox()+""+adr.getCountry();
    }

    /**
     * Bildet die DTO-Instanz auf einen String ab.
     *
     * @param adr
     * @return String
     */
    public static String erzeugeAusgabe(Adresse adr) {
        // Only non-null fields are written, each followed by a space, and the country is never
        // included; all null gives "".
        StringBuffer sb=new StringBuffer();
        if(adr.getCity()!=null){
            sb.append("CITY ='"+adr.getCity()+"' ");
        }
        if(adr.getZip()!=null){
            sb.append("ZIP ='"+adr.getZip()+"' ");
        }
        if(adr.getZipbox()!=null){
            sb.append("ZIPBOX ='"+adr.getZipbox()+"' ");
        }
        return sb.toString();
    }

    public static String getStartaufruf() {
        // Fixed usage text printed by Starter after a missing or invalid property; no property
        // values are read.
        String aufruf="java -D"+HilfsFunktionen.STARTERKIT_ROOT+"=StarterPaTH "
                +"-D"+HilfsFunktionen.VALIDATE_DESCR+"=1 "
                + HilfsFunktionen.OPENQCAT+"="+"open-Qcat.V1.0.0.xsd"+" "+"...";
        return aufruf;
    }

    /**
     * Test Regex gegen Muster
     *
     */
    public static boolean match(String value,String muster) {
        // matches() needs the whole value to fit the pattern, and the pattern is compiled again on
        // every call.
        return Pattern.compile(muster).matcher(value).matches();
    }

    /**
     * Only city and zip are checked; zipbox and country do not matter.
     */
    public static boolean istDummyAdresse(Adresse adr) {
        boolean ergebnis = false;
        if ( (HilfsFunktionen.isNothing(adr.getCity()) ) && (HilfsFunktionen.isNothing(adr.getZip()) ) ) {
            ergebnis = true;
        }
        return ergebnis;
    }

    public static String pruefeDatei(String name) {
        // With the property unset, start is null and the name resolves against the working
        // directory.
        String start = System.getProperty(HilfsFunktionen.STARTERKIT_ROOT);
        File f=new File(start,name);
        if (!f.exists()) {
            System.err.println("die Datei " + f.getAbsolutePath() + " ist nicht vorhanden.");
            System.exit(5);
        }
        return f.getAbsolutePath();
    }

    /**
     * Returns a list of String lines without line terminators, read with the platform default
     * charset. A null or missing file gives an empty list, and a read error keeps the lines read
     * so far.
     */
    public static ArrayList getAllLines(File aFile) {
        ArrayList outp = new ArrayList();
        if ( aFile == null || ! aFile.exists() ) {
            return outp;
        }

        try (BufferedReader br = new BufferedReader(new FileReader(aFile))) {
            String zeile = "";
            while ( (zeile = br.readLine()) != null ) {
                outp.add(zeile);
            }
        } catch (Exception e) {
            System.err.println("Fehler beim lesen der Datei " + aFile.getAbsolutePath());
            e.printStackTrace(System.err);
        }
        return outp;
    }

    /**
     * Lines are expected to be "key|rest". A line without "|" makes indexOf return -1, and
     * substring then throws. Example: line "12345|Ort" with praefix "S" stores key and value
     * "S12345". Null or empty lines, or a null table, leave the table unchanged.
     */
    public static void add(ArrayList lines, String token, String praefix, Hashtable hashTable) {
        if (token == null) {
            token = "";
        }

        if (praefix == null) {
            praefix = "";
        }

        if (lines == null || lines.size() == 0) {
            return;
        }

        if (hashTable == null) {
            return;
        }

        // A key seen twice is simply stored again with the same value.
        for (int index = 0; index < lines.size(); index++) {
            String zeile = (String) lines.get(index);
            String key = zeile.substring(0, zeile.indexOf(HilfsFunktionen.TRENNER));
            hashTable.put(praefix + key, praefix + key);
        }
    }
    
    /**
     * Result is {prefix, number} with separators removed. Examples: "+49.30.123" gives "030.123",
     * so {"030","123"}; "+43.1.234" gives "0043/1.234", so {"00431","234"}; "0030.12" gives
     * "0030/12" with no dot left, so {null,null}; null gives "" and {null,null}.
     */
    public static String[] zerlegeTelefon(String nummer) {
    	String telefon = "";
    	
    	if ( nummer != null ) {
    		if (nummer.startsWith("+49.") ) {
    			telefon = nummer.substring(4);
    			if (telefon.startsWith("0") ) {
    				// fuehrende 0 bereits vorhanden
    				telefon =  telefon;
    			}
    			else {
    				// fuehrende 0 ergaenzen
    				telefon = "0" + telefon;
    			}
    		}
    		else if ( nummer.startsWith("+") ) {
    			// "+" durch "00" ersetzen, erster Punkt wird zu "/"
    			nummer = "00" + nummer.substring(1);
    			nummer = nummer.replaceFirst("\\.", "/");
    			telefon = nummer;
    		}
    		else if ( nummer.startsWith("00") ) {
    			telefon = nummer.replaceFirst("\\.", "/");
    		}
    		else if ( nummer.startsWith("0") ) {
    			telefon = nummer;
    		}
    		else {
    			// fuehrende 0 ergaenzen
    			telefon = "0" + nummer;
    		}
    	}
    	// Splitting must come before stripping, because the first remaining dot marks the boundary
    	// between prefix and number.
    	String[] teile = splitNumber(telefon);
    	
    	for (int i = 0; i < teile.length; i++) {
			if ( teile[i] != null ) {
    			teile[i] = teile[i].replaceAll("/", "");
			}
    	}
    	// Later dots in the number part are dropped: "030.123.45" ends as {"030","12345"}.
    	for (int i = 0; i < teile.length; i++) {
			if ( teile[i] != null ) {
    			teile[i] = teile[i].replaceAll("\\.", "");
			}
    	}
        return teile;
    }

	/**
	 * Always returns a two-element array split at the first dot: "030.123" gives {"030","123"}.
	 * Both entries stay null when the input is null or has no dot.
	 */
	public static String[] splitNumber(String nummer) {
		String[] teile = new String[2];
    	if ( nummer != null ) {
			int trennerIndex = nummer.indexOf('.');
			if ( trennerIndex > -1) {
				teile[0] = nummer.substring(0, trennerIndex);
				teile[1] = nummer.substring(trennerIndex + 1);
			}
    	}
		return teile;
	}
	

    
}
