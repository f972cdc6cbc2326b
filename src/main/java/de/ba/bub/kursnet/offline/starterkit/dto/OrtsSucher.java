package de.ba.bub.kursnet.offline.starterkit.dto;

import de.ba.bub.kursnet.offline.starterkit.Adresse;
import de.ba.bub.kursnet.offline.starterkit.HilfsFunktionen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Simpler Ortsvalidierer zum rudimentären Prüfen von Ort/Postfach-Ort, ob diese gegen Ortsliste geprüft wurden. 
 * Die Postleitzahlen und deren Vergleich wird nicht durchgeführt.
 */
public class OrtsSucher {

  /**
   * Result codes are bit flags that sucheOrt adds up: 1/2 found, 4/8 not found, 16/32 not unique,
   * 64/128 exception, 256 abroad. Example: a foreign address whose street place is missing gives
   * 256 + 4 = 260.
   */
  public static final int ERG_NICHTSZUTUN                 = 0;
  
  public static final int ERG_ORT_GEFUNDEN                = 1;
  
  public static final int ERG_PSFORT_GEFUNDEN             = 2;
  
  public static final int ERG_ORT_NICHT_GEFUNDEN          = 4;
  
  public static final int ERG_PSFORT_NICHT_GEFUNDEN       = 8;
  
  public static final int ERG_KEIN_EINDEUTIG_ORT_GEFUNDEN = 16;
  
  public static final int ERG_KEIN_EINDEUTIG_PSFORT_GEFUNDEN    = 32;
  public static final int ERG_ORT_EXCEPTION               = 64;
  
  public static final int ERG_PSFORT_EXCEPTION            = 128;
  
  public static final int ERG_AUSLAND                     = 256;
  
  /**
   * Only selects the markers suche checks: WERT_ORT_PSF checks G/P, and any other value checks
   * H/N.
   */
  public static final int WERT_ORT_PSF  = 101;
  
  public static final int WERT_ORT_STR  = 202;

  /**
   * Shared by all instances and loaded by the first constructor that finds it null. Raw list of
   * whole lines; every lookup is a linear contains on a complete line such as "zip|city|marker".
   */
  private static ArrayList orteBa = null;

  private static final String msgAnfang= "Es konnte(n) kein(e) ";
  private static final String msgOrt= "Ort ";
  private static final String msgPsfOrt= "Postfachort ";
  private static final String msgEindeutig= "eindeutiger ";

  public OrtsSucher() {
    if( orteBa == null ) {
      init();
    }
  }

  /**
   * A missing file ends the JVM with exit code 8. Any other exception is only printed and leaves
   * orteBa non-null, possibly empty or partly filled, so later constructors do not read the file
   * again.
   */
  private void init() {
    String m = "Die aktuelle Ortsdatei finden Sie unter http://www.kursnet-online.arbeitsagentur.de/onlinekurs/upload/openq/Orte.zip";
    try {
      String starterkitdir = System.getProperty("starterkitdir");
      orteBa = new ArrayList();
      File orte = new File(starterkitdir,"etc/Orte.csv");
      if(!orte.exists()) {
        System.err.println("die ortsdatei ist nicht vorhanden. Erwartete Position: " + orte.getAbsolutePath());
        System.err.println(m);
        System.exit(8);
      }
      System.out.println( "Einlesen von Orten aus " + orte.getAbsolutePath() );
      System.out.println( "Halten Sie Ihere Ortsdatei auf aktuellsten Stand.\n" + m );
      // FileReader uses the platform default charset, so names with umlauts only match if the file
      // is written in that encoding.
      try (BufferedReader orteReader = new BufferedReader(new FileReader(orte))) {
        String line="";
        while( (line = orteReader.readLine()) != null ) {
          // Lines are stored unchanged, including any whitespace, so a key must match a whole line
          // exactly.
          orteBa.add(line);
        }
      }
      System.out.println( "Es wurden " + orteBa.size() + " Orte eingearbeitet.");
    }
    catch (Exception e) {
      System.err.println(this.getClass().getName());
      System.err.println(e.toString());
    }

  }
  /**
  * Überprüfe Ort und gebe Ergebnis zurueck (der ueber den globalen Rückgabewert abgebildete Status)
  * Es werden alle Orte/PLZ's geprüft, die gecheckt werden müssen (HB, STR; PF). Deutschland. 
  * Ein ERG_NICHTSZUTUN Ergebnis bedeutet, dass kein Ort gevalidiert wurde. 
  * @param adr
  * @return
  */
  public int sucheOrt(Adresse adr) {
    // Each check adds at most one distinct flag, so adding the flags gives the same result as
    // OR-ing them.
    int erg = OrtsSucher.ERG_NICHTSZUTUN;
    //addressen ausserhalb Deutschlands werden als Ausland markiert
    if (!"D".equalsIgnoreCase(adr.getCountry())){
      erg += ERG_AUSLAND;
    }

    if(istPsfOrt(adr)) {
      // Key "zipbox|city", for example "12345|Berlin". Without a city the key ends in "|".
      String postfachSchluessel = adr.getZipbox() + "|";
      if(! HilfsFunktionen.isNothing(adr.getCity()) ) {
        postfachSchluessel += adr.getCity();
      }
      erg += suche(postfachSchluessel, OrtsSucher.WERT_ORT_PSF);
    }

    if(istStrassenOrt(adr)) {
      // Key "zip|city" with missing parts left empty: only the city "Berlin" gives "|Berlin".
      String strasseSchluessel = "";
      if(! HilfsFunktionen.isNothing(adr.getZip()) ) {
        strasseSchluessel += adr.getZip();
      }
      strasseSchluessel += "|";
      if(! HilfsFunktionen.isNothing(adr.getCity()) ) {
        strasseSchluessel += adr.getCity();
      }
      erg += suche(strasseSchluessel, OrtsSucher.WERT_ORT_STR);
    }
    return erg;
  }

