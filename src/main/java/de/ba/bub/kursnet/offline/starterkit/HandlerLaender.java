package de.ba.bub.kursnet.offline.starterkit;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Handler speichert Listen nach folgender Konvention: <br> {
 * <laender> <br> { <land <br>
 * int="9100" <br> > <br> Afghanistan (AFG) <br>
 * </land> <br> } <br> } <br>
 * 
 */
public class HandlerLaender extends HandlerHashtableBase {
	/**
	 * The text of one land element can arrive in several characters calls, so it is gathered here
	 * until the end tag.
	 */
	private StringBuffer characters = null;
	private static final String ELEMLAND = "land";
	private static final String ELEMLAENDER = "laender";
	private static final String ELEMINT = "int";

	private String attribut_int = null;

	private boolean speichern = false;

	public HandlerLaender() {
		super(250);
		characters = new StringBuffer();
	}

	@Override
	public void error(SAXParseException arg0) {
		// nothing to do here
	}

	@Override
	public void warning(SAXParseException e) {
		// nothing to do here
	}

	@Override
	public void startDTD(String arg0, String arg1, String arg2) throws SAXException {
		// nothing to do here
	}

	@Override
	public void endDTD() throws SAXException {
		// nothing to do here
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Inhalte eines Lands speichern
		if (ELEMLAND.equalsIgnoreCase(qName)) {
			// Null if the element has no int attribute, in which case setDaten drops the entry.
			attribut_int = attributes.getValue(ELEMINT);
			speichern = true;
		}
	}

	@Override
	public void startEntity(String arg0) throws SAXException {
		// nothing to do here
	}

	@Override
	public void endEntity(String arg0) throws SAXException {
		// nothing to do here
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Matching ignores case, so LAND or Land also close an entry.
		if (ELEMLAND.equalsIgnoreCase(qName)) {
			speichern = false;
			// Inhalt speichern.
			String inhalt = characters.toString();
			// A fresh buffer lets the next land start empty. The text is stored untrimmed,
			// surrounding whitespace included.
			characters = new StringBuffer();
			setDaten(attribut_int, inhalt);
		}
	}

	@Override
	public void characters(char[] cbuf, int start, int len) {
		// Text outside land elements, such as whitespace between them, is skipped.
		if (speichern) {
			String s = new String(cbuf, start, len);
			if (s != null)
				characters.append(s);
		}
	}

	@Override
	public void startCDATA() throws SAXException {
		// nothing to do here
	}

	@Override
	public void endCDATA() throws SAXException {
		// nothing to do here
	}

	@Override
	public void comment(char[] ch, int start, int length) throws SAXException {
		// nothing to do here
	}

	@Override
	public void setDaten(String attribut, String inhalt) {
		// Entries with a null key or null text are skipped. A repeated int value is passed to put
		// again with the newer text.
		if (attribut != null && inhalt != null)
			ergebnis.put(attribut, inhalt);
	}
}
