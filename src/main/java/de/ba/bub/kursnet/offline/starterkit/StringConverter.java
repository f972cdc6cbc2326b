package de.ba.bub.kursnet.offline.starterkit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * StringConverter beinhaltet Hilfsmethoden zur Umwandlung von Strings,
 * z. B. fuer Suchworte, SQL, XML und URLs.
 */

public class StringConverter implements Serializable {

    private static final long serialVersionUID = -6966879876353208077L;

    /**
     * Upper bound for all stringToPureUpper* results. Longer results are cut to their first 255
     * characters.
     */
    private static final int MAX_SEARCHWORD = 255; // maximale länge des SW
    
    /**
     * Typographic characters that loescheNichtDruckbareZeichen maps to plain ASCII counterparts.
     * Only their char values are used.
     */
    private final static Character GEDANKENSTRICH        = Character.valueOf( (char)0x2013);  // "–";
    private final static Character FUESSCHENUNTEN        = Character.valueOf( (char)0x201E);  // „"
    private final static Character FUESSCHENOBEN         = Character.valueOf( (char)0x201C);  // "“"
    private final static Character PIPE                  = Character.valueOf( (char)0x007C);  // "|"
    private final static Character SLASH                 = Character.valueOf( (char)0x002F);  // "/"
    private final static Character ANFUEHRUNGSZEICHEN    = Character.valueOf( (char)0x0022);  // '"'
    private final static Character BINDESTRICH           = Character.valueOf( (char)0x002d);  // "-"


    /**
     * Kapitaliert Buchstaben und entfernt alle Zeichen, die nicht im Bereich
     * a-z oder A-Z oder 0-9 enthalten sind. 
     * Bsp: 'ß','ä','ö', 'ü' -> 'SSAEOEUE' (Blauer-Bär -> BLAUERBAER)
     * @param s
     * @return
     */
    public static String stringToPureUpper(String s) {
        if (s == null) {
            return null;
        }

        // Upper-casing runs first so that lowercase umlauts are caught by the uppercase
        // replacements. String.toUpperCase also turns 'ß' into "SS", so "Blauer-Bär" becomes
        // "BLAUER-BAER" before filtering.
        s = s.toUpperCase()
        .replaceAll("Ä","AE")
        .replaceAll("Ö","OE") 
        .replaceAll("Ü","UE");
        
        Pattern onlyAN = Pattern.compile("[^A-Z0-9]");
        // Everything outside the class is dropped, so "Blauer-Bär 2" ends as "BLAUERBAER2".
        // Truncation comes after filtering, so the 255 limit counts only the kept characters.
        s = onlyAN.matcher(s).replaceAll("");
        if (s.length() > MAX_SEARCHWORD) {
            s = s.substring(0, MAX_SEARCHWORD);
        }
        return s;
    }

    /**
     * Kapitaliert Buchstaben und entfernt alle Zeichen, die nicht im Bereich
     * a-z oder A-Z oder 0-9 oder _% enthalten sind. 
     * Bsp: 'ß','ä','ö', 'ü' -> 'SSAEOEUE' (Blauer-Bär -> BLAUERBAER)
     * @param s
     * @return
     */
    public static String stringToPureUpperKeepSqlWildcards(String s) {
        if (s == null) {
            return null;
        }
        
        s = s.toUpperCase()
        .replaceAll("Ä","AE")
        .replaceAll("Ö","OE") 
        .replaceAll("Ü","UE");
        
        // SQL wildcards survive here, so "müller%" becomes "MUELLER%" and can still be used in a
        // LIKE pattern.
        Pattern onlyAN = Pattern.compile("[^A-Z0-9_%]");
        s = onlyAN.matcher(s).replaceAll("");
        if (s.length() > MAX_SEARCHWORD) {
            s = s.substring(0, MAX_SEARCHWORD);
        }
        return s;
    }

    /**
     * Kapitaliert Buchstaben und entfernt alle Zeichen, die nicht im Bereich
     * a-z oder A-Z oder 0-9 oder Bindestrich enthalten sind. 
     * Bsp: 'ß','ä','ö', 'ü' -> 'SSAEOEUE' (Blauer-Bär -> BLAUER-BAER)
     * @param s
     * @return
     */
    public static String stringToPureUpperKeepHyphen(String s) {

        // s must not be null here; the other variants return null for null input.
        s = s.toUpperCase()
        .replaceAll("Ä","AE")
        .replaceAll("Ö","OE") 
        .replaceAll("Ü","UE");
        
        // The hyphen at the end of the class is literal, so "Blauer-Bär" keeps it: "BLAUER-BAER".
        Pattern onlyAN = Pattern.compile("[^A-Z0-9-]");
        s = onlyAN.matcher(s).replaceAll("");
        if (s.length() > MAX_SEARCHWORD) {
            s = s.substring(0, MAX_SEARCHWORD);
        }
        return s;
    }