  /**
   * Prüft, ob der Postleitzahlort bzw. Postfachort in der Orteliste enthalten ist,
   * in Abhängigkeit vom übergebenen Wert muss ein Eintrag "N", "H", "G" oder "P" sein.
   *
   * @param schluessel
   *            Postleitzahl|Ort oder Postfach|Ort
   * @param wert
   *            WERT_ORT_PSF = 101; WERT_ORT_STR = 202;
   *
   * @return ERG_ORT_GEFUNDEN = 1; ERG_PSFORT_GEFUNDEN = 2 bzw. ERG_ORT_NICHT_GEFUNDEN = 4; ERG_PSFORT_NICHT_GEFUNDEN = 8
   */
  private int suche(String schluessel, int wert) {
    int erg = OrtsSucher.ERG_NICHTSZUTUN;
    // Never true when called from sucheOrt, which always builds a non-null key.
    if (schluessel == null ) {
      return erg;
    }
    //beim psf-ort gelten die Kennzeichen G und P, sonst H und N
    if (OrtsSucher.WERT_ORT_PSF == wert) {
      // Only matches a whole line "key|G" or "key|P"; a line with any other marker counts as not
      // found.
      if ( !orteBa.contains(schluessel + "|" + "G")
          && !orteBa.contains(schluessel + "|" + "P")) {
        erg = ERG_PSFORT_NICHT_GEFUNDEN;
      }
      else {
        erg = ERG_PSFORT_GEFUNDEN;
      }
    } 
    else {
      if ( !orteBa.contains(schluessel + "|" + "H")
          && !orteBa.contains(schluessel + "|" + "N")) {
        erg = ERG_ORT_NICHT_GEFUNDEN;
      }
      else {
        erg = ERG_ORT_GEFUNDEN;
      }
    }

    return erg;
  }

  /**
   * True if zip is set, or if a city is set without a zipbox. An address with only zipbox and city
   * is checked as a postfach place only.
   */
  public boolean istStrassenOrt(Adresse adresse) {
    // Wenn Straßenort, in Abhängigkeit vom zip prüfen
    // sofern Feld <zip> leer ist, muss der Ort als HB gekennzeichnet sein (H||N)
    if (!HilfsFunktionen.isNothing(adresse.getZip())) {
      return true;
    }
    else if (!HilfsFunktionen.isNothing(adresse.getCity()) && HilfsFunktionen.isNothing(adresse.getZipbox())) {
      return true;
    }
    return false;
  }

  public boolean istPsfOrt(Adresse adresse) {
    // Postfachort, sofern zipbox gefuellt ist
    if (!HilfsFunktionen.isNothing(adresse.getZipbox())) {
      return true;
    }
    return false;
  }

