/*
 * Loads certifier keys once, from the file named by AnwendungsDTO, into a static list shared by
 * all instances, and suche checks a number against it. The first constructor call with an
 * AnwendungsDTO triggers init, and later instances reuse the list. A missing file ends the process
 * with exit code 10, while other read failures are only printed.
 */
package de.ba.bub.kursnet.offline.starterkit.dto;

import de.ba.bub.kursnet.offline.starterkit.HilfsFunktionen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class ZertSucher {

	/**
	 * Static and filled once; if only the no-argument constructor has been used it stays null, and
	 * suche then always returns 0.
	 */
	private static ArrayList liste = null;

	private AnwendungsDTO anw = null;

	public ZertSucher() {
	}

	public ZertSucher(AnwendungsDTO anwendung) {
		anw = anwendung;
		if (liste == null)
			init();
	}

	private void init() {

		try {

			// The list is assigned before reading, so after a read error it keeps whatever lines
			// were already read and init is not tried again.
			liste = new ArrayList();
			File f = new File(anw.getZertifizierer());
			if (f.exists() == false) {
				System.err.println("Die Datei ist nicht vorhanden. Die erwartete Position ist: " + f.getAbsolutePath());
				System.err.println("Die aktuellste Zertifizierungsdatei erhalten Sie unter: http://infobub.arbeitsagentur.de/kursnet/upload/openq/Zertifizierer.zip");
				System.exit(10);
			}
			System.out.println("Einlesen von  Zertifizierern aus " + f.getAbsolutePath());
			System.out.println("Die aktuellste Zertifizierungsdatei erhalten Sie unter: http://www.kursnet-online.arbeitsagentur.de/onlinekurs/daten/Zertifizierer.zip");
			try (BufferedReader br = new BufferedReader(new FileReader(f))) {

				/**
				 * Satz aus dem File
				 */
				String zeile = "";

				while ((zeile = br.readLine()) != null) {
					// The text before the first "|" is the certifier key; a line without "|" is
					// skipped.
					if (zeile.indexOf("|") >= 0)
						liste.add(zeile.substring(0, zeile.indexOf("|")));
				}
			}
			System.out.println("Es wurden " + liste.size() + " Zertifizierer eingearbeitet.");
		} catch (Exception e) {
			System.err.println(this.getClass().getName());
			System.err.println(e.toString());
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Returns 1 when the number is not a known certifier key. Returns 0 when the key is found,
	 * when HilfsFunktionen.isNothing holds for the number, or when no list was loaded. For
	 * example, an unknown key gives 1.
	 */
	public int suche(String nummer) {
		int rc = 0;

		if (liste != null && !HilfsFunktionen.isNothing(nummer)) {
			if (liste.contains(nummer) == false) {

				rc++;
			}
		}
		return rc;
	}

}
