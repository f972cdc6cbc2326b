/*
 * Validates an XML file against the XSD passed to the constructor, using a SAX parser whose
 * content and lexical events go to one of several handlers picked by a numeric handler type. Every
 * message lands in a ValidierungsergebnisDTO held in valErg, which each validate call replaces.
 * The getters read that result and fall back to empty values before the first run. Callers build
 * the object, optionally set searchers, flags and the minimum content length, then call validate
 * or getDateityp, and afterwards read errors and warnings. getDateityp reuses validate with the
 * base handler and classifies the file from flags in the result.
 */
package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.OrtsSucher;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsFehlerDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsergebnisDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.ZertSucher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xerces.jaxp.SAXParserFactoryImpl;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class Validate
{

    private static final String LEXICALHANDLER              = "http://xml.org/sax/properties/lexical-handler";

    public static final int     DATEITYP_BA                 = 9090;
    public static final int     DATEITYP_PUBLIC             = 9091;
    public static final int     DATEITYP_PUBLIC11           = 9093;
    public static final int     DATEITYP_SONSTIGE           = 9092;
    public static final int     DATEITYP_STARTERKIT         = 9094;

    /**
     * Both searchers start as default instances, can be replaced through the setters, and are
     * handed to the new handler on every parse.
     */
    protected OrtsSucher        ortSucher                   = new OrtsSucher();
    private ZertSucher        zertSucher                   = new ZertSucher();
    /**
     * Both switches are passed to the handler before each parse, so changes take effect from the
     * next validate call.
     */
    protected boolean              unerlaubteWoerterValidierung        = true; // default ... true Pruefung wird vorgenommen;
    protected boolean           systematikenMixValidierung          = true;

    /**
     * Holds the absolute XSD path, or "" when no usable file was given; checkFile sets it.
     */
    protected String            sXSDDateiname                       = "";

    /**
     * Null until the first validate call, which is why every getter below checks for null.
     */
    private ValidierungsergebnisDTO valErg;
    protected String banid;

    // Standardwert; wird von validate(..) ueberschrieben
    private int                 handler_type                        = HandlerFactory.HANDLER_TYPE_BASE;
    protected int               anzahlKostenpflVG                   = 0;
    protected int               anzahlKurseQS                       = 0;
    /**
     * Passed to the handler as setMinZeichenInKuInhalte; the default of 1 applies unless
     * setMinZeichenKuInhalte is called first.
     */
    private int                 minZeichenInKuInhalte               = 1;

    public Validate(String sXSDDateiname)
    {
        checkFile(sXSDDateiname);
    }

    public Validate(String sXSDDateiname, String banid)
    {
        this.banid = banid;
        checkFile(sXSDDateiname);
    }

    private void checkFile(String sXSDDateiname) {
        // An empty name and a path that does not exist both end as "". Any other path is stored in
        // absolute form, so it does not depend on the working directory at parse time.
        if (Vergleichshelper.isNothingOrEmpty(sXSDDateiname) ) {
            this.sXSDDateiname = "";
        } else {
            File fXSD = new File(sXSDDateiname);
            if (!fXSD.exists()) {
                this.sXSDDateiname = "";
            } else {
                this.sXSDDateiname = fXSD.getAbsolutePath();
            }
        }
    }

    /**
     * Fehlermeldungen als String
     * @return leerer String wenn keine Fehlermeldungen
     * @see #getFehlerListe()
     * @see #getWarnungenAsString()
     */
    public String getFehlerAsString() {
        String sErgebnis = "";
        if (valErg != null) {
            sErgebnis = valErg.getErrorMessagesAsString();
        }
        return sErgebnis;
    }

    /**
     * Warnungen als String
     * @return leerer String wenn keine Warnungen
     * @see #getWarnungListe()
     * @see #getFehlerAsString()
     */
    public String getWarnungenAsString() {
        String sWarnungen = "";
        if (valErg != null) {
            sWarnungen = valErg.getWarningMessagesAsString();
        }
        return sWarnungen;
    }

    /**
     * Fehlermeldungen als Liste
     * @return leere Liste (kein null) wenn keine Fehlermeldungen
     * @see #getFehlerAsString()
     * @see #getWarnungListe()
     */
    public List<String> getFehlerListe() {
        // Before any validation a fresh empty list comes back, so callers can iterate without a
        // null check.
        List l;
        if (valErg != null) {
            l = valErg.getErrorMessages();
        } else {
            l = new ArrayList();
        }
        return l;
    }

    /**
     * Warnungen als Liste
     * @return leere Liste (kein null) wenn keine Warnungen
     * @see #getWarnungenAsString()
     * @see #getFehlerListe()
     */
    public List<String> getWarnungListe() {
        List l;
        if (valErg != null) {
            l = valErg.getWarningMessages();
        } else {
            l = new ArrayList();
        }
        return l;
    }

    /**
     * @return Warnungen vorhanden?
     * @see #getWarnungenAsString()
     * @see #getWarnungListe()
     */
    public boolean hasWarnungen() {
        if (valErg != null) {
            return valErg.hasWarningMessages();
        }
        return false;
    }

    public boolean validate(File file, int handlerTyp)
    {
        // Stores the type for parse and starts a new result, so messages from an earlier run never
        // mix with this one.
        this.handler_type = handlerTyp;
        valErg = new ValidierungsergebnisDTO();

        boolean bValidate = false;
        if (sXSDDateiname != null && file != null) {
            // A directory or missing file skips parsing: the method returns false and the result
            // stays without messages.
            if (file.isFile())
            {
                bValidate = parse(file);
                valErg.setzeValidierung(file);
            }

        } else
        {
            String key = "XsdDateiUngueltig";
            String value = "Keine Gueltige XSD-Datei angegeben!";
            ValidierungsFehlerDTO vfdto = new ValidierungsFehlerDTO();
            vfdto.setMeldung(value);
            valErg.put(key, vfdto);
        }
        return bValidate;
    }

    /**
     * Synchronized because the parse reads handler_type and valErg, which validate sets just
     * before. The try-with-resources closes the stream on every exit, including the early return
     * for an unknown handler type.
     */
    private synchronized boolean parse(File file)
    {
        boolean bgueltig = true;
        String relFile = file.getName();
        try (InputStream is = new FileInputStream(file))
        {
            InputSource source = new InputSource(is);
            // The system id lets the parser resolve relative references and report positions
            // against this file.
            source.setSystemId(file.toString());

            

            SAXParserFactory spf = new SAXParserFactoryImpl();
            // Validation plus the schema feature set below give XSD validation. The three features
            // turned off here keep external entities and an external DTD from being loaded.
            spf.setValidating(true);
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            SAXParser parser = spf.newSAXParser();

            XMLReader xmlReader = parser.getXMLReader();
            
            xmlReader.setFeature("http://apache.org/xml/features/validation/schema", true);
            // Applies the XSD to documents whose root element has no namespace, regardless of any
            // schema location the file names.
            xmlReader.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", sXSDDateiname);
            HandlerBase myHandler = null;
            // The checks run in this order and the first match wins. The Sk type gets a plain
            // HandlerBase without setTeilkatalog, while the difference handler is always marked as
            // partial catalog.
            if (HandlerFactory.istHandlerTypeGueltigkeit(this.handler_type))
            {
                myHandler = new Handler(relFile, valErg, banid);
                myHandler.setTeilkatalog( HandlerFactory.istTeilHandler(this.handler_type));
            } else if (HandlerFactory.istHandlerTypeBase(this.handler_type))
            {
                myHandler = new HandlerBase(relFile, valErg, banid);
                myHandler.setTeilkatalog( HandlerFactory.istTeilHandler(this.handler_type));
            } else if (HandlerFactory.istHandlerTypeSk(this.handler_type))
            {
                myHandler = new HandlerBase(relFile, valErg, banid); // default_Base
            } else if (HandlerFactory.istHandlerTypeDifferenzlieferung(this.handler_type)) {
                myHandler = new HandlerDifferenz(relFile, valErg, banid); // Typ speziell für Differenzen
                myHandler.setTeilkatalog(true);
            } else
            {
                // An unknown type is recorded under the key "handlertyp" and parsing never starts.
                ValidierungsFehlerDTO vfdto = new ValidierungsFehlerDTO();
                vfdto.setMeldung("Der Handlertyp ='" + this.handler_type + "' wird nicht unterstuezt.");
                valErg.put("handlertyp", vfdto);
                return false;
            }
            myHandler.setPruefumfang(handler_type);
            
            myHandler.setOrtsSucher(this.ortSucher); 
            myHandler.setZertSucher(this.zertSucher);
            myHandler.setUnerlaubteWoerterValidierung(unerlaubteWoerterValidierung);
            myHandler.setSystematikenMixValidierung(systematikenMixValidierung);
            // Registering the handler as lexical handler lets it also receive events such as
            // comments and CDATA boundaries, not only the content events passed to parse.
            xmlReader.setProperty(LEXICALHANDLER, myHandler);
            myHandler.setMinZeichenInKuInhalte(this.minZeichenInKuInhalte);
            parser.parse(source, myHandler);

            // The handler collects content errors without throwing, so validity comes from its
            // error flag rather than from a normal return.
            bgueltig = !myHandler.isError();
           
        } catch (SAXParseException e)
        {
            // A schema or well-formedness violation stops the parse and is stored with its line
            // and column, keyed by the parser message.
            ValidierungsFehlerDTO vfdto = new ValidierungsFehlerDTO();
            vfdto.setSpalte(e.getColumnNumber());
            vfdto.setZeile(e.getLineNumber());
            vfdto.setMeldung(e.getMessage());
            valErg.put(e.getMessage(), vfdto);
            bgueltig = false;
        } catch (MissingResourceException e)
        {
            String key = e.getKey();
            StringBuffer meldung = new StringBuffer("Beim Validieren kam es zu MissingResourceException ");
            meldung.append(" von  " + key + ". ");
            // For the key "InvalidByte" a hint about the expected encodings is added, since bytes
            // the parser cannot decode surface this way.
            if ("InvalidByte".equalsIgnoreCase(key)) {
                meldung.append("Moegliche Fehlerursache koennte das Dateiformat sein. Es werden Dateien im ISO-8859-1 oder ISO-8859-15 Format erwartet."); 
            }
            ValidierungsFehlerDTO vfdto = new ValidierungsFehlerDTO();
            vfdto.setMeldung(meldung);
            valErg.put(key, vfdto);

            bgueltig = false;
        } catch (Exception e)
        {
            String key = "Exception";
            String meldung = "Exception " + e.toString();
            ValidierungsFehlerDTO vfdto = new ValidierungsFehlerDTO();
            vfdto.setMeldung(meldung);
            valErg.put(key, vfdto);

            bgueltig = false;
        }
        return bgueltig;
    }

    public void setOrtsSucher(OrtsSucher ortsucher) {
        this.ortSucher = ortsucher;
    }
    
    public void setZertSucher(ZertSucher zertsucher) {
    	this.zertSucher = zertsucher;
    }
    
    /**
     * Ermittelt den Dateityp der Anlieferung durch Validierung der Datei.
     * @param file XML Datei
     * @return Einen der Konstanten DATEITYP_*
     */
    public int getDateityp(File file)
    {
        int dateityp = DATEITYP_SONSTIGE;
        try {
            // Runs a full base validation, which replaces valErg, so getFehlerListe and the other
            // getters afterwards report this run.
            this.validate(file, HandlerFactory.HANDLER_TYPE_BASE);
            // The flags are checked in this order, so a result that matches more than one flag
            // gets the first type. If validate throws, dateityp stays DATEITYP_SONSTIGE.
            if (valErg.istOpenqBa()) {
                dateityp = DATEITYP_BA;
            } else if (valErg.istOpenqPublic_1_1()) {
                dateityp = DATEITYP_PUBLIC11;
            } else if (valErg.istStarterkit()) {
                dateityp = DATEITYP_STARTERKIT;
            } else	{
                dateityp = DATEITYP_SONSTIGE;
            }
        } catch (Exception e) {
            System.err.println("Validate.getDateityp(..)");
            System.err.println(e.toString());
            e.printStackTrace(System.err);
        }
        return dateityp;
    }


    public ValidierungsergebnisDTO getValidierungsergebnis()
    {
        // May be null before the first validate call, unlike the other getters.
        return valErg;
    }
    
    public boolean isUnerlaubteWoerterValidierung() {
        return unerlaubteWoerterValidierung;
    }

    public void setMinZeichenKuInhalte(int minZeichenKuInhalte) {
        this.minZeichenInKuInhalte = minZeichenKuInhalte;
    }

}
