package de.ba.bub.kursnet.offline.starterkit.dto;

/**
 * 
 * <blockquote>
 * Fassade fuer alle wichtigen globalen Konstanten.
 * </blockquote>
 *
 */
public class GlobalConstants {
  /**
   * Muster einer gueltigen Massnahmennummer
   */
  public static final String PATTERN_MASSNAHMENNUMMER = "[0-9]{3}-[0-9]{1,6}-[0-9]{2}";
  
  /**
   * Validiere, ob eine String eine Telefonnummer sein kann
   */
  public static final String PATTERN_PHONE = "\\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*";
  
  public static final int SYSTEMATIKEN_MAX = 3;
  
  /**
   * Openq Versionen, die von einzelnen Prüfschritten explizit berücksichtigt werden.
   * @see OpenqFile 
   */
  public static final String OPENQVERSIONBA = "0.9.2";

  /**
   * Versions are compared as plain strings. "1.1" is not padded to "1.1.0", so a match against
   * OPENQVERSIONPUBLIC_1_1 needs exactly the two-part form.
   */
  public static final String OPENQVERSIONPUBLIC = "1.0.0";

  public static final String OPENQVERSIONPUBLIC_1_1 = "1.1";

  /**
   * Ausgabe von diverse einspaltigen Arrays auf Kommand-Line.
   */
  public static final String TRENNZEICHEN = " ";
  
  /**
   * Datumsformat im XML
   */
  public static final String DATE = "dd.MM.yyyy";
  
  /**
   * Datumsformat im XML-Schema
   */
  public static final String XML_DATE = "yyyy-MM-dd";
  
  /**
   * Datums-/Zeitformat im XML
   */
  public static final String DATE_TIME = "dd.MM.yyyy HH:mm";
  
  /**
   * Email-pattern, wie in xsd vereinbart.
   * <pre>[a-zA-Z0-9\-_\.]+@{1}[a-zA-Z0-9\-_\.]+\.{1}[a-zA-Z]{2,}</pre>
   */
  public static final String REGEX_MAIL = "[0-9a-zA-Z\\-_\\.]+@{1}[0-9a-zA-Z\\-_\\.]+\\.{1}[a-zA-Z]{2,}";
  
  /**
   * Values stored in BildungsangebotValidierungDTO.art and compared there with equals, so case
   * matters.
   */
  public static final String COLVG_ART_SERIE = "S";

  public static final String COLVG_ART_EINZELVERANSTALTUNG = "E";

  /**
   * Default art until setArt is called. It is neither serie nor einzelveranstaltung, so
   * isSerienkind gives false for it.
   */
  public static final String COLVG_ART_DEFAULT = "A";
  
  /**
   * Always "\n", independent of the platform line separator.
   */
  public static final String NEWLINE = "\n";
  
  /**
   * Default-IdStabu fuer alle nationalen Colvens
   */
  public static final String STABU_DEUTSCHLAND = "D";

  /**
   * Default-IdStabu (ISO) fuer alle nationalen Colvens
   */
  public static final String STABU_DEUTSCHLAND_ISO = "DE";

  /**
   * The extensions include the leading dot and can be appended directly: "daten" +
   * DATEIERWEITERUNG_XML gives "daten.xml".
   */
  public static final String DATEIERWEITERUNG_XML = ".xml";
  public static final String DATEIERWEITERUNG_TXT = ".txt";
  public static final String DATEIERWEITERUNG_ZIP = ".zip";
  
  /**
   * A char, not a String, so it must be compared with a char, for example the result of charAt.
   */
  public static final char C_SYSTEMATIK = 'C';
  
  /**
   * Wenn Kursartkennzeichen gleich so einem Eintrag beginnt, wird dieser nicht gegen die Systematik gecheckt
   * bzw.  Eintragung muss Systematik ignorieren
   */
  public static final String KURSSYSTEMATIKMIGRATION = "M";
  
  /**
   * BAMF Systematik darf nicht doppelt mit MB vorkommen
   */
  public static final String KURSSYSTEMATIKBAMF = "MB";
  
  /**
   * BAMF ESF Systematik darf nicht doppelt mit ME vorkommen
   */
  public static final String KURSSYSTEMATIKESFBAMF = "ME";
  
  /**
   * MB darf nicht doppelt mit ME-Systematik vorkommen
   */
  public static final String MB_ME_Systematik = "^MB.*|^ME.*";

  /**
   * MB darf nicht doppelt mit MQ-Systematik vorkommen
   */
  public static final String MB_MQ_Systematik = "^MB.*|^MQ.*";
  
  /**
   * ME darf nicht doppelt mit MQ-Systematik vorkommen
   */
  public static final String ME_MQ_Systematik = "^ME.*|^MQ.*";

  public static final int BAMF_ESF_FOERDERUNG = 11;
  
  public static final int BAMF_FOERDERUNG = 10;
  
  public static final int INTEGRATIONSKURS = 110;

  
  /**
   * Mindestanzahl Zeichen im Freitextfeld der submission/infotext
   */
  public static final int STDMINCHARINKUINHALTE = 44;
}
