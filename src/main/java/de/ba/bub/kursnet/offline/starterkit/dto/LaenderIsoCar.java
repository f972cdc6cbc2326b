/*
 * Converts country codes between ISO and CAR form through two static maps that are filled once, on
 * first need, from etc/land.xml under the directory given by the starterkitdir system property.
 * initLaender parses that file with HandlerLaender into the ISO-to-CAR map and builds the reverse
 * map from it. If the file is missing, both maps stay empty and a message goes to stderr. Both
 * lookups are synchronized, so concurrent first calls load only once.
 */
package de.ba.bub.kursnet.offline.starterkit.dto;

import de.ba.bub.kursnet.offline.starterkit.HandlerLaender;
import de.ba.bub.kursnet.offline.starterkit.Vergleichshelper;
import de.ba.bub.kursnet.offline.starterkit.XMLSaxParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hilfsklasse zum Umsetzen von Laenderkennzeichen zwischen ISO- und CAR-Code.
 */
public class LaenderIsoCar {

  private static Map<String, String> laenderIsoCar;

  private static Map<String, String> laenderCarIso;

  private static synchronized void initLaender() {
    // A non-null map means loading already ran, even if it produced empty maps after a missing
    // file, so the file is never read twice.
    if(laenderIsoCar!=null){
      return;
    }
    XMLSaxParser parser = new XMLSaxParser();
    String starterkitdir = System.getProperty("starterkitdir");
    File extMapping = new File(starterkitdir , "etc/land.xml");
    if( extMapping.exists() ) {
      laenderIsoCar = parser.parse(extMapping, new HandlerLaender());
      laenderCarIso = new HashMap<String, String>(250);
      String idx;
      // Builds the reverse map by swapping key and value; if two ISO codes share one CAR code,
      // whichever comes last in iteration wins.
      for(String key : laenderIsoCar.keySet()){
        idx = laenderIsoCar.get(key);
        laenderCarIso.put(idx, key);
      }
    }
    else {
      System.err.println(" die datei " + extMapping.getAbsolutePath() + " ist nicht vorhanden. Die Laender koennen nicht umgesetzt werden.");
      laenderIsoCar = new HashMap<String, String>();
      laenderCarIso = new HashMap<String, String>();
    }
  }


  /**
   * Nimmt einen CAR Code und liefert das ISO Laenderkennzeichen.
   */
  public static synchronized String getIsoCountry(String car) {
    // Empty input returns the German default without touching the maps.
    if (Vergleichshelper.isNothingOrEmpty(car)) {
      return GlobalConstants.STABU_DEUTSCHLAND_ISO;
    }
    if(laenderIsoCar==null) { 
      initLaender(); 
    }
    // Tests laenderIsoCar but reads laenderCarIso; initLaender always assigns both together.
    // Returns null for an unknown code or when the file was missing.
    return laenderCarIso.get(car);
  }

  /**
   * Nimmt ein ISO Laenderkennzeichen und liefert den CAR Code.
   * @return CAR Code, bei leerer Eingabe D
   */
  public static synchronized String getCarCountry(String iso) {
    if (Vergleichshelper.isNothingOrEmpty(iso)) {
      return GlobalConstants.STABU_DEUTSCHLAND;
    }
    if (laenderIsoCar==null) {
      initLaender();
    }
    return laenderIsoCar.get(iso);
  }


}
