package de.ba.bub.kursnet.offline.starterkit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Builds upper-case ASCII search terms (getSw) and search names (getSwName), cut to the lengths
 * given in the constructor.
 */
public class SwGenerator implements Serializable {

    private static final long serialVersionUID = -4521474772116599482L;
    private int swLength = 0;
    private int swNameLength = 0;
    /**
     * Entries are compared with the whole lowercased term, so only exact matches are filtered.
     */
    private static final List SW_FILTER_LIST = new ArrayList(16);
    
    
    static {
        /* einige Stoppwörter u.s.w */
        SW_FILTER_LIST.add("und");
        SW_FILTER_LIST.add("oder");
        SW_FILTER_LIST.add("mit");
        SW_FILTER_LIST.add("teil");
        SW_FILTER_LIST.add("bzw");
        SW_FILTER_LIST.add("f\u00e3\u00bcr"); // "für" als UTF-8 in ISO-8859-1 gelesen, klein geschrieben
        SW_FILTER_LIST.add("nach");
        SW_FILTER_LIST.add("t\u00e3\u00a4tigkeit"); // "tätigkeit" als UTF-8 in ISO-8859-1 gelesen, klein geschrieben
        SW_FILTER_LIST.add("der");
        SW_FILTER_LIST.add("die");
        SW_FILTER_LIST.add("das");
        SW_FILTER_LIST.add("ein");
        SW_FILTER_LIST.add("eine");
        SW_FILTER_LIST.add("-");
        SW_FILTER_LIST.add("\u00e3\u00a0"); // "à" als UTF-8 in ISO-8859-1 gelesen, klein geschrieben
        SW_FILTER_LIST.add("^\u00e3\u0096"); // "^Ö" als UTF-8 in ISO-8859-1 gelesen, klein geschrieben
    }

    
    public SwGenerator() {
        // The default lengths of 255 match the limit in StringConverter.
        this(255, 255);
    }

    public SwGenerator(int swLength, int swNameLength) {
        super();
        this.swLength = swLength;
        this.swNameLength = swNameLength;
    }
    
    /**
     * Erzeuge den Suchbegriffe (Buchstaben und Umlaute werden so ersetzt, dass ASCII entsteht)
     * 
     * @param p_sIn
     * @return
     */
    public String getSw(String p_sIn) {
        if (p_sIn == null) {
            return null;
        }

        // Same steps as StringConverter.stringToPureUpper, but with German-locale upper-casing and
        // a cut at swLength.
        p_sIn = p_sIn.toUpperCase(Locale.GERMAN)
        	.replaceAll("Ä","AE")
        	.replaceAll("Ö","OE") 
        	.replaceAll("Ü","UE");
        
        Pattern onlyAN = Pattern.compile("[^A-Z0-9]");
        p_sIn = onlyAN.matcher(p_sIn).replaceAll("");
        if (p_sIn.length() > swLength) {
            p_sIn = p_sIn.substring(0, swLength);
        }
        return p_sIn;
    }

    /**
     * Erzeuge den Suchnamen, indem alle Zeichen außer Buchstaben, Ziffern, Space, "/" und "-" entfernt werden
     * Beispiel: 
     *      Fahrlehrer/-Fahrlehrerin -> Fahrlehrer/-Fahrlehrerin
     *      Kraftfahrzeugs-Service (der KFZ Mechanik, -Elektrik, -Pflege)(für Mutterschutzvertretungen) -> Kraftfahrzeugs-Service der KFZ Mechanik -Elektrik -Pflegefür Mutterschutzvertretungen
     * @param p_sIn
     * @return
     */
    public String getSwName(String p_sIn) {
        // p_sIn must not be null. Character.isLetter keeps umlauts and other non-ASCII letters;
        // brackets, commas and dots are dropped.
        char chars[] = p_sIn.trim().toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i]) || Character.isLetter(chars[i]) || chars[i] == ' ' || chars[i] == '/' || chars[i] == '-' ) {
                sb.append(String.valueOf(chars[i]));
            }   
        }
        String result = sb.toString().trim();
        // The cut comes after trimming, so a name cut at swNameLength may end in a blank.
        if (result.length() > swNameLength) {
            result = result.substring(0, swNameLength);
        }
    	return result;
    }

    /**
     * Erzeugt den Suchbegriff mit den Standardlaengen
     * @param p_sIn
     * @return
     */
    public static String getSuchwort(String p_sIn) {
        return (new SwGenerator()).getSw(p_sIn);
    }
    
    /**
     * Prüft, ob der Suchbegriff in der Filterliste steht
     * @param searchbegriff
     * @return <code>true</code>, wenn der String in der Filterliste (z. B. Stopwortliste) enthalten ist, sonst <code>false</code>
     */
    public boolean checkFilterList(String searchbegriff) {
        // Lowercased with the German locale to match the lowercase list entries. searchbegriff
        // must not be null.
        return SW_FILTER_LIST.contains(searchbegriff.toLowerCase(Locale.GERMAN));
    }
    
	/**
	 * Ermittelt den OrtsSuchnamen für einen übergebenen Ortsnamen zur Suche
	 * nach Ort in Offline.
	 * 
	 * @param p_sName
	 * @return
	 */
    public static String getOrtSuchname(String p_sName){
    	if (p_sName == null) {
    		return null;
    	}
    	
    	// Digits are removed here because getSw would keep them: "Frankfurt (Oder) 1" ends as
    	// "FRANKFURTODER".
    	String name = p_sName; 
    	
    	//Punkte, Leerzeichen, /, - raus
    	name= name.replaceAll("\\.", "");
    	name=name.replaceAll(" ", "");
    	name=name.replaceAll("/","");
    	name=name.replaceAll("-", "");
    	
    	//Klammern raus
    	name= name.replaceAll("\\(", "");
    	name= name.replaceAll("\\)", "");
    	
    	//Komma raus 
    	name=name.replaceAll(",", "");
    	
    	//Ziffern raus
        for (int i = 0; i <= 9; i++) {
        	name = name.replaceAll("" + i, "");
        }
    	
    	SwGenerator sg = new SwGenerator();
    	// getSwName runs first. getSw then upper-cases, converts umlauts and drops the remaining
    	// blanks, '/' and '-'.
    	String result=sg.getSw(sg.getSwName(name));
    	
    	return result;    	
    }
    
}
