package de.ba.bub.kursnet.offline.starterkit;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StringHelper {

    /**
     * Zum bilden von einem Satz aus Musterstring String und einem String-Array.
     * Beispiel Musterstring:
     * "Schrauben kosten {0}.<br> Nuggets kosten {1}."
     * und Inhalt des Arrays:     "5.- Pfennig"     ,  "9.- DM"
     * Bedeutet: Der String "{0}" wird durch "5.- Pfennig" ersetzt und der String "{1}" durch "9.- DM".
     * Das Ergebnis waere der String:
     * "Schrauben kosten 5.- Pfennig.<br> Nuggets kosten 9.- DM."
     * 
     * Wenn im Musterstring keine geschweiften Klammern vorhanden sind, werden einfach die Werte des Arrays an den Musterstring angehaengt
     * (mit Blancs dazwischen).
     */
    public static String einsetzen(String pzMuster, String[] pzWerte) {
        // With no values the pattern is returned unchanged, even when it is null. Otherwise
        // pzMuster must not be null.
        if (pzWerte == null || pzWerte.length == 0) {
            return pzMuster;
        }
        
        StringBuffer sbErgebnis = new StringBuffer();
        int iPos = 0;
        // Placeholders are consumed left to right in index order, and the pattern is cut behind
        // each hit. A placeholder that is missing, or stands before the previous one, stays in the
        // text, and its value is appended at the current position: "{1} {0}" with {"a","b"} gives
        // "{1} ab".
        if (pzMuster.indexOf("{") >= 0) {
            for (int i = 0; i < pzWerte.length; i++) {
                String sPlatzhalter = "{" + i + "}";
                iPos = pzMuster.indexOf(sPlatzhalter);
    
                if (iPos >= 0) {
                    sbErgebnis.append(pzMuster.substring(0, iPos)).append(pzWerte[i]);
                    pzMuster = pzMuster.substring(iPos + sPlatzhalter.length());
                } else {
                    sbErgebnis.append(pzWerte[i]);
                }
            }
            sbErgebnis.append(pzMuster);
        } else {
            // Without braces the result ends in a blank: "Preis" with {"5"} gives "Preis 5 ".
            sbErgebnis.append(pzMuster + " ");
            for (int i = 0; i < pzWerte.length; i++) {
                sbErgebnis.append(pzWerte[i] + " ");
            }
            
        }
        return sbErgebnis.toString();
    }
    
    /**
     * Diese Methode komprimiert den uebergebenen String in eine ZIP Datei.
     * Vorsicht: Diese Methode darf nur fuer geringe Datenmengen verwendet werden!
     * @param p_sIn
     * @param p_sZipDateiName
     * @return
     */
    public static File komprimiere2Zipfile(String p_sIn, String p_sZipDateiName){
        
        if(p_sIn == null || p_sZipDateiName == null){
            return null;    
        }
        
        ZipOutputStream out = null;
        File result = null;
        try{
            // The archive is created in the working directory under a timestamp name.
            // p_sZipDateiName only names the entry inside it.
            result = new File("tmp_zip_" + System.currentTimeMillis());
            FileOutputStream ofs = new FileOutputStream(result);
            out = new ZipOutputStream(ofs);
            out.putNextEntry(new ZipEntry(p_sZipDateiName));
            // getBytes uses the platform default charset.
            out.write(p_sIn.getBytes());
            out.closeEntry();
            out.flush();
            // close writes the zip central directory; without it the file is not a readable
            // archive.
            out.close();
            
            
        }catch(Exception ex){
            ex.printStackTrace();
            // ein unvollstaendiges Archiv wird geschlossen, geloescht und nicht zurueckgegeben
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
            if (result != null) {
                result.delete();
            }
            return null;
        }
        return result;
    }
    
    /**
     * Fügt an den Anfang des Strings nullen an, bis der String die gewünschte Länge erreicht hat. So kann zB 1 mit 2 Ziffern zu 01 erweitert werden.
     * Falls der übergebene String nicht null ist und länger oder gleich lang ist wie p_iLen, wird der unveränderte String oder null bei übergebenen p_sIn == null zurückgeliefert
     * @param p_sIn
     * @param p_iLen
     * @return
     */
    public static String ergeanzeFuehrendeNullen(String p_sIn, int p_iLen){
        if(p_sIn == null){
            return null;
        }   
        
        StringBuffer sb = new StringBuffer(p_sIn);
        
        // The bound uses the original length, so exactly p_iLen minus that length zeros are added:
        // "7" with 3 gives "007". A longer string is unchanged.
        for(int i = 0 ;i < p_iLen - p_sIn.length(); ++i){
            sb.insert(0,'0');
        }
        return sb.toString();
    }

    /**
     * Formatiert long-Zahlen ins deutsche Tausenderformat.
     * @param p_iZahl
     * @return
     */
    public static String formatiereTausender(long p_iZahl) {
    	DecimalFormat df = new DecimalFormat("#,##0"); 
    	// The grouping character comes from the default locale; where it is ',', 1234567 becomes
    	// "1.234.567".
    	return df.format(p_iZahl).replaceAll(",", ".");
    }

    /**
     * Formatiert String bzw. darin enthaltene Integer-Zahlen ins deutsche Tausenderformat.
     * Liefert "0", wenn der String nicht als Zahl interpretiert werden kann.
     * @param p_sZahl
     * @return
     */
    public static String formatiereTausender(String p_sZahl) {
        try {
        	// Integer.parseInt accepts only plain int values, so "1.234" or "3000000000" give "0".
        	return formatiereTausender(Integer.parseInt(p_sZahl));
        } catch (Exception ex){
        	return "0";
        }
    }
    
    public static String formatiereTausender(String p_sZahl, String p_sTrennzeichen) {
	    if (p_sTrennzeichen == null || "".equals(p_sTrennzeichen)) {
	    	return formatiereTausender(p_sZahl);
	    }

	    // p_sTrennzeichen is a regular expression for split but is inserted literally between the
	    // parts: "1000;25000" with ";" gives "1.000;25.000".
	    String[] arrZaehlen = p_sZahl.split(p_sTrennzeichen);
	    StringBuffer sbBuffer = new StringBuffer();
	    for (int i = 0; i < arrZaehlen.length; i++) {
	    	sbBuffer.append(formatiereTausender(arrZaehlen[i]));
	    	if (i < arrZaehlen.length - 1) {
	    		sbBuffer.append(p_sTrennzeichen);
        	}
        }
	    return sbBuffer.toString();
    }
    
    /**
     * Entfernt das Format eines Strings, in dem es alle Punkte '.' entfernt.
     * Also eigentlich die Umkehrung der 'formatiereTausender'-Methode.
     * @param pzWert   der Wert, dessen Format entfernt werden soll
     * @return der formatfreie String
     */
    public static String entferneFormatTausender(String pzWert) {
    	if (pzWert == null) {
    	    return null;
    	}
    	return pzWert.replaceAll("\\.", "");
    }
    
    
    
    public static String konvertiereUndFormatiere(double zWert) {
    	DecimalFormat df =(DecimalFormat) DecimalFormat.getInstance(Locale.GERMAN);
        // German symbols give '.' grouping, ',' decimals and always two decimals: 1234567.5
        // becomes "1.234.567,50".
        df.applyPattern("#,###,##0.00");
    	return df.format(zWert);
    }
}
