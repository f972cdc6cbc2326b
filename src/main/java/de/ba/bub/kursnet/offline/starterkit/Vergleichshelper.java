/*
 * Static helpers for checking and normalising imported address, salutation and phone data, and for
 * adding separator-delimited number lists. The blank checks isNothing and isNothingOrEmpty
 * underlie most other methods. Phone validation runs match, then Werte.zerlegeTelefon, then the
 * area-code and number checks. pruefeAdresseBeimImport nulls blank address fields before
 * istzuPruefen and istDummyAdresse test them.
 */
package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.LaenderIsoCar;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Vergleichshelper {

	public static final String ANREDE_X = "x";
	public static final String ANREDE_MANN = "m";
	public static final String ANREDE_FRAU = "w";
	
	public static boolean isNothing(String string) {
		if(string == null || "".equals(string)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Only space characters are removed before the check, so "   " counts as empty but a tab or
	 * newline does not.
	 */
	public static boolean isNothingOrEmpty(String string) {
		if(string != null) {
			return isNothing(string.replaceAll(" ", ""));
		} else {
			return true;
		}
	}
	
	/**
	 * The length is compared on the untrimmed string, so " ab" with l = 3 is not shorter.
	 */
	public static boolean istLeerOderKuerzer(String string, int l) {
		if(isNothingOrEmpty(string)) {
			return true;
		} else {
			return string.length() <l;
		}		
	}
	
	public static String getZulaessigenWert(String string)
	{
		if(isNothing(string))
			return "";
		else
			return string;
	}
	
	
	/**
	 * Only German addresses (country "D" or "DE", any case) are checked. A German address without
	 * a city needs a zip or a zipbox, otherwise it is skipped.
	 */
	public static boolean istzuPruefen(Adresse adr)
	{
		if(adr==null)
			return false;
		
		boolean result=false;
		if("D".equalsIgnoreCase(adr.getCountry()) || "DE".equalsIgnoreCase(adr.getCountry()))
			result=true;
		
		if(result){
			if(isNothing(adr.getCity())){
				if(isNothing(adr.getZip()) && isNothing(adr.getZipbox())){
					return false;
				}else{
					return true;
				}
			}
		}
				
		return result;
	}
	
	/**
	 * Mutates adr in place and expects it to be non-null. Blank fields become null so that later
	 * null checks treat them as absent.
	 */
	public static void pruefeAdresseBeimImport(Adresse adr) {
		
		if (isNothingOrEmpty(adr.getName())) {
			adr.setName(null);
		} else {			
			adr.setName(StringConverter.entferneTagsUndKlammernUndNichtDruckbareZeichen(adr.getName().trim())) ;
		}
		
		if (isNothingOrEmpty(adr.getCity())) {
			adr.setCity(null);
		}
		
		if (isNothingOrEmpty(adr.getZip())) {
			adr.setZip(null);
		}
		
		if (isNothingOrEmpty(adr.getZipbox())) {
			adr.setZipbox(null);
		}
		
		adr.setCountry(LaenderIsoCar.getCarCountry(adr.getCountry()));
	}
	
	/**
	 * Slashes, hyphens and brackets count as spaces. A first word longer than three characters is
	 * returned alone: "Frankfurt am Main" gives "Frankfurt". A short first word keeps the next
	 * word: "Bad Homburg vor der Hoehe" gives "Bad Homburg". With no later space, "Halle/Saale"
	 * gives "Halle".
	 */
	public static String getTeilOrt(String string) {
		if(string == null)
			return string;
		
		String tmp = string.replace('/', ' ').replace('-', ' ').replace('(', ' ').replace(')', ' ');
		int i = tmp.indexOf(" ");
		if(i > 0) {
			int i2 = tmp.indexOf(" ", i+1);
			// indexOf returns -1 when there is no second space, and -1 is always less than i, so
			// the first word is returned.
			if(i2 < i)
				return tmp.substring(0,i);
			else {
				if(i > 3) {
					return tmp.substring(0,i);
				} else {
					return tmp.substring(0, i2);
				}
			}
		} else
			return null;
	}

	
	
	public static String[] getSalutations() {
		String[] ausgang = {"Frau", "Herr", ANREDE_FRAU, ANREDE_MANN, "man", "woman", "Mann", "herr", "frau", ANREDE_X,"H","F"};
		return ausgang;
	}
	
	/**
	 * Comparison ignores case, and blank or unknown values fall back to ANREDE_X, so the result is
	 * always one of the three constants.
	 */
	public static String getSalutation(String value)
	{
		if(isNothingOrEmpty(value))
			return ANREDE_X;
		
		if(value.equalsIgnoreCase("mann")||value.equalsIgnoreCase("man")||value.equalsIgnoreCase("herr")||value.equalsIgnoreCase("m")||value.equalsIgnoreCase("h"))
			return ANREDE_MANN;
		if(value.equalsIgnoreCase("woman")||value.equalsIgnoreCase("frau")||value.equalsIgnoreCase("f")||value.equalsIgnoreCase("w"))
			return ANREDE_FRAU;
		
		return ANREDE_X;
	}
	
	public static String erzeugeAdressenAusgabe(Adresse adr) {
		StringBuffer buf = new StringBuffer();
		if(adr.getCity() != null)
			buf.append("CITY ='" + adr.getCity() + "' ");
		if(adr.getZip() != null)
			buf.append("ZIP ='" + adr.getZip() + "' ");
		if(adr.getZipbox() != null)
			buf.append("ZIPBOX ='" + adr.getZipbox() + "' ");
		return buf.toString();
	}
	
	/**
	 * String concatenation turns null fields into the text "null", so absent fields still yield a
	 * comparable key.
	 */
	public static String erzeugeIdentifizierer(Adresse adr) {
		return "" + adr.getCity() + "" + adr.getZip() + "" + adr.getZipbox() 
			+ "" + adr.getCountry(); 
	}
	
	/**
	 * matches() requires the whole input to match, not just a substring, and the pattern is
	 * compiled anew on each call.
	 */
	public static boolean match(String input, String pattern) {
		Pattern pat = Pattern.compile(pattern);
	    Matcher mat = pat.matcher(input);
	    return mat.matches();
	}
	
	/**
	 * After the pattern check, the number is split into area code and subscriber part. Both parts
	 * must pass: a null area code is accepted, but a null subscriber part fails.
	 */
	public static boolean matchUndGueltig(String telefon, String pattern)
	{   
		if(isNothingOrEmpty(telefon))
			return false;
		
		boolean result=match(telefon, pattern);
		if(result){
			String[] parsedTel=Werte.zerlegeTelefon(telefon);
			result=Vergleichshelper.istGueltigeTelVorwahl(parsedTel[0]) && Vergleichshelper.istGueltigeTelNr(parsedTel[1]);
		}
		return result;
	}
	
	/**
	 * A separator follows every key, including the last: keys a and b with "," give "a,b,", in the
	 * map's own iteration order.
	 */
	public static String getKeysAsString(Map<String, ?> theMap, String seperator) {
		if(theMap == null || theMap.size() == 0)
			return "";
		StringBuffer buf = new StringBuffer();
		for(Iterator<String> it = theMap.keySet().iterator(); it.hasNext();) {
			buf.append(it.next() + seperator);
		}
		return buf.toString();
	}
	
	public static boolean istDummyAdresse(Adresse a) {
		boolean result=false;
		
		if(isNothingOrEmpty(a.getCity()) && isNothingOrEmpty(a.getZip()))
			result =true;
		
		return result;
	}
	
	/**
	 * Mode 0 turns CR and LF into spaces and trims, mode 1 delegates to SwGenerator, and any other
	 * mode returns the text unchanged.
	 */
	public static String replaceChars(String text, int modus) {
		if(text == null)
			return null;
		if(modus == 0) {
			if(text.indexOf("\n") != -1 || text.indexOf("\r") != -1) {
				text = text.replaceAll("\n", " ");
				text = text.replaceAll("\r", " ");
			}
			
			text = text.trim();
		} else if(modus == 1) {
			SwGenerator sw = new SwGenerator();
			text = sw.getSwName(text);
		}
		return text;
	}
	
	
    /**
     * Each listed two-character sequence is replaced by an ASCII spelling, and all other text is
     * left as it is.
     */
    public static String replaceUmlauts(String umlautString)
    {
    	String temp = umlautString;
    	
    	temp = temp.replaceAll("\u00C3\u00BC", "ue");
    	temp = temp.replaceAll("\u00C3\u00B6", "oe");
    	temp = temp.replaceAll("\u00C3\u00A4", "ae");
    	
    	temp = temp.replaceAll("\u00C3\u009C", "UE");
    	temp = temp.replaceAll("\u00C3\u0096", "OE");
    	temp = temp.replaceAll("\u00C3\u0084", "AE");
    	temp = temp.replaceAll("\u00C3\u009F", "SS");
		
    	return temp;
    }
    
    /**
     * Only angle brackets are escaped, and ampersands and quotes pass through.
     */
    public static String replaceTextToHtmlEntities(String eingangText)
    {
    	String temp;

		temp = eingangText.replaceAll("<", "&lt;");
		temp = temp.replaceAll(">", "&gt;");
		
		return temp;
    }
	
    
	public static boolean istGueltigeTelNr(String tel)
	{
		if (tel==null)
			return false;
		
		else if ("".equals(tel.trim()))
			return false;
		else
		return hasOnlyDigits(tel.trim());
	}
		
	public static boolean hasOnlyDigits(String eingang)
	{
		char[] zeichen =eingang.toCharArray();
		
		for(int i=0; i<zeichen.length;i++)
		{
			if(! Character.isDigit(zeichen[i]))
				return false;			
		}
		
		return true;
	}
	
	/**
	 * A null area code is accepted. Otherwise it must be digits only: either "0" plus a non-zero
	 * digit (two digits), or 3 to 9 digits starting with "00" plus a non-zero digit or "0" plus a
	 * non-zero digit. An empty string fails because its length matches no branch.
	 */
	public static boolean istGueltigeTelVorwahl(String vorwahl)
	{
		if (vorwahl==null)
			return true;
		
		String tmp=vorwahl.trim();
	
		if (tmp.length()==1 || !hasOnlyDigits(tmp))
			return false;
		else if(tmp.length()==2 && tmp.matches("[0]{1}[1-9]{1}"))
			return true;
		else if(tmp.length()>2 && tmp.length()<10)
			return (tmp.matches("[0]{2}[1-9]{1}[0-9]*")|| tmp.matches("[0]{1}[1-9]{1}[0-9]{1}[0-9]*") );
		else
			return false;
	}
	
    public static boolean istMailBeiBanPflicht()
    {
        return false;
    }
    
	/**
	 * Adds two separator-delimited integer lists position by position. The shorter list is padded
	 * with 0, and empty or unparsable parts count as 0. Example: "1//3" plus "2/5" becomes "1/0/3"
	 * plus "2/5", giving "3/5/3". The separator is used as a regular expression by replaceAll and
	 * split.
	 */
	public static String addiereIntegerZeichenketten(String summand1,String summand2, String seperator) {
        
		if(seperator==null)
			seperator="/";
		
		if(summand1==null)
			summand1="";
		if(summand2==null)
			summand2="";
		
		if(summand1.startsWith(seperator))
			summand1="0"+summand1;
		
		if(summand1.endsWith(seperator))
			summand1+="0";
		
		// Filling empty middle positions with 0 keeps later values at their index, since split
		// would otherwise yield an empty part.
		summand1=summand1.replaceAll(seperator + seperator, seperator + "0" + seperator);
		
		
		if(summand2.startsWith(seperator))
			summand2="0"+summand2;
		
		if(summand2.endsWith(seperator))
			summand2+="0";
		
		summand2= summand2.replaceAll(seperator + seperator, seperator + "0" + seperator);
		
		String[] tmp1 = summand1.split(seperator);
		String[] tmp2 = summand2.split(seperator);
		int summand1Split[] =new int[tmp1.length];
		int summand2Split[] =new int[tmp2.length];
		
		
		for(int i = 0; i< tmp1.length; i++) {
			try {
				summand1Split[i] = Integer.parseInt(tmp1[i]);
			} catch (Exception e) {
				summand1Split[i] = 0;
			}
		}	
		for(int i = 0; i< tmp2.length; i++) {
			try {
				summand2Split[i] = Integer.parseInt(tmp2[i]);
			} catch (Exception e) {
				summand2Split[i] = 0;
			}
		}
						
		int maxLength = summand1Split.length>summand2Split.length?summand1Split.length:summand2Split.length;
		int gesamt[]=new int[maxLength];
		
		for(int i=0; i<gesamt.length;i++) {
			if(summand1Split.length > i)
				gesamt[i] = summand1Split[i];
			else
				gesamt[i] = 0;
			if(summand2Split.length > i)
				gesamt[i] += summand2Split[i];
		}
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<gesamt.length;i++) {
			buf.append(gesamt[i]);
			if(i<maxLength-1)
				buf.append(seperator);
		}
		
		return buf.toString();
	}
	
    
	/**
	 * Same algorithm as the integer version but with doubles, so results print in Double form:
	 * "1.5/2" plus "1" gives "2.5/2.0".
	 */
	public static String addiereDoubleZeichenketten(String summand1,String summand2, String seperator) {
        
		if(seperator==null)
			seperator="/";
		
		if(summand1==null)
			summand1="";
		if(summand2==null)
			summand2="";
		
		if(summand1.startsWith(seperator))
			summand1="0"+summand1;
		
		if(summand1.endsWith(seperator))
			summand1+="0";
		
		summand1=summand1.replaceAll(seperator + seperator, seperator + "0" + seperator);
		
		
		if(summand2.startsWith(seperator))
			summand2="0"+summand2;
		
		if(summand2.endsWith(seperator))
			summand2+="0";
		
		summand2= summand2.replaceAll(seperator + seperator, seperator + "0" + seperator);
		
		String[] tmp1 = summand1.split(seperator);
		String[] tmp2 = summand2.split(seperator);
		double summand1Split[] =new double[tmp1.length];
		double summand2Split[] =new double[tmp2.length];
		
		
		for(int i = 0; i< tmp1.length; i++) {
			try {
				summand1Split[i] = Double.parseDouble(tmp1[i]);
			} catch (Exception e) {
				summand1Split[i] = 0;
			}
		}	
		for(int i = 0; i< tmp2.length; i++) {
			try {
				summand2Split[i] = Double.parseDouble(tmp2[i]);
			} catch (Exception e) {
				summand2Split[i] = 0;
			}
		}
		int maxLength = summand1Split.length>summand2Split.length?summand1Split.length:summand2Split.length;
		double gesamt[]=new double[maxLength];
		
		for(int i=0; i<gesamt.length;i++) {
			if(summand1Split.length > i)
				gesamt[i] = summand1Split[i];
			else
				gesamt[i] = 0;
			if(summand2Split.length > i)
				gesamt[i] += summand2Split[i];
		}
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<gesamt.length;i++) {
			buf.append(gesamt[i]);
			if(i<maxLength-1)
				buf.append(seperator);
		}
		
		return buf.toString();
	}
    
    /**
     * Each value has its thousands formatting removed by StringHelper before parsing, and the sum
     * is formatted again. A null or unparsable value counts as 0, with its stack trace printed.
     */
    public static String addiereIntegerZeichenketten(String f1, String f2)
    {
    	int i1=0;
    	int i2=0;
    	
    	if(f1==null)
    		f1="0";
    	if(f2==null)
    		f2="0";
    	
    	try{
    		f1=StringHelper.entferneFormatTausender(f1);
    		i1=Integer.parseInt(f1);
    	}catch (Exception e){
    		e.printStackTrace();
    	}    	
    	  	
    	try{
    		f2=StringHelper.entferneFormatTausender(f2);
    		i2=Integer.parseInt(f2);
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	
    	
    	return StringHelper.formatiereTausender(i1+i2);
    }
}
