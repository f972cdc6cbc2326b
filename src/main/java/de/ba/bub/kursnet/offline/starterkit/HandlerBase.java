package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.BildungsangebotValidierungDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.GlobalConstants;
import de.ba.bub.kursnet.offline.starterkit.dto.OrtsSucher;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsFehlerDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsergebnisDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.VeranstaltungsterminValidierungDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.ZertSucher;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler base. Text of selected elements is collected in characters between their start and
 * end events, and checks report into valErg. The LexicalHandler part is used to note a DTD and to
 * read starter kit comments.
 */
public class HandlerBase extends DefaultHandler implements LexicalHandler
{
    /** indikator, ob im handler ein fehler identifiziert wurde */
    protected boolean haserror;

    /** indikator, ob alle character der methode characters gesammelt werden sollen */
    protected boolean sammelnChars = false;

    /** dieser indikator stellt fest, ob der katalog eine DTD enthaelt */
    protected boolean containsDTD;

    /** informationen ueber einige (wichtige) strukturelle Merkmale des Katalogs,
        zum Beispiel ob addressdaten des Supplier verfuegbar sind oder nicht, usw.
    */
    protected HandlerContext context;

    /** die eindeutige produktnummer des aktuellen produktes (bzw der aktuellen veranstaltung)
        wird zum identifizieren von fehlerhaften elementen verwendet */
    protected String productId;

    /** suchobjekt zum auffinden eines ortes */
    protected OrtsSucher ortsSucher;

    /** ein suchobjekt zum auffinden von zertifiziererdaten */
    protected ZertSucher zertSucher;

    /** beispielsweise liste von postleitzahlen und zugehoerigen orten */
    protected Map<String, Integer> orte;

    /** der name der quelle, die zu validiren ist */
    protected String sourceFile;

    protected String externeBanId;

    /** die id des supplier */
    protected Long supplierId;

    /** alle gesammelten character werden hier zwischengeparkt */
    protected StringBuffer characters = new StringBuffer();

    /** das validierungsergebnis */
    protected ValidierungsergebnisDTO valErg;
    
    protected boolean unerlaubteWoerterValidierung = true;
    
    /** Flag ob ein Teilkatalog vorliegt.*/
    private boolean teilkatalog = false;
    
    /** fuer die validierung des datumsbereichs im Element SERVICE_DATE */
    protected Datumsabschnitt datumAbschnitt = new Datumsabschnitt();

    /** Flag ob wir uns innerhalb von SERVICE_CLASSIFICATION befinden */
    private boolean inSystematik = false;
    
    /** Flag ob die Systematiken Mixtur geprueft werden sollen.*/
    protected boolean systematikenMixValidierung = true;
    
    /** Liste der Systematiken der aktuellen SERVICE_CLASSIFICATION */
    protected List<String> systematiken = new ArrayList<String>();
    
    /** konfigurierbare Mindestanzahl der Zeichen aller Inhalte */
    protected int minZeichenInKuInhalte = GlobalConstants.STDMINCHARINKUINHALTE;
    
    /** der umfang der pruefung */
    protected int pruefumfang = 0;
    
    /** Liste von Veranstaltungsterminen */
    protected Map<String, VeranstaltungsterminValidierungDTO> vgs;

    /** ein zu validierender Veranstaltungstermin */
    protected VeranstaltungsterminValidierungDTO vg;

    /**
     * Konstruktor
     *
     * @param sourceFile     der name der zu prüfenden xml-datei
     * @param externeBanId die erwartete SUPPLIER_ID oder null
     *
     */
    public HandlerBase(String sourceFile, ValidierungsergebnisDTO valErg, String externeBanId)
    {
        // externeBanId is set before init and init does not touch it. The other fields start from
        // init.
        this.externeBanId = externeBanId;
        init(sourceFile, valErg);
    }


    /**
     * initialisiert die basisklasse
     *
     * @param sourceFile   der name der quelle, welche zu validieren ist
     * @param valErg    eine struktur, die ueber validierungsfehler der quelle informiert
     *
     */
    private void init(String sourceFile, ValidierungsergebnisDTO valErg)
    {
        this.sourceFile = sourceFile;
        this.valErg = valErg;
        haserror = false;
        containsDTD = false;
        context = new HandlerContext();
    }


