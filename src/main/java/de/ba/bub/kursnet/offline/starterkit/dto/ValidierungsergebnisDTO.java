/*
 * Collects validation results for one input file: put merges messages keyed by their text line,
 * and the getters split them into errors and warnings by their Fehlerstufe. An integer file-type
 * code records which schema the file matched; the setIst methods write it and the ist methods read
 * it. setzeValidierung later copies that code and the Differenzlieferung flag onto an OpenqFile.
 * isError becomes true on the first accepted put and no method resets it.
 */
package de.ba.bub.kursnet.offline.starterkit.dto;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Zur Abspeicherung der Fehler in den Kursnet-Eingabedateien
 *
 */
public class ValidierungsergebnisDTO {

	private Hashtable<String,ValidierungsFehlerDTO> htErgebnis;

	/**
	 * File-type code; it starts at 0, the value istOpenqNotSupported tests, so a fresh result
	 * counts as not supported until a setter runs.
	 */
	private int /*openq*/dateityp = 0;

	/*
	 *  true bei Differenzlieferung.
	 */
	private boolean differenzlieferung = false;
	
	/*
	 * Existenz von Informationen über Starterkit
	 */
	private String starterkit_info = "";
	
	
	/**
	 * Set by put for every accepted entry, warnings included, so isError does not tell error
	 * levels from warning levels.
	 */
	private boolean isError = false;
	
	/**
	 * getAgreements hands out this list itself, so changes made by callers alter the stored
	 * result.
	 */
	private List<String> agreements = new ArrayList<>();

	public boolean istOpenqBa() {
		return this.dateityp == 2;
	}

	public boolean istOpenqPublic_1_1() {
		return this.dateityp == 4;
	}

	public boolean istOpenqNotSupported() {
		return this.dateityp == 0;
	}

	public boolean istQualitaetsdatei() {
		return this.dateityp == 1;
	}

	public boolean istStarterkit() {
		return this.dateityp == 5;
	}
	
	public void setIstStarterkitKatalog() {
		this.dateityp = 5;
	}
	
	public void setIstOpenqBa() {
		this.dateityp = 2;
	}

	public void setIstOpenqPublic_1_1() {
		this.dateityp = 4;
	}


	public void setIstOpenqNotsupported() {
		this.dateityp = 0;
	}

	public void setIstQualitaetsdatei() {
		this.dateityp = 1;
	}


	public ValidierungsergebnisDTO() {
		htErgebnis = new Hashtable<String,ValidierungsFehlerDTO>();
	}

	public void put(String zeile,ValidierungsFehlerDTO vf) {
		// A null key or entry is ignored and leaves isError unchanged.
		if (zeile == null || vf == null)
			return;

		isError = true;
		
		// Duplicate lines are merged into the first stored entry: its count is incremented and the
		// new entry's ids are appended, while vf itself is dropped. Two puts of the same line
		// therefore leave one entry whose count was raised once.
		if (htErgebnis.containsKey(zeile) == true) {
			ValidierungsFehlerDTO tmpFehler = htErgebnis.get(zeile);
			
			tmpFehler.incAnzahl();
			tmpFehler.addIds(vf.getIds());
		} else {
			htErgebnis.put(zeile,vf);
		}

	}

	public String toString() {
		return getErrorMessagesAsString();
	}

	public String getErrorMessagesAsString() {

		StringBuilder rc = new StringBuilder();
		// The placeholder text appears only when no entries exist at all; if only warnings are
		// stored, the result is an empty string.
		if (htErgebnis.size() == 0)
			return rc.append("Keine Validierungseintraege vorhanden.").toString();

		for (String errorString : filterMessages(ValidierungFehlerstufe.FEHLER)) {
			rc.append(errorString).append("\n");
		}

		return rc.toString();
	}

	public String getWarningMessagesAsString() {

		StringBuilder rc = new StringBuilder();

		for (String errorString : filterMessages(ValidierungFehlerstufe.WARNUNG)) {
			rc.append(errorString).append("\n");
		}

		return rc.toString();
	}

	/**
	 * Collects the toString of every entry whose level is among fehlerstufen; the order follows
	 * Hashtable iteration and is not specified.
	 */
	private List<String> filterMessages(ValidierungFehlerstufe... fehlerstufen){
		List<String> rc = new ArrayList<String>();

		for (ValidierungsFehlerDTO currentErrorMessage : htErgebnis.values()) {
			if (Arrays.asList(fehlerstufen).contains(currentErrorMessage.getFehlerstufe())) {
				rc.add(currentErrorMessage.toString());
			}
		}
		return rc;
	}
	
	public List<String> getErrorMessages() {
		return filterMessages(ValidierungFehlerstufe.FEHLER);
	}
	
	public List<String> getWarningMessages() {
		return filterMessages(ValidierungFehlerstufe.WARNUNG);
	}

	public boolean hasWarningMessages() {
		return !this.getWarningMessages().isEmpty();
	}

	/**
	 * Wendet die Daten des Validierungsergebnisses auf das File an
	 */
	public void setzeValidierung(File f) {
		// Only OpenqFile instances are changed. The quality-file and starterkit codes set no
		// schema flag, but the Differenzlieferung flag is still copied.
		if (f instanceof OpenqFile) {
			if (this.istOpenqBa() == true) {
				((OpenqFile)f).setIstBaSchema();
			}
			if (this.istOpenqPublic_1_1() == true) {
				((OpenqFile)f).setIstPublicSchema_1_1();
			}
			if (this.istOpenqNotSupported() == true) {
				((OpenqFile)f).setOpenqNotSupported();
			}
			
			((OpenqFile)f).setDifferenzlieferung(differenzlieferung);
		}
	}
	
	public boolean isError() { return isError; }
	
	public void setDifferenzlieferung(boolean d) {
		differenzlieferung = d;
	}
	
	public boolean isDifferenzlieferung() {
		return differenzlieferung;
	}
	
	public String getStarterkit_info(){
		return starterkit_info;
	}
	
	public void setStarterkit_info(String skt){
		starterkit_info = skt;
	}
	
	public List<String> getAgreements() {
		return agreements;
	}

	public void setAgreements(List<String> agreements) {
		this.agreements = agreements;
	}
}
