package de.ba.bub.kursnet.offline.starterkit;

import java.util.Hashtable;
import java.util.Map;

import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Basis fuer SAX-Handler, die Listen einer XML-Datei als Schluessel/Wert-Paare einlesen. Das
 * Ergebnis liefert XMLSaxParser.parse zurueck.
 */
public abstract class HandlerHashtableBase extends DefaultHandler implements LexicalHandler {

	/**
	 * Die eingelesenen Paare; eine Hashtable nimmt keine null-Werte an.
	 */
	protected Map<String, String> ergebnis;

	public HandlerHashtableBase(int groesse) {
		ergebnis = new Hashtable<String, String>(groesse);
	}

	/**
	 * Speichert den Inhalt eines Eintrags unter seinem Attribut.
	 */
	public abstract void setDaten(String attribut, String inhalt);
}
