/*
 * Holds the values of one course date that are gathered during validation, and filters some of
 * them on input. The certificate-status setter and the add methods for IQ status and BAMF funding
 * silently drop values outside their accepted ranges. The list getters create empty lists lazily,
 * so they never return null. isBildungsgutschein derives the voucher flag from the certificate
 * status.
 */
package de.ba.bub.kursnet.offline.starterkit.dto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class VeranstaltungsterminValidierungDTO {
	
	/**
	 * Veranstaltungs-ID
	 */
	private String courseId;

	/**
	 * Termin-ID
	 */
	private String productId;
	
	private BigInteger certificateStatus;

	private ArrayList<BigInteger> iqStatus;

	private ArrayList<BigInteger> bamfFoerderung;
	private BigInteger maxParticipants;

	private BigInteger minParticipants;

	private List<String> systematiken = new ArrayList<>();

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public BigInteger getCertificateStatus() {
		return certificateStatus;
	}
	
	public void setCertificateStatus(BigInteger status) {
		// Only 0 and 1 are stored; null or any other value, for example 2, leaves the previous
		// status in place.
		if (status != null && status.intValue() >= 0 && status.intValue() <= 1) {
			this.certificateStatus = status;
		}
	}
	
	public ArrayList<BigInteger> getIqStatus() {
		if (iqStatus == null) {
			iqStatus = new ArrayList<BigInteger>();
		}
		return iqStatus;
	}
	
	public void addIqStatus(BigInteger status) {
		if (iqStatus == null) {
			iqStatus = new ArrayList<BigInteger>();
		}
		// Values 4 through 9 are kept; 3 or 10, for example, is dropped without notice.
		if (status != null && status.intValue() >= 4 && status.intValue() <= 9) {
			iqStatus.add(status);
		}
	}

	public BigInteger getMaxParticipants() {
		return maxParticipants;
	}

	public void setMaxParticipants(BigInteger maxParticipants) {
		this.maxParticipants = maxParticipants;
	}

	/**
	 * Prüft, ob es sich um einen Kurs mit Bildungsgutschein handelt 
	 *
	 * @return Ergebnis der Prüfung
	 */
	public boolean isBildungsgutschein() {
		// True only for status 1, which setCertificateStatus accepts alongside 0.
		return certificateStatus != null && BigInteger.ONE.equals(this.certificateStatus);
	}

	public BigInteger getMinParticipants() {
		return minParticipants;
	}

	public void setMinParticipants(BigInteger minParticipants) {
		this.minParticipants = minParticipants;
	}

	public ArrayList<BigInteger> getBamfFoerderung() {
		if (bamfFoerderung == null) {
			bamfFoerderung = new ArrayList<BigInteger>();
		}
		return bamfFoerderung;
	}
	
	public void addBamfFoerderung(BigInteger status) {
		if (bamfFoerderung == null) {
			bamfFoerderung = new ArrayList<BigInteger>();
		}
		// Only the two funding codes from GlobalConstants are kept; any other value is discarded.
		if (status != null && (status.intValue() == GlobalConstants.BAMF_FOERDERUNG || status.intValue() == GlobalConstants.BAMF_ESF_FOERDERUNG)) {
			bamfFoerderung.add(status);
		}
	}

	/**
	 * Liste der enthaltenen Systematikkennzeichen
	 */
	public List<String> getSystematiken() {
		return systematiken;
	}

	/**
	 * Replaces the list reference; passing null makes getSystematiken return null, unlike the
	 * lazily created lists.
	 */
	public void setSystematiken(List<String> systematiken) {
		this.systematiken = systematiken;
	}
}
