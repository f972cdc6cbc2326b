package de.ba.bub.kursnet.offline.starterkit.dto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <blockquote>
 * Hilfs-DTO, um allgemeine Informationen zu Bildungsangeboten abzuspeichern, die für die Validierung benötigt werden.
 */
public class BildungsangebotValidierungDTO {
  
  private String title;
  private String descriptionlong;
  private String productId;
  /**
   * Starts as COLVG_ART_DEFAULT ("A"), so getArt returns "A" until setArt is called.
   */
  private String art = GlobalConstants.COLVG_ART_DEFAULT;
  private BigInteger certifierNumber;
  private BigInteger bildungsArt;
  
  /**
   * Created empty and never replaced, so getVgs never returns null. addVg appends in call order
   * and keeps duplicates.
   */
  private List<VeranstaltungsterminValidierungDTO> vgs = new ArrayList<VeranstaltungsterminValidierungDTO>();
  
  public BildungsangebotValidierungDTO() {  }
  
  public BildungsangebotValidierungDTO(String title, String productId) {
    this.title = title;
    this.productId = productId;
  }
  /**
   * Zurueckliefern des colven/product/title Inhalts.
   * @return String
   */
  public String getTitle() {
    return title;
  }
  
  /**
   * Fuellen des colven/product/title Inhalts.
   */
  public void setTitle(String title) {
    this.title = title;
  }
  
  /**
   * Zurueckliefern des colven/product/id Inhalts.
   * @return String
   */
  public String getProductId() {
    return productId;
  }
  
  /**
   * Fuellen der colven/product/id Inhalts.
   */
  public void setProductId(String productId) {
    this.productId = productId;
  }
  
  
  /**
   * Liefere Kurs-/Colven-Art (serien- oder einzelkurs) zurück: <code>E</code> oder <code>S</code>
   * @return Falls nichts explizit gesetzt wurde, wird <code>A</code> zurückgeliefert.
   */
  public String getArt() {
    return art;
  }
  /**
   * Setzt Kurs-/Colven-Art (serien- oder einzelkurs): Je nach Kurstyp <code>E</code>- oder <code>S</code>.
   * @param art
   */
  public void setArt(String art) {
    this.art = art;
  }

  /**
   * Liefert zurück, ob aktueller Colven ein Serienkind ist.
   * @return boolean
   */
  public boolean isSerienkind() {
    // True only when art equals COLVG_ART_EINZELVERANSTALTUNG ("E"), compared case-sensitively;
    // both the default "A" and "S" give false. The constant is the receiver, so a null art gives
    // false instead of throwing.
    return GlobalConstants.COLVG_ART_EINZELVERANSTALTUNG.equals(art);
  }

  /**
   * Zurueckliefern des colven/product/descriptionlong Inhalts.
   * @return String
   */
  public String getDescriptionLong() {
      return descriptionlong;
  }
  
  /**
   * Fuellen des colven/product/descriptionlong Inhalts.
   */
  public void setDescriptionLong(String pdescriptionlong) {
    descriptionlong = pdescriptionlong;
  }
  
  /**
   * Zurueckliefern der colven/certifiedcheckbox/certifier/number Nummer.
   * @return BigInteger
   */
  
  public BigInteger getCertifierNumber() {
    return certifierNumber;
  }
  
  public void setCertifierNumber(BigInteger certifierNumber) {
    this.certifierNumber = certifierNumber;
  }
  
  public void addVg(VeranstaltungsterminValidierungDTO vg) {
    this.vgs.add(vg);
  }
  
  public List<VeranstaltungsterminValidierungDTO> getVgs() {
    // Returns the live list, not a copy, so changes made through it show up in this DTO.
    return this.vgs;
  }
  
  /**
   * A certifier counts as present as soon as any number is set, whatever its value.
   */
  public boolean hasZertifizierer() {
    return (certifierNumber != null);
  }

  public BigInteger getBildungsArt() {
    return bildungsArt;
  }

  public void setBildungsArt(BigInteger bildungsArt) {
    this.bildungsArt = bildungsArt;
  }

  @Override
  public String toString() {
    // Example: productId "42" and title "Kurs" give "[ID 42: Kurs]"; null fields print as "null".
    return "[ID " + productId + ": " + title + "]";
  }
}