    /**
     * Kapitaliert Buchstaben und entfernt alle Zeichen, die nicht im Bereich
     * a-z oder A-Z oder 0-9 oder _%.- enthalten sind. 
     * Bsp: 'ß','ä','ö', 'ü' -> 'SSAEOEUE' (Blauer-Bär -> BLAUER-BAER)
     * @param s
     * @return
     */
    public static String stringToPureUpperKeepSqlHyphenPoint(String s) {
        if (s == null) {
            return null;
        }
        
        s = s.toUpperCase()
        .replaceAll("Ä","AE")
        .replaceAll("Ö","OE") 
        .replaceAll("Ü","UE");
        
        // Keeps '_', '%', '.' and '-' besides letters and digits, e.g. "a.b-c%" becomes "A.B-C%".
        Pattern onlyAN = Pattern.compile("[^A-Z0-9_%.-]");
        s = onlyAN.matcher(s).replaceAll("");
        if (s.length() > MAX_SEARCHWORD) {
            s = s.substring(0, MAX_SEARCHWORD);
        }
        return s;
    }

    /**
     * Entfernt Tags, maskiert Hochkommas und ersetzt Wildcards fuer SQL
     * 
     * @param p_sIn
     * @return
     */
    public static String str2Sql(String p_sIn) {
        // Order matters: tags go first, then quotes are doubled, then '*' and '?' become '%' and
        // '_'. "<b>O'Neil*</b>" gives "O''Neil%". p_sIn must not be null, since
        // maskiereZeichenFuerSql dereferences the result.
        return replaceWildcardsForSql(maskiereZeichenFuerSql(entferneTagsUndKlammern(p_sIn)) );
    }
      
    /**
     * Fuegt an die Stelle des Hochkommas ein zweites ein
     * 
     * @param p_sIn
     * @return
     */
    public static String maskiereZeichenFuerSql(String p_sIn) {
        // A doubled single quote is the SQL string-literal escape: "O'Neil" becomes "O''Neil".
        return p_sIn.replaceAll("'", "''");
    }
    
