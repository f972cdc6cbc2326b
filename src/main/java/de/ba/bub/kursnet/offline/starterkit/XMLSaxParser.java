package de.ba.bub.kursnet.offline.starterkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class XMLSaxParser {

	public Map<String, String> parse(File theFile, HandlerHashtableBase handler)
	{
		InputStream in = null;
		try {
			in = new FileInputStream(theFile);
			InputSource src = new InputSource(in); 
		    src.setSystemId(theFile.toString());
		    SAXParserFactory factory = SAXParserFactory.newInstance();
		    
		    factory.setValidating(true);
			factory.setNamespaceAware(true);
			// external general entities are not resolved; DTD validation stays possible
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			
			SAXParser saxParser;
		
			saxParser = factory.newSAXParser();
			
			saxParser.parse(src, handler);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return handler.ergebnis;
	}

}
