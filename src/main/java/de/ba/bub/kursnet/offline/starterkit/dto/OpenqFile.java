package de.ba.bub.kursnet.offline.starterkit.dto;

import java.io.File;

/**
 * Kleine Hilfklasse zum pruefen der openq XML-Datei.
 * Merkt sich, welches Schema die Datei unterstuetzt bzw. ob sie Openq ueberhaupt unterstuetzt.
 */
public class OpenqFile extends File {

  private static final long serialVersionUID = 1L;
  
  /**
   * 0 = not supported, 2 = BA schema, 3 = public, 4 = public 1.1. It starts at 0, so a new file
   * counts as not supported until a setter is called. Each setter overwrites the value, so only
   * the last call holds.
   */
  private int dateityp = 0;

  private boolean differenzlieferung=false;

  public OpenqFile(String pathname) {
    super(pathname);
  }

  public OpenqFile(String parent, String child) {
    super(parent, child);
  }
  
  public boolean istBaSchema() {
    return (dateityp==2);
  }

  public boolean istPublicSchema() {
    return (dateityp==3);
  }
  
  public boolean istPublicSchema_1_1() { 
    return (dateityp==4);
  }

  public boolean istOpenqNotSupported() {
    return (dateityp==0);
  }
  
  public void setIstBaSchema() {
    dateityp = 2;
  }

  public void setIstPublicSchema_1_1() {
    dateityp = 4;
  }

  public void setIstPublicSchema() {
    dateityp = 3;
  }

  public void setOpenqNotSupported() {
    dateityp = 0;
  }

  /**
   * @param differenzlieferung the differenzlieferung to set
   */
  public void setDifferenzlieferung(boolean differenzlieferung) {
    this.differenzlieferung = differenzlieferung;
  }

  
  /**
   * @return the differenzlieferung
   */
  public boolean isDifferenzlieferung() {
    return differenzlieferung;
  }
}
