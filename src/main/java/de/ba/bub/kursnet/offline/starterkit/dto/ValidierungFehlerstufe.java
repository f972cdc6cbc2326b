package de.ba.bub.kursnet.offline.starterkit.dto;

/**
 * Validierungsfehlerstufe.
 * Mögliche Fehlertypen. Nicht zu verwechseln mit Fehlercodes der Validierung
 */
public enum ValidierungFehlerstufe {
	
	/**
	 * Eine Warnung wurde verursacht.
	 */
	WARNUNG,
	
	/**
	 * Ein Fehler wurde verursacht.
	 */
	FEHLER;
	
}