  /**
   * Not-unique parts (16/32) come first, followed by ", sowie " before the not-found parts.
   * Example: erg 12 (4 + 8) gives "Es konnte(n) kein(e) Ort und Postfachort  gefunden werden."
   */
  public String getMeldung(int erg) {
    StringBuffer sb = new StringBuffer(msgAnfang);
    boolean issetFehleingrenze = false;
    if (wurdeKeinEindeutigerOrtGefunden(erg)) {
      issetFehleingrenze = true;
      sb.append(msgEindeutig).append(msgOrt);
      if (wurdeKeinEindeutigerPsfortGefunden(erg)) {
        sb.append("und ");
      }
    }
    if (wurdeKeinEindeutigerPsfortGefunden(erg)) {
      issetFehleingrenze = true;
      sb.append(msgEindeutig).append(msgPsfOrt);
    }
    if(wurdeKeinPsfortGefunden(erg) || wurdeKeinOrtGefunden(erg)) {
      if(issetFehleingrenze) {
        sb.append(", sowie ");
      }
    }
    if (wurdeKeinOrtGefunden(erg)) {
      sb.append(msgOrt);
      if (wurdeKeinPsfortGefunden(erg)) {
        sb.append("und ");
      }
    }
    if (wurdeKeinPsfortGefunden(erg)) {
      sb.append(msgPsfOrt);
    }
    sb.append(" gefunden werden.");
    return sb.toString();
  }
  
  /**
   * Wurde der Strassenort gefunden
   */
  public boolean wurdeOrtGefunden(int erg) {
    // Tests flag 1 by modulo: erg 5 (1 + 4) gives true, erg 6 gives false. erg is never negative
    // because all flags are positive.
    return (erg % 2 == 1);
  }
  
  /**
   * Wurde der Postfachort gefunden
   */
  public boolean wurdePsfOrtGefunden(int erg) {
    // Tests flag 2: true when erg % 4 is 2 or 3.
    return (erg % 4 >= 2);
  }

  /**
   * Der Ort wurde nicht gefunden, wenn der Strassenort nicht gefunden wurde oder eine Exception auftrat
   */
  public boolean wurdeKeinOrtGefunden(int erg) {
    // True if flag 4 or flag 64 is set. Example: erg 64 gives true.
    return ((erg % 8) >= 4 || (erg % 128) >= 64);
  }
  
  /**
   * Es wurde nichts gemacht, wenn weder Strassenort noch Psf Ort uebergeben wurde
   */
  public boolean wurdeNichtsGemacht(int erg) {
    // Only exactly 0. A foreign address with nothing to check gives 256, not 0.
    return (erg == 0);
  }

  /**
   * Das Postfach wurde nicht gefunden, wenn der Postfachort nicht gefunden wurde oder eine Exception auftrat
   */
  public boolean wurdeKeinPsfortGefunden(int erg) {
    return (erg % 16) >= 8 || (erg % 256) >= 128;
  }
  
  /**
   * Ueberpruefung, ob ein Ort nicht eindeutig ist
   */
  public boolean wurdeKeinEindeutigerOrtGefunden(int erg) {
    return (erg % 32) >= 16;
  }
    
  /**
   * Ueberpruefung, ob ein PSF-Ort nicht eindeutig ist
   */
  public boolean wurdeKeinEindeutigerPsfortGefunden(int erg) {
    return (erg % 64) >= 32;
  }
  
  
  /**
   * Ermittelt ob Adresse nicht in Deutschland liegt
   */
  public boolean istAuslaendischerOrt(int erg){
    // Modulo 512 isolates flag 256 because 256 is the highest flag.
    return (erg % 512) >= ERG_AUSLAND;
  }
  
  /**
   * Der Suchvorgang gilt als positiv, wenn Ort oder Postfachort gefunden wurde oder nichts zu tun war.
   */
  public boolean warSuchvorgangPositiv(int erg){
    // A foreign address with nothing checked (256) is neither found nor empty, so this returns
    // false.
    return wurdeOrtGefunden(erg) || wurdePsfOrtGefunden(erg) || wurdeNichtsGemacht(erg);
  }
  
  
  /**
   * Ueberpruefung, ob Validierungsfehler erzeugt werden soll.
   * Auslaendische Adressen, Adressen ohne Pruefung und gefundene Strassenorte erzeugen keinen Fehler.
   */
  public boolean validierungsfehlerErstellen(int erg){
    // Examples: erg 4 gives true; erg 260 (foreign, not found) gives false.
    return ( !istAuslaendischerOrt(erg) && !wurdeNichtsGemacht(erg) && !wurdeOrtGefunden(erg) &&
             ( wurdeKeinEindeutigerOrtGefunden(erg) || wurdeKeinOrtGefunden(erg) || 
               wurdeKeinPsfortGefunden(erg)
             )
           );
  } 
}
