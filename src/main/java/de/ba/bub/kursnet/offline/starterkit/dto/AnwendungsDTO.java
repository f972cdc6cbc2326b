package de.ba.bub.kursnet.offline.starterkit.dto;

/**
 * Holds the settings of one run: schema and stylesheet paths, catalogue, file type, place file and
 * certifier. Each field is set on its own and no setter checks its value.
 */
public class AnwendungsDTO {
		
  private String root;
  private String xsd_ba;
  private String xsd_fh;
  private String xsd_starterkit;   // das eingelesene xsd der eigentlichen Validierungsdatei
  private String xsl_nach_fh;
  private String xsl_nach_ba;
  private String katalogKit;
  /**
   * -1 means no file type has been set yet; setDateityp stores any int unchanged.
   */
  private int dateityp = -1;
  /**
   * ortsdatei and zertifizierer stay null until they are set, so callers must allow for null.
   */
  private String ortsdatei = null;
  private String zertifizierer = null;
  /**
   * Defaults to false, so descriptionlong is only checked after setValidiere_descr_long(true) has
   * been called.
   */
  private boolean validiere_descr_long;

  
  /**
   * @return the zertifizierer
   */
  public String getZertifizierer() {
    return zertifizierer;
  }

  
  /**
   * @param zertifizierer the zertifizierer to set
   */
  public void setZertifizierer(String zertifizierer) {
    this.zertifizierer = zertifizierer;
  }

  
  /**
   * @return the ortsdatei
   */
  public String getOrtsdatei() {
    return ortsdatei;
  }

  
  /**
   * @param ortsdatei the ortsdatei to set
   */
  public void setOrtsdatei(String ortsdatei) {
    this.ortsdatei = ortsdatei;
  }

  
  /**
   * @return the dateityp
   */
  public int getDateityp() {
    return dateityp;
  }

  
  /**
   * @param dateityp the dateityp to set
   */
  public void setDateityp(int dateityp) {
    this.dateityp = dateityp;
  }

  
  /**
   * @return the katalogKit
   */
  public String getKatalogKit() {
    return katalogKit;
  }

  
  /**
   * @param katalogKit the katalogKit to set
   */
  public void setKatalogKit(String katalogKit) {
    this.katalogKit = katalogKit;
  }

  
  /**
   * @return the root
   */
  public String getRoot() {
    return root;
  }

  
  /**
   * @return the xsd_ba
   */
  public String getXsd_ba() {
    return xsd_ba;
  }

  
  /**
   * @return the xsd_fh
   */
  public String getXsd_fh() {
    return xsd_fh;
  }

  
  /**
   * @return the xsl_nach_ba
   */
  public String getXsl_nach_ba() {
    return xsl_nach_ba;
  }

  
  /**
   * @return the xsl_nach_fh
   */
  public String getXsl_nach_fh() {
    return xsl_nach_fh;
  }

  
  /**
   * @param root the root to set
   */
  public void setRoot(String root) {
    this.root = root;
  }

  
  /**
   * @param xsd_ba the xsd_ba to set
   */
  public void setXsd_ba(String xsd_ba) {
    this.xsd_ba = xsd_ba;
  }

  
  /**
   * @param xsd_fh the xsd_fh to set
   */
  public void setXsd_fh(String xsd_fh) {
    this.xsd_fh = xsd_fh;
  }

  
  /**
   * @param xsl_nach_ba the xsl_nach_ba to set
   */
  public void setXsl_nach_ba(String xsl_nach_ba) {
    this.xsl_nach_ba = xsl_nach_ba;
  }

  
  /**
   * @param xsl_nach_fh the xsl_nach_fh to set
   */
  public void setXsl_nach_fh(String xsl_nach_fh) {
    this.xsl_nach_fh = xsl_nach_fh;
  }

  
  /**
   * @return the xsd_starterkit
   */
  public String getXsd_starterkit() {
    return xsd_starterkit;
  }

  
  /**
   * @param xsd_starterkit the xsd_starterkit to set
   */
  public void setXsd_starterkit(String xsd_starterkit) {
    this.xsd_starterkit = xsd_starterkit;
  }

  /**
   * <code>true</code>: Das <pre>descriptionlong</pre> Feld wird geprueft
   * @return
   */
  public boolean isValidiere_descr_long() {
    return validiere_descr_long;
  }

  /**
   * <blockquote>
   *   Feld auf <code>false</code> setzen, sofern das descriptionLong nicht geprueft werden soll.
   * </blockquote>
   * @param validiere_descr_long
   */
  public void setValidiere_descr_long(boolean validiere_descr_long) {
    this.validiere_descr_long = validiere_descr_long;
  }
	
}
