package de.ba.bub.kursnet.offline.starterkit;

import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.processor.TransformerFactoryImpl;

/**
 * <p>
 * <code>TransformerService</code> laedt ein XSL Dokument und
 * liefert eine Instanz vom Typ <code>Transformer</code>
 * </p>
 * 
 */
public class TransformerService {

    /**
     * Hashtable zur Haltung der uebersetzten XSL (Templates) je XSL-Name
     */
    public static Hashtable htTransformer = new Hashtable();

    /**
     * Die uebersetzte XSL; anders als ein Transformer darf sie von mehreren Threads benutzt werden
     */
    private Templates templates = null;

    /**
     * Uebersetzt die XSL.
     * @throws TransformerConfigurationException
     */
    private TransformerService(String xslName) throws TransformerConfigurationException {
        System.setProperties(System.getProperties());
        TransformerFactory tfFactory = new TransformerFactoryImpl();
        // The XSL name is read as a system id by StreamSource.
        templates = tfFactory.newTemplates(new StreamSource(xslName));
    }

    /**
     * Holt  eine Instanz des Transformer für eine gegebene XSL
     * @param xslDatei
     * @return ein Transformer
     * @throws TransformerConfigurationException
     */
    public synchronized static Transformer getInstance(String xslDatei) throws TransformerConfigurationException {
        // A null name returns null and is not cached.
        if ( xslDatei == null )
        {
            return null;
        }
        // The XSL is compiled once per name, and every caller gets a new Transformer of its own.
        // If compiling fails, the exception propagates and nothing is cached, so the next call
        // tries again.
        if (!htTransformer.containsKey(xslDatei)) {
            synchronized (TransformerService.class) {
                if (!htTransformer.containsKey(xslDatei)) {
                    TransformerService tf;
                    tf = new TransformerService(xslDatei);
                    htTransformer.put(xslDatei, tf.templates);
                }
            }
        }
        return ((Templates) htTransformer.get(xslDatei)).newTransformer();
    }
}
