package de.ba.bub.kursnet.offline.starterkit.dto;

/**
 * DTO zum Überprüfen und Zurückliefern der Ortssuchdaten
 *
 */
public class OrtssuchDatenDTO {
	
	/**
	 * Strings stay null and ortstyp stays 0 after the empty constructor. ortstyp has no range
	 * check.
	 */
	private String ort;
	
	private String plz;
	
	private String land;
	
	private int ortstyp;
	
	public OrtssuchDatenDTO() {
		// Empty Constructor
	}
	
	/**
	 * Goes through the setters, so any logic added to a setter also applies when constructing.
	 */
	public OrtssuchDatenDTO(String pPlz, String pOrt, String pLand, int pOrtstyp) {
		setPlz(pPlz);
		setOrt(pOrt);
		setLand(pLand);
		setOrtstyp(pOrtstyp);
	}
	
	/**
	 * Zurueckliefern des Landes
	 * @return String
	 */
	public String getLand() {
		return land;
	}

	/**
	 * Zurueckliefern des Ortes
	 * @return String
	 */
	public String getOrt() {
		return ort;
	}

	/**
	 * Zurueckliefern des Ortstypes
	 * @return int
	 */
	public int getOrtstyp() {
		return ortstyp;
	}

	/**
	 * Zurueckliefern der Plz
	 * @return String
	 */
	public String getPlz() {
		return plz;
	}

	/**
	 * Fuellen des Landfeldes
	 * @param pLand
	 */
	public void setLand(String pLand) {
		land = pLand;
	}

	/**
	 * Fuellen des Ortfeldes
	 * @param pOrt
	 */
	public void setOrt(String pOrt) {
		ort = pOrt;
	}

	/**
	 * Fuellen des Ortstypes
	 * @param pOrtstyp
	 */
	public void setOrtstyp(int pOrtstyp) {
		ortstyp = pOrtstyp;
	}

	/**
	 * Fuellen des Plz-Feldes
	 * @param pPlz
	 */
	public void setPlz(String pPlz) {
		plz = pPlz;
	}

}