    /**
     * validierter status
     */
    public boolean isError()
    {
        return haserror;
    }
   /**
     * validierter status
     */
    public boolean isErrorOrWarning()
    {
        // valErg must be set; it is given in the constructor and not checked for null here.
        return haserror || (valErg.hasWarningMessages());
    }
    
    /**
     * Diese Methode wird im falle eines behebbaren parserfehlers benutzt
     */
    public void error(SAXParseException e)
    {
        ValidierungsFehlerDTO fehler = new ValidierungsFehlerDTO();
        fehler.setMeldung(e.getMessage());
        fehler.setSpalte(e.getColumnNumber());
        fehler.setZeile(e.getLineNumber());
        // The message text itself is the key of the entry.
        valErg.put(e.getMessage(), fehler);
        haserror = true;
    }

    /**
     * Parser warnings are recorded exactly like recoverable errors and also set haserror.
     */
    public void warning(SAXParseException e)
    {
        error(e);
    }

    public void startDTD(String name, String publicId, String systemId) throws SAXException
    {
        containsDTD = true;
    }


    public void endDTD() throws SAXException
    {
    }


    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if ("ADDRESS".equals(qName))
        {
            context.setAddress(true);
        }
        else if ("EMAIL".equals(qName))
        {
            // EMAIL text is collected wherever the element appears. The supplier-specific rules
            // are applied in pruefeEMail.
            sammelnChars = true;
        }
        else if (qName.equals("SUPPLIER"))
        {
            // merken, dass wir uns im supplier befinden
            context.setSupplier(true);
        }
        else if (qName.equals("SUPPLIER_ID") && context.isSupplier())
        {
            // SUPPLIER_ID counts only inside SUPPLIER. The same element name elsewhere is neither
            // collected nor compared.
            context.setSupplier_id(true);
            sammelnChars = true;
        }
        else if (qName.equals("OPENQCAT"))
        {
            context.setOpenqcat(true);
            String version = attributes.getValue("version");
            // vgs is created only for version 0.9.2, the one version that marks the result as
            // OPEN-Q BA. The SERVICE_MODULE handling and pruefeIqFoerderung rely on it existing in
            // that case. "1.0.0" and every unknown version both end up as not supported.
            if ("0.9.2".equals(version))
            {
            	vgs = new HashMap <String, VeranstaltungsterminValidierungDTO> ();
                valErg.setIstOpenqBa();
            }
            else if ("1.0.0".equals(version))
            {
                valErg.setIstOpenqNotsupported();
            }
            else if ("1.1".equals(version))
            {
            	valErg.setIstOpenqPublic_1_1();
            }
            else    // alle OPEN-Q Versionen ausser 0.9.2 und 1.1
            {
                valErg.setIstOpenqNotsupported();
            }
        }
        else if (qName.equals("KATALOG"))
        {
            valErg.setIstStarterkitKatalog();
        }
        else if (qName.equals("BEGINN")
            || qName.equals("ENDE")
            || qName.equals("ABLAUF_DATUM")
            || qName.equals("FREIGABE_DATUM")
            || qName.equals("ANMELDESCHLUSS"))
        {
            sammelnChars = true;
        }
        else if (qName.equalsIgnoreCase("NEW_CATALOG"))
        {
            context.setNewCatalog(true);
            context.setWar_new_catalog(true);
            String fullcat = attributes.getValue("FULLCATALOG");
            // A partial catalog is assumed only when FULLCATALOG is present and is not "true" in
            // any letter case. A missing attribute counts as a full catalog.
            teilkatalog = (fullcat != null && !"true".equalsIgnoreCase(fullcat));
        }
        else if (qName.equals("UPDATE_CATALOG"))
        {
            valErg.setDifferenzlieferung(true);
        }
        else if (qName.equals("AGREEMENT_ID"))
            sammelnChars = true;
        else if (qName.equals("VALIDITY"))
            sammelnChars = true;
        else if (qName.equals("SERVICE_CLASSIFICATION"))
        {
            inSystematik = true;
            systematiken.clear();
        }
        else if (qName.equals("FNAME"))
        {
            if (inSystematik)
                sammelnChars = true;
        }
        else if (valErg.istOpenqBa())
        {
            if (qName.equals("SERVICE_MODULE"))
                vg = new VeranstaltungsterminValidierungDTO();
            else if (qName.equals("CERTIFICATION") || qName.equals("COURSE_ID"))
                sammelnChars = true;
        }
    }


    public void startEntity(String name) throws SAXException
    {
    }


    public void endEntity(String name) throws SAXException
    {
    }


    public void endElement(String uri, String localName, String qName)
    {
        if ("ADDRESS".equals(qName))
        {
            context.setAddress(false);
        }
        else if ("EMAIL".equals(qName))
        {
            sammelnChars = false;
            pruefeEMail(getAndResetGesammelteChars());
        }
        else if (qName.equals("SUPPLIER"))
        {
            // der supplier ist abgeschlossen
            context.setSupplier(false);
            // war_supplier_email is set only by pruefeEMail for a well-formed address inside the
            // supplier's ADDRESS and outside a contact. Without one, this error is raised when
            // SUPPLIER closes.
            if (Vergleichshelper.istMailBeiBanPflicht() 
            		&& !context.isWar_supplier_email())
                setzeValidierungsfehler("mailformat", "Bitte tragen Sie beim Bildungsanbieter eine Email-Adresse ein.", null);
        }
        else if (qName.equals("SUPPLIER_ID") && context.isSupplier())
        {
            context.setSupplier_id(false);
            sammelnChars = false;
            String value = getAndResetGesammelteChars();
            try
            {
                supplierId = Long.valueOf(value.trim());
            }
            catch (NumberFormatException nfe){
            	// keine numerische id, supplierId bleibt unveraendert
            }
            // Like supplierId above, the comparison uses the trimmed text and ignores case. A
            // null externeBanId turns the check off.
            if (externeBanId != null && !externeBanId.equalsIgnoreCase(value.trim()))
            {
                setzeValidierungsfehler("banid", "Ungültige SUPPLIER_ID im Katalog eingetragen (" + value + "). Ihre SUPPLIER_ID ist " + externeBanId, "");	
            }
        }
        else if (qName.equals("OPENQCAT"))
        {
            context.setOpenqcat(false);
            if (valErg.istOpenqBa()) 
            {
            	pruefeIqFoerderung();
            }
        }
        else if (qName.equalsIgnoreCase("NEW_CATALOG"))
        {
            context.setNewCatalog(false);
        }
        else if (qName.equals("AGREEMENT_ID"))
        {
            sammelnChars = false;
            // agreements in eine liste stecken
            valErg.getAgreements().add(getAndResetGesammelteChars().trim());
        }
        else if (qName.equals("VALIDITY"))
        {
            sammelnChars = false;
            valErg.getAgreements().add(getAndResetGesammelteChars().trim());
        }
        else if (qName.equals("SERVICE_CLASSIFICATION"))
        {
            sammelnChars = false;
            inSystematik = false;
        }
        else if (qName.equals("FNAME"))
        {
            if (inSystematik)
            {
            	// FNAME text is kept only inside SERVICE_CLASSIFICATION. The list is cleared at
            	// each SERVICE_CLASSIFICATION start, so it holds only the current classification's
            	// entries.
            	String fname = getAndResetGesammelteChars().trim();
            	systematiken.add(fname);
                sammelnChars = false;
            }
        }
        else if (valErg.istOpenqBa())
        {
            if (qName.equals("SERVICE_MODULE"))
            {
                /* wir begnuegen uns damit die werte zu validieren, die auftreten,
                 * wenn wir einmal ein ELEMENT complett gesehen haben
                 */
                if (vg.getCourseId() != null){
                		vgs.put(vg.getCourseId(), vg);
                }
            }
            else if (qName.equals("CERTIFICATION"))
            {
                sammelnChars = false;
                try
                {
                    // The text is parsed without trimming, so a value such as " 3" fails with
                    // NumberFormatException and is skipped. Each parsed value is added to the
                    // current module, and pruefeIqFoerderung flags a module once it holds more
                    // than one.
                    vg.addIqStatus(new BigInteger(getAndResetGesammelteChars()));
                }
                catch (NumberFormatException nfe){
                	// kein numerischer wert, wird ignoriert
                }
            }
            else if (qName.equals("COURSE_ID"))
            {
                sammelnChars = false;
                vg.setCourseId(getAndResetGesammelteChars());

            }
        }
        // die datumsprüfung nur für starterkits
        else if (qName.equals("BEGINN")
            || qName.equals("ENDE")
            || qName.equals("ABLAUF_DATUM")
            || qName.equals("FREIGABE_DATUM")
            || qName.equals("ANMELDESCHLUSS"))
        {
            sammelnChars = false;
            // The date format check runs only when pruefumfang equals HANDLER_TYPE_SK, which is set
            // through setPruefumfang; with the default of 0 these elements are collected but never
            // checked here.
            if(pruefumfang == HandlerFactory.HANDLER_TYPE_SK){
	            pruefeDatumSk(getAndResetGesammelteChars(), qName);
            }
        }
    }


    public void notationDecl(String name, String publicId, String systemId)
    {
        // wird im fall einer validierung gegen dtd oder xsd nicht benoetigt
    }


    public void processingInstruction(String target, String data)
    {
        // wird im fall einer validierung gegen dtd oder xsd nicht benoetigt
    }


    public void startPrefixMapping(String prefix, String uri)
    {
        // wird im fall einer validierung gegen dtd oder xsd nicht benoetigt
    }

    /**
     * wird im fall einer validierung gegen dtd oder xsd nicht benoetigt
     */
    public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException
    {
        super.unparsedEntityDecl(name, publicId, systemId, notationName);
    }

    /**
     * sammelt die character, solange sammelnChars gesetzt ist
     */
    public void characters(char[] ch, int start, int length)
    {
        // stehe entsprechende Indikatoren beziehungsweise flags, werden
        // an dieser stelle nun die character gesamelt
        if (sammelnChars)
        {
            String chars = new String(ch, start, length);
            if (chars != null)
                characters.append(chars);
        }
    }


    public void startCDATA() throws SAXException
    {
    }


    public void endCDATA() throws SAXException
    {
    }


    public void comment(char[] ch, int start, int length) throws SAXException
    {
        String txt = new String(ch, start, length);
        // indexOf > 0 means the phrase must not start at the very first character of the comment.
        // A comment beginning with "Starterkit Version" is not recorded.
        if (txt != null && txt.indexOf("Starterkit Version") > 0 && txt.indexOf("wurde verwendet") > 0 && valErg != null)
        {
            valErg.setStarterkit_info(txt);
        }
    }


    /**
     * Generische Methode zur Erstellung
     * von einfachen Validierungsfehlern.
     *
     * @param key    Die ID des Fehlers.
     * @param nachricht   Die dazugehörige Meldung.
     * @param wert   Der wert bei dem der Fehler aufgetreten ist.
     */
    protected void setzeValidierungsfehler(String key, String nachricht, String wert)
    {
        ValidierungsFehlerDTO fehler = new ValidierungsFehlerDTO();

        fehler.setMeldung(nachricht);
        fehler.addId(wert);
        valErg.put(key, fehler);
        haserror = true;
    }

    /**
     * Setzt einen Validierungsfehler der einen Bildungsangebot-Domaenenbezug hat.
     *
     * @param key    Die ID des Fehlers.
     * @param nachricht   Die dazugehörige Meldung.
     * @param dto   Das Bildungsangebot bei dem der Fehler aufgetreten ist.
     */
    protected void setzeValidierungsfehlerBildungsangebot(String key, String nachricht, BildungsangebotValidierungDTO dto)
    {
        ValidierungsFehlerDTO fehler = new ValidierungsFehlerDTO();

        fehler.setMeldung(nachricht);
        fehler.setEntitaetAkkusativPlural("Bildungsangeboten");
        fehler.addId(dto.getProductId(), dto.getTitle());
        valErg.put(key, fehler);
        haserror = true;
    }

    /**
     * Setzt einen Validierungsfehler der einen Veranstaltungstermin Domaenenbezug hat.
     *
     * @param key    Die ID des Fehlers.
     * @param nachricht   Die dazugehörige Meldung.
     * @param dto   Der Veranstaltungstermin bei dem der Fehler aufgetreten ist.
     */
    protected void setzeValidierungsfehlerVg(String key, String nachricht, VeranstaltungsterminValidierungDTO dto)
    {
        ValidierungsFehlerDTO fehler = new ValidierungsFehlerDTO();

        fehler.setMeldung(nachricht);
        fehler.setEntitaetAkkusativPlural("Veranstaltungsterminen");
        // For OPEN-Q BA catalogs the error is identified by COURSE_ID, otherwise by the product id
        // of the same DTO.
        if(valErg.istOpenqBa())
        	fehler.addId(dto.getCourseId());
        else
        	fehler.addId(dto.getProductId());

        valErg.put(key, fehler);
        haserror = true;
    }

    protected void setzeValidierungsfehlerListe(List<ValidierungsFehlerDTO> fehlerListe)
    {
        for(ValidierungsFehlerDTO fehler : fehlerListe){
            // Only entries marked as errors set haserror. All entries, including non-error ones,
            // are still put into the result.
            if(fehler.isFehler()){
                haserror = true;
            }
            valErg.put(fehler.getKey(), fehler);
        }
    }

    /**
     * wenn zertsucher verfuegbar, eine zertifizierernummer verfuegbar und diese eine
     * ziffer ist, dann wird sie beim zertsucher nachgeschlagen
     *
     * @param nummer die zu pruefende zertifizierernummer
     */
    protected void pruefeZertifizierer(String nummer)
    {
        try
        {
            // No lookup is done without a zertSucher or for an empty number. A null number still
            // reaches parseInt and is reported by the catch block.
            if (zertSucher == null || "".equals(nummer))
            {
                return;
            }
            // This parse only rejects values that are not plain int numbers. A null number,
            // letters, or a value above the int range, such as "12345678901", all end in the catch
            // block. The catch also covers any exception thrown by suche.
            Integer.parseInt(nummer);
            // Any non-zero result from suche counts as an invalid certifier number.
            if (zertSucher.suche(nummer) != 0)
            {
                setzeValidierungsfehler("CERTIFIER_NUMBER",
                    "Ungueltige Certifizierer Nummer angegeben.",
                    nummer);
            }
        }
        catch (Exception e)
        {
            setzeValidierungsfehler("CERTIFIER_NUMBER",
                "Der Wert von CERTIFIER_NUMBER muss eine gueltige Ziffer sein.",
                nummer);
        }
    }


    /**
     * prueft, dass datumsangaben in ANNOUNCEMENT keine uhrzeit ('T') enthalten
     */
    protected void pruefeDatum(String wert, String feldName)
    {
        if (Vergleichshelper.isNothingOrEmpty(wert))
            return;

        if (context.isAnnouncement())
        {
            // Any 'T' or 't' anywhere in the value is treated as a time part, but only while
            // inside ANNOUNCEMENT.
            if (wert.indexOf("T") >= 0 || wert.indexOf("t") >= 0)
            {
                setzeValidierungsfehler("datum",
                    new StringBuffer("Das Format des Datums der Elemente von ").append(
                        "ANNOUNCEMENT").append(
                        " stimmt nicht. Bitte verwenden Sie die folgende Notation: '2007-01-01+01:00'.").toString(),
                    feldName + "=" + wert);
            }
        }
    }


    /**
     * prueft das format der datumsangaben des starterkits
     */
    protected void pruefeDatumSk(String wert, String feldName)
    {

        if (wert == null || wert.length() <= 0)
            return;

        // The pattern checks shape, not calendar validity. Month and day digits are only bounded
        // on their first digit, so "2006-19-39" fits it.
        if (!HilfsFunktionen.match(wert, "[0-9]{4}\\-[0-1]{1}[0-9]{1}\\-[0-3]{1}[0-9]{1}"))
        {
            setzeValidierungsfehler("datum",
                "Ungueltiges Datum wurde gefunden. Das Format fuer das Datum ist: '2006-02-22'."
                + " Der Fehler wurde bei folgenden Datumsangaben gefunden.",
                feldName + "=" + wert);
        }
    }


    /**
     * Logik fuer das pruefen des Datumsbereichs im Element SERVICE_DATE
     * Dies uebernimmt ein eigenes Objekt, was dann ob Fehler auftreten, den Methodenaufrufer auf
     * Basis des datumschekobjekts einen Fehler ausloesen laesst.
     */
    protected void pruefeDatumsbereich(String bereich)
    {
        if (!datumAbschnitt.valide())
        {
            setzeValidierungsfehler("SERVICE_DATE",
                                    "Die folgenden Datumsangaben sind nicht g&uuml;ltig: ",
                                    new StringBuffer().append(
                                        "START_DATE ='" + datumAbschnitt.getVon()).append("' und END_DATE ='" +
                                        datumAbschnitt.getBis() + "'").toString());
        }
        // buffer wieder neu erzeugen
        datumAbschnitt = new Datumsabschnitt();
    }


    /**
     * prueft die angegeben salutation.
     */
    public void pruefeSalutation(String anrede)
    {
        if (Vergleichshelper.isNothingOrEmpty(anrede))
            return;

        // The error message names salutations[0] and salutations[1], so the list is expected to
        // hold at least two entries. contains compares exactly and is case-sensitive.
        String[] salutations = Vergleichshelper.getSalutations();
        ArrayList<String> sals = new ArrayList<String>();

        for (int i = 0; i < salutations.length; i++)
        {
            sals.add(salutations[i]);
        }
        if (!sals.contains(anrede))
        {
            setzeValidierungsfehler("SALUTATION",
                "Der Wert von SALUTATION '" + anrede + "' ist nicht zulaessig. Gueltige Werte sind '" + salutations[0] +
                "' und '" + salutations[1] + "'", anrede);
        }
    }


    /**
     * Methode zum pruefen von namen, ob zulaessig ( entweder nicht sehr kurz oder nicht leer)
     * oder nicht.
     */
    protected void pruefeName(String name, int minLaenge)
    {
        if (name == null || "".equals(name))
        {
            setzeValidierungsfehler("nameleer",
                "Das Element NAME von ADDRESS von SUPPLIER darf nicht leer sein.",
                "");
        }
        else
        {
            // An all-blank name passes the empty test above but fails here. With minLaenge 1, "
            // " trims to length 0 and gets the length message.
            if (name.trim().length() < minLaenge)
                setzeValidierungsfehler("nameleer",
                    "Das Element NAME von ADDRESS von SUPPLIER darf nicht kuerzer als " + minLaenge + " Zeichen sein.",
                    name);
        }
    }


    private void pruefeIqFoerderung()
    {
        Collection<VeranstaltungsterminValidierungDTO> eintraege = vgs.values();
        for(VeranstaltungsterminValidierungDTO dto: eintraege){
        	// The check is on the number of collected entries, not on their values, so two
        	// CERTIFICATION elements with the same number are still flagged.
        	if (dto.getIqStatus().size() > 1){
                setzeValidierungsfehlerVg("iqfoerderung", "Veranstaltungstermine dürfen nicht mehreren Modulen der Förderung \"Integration durch Qualifizierung\" zugeordnet sein. Bitte berichtigen Sie Ihre Zuordnungen.", dto);
        	}
        }
    }

    /**
     * @return true, wenn ein Teilkatalog in NEW CATALOGs vorliegt.
     */
    public boolean istTeilkatalog()
    {
        // Set while reading NEW_CATALOG; can be overridden through setTeilkatalog.
        return teilkatalog;
    }

    public void setTeilkatalog(boolean teilkatalog)
    {
        this.teilkatalog = teilkatalog;
    }
    
    protected void pruefeBereich(String element, String wert) 
    {
    	if (Vergleichshelper.isNothing(wert) || Vergleichshelper.isNothing(element))
    		return;

    	if (! Bereiche.getInstance().pruefeBereich(element, wert))
    	{
            StringBuffer sb = new StringBuffer("Der Wert '" + wert + "'  ist beim Element ")
            .append(element + " nicht zugelassen.");
            // The key combines value and element, so each distinct value/element pair is reported
            // under its own key.
            setzeValidierungsfehler(wert + element, sb.toString(), null);
    	}
    }

    public void setPruefumfang(int pruefumfang) {
		this.pruefumfang = pruefumfang;
	}

	/**
     * @param ortsSucher The ortsSucher to set.
     */
    public void setOrtsSucher(OrtsSucher ortsSucher)
    {
        this.ortsSucher = ortsSucher;
    }

    /**
     * @param zertSucher The zertSucher to set.
     */
    public void setZertSucher(ZertSucher zertSucher)
    {
        this.zertSucher = zertSucher;
    }

    protected void pruefeEMail(String email)
    {
         if (Vergleichshelper.isNothingOrEmpty(email))
         {
             // An empty address is an error only when mail is mandatory and the EMAIL sits in the
             // supplier's ADDRESS, not in its contact.
             if (Vergleichshelper.istMailBeiBanPflicht())
             {
                 // bei supplier und innerhalb von address, nicht im kontakt
                 if (context.isSupplier() && context.isAddress() && ! context.isContact())
                 {    
                     this.setzeValidierungsfehler("mailformat", "Die E-Mail-Adresse darf beim Supplier nicht leer sein.", null);
                 }
             }
         }
         else
         {
             String value = email.trim();
             if (!value.matches("[0-9a-zA-Z\\-_\\.]+@{1}[0-9a-zA-Z\\-_\\.]+\\.{1}[a-zA-Z]{2,}"))
             {
                 this.setzeValidierungsfehler("mailformat",
                     "Die folgenden E-Mails entsprechen nicht dem geforderten Format [0-9a-zA-Z\\-_\\.]+@{1}[0-9a-zA-Z\\-_\\.]+\\.{1}[a-zA-Z]{2,}",
                     value);
             }
             else
             {
                 // bei supplier und innerhalb von address, nicht im kontakt
                 if (context.isSupplier() && context.isAddress() && ! context.isContact())
                 {    
                     context.setWar_supplier_email(true);
                 }
             }
    	 }
    }

    /**
     * liefert die gesammelten character und setzt den puffer zurueck.
     * @return characters.toString() String
     */
    protected String getAndResetGesammelteChars()
    {
        String chararray = characters.toString();
        // A fresh buffer is used, so text collected for one element does not carry over into the
        // next element that collects.
        characters = new StringBuffer();
        return chararray;
    }

    /**
     * Certifier-Nummer muss gueltigen Wert haben
     *
     * @param cerf das zu pruefende zertifikat
     * @return false, wenn bei status 1 keine gueltige zertifizierernummer angegeben ist
     */
    public boolean pruefeCertificate(Certificate cerf)
    {
        if (cerf == null)
        {
            return true;
        }

        if (cerf.getCertStatus() == null)
        {
            return true;
        }

        // Any status other than 1, a missing status, or a missing certificate is accepted without
        // looking at the number.
        int status = cerf.getCertStatus().intValue();
        if (status != 1)
        {
            return true;
        }

        String number = cerf.getCertifierNumber();

        Long certifiererNummer = Konvertierer.convertToLong(number);

        // Wenn keine Zahl raus kommt...
        if (certifiererNummer == Long.MIN_VALUE)
        {
            StringBuffer nachricht = new StringBuffer();
            nachricht.append("Es wurde kein zul&auml;ssiger Zertifizierer in CERTIFIER_NUMBER angegeben.");

            setzeValidierungsfehler("CERTIFICATE", nachricht.toString(), productId);
            return false;
        }
        return true;
    }
    public boolean isUnerlaubteWoerterValidierung()
    {
        return unerlaubteWoerterValidierung;
    }


    public void setUnerlaubteWoerterValidierung(boolean unerlaubteWoerterValidierung)
    {
        this.unerlaubteWoerterValidierung = unerlaubteWoerterValidierung;
    }


    public boolean isSystematikenMixValidierung()
    {
        return systematikenMixValidierung;
    }
    
    public void setSystematikenMixValidierung(boolean systematikenMixValidierung)
    {
        this.systematikenMixValidierung = systematikenMixValidierung;
    }


    public void setMinZeichenInKuInhalte(int minZeichenInKuInhalte)
    {
        this.minZeichenInKuInhalte = minZeichenInKuInhalte;
    }
    
    public int getMinZeichenInKuInhalte()
    {
        return minZeichenInKuInhalte;
    }

}
