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
		try (InputStream in = new FileInputStream(theFile)) {
			InputSource src = new InputSource(in); 
		    src.setSystemId(theFile.toString());
		    SAXParserFactory factory = SAXParserFactory.newInstance();
		    
		    // Without validation no external DTD is loaded; HandlerHashtableBase ignores validation errors.
		    factory.setValidating(false);
			factory.setNamespaceAware(true);
			// External entities and external DTDs are not loaded, so only the given file is read.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			SAXParser saxParser;
		
			saxParser = factory.newSAXParser();
			
			saxParser.parse(src, handler);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return handler.ergebnis;
	}

}
