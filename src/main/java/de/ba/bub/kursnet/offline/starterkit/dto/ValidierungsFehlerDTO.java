/*
 * Holds one validation message together with an optional line and column, a severity, an
 * occurrence count and the ids of the affected elements, and toString renders all of it as one
 * German sentence.
 */
package de.ba.bub.kursnet.offline.starterkit.dto;

import de.ba.bub.kursnet.offline.starterkit.Vergleichshelper;

import java.util.Hashtable;
import java.util.Map;

public class ValidierungsFehlerDTO {

  /**
   * Maps element id to a display label, where an empty label means only the id is printed.
   * Hashtable rejects null values, so addId must not receive a null label.
   */
  private Hashtable<String,String> htIds;
  
  private String entitaetAkkusativPlural = "Elementen";
  
  /**
   * A value of -1 means no position; toString prints a position only when both line and column are
   * zero or more.
   */
  private int zeile =-1;
  
  private int spalte=-1;
  
  /**
   * Beschreibungstext zum eigentlichen Fehler
   */
  private String meldung;
  
  /**
   * Anzahl des Vorkommens dieser Meldung
   */
  private int anzahl=1;
  
  /**
   * Hashkey dieser Fehlermeldung.
   */
  private String key;
  
  private ValidierungFehlerstufe fehlerstufe = ValidierungFehlerstufe.FEHLER;

  public ValidierungsFehlerDTO() {
    htIds = new Hashtable<String, String>();
  }

  public ValidierungsFehlerDTO(String pmeldung){
    htIds = new Hashtable<String, String>();
    setMeldung(pmeldung);
  }
  
  public String getMeldung(){
    return meldung;
  }
  /**
   * Spaltennummer des Fehlers liefern.
   * Sofern der Wert negativ ist, wurde keine Spaltennummer uebergeben
   * @return int
   */
  public int getSpalte(){
    return spalte;
  }
  
  public int getZeile(){
    return zeile;
  }

  public void setMeldung(String meld){
    this.meldung=meld;
  }
  
  /**
   * Fuellt die Meldung mit dem aktuellen Inhalt des StringBuffers, sofern dieser nicht null ist.
   * @param pmeldung
   */
  public void setMeldung(StringBuffer pmeldung){
    if(pmeldung!=null){
      this.meldung = pmeldung.toString();
    }
  }

  /**
   * Setzt die Spalte des Fehlers.
   * @param ep
   */
  public void setSpalte(int spalte){
    this.spalte=spalte;
  }
  
  public void setZeile(int zeile){
    this.zeile=zeile;
  }

  @Override
  public String toString(){
    
    String stufe;
    String ganzerArtikel;
    
    // WARNUNG takes the article "Die", and every other severity falls to the default "Fehler" with
    // "Der".
    switch(fehlerstufe) {
      
      case WARNUNG:
        stufe = "Warnung";
        ganzerArtikel="Die";
        break;
        
      default:
        stufe = "Fehler";
        ganzerArtikel="Der";
        
    }
    
    StringBuffer sb = new StringBuffer();
    if (getZeile() >= 0 && getSpalte() >= 0) {
      sb.append("[");
      sb.append(stufe + " in Zeile:");
      sb.append(getZeile());
      sb.append(", Spalte:");
      sb.append(getSpalte());
      sb.append("] ");
    }
    // meldung must be set before this call. A period is added only if missing: "Datei fehlt"
    // becomes "Datei fehlt.".
    sb.append(meldung + (meldung.endsWith(".")?"":"."));
    // With anzahl 3 this appends " Fehler kommt 3 Mal vor.".
    if(anzahl>1){
      sb.append(" "+stufe+" kommt "+anzahl+" Mal vor.");
    }
    if (!htIds.isEmpty()) {
      sb.append(" " + ganzerArtikel + " " + stufe + " trat bei folgenden " + entitaetAkkusativPlural + " auf: ");
      // Counts down so every entry but the last ends with a comma and the last with a period; the
      // order follows Hashtable iteration, not insertion.
      int last = htIds.size();
      for (java.util.Iterator<Map.Entry<String, String>> iterator = htIds.entrySet().iterator(); iterator.hasNext();) {
        Map.Entry<String, String> entry = iterator.next();
        if(entry.getValue().isEmpty()){
          sb.append(entry.getKey());
        }
        else {
          // Id 123 with label Kurs A prints as "Kurs A" (123), the label in quotes.
          sb.append("\"" + entry.getValue() +"\" ("+entry.getKey()+ ")");
        }
        if(last>1){
          sb.append(", ");  
        }
        else{
          sb.append(".");
        }
        last--;
      }
    }
    return sb.toString();
  }
  
  int getAnzahl(){
    return anzahl;
  }
  
  void incAnzahl(){
    anzahl++;
  }

  public void addId(String id){
    if(Vergleichshelper.isNothingOrEmpty(id)){
      return;
    }
    // Adding an id again overwrites its label instead of listing it twice.
    htIds.put(id, "");
  }
  
  public void addId(String id, String bezeichnung){
    if(Vergleichshelper.isNothingOrEmpty(id)){
      return;
    }
    htIds.put(id, bezeichnung);
  }

  /**
   * Returns the live table, so changes made by the caller show up in toString.
   */
  public Hashtable<String, String> getIds(){
    return htIds;
  }
  
  public void addIds(Hashtable<String,String> ht){
    if(ht==null){
      return;
    }
    htIds.putAll(ht);
  }

  /**
   * @return the key
   */
  public String getKey() {
    return key;
  }

  
  /**
   * @param key the key to set
   */
  public void setKey(String key) {
    this.key = key;
  }

  public ValidierungFehlerstufe getFehlerstufe() {
    return fehlerstufe;
  }

  public void setFehlerstufe(ValidierungFehlerstufe fehlerstufe) {
    this.fehlerstufe = fehlerstufe;
  }
  
  public boolean isFehler() {
    return (ValidierungFehlerstufe.FEHLER.equals(fehlerstufe));
  }
  
  public boolean isWarnung() {
    return (ValidierungFehlerstufe.WARNUNG.equals(fehlerstufe));
  }

  public String getEntitaetAkkusativPlural() {
    return entitaetAkkusativPlural;
  }

  public void setEntitaetAkkusativPlural(String entitaetAkkusativPlural) {
    this.entitaetAkkusativPlural = entitaetAkkusativPlural;
  }

}