    /**
     * Ersetzt die Wildcards durch SQL Wildcards
     * 
     * @param p_sIn
     * @return
     */
    public static String replaceWildcardsForSql(String p_sIn) {
        // Both patterns are escaped because '*' and '?' are regex metacharacters. "Bau*?" becomes
        // "Bau%_".
        return p_sIn.replaceAll("\\*", "%").replaceAll("\\?", "_");
    }
    
    
    /**
     * Entfernt XML-Sonderzeichen und ersetzt diese mit der korrekten XML Repräsentation
     * @param p_sIn
     * @return
     */
    public static String string2Xml(String p_sIn){
    	// '&' must be replaced first. Otherwise the '&' of the entities inserted afterwards would
    	// be escaped again, turning "<" into "&amp;lt;".
    	return p_sIn.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<","&lt;").replaceAll("'","&#039;").replaceAll("\"","&#034;");
    }
    
    
    /**
     * Entfernt alle Leerzeichen. 
     * @param sString
     * @return
     */
    public static String deleteBlancs(String sString){
        // Only U+0020 is removed; tabs and line breaks stay.
        return sString.replaceAll(" ",""); // Leerzeichen entfernen
    }

    
    /**
     * Extrahiert String-Werte anhand der Trennzeichen
     * @param word
     * @param trennzeichen
     * @return
     */
    public static String[] getArray(String word, String trennzeichen) {
        if (word == null) {
            return null;
        }
        if (trennzeichen == null) {
            trennzeichen = "";
        }
        // Each character of trennzeichen is a separate delimiter, and empty tokens are skipped:
        // "a,,b;c" with ",;" yields {"a","b","c"}. A null trennzeichen becomes "", so the whole
        // word is one token. An empty word yields an empty array.
        StringTokenizer st = new StringTokenizer(word, trennzeichen, false);
        // countTokens is read before iterating so the array fits exactly.
        String[] arr = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreElements()) {
            arr[i] = st.nextToken();
            i++;
        }
        return arr;
    }

    /**
     * Ersetzt Strings mit einer führen URL typischen Struktur mit dem Präfix "http://"
     * @param p_sIn
     * @return
     */
    public static String stringToURL(String p_sIn){
        // Only a "://" before any other colon or slash counts as a scheme, so a later one, as in a
        // query string, does not.
        String regex_url = "[^:/]*[:]{1}[/]{2}.*"; // matched zB file://  oder http://  oder ssh://
               
        String s = entferneTagsUndKlammernUndNichtDruckbareZeichen(p_sIn);
        
        if (s == null || "".equals(s.trim())) {
            return null;
        }
    
        if (s.startsWith("http://")) {
            return s;
        } 
        
        if (s.matches(regex_url)) {
            //Wenn file:// oder ssl:// gibt es ein Problem, daher ist "erlaubt" kein vollstaendig" korekter Test!
            s = s.substring(s.indexOf(':')+3, s.length() );
        }
        
        return "http://" + s;
    }
    
    /**
     * Ersetzt Strings mit einer führende URL typischen Struktur mit dem Präfix "http://" bzw es wird der String aus 
     * einer URL mit https zurückgegeben.
     * @param p_sIn
     * @return
     */
    public static String stringToURLAllowHttps(String p_sIn){
        String regex_url = "[^:/]*[:]{1}[/]{2}.*"; // matched zB file://  oder http://  oder ssh://
               
        String s = entferneTagsUndKlammernUndNichtDruckbareZeichen(p_sIn);
        
        if (s == null || "".equals(s.trim())) {
            return null;
        }
    
        if (s.startsWith("http://") || s.startsWith("https://") ) {
            return s;
        } 
        
        if (s.matches(regex_url)) {
            //Wenn file:// oder ssl:// gibt es ein Problem, daher ist "erlaubt" kein vollstaendig" korekter Test!
            s = s.substring(s.indexOf(':')+3, s.length() );
        }
        
        return "http://" + s;
    }
    
    public static String addWbrAtSlashAnd(String p_sIn) {
        if (p_sIn == null) {
            return null;
        }
        // Each '/' or '&' gets a <wbr/> after it: "a/b&c" becomes "a/<wbr/>b&<wbr/>c".
        return p_sIn.replaceAll("([/&])", "$1<wbr/>");
    } 

    public static String addWbrAtSlashAndUnderscoreHyphen(String p_sIn) {
        if (p_sIn == null) {
            return null;
        }
        // The trailing '-' in the class is literal, so hyphens and underscores get <wbr/> as well.
        return p_sIn.replaceAll("([/&_-])", "$1<wbr/>");
    } 

    /**
     * Entfernt alle <..>...</..> und nicht druckbare Zeichen
     */
    public static String entferneTagsUndKlammernUndNichtDruckbareZeichen(String pzParameterwert) {
        String s = entferneTagsUndKlammern(pzParameterwert);
        s = loescheNichtDruckbareZeichen(s);
        return s;
    }

    /**
     * Entfernt alle Tags <..> sowie einzelne spitze Klammern
     * @param pzParameterwert
     * @return
     */
    public static String entferneTagsUndKlammern(String pzParameterwert) {
        int iTagStart;
        int iTagEnde;
        String sTag = "";

        if (pzParameterwert != null) {
            // Each pass removes one '>' and the last '<' before it, together with the text between
            // them. The loop ends once no '>' is left. "a<b>c" gives "ac", and "x>y" gives "xy".
            while (pzParameterwert.indexOf(">") > -1) {
                iTagEnde = pzParameterwert.indexOf(">");
                iTagStart = -1;
                if (pzParameterwert.lastIndexOf("<", iTagEnde) > -1) {
                    iTagStart = pzParameterwert.lastIndexOf("<", iTagEnde);
                }
                if (iTagStart > -1) {
                    // If a line break lies between '<' and '>', only the two brackets are removed
                    // and the text stays: "a<b\nc>d" gives "ab\ncd".
                    if (pzParameterwert.indexOf("\n", iTagStart) > iTagStart && pzParameterwert.indexOf("\n", iTagStart) < iTagEnde) {
                        // Zwischen iTagStart und iTagEnde liegt ein Zeilenumbruch => dann den Text nicht löschen
                        sTag = pzParameterwert.substring(0, iTagStart);
                        sTag = sTag + pzParameterwert.substring(iTagStart + 1, iTagEnde);
                        if (iTagEnde < pzParameterwert.length()) {
                            sTag = sTag + pzParameterwert.substring(iTagEnde + 1, pzParameterwert.length());
                        }
                    } else {
                        sTag = pzParameterwert.substring(0, iTagStart);
                        if (iTagEnde < pzParameterwert.length()) {
                            sTag = sTag + pzParameterwert.substring(iTagEnde + 1, pzParameterwert.length());
                        }
                    }
                } else {
                    // es ist kein echter Tag, weil keine öffnende Klammer gefunden wurde
                    sTag = pzParameterwert.substring(0, iTagEnde);
                    if (iTagEnde < pzParameterwert.length()) {
                        sTag = sTag + pzParameterwert.substring(iTagEnde + 1, pzParameterwert.length());
                    }
                }
                pzParameterwert = sTag;
            }

            // A '<' left without a closing '>' is dropped on its own: "a<b" gives "ab".
            while (pzParameterwert.indexOf("<") > -1) {
                sTag = pzParameterwert.substring(0, pzParameterwert.indexOf("<"));
                if (pzParameterwert.indexOf("<") < pzParameterwert.length()) {
                    sTag = sTag + pzParameterwert.substring(pzParameterwert.indexOf("<") + 1, pzParameterwert.length());
                }
                pzParameterwert = sTag;
            }
        }

        return pzParameterwert;
    }

    /**
     * Ersetzt UTF-8 Zeichen, die ein BA-validator nicht versteht oder diese anmeckert
     * @param pzParameterwert
     * @return
     */
    public static String loescheNichtDruckbareZeichen(String pzParameterwert) {

        if (pzParameterwert == null) { 
            return pzParameterwert;
    	}

        // The dash and the low and high quotes become '-' and '"', and '|' becomes '/'. CR+LF is
        // folded before tabs become blanks, and blank runs are collapsed after that, so "a\t  b "
        // ends as "a b".
        String s = pzParameterwert .replace(GEDANKENSTRICH.charValue(), BINDESTRICH.charValue())
        .replace(FUESSCHENUNTEN.charValue(),ANFUEHRUNGSZEICHEN.charValue())
        .replace(FUESSCHENOBEN.charValue(),ANFUEHRUNGSZEICHEN.charValue())
        .replace(PIPE.charValue(), SLASH.charValue()) 
            .replaceAll("\\r\\n", "\n") // CR+LF wird zu LF
            .replaceAll("\\t", " ") // TAB wird zu Blank
            .replaceAll("[ ]+", " ") // Mehrere Blancs werden zu einem
            .trim();
        return s;
    }
    
    /**
     * Formatiert die übergebene Decimal Zahl in einen String mit Komma als Dezimaltrennzeichen
     * und füllt bei p_iDigits 1 bzw. 2 fehlende Nachkommastellen mit 0 auf.
     * Also zB 12. mit 2 wird zu 12,00 und 12.3 mit 2 wird zu 12,30
     * @param p_Decimal
     * @param p_iDigits
     * @return
     */
    public static String decimalToString(BigDecimal p_Decimal, int p_iDigits) {
        String s = null;
        if( p_Decimal != null ){
            
            int iDigits = p_iDigits;
            
            // BigDecimal.toString keeps the scale: new BigDecimal("12.3") gives "12,3" after the
            // replace, and new BigDecimal("12") gives "12", which gets its comma below.
            s = p_Decimal.toString();
            s = s.replace('.', ',');
            
            // Zeros are only appended; extra decimals are never cut, so 12.345 with 2 stays
            // "12,345".
            if (iDigits >= 1) {
                if(s.matches("-?[0-9]+") ){         //12 und -12 werden zu 12, und -12,
                    s += ",";
                }
                if(s.matches("-?[0-9]*,") ){        //0,  000,  10, wird zu 0,0  , 000,0 und 10,0 
                    s += "0";
                } 
            }

            if (iDigits == 2) {
                if(s.matches("-?[0-9]*,[0-9]{1}") ){  // 10,1 oder -0,1 wird zu 10,10 bzw. -0,10
                    s += "0";
                } 
            }
        }
        
        return s;
    }
    
    /**
     * Ersetzt , durch .
     * @param p_sIn
     * @return
     */
    public static String kommaNachPunkt(String p_sIn){
        if ( p_sIn != null) {
            p_sIn = p_sIn.replace( ',','.');
        }
        return p_sIn;
    }
    
    /**
     * Ersetzt . durch ,
     * @param p_sIn
     * @return
     */
    public static String punktNachKomma(String p_sIn){
        if ( p_sIn != null) {
            p_sIn = p_sIn.replace( '.',',');
        }
        return p_sIn;
    }        
}
