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
     * Hashtable zur Haltung der Transformer
     */
    public static Hashtable htTransformer = new Hashtable();

    /**
     * Instanz vom Transformer
     */
    public Transformer    transformer = null;

    /**
     * Instanziert Transformer.
     * @throws TransformerConfigurationException
     */
    private TransformerService(String xslName) throws TransformerConfigurationException {
        System.setProperties(System.getProperties());
        TransformerFactory tfFactory = new TransformerFactoryImpl();
        // The XSL name is read as a system id by StreamSource.
        Templates templates = tfFactory.newTemplates(new StreamSource(xslName));
        transformer = templates.newTransformer();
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
        // One Transformer is created per XSL name, and that same instance is then returned to
        // every caller. If compiling fails, the exception propagates and nothing is cached, so the
        // next call tries again.
        if (!htTransformer.containsKey(xslDatei)) {
            synchronized (TransformerService.class) {
                if (!htTransformer.containsKey(xslDatei)) {
                    TransformerService tf;
                    tf = new TransformerService(xslDatei);
                    htTransformer.put(xslDatei, tf.transformer);
                }
            }
        }
        return (Transformer) htTransformer.get(xslDatei);
    }
}
