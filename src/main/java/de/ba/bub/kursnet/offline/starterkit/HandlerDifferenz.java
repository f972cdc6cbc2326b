/*
 * Filters SAX events for an update delivery before they reach the base Handler. Each callback
 * first updates the update_catalog and delete flags in context, then forwards to super only while
 * delete is false. Because the flag is cleared before that check, DELETE's start tag and its
 * contents are withheld, while its end tag is forwarded.
 */
package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsergebnisDTO;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler fuer UPDATE_CATALOG-Lieferungen; Elemente innerhalb von DELETE
 * werden nicht an den Basis-Handler weitergereicht.
 * 
 */
public class HandlerDifferenz extends Handler {
	/**
	 * Receives, in document order, the text of each PRODUCT_ID met inside DELETE; duplicates stay
	 * as separate entries.
	 */
	private List<String> loeschenProduct_ids = new ArrayList<String>();

	public HandlerDifferenz(String sourceFile, ValidierungsergebnisDTO valErg, String externeBanId) {
		super(sourceFile, valErg, externeBanId);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("UPDATE_CATALOG".equals(qName)) {
			context.setUpdate_catalog(true);
		} else if ("DELETE".equals(qName)) {
			context.setDelete(true);
		} else if ("PRODUCT_ID".equals(qName) && context.isDelete()) {
			sammelnChars = true;
		}

		// Produkte, die zu DELETE gehoeren, ignorieren
		if (!context.isDelete()) {
			super.startElement(uri, localName, qName, attributes);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("UPDATE_CATALOG".equals(qName)) {
			context.setUpdate_catalog(false);
			// Checked right after update_catalog is cleared, so the call is made once per
			// UPDATE_CATALOG end tag.
			if (context.isWar_new_catalog())
				setzeValidierungsfehler("newOrUpdate",
						"Gleichzeitige Verwendung von UPDATE_CATALOG und NEW_CATALOG ist nicht zugelassen.", null);
		} else if ("DELETE".equals(qName)) {
			context.setDelete(false);
		} else if ("PRODUCT_ID".equals(qName) && context.isDelete()) {
			// Produkt-ID speichern
			sammelnChars = false;
			loeschenProduct_ids.add(getAndResetGesammelteChars());
		}
		// Produkte, die zu DELETE gehoeren, ignorieren
		if (!context.isDelete())
			super.endElement(uri, localName, qName);
	}

}
