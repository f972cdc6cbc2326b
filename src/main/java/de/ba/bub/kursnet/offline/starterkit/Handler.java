/*
 * Validates an openQ-CAT course catalog as a SAX handler. startElement sets flags on the shared
 * context and turns on text collection; characters appends element text to a buffer while
 * collection is on; endElement reads and resets that buffer, checks the value and records problems
 * through setzeValidierungsfehler. For each SERVICE it builds one BildungsangebotValidierungDTO,
 * kept in bildungsangebote when the EDUCATION type is true, and one
 * VeranstaltungsterminValidierungDTO, kept in vgs when SERVICE_MODULE closes. When OPENQCAT
 * closes, the two maps are linked by COURSE_ID and checked across services. After parsing, isError
 * adds catalog-wide findings and returns whether any error was seen.
 */
package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.BildungsangebotValidierungDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.GlobalConstants;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsFehlerDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.ValidierungsergebnisDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.VeranstaltungsterminValidierungDTO;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parse state lives partly here and partly in HandlerBase (context, characters, sammelnChars,
 * productId, systematiken, orte, ortsSucher, datumAbschnitt), so one instance serves exactly one
 * parse of one source file.
 */
public class Handler extends HandlerBase
{

    /**
     * Every COURSE_ID value read anywhere in the catalog. isError subtracts vcourseIdsTrue from
     * it, and whatever is left is reported as a reference to a father that does not exist.
     */
    private Set<String>        vcourseIdsAll  = new HashSet<String>();

    /**
     * COURSE_ID values read while the current EDUCATION has type true, i.e. the ids of father
     * offers that do exist.
     */
    private List<String>       vcourseIdsTrue = new ArrayList<String>();

    /**
     * Counts FEATURE elements inside the current SERVICE_CLASSIFICATION; it is compared with
     * GlobalConstants.SYSTEMATIKEN_MAX and reset to 0 when that element closes.
     */
    private int                zaehlerClass = 0;

    private int                zaehlerModuleCourse = 0;

    /**
     * PRODUCT_IDs seen more than once, stored with the id as both key and value so each repeated
     * id is listed once in the isError message.
     */
    private Map<String, String> productIdMehrfach;
    /**
     * Every PRODUCT_ID accepted so far, in document order; a value already in this list counts as
     * a duplicate.
     */
    private List<String>       productIds;
    /**
     * Collects ID_DB, NAME, ZIP, ZIPBOX, CITY, COUNTRY, DISTRICT and URL of the address being
     * read. It is checked and replaced by a fresh object when ADDRESS or LOCATION closes.
     */
    protected Adresse adrCheck = new Adresse();
    /**
     * Holds the certifier number and status of the current CERTIFICATE; it is replaced when a
     * CERTIFICATE starts and evaluated when it ends.
     */
    protected Certificate certificateCheck = new Certificate();
    /**
     * Title of the current SERVICE after character replacement; it is copied into bildungsangebot
     * at SERVICE_DETAILS end, only for education type true.
     */
    protected String titleText;
    /**
     * Offer under construction for the current SERVICE, created at SERVICE start. It is filled by
     * PRODUCT_ID, EDUCATION_TYPE, CERTIFICATE, DESCRIPTION_LONG, TITLE and SERVICE_REFERENCE.
     */
    protected BildungsangebotValidierungDTO bildungsangebot;
    /**
     * Event date under construction for the current SERVICE, created together with
     * bildungsangebot. It gets product id, course id, participants, systematics and certificate
     * status.
     */
    protected VeranstaltungsterminValidierungDTO vg;
    /**
     * City and district names of addresses whose location search came back positive.
     */
    protected Set<String> ortsnamen;
    /**
     * Father offers keyed by PRODUCT_ID, filled at SERVICE end and evaluated once OPENQCAT closes.
     */
    protected Map<String, BildungsangebotValidierungDTO> bildungsangebote;
    /**
     * Event dates keyed by PRODUCT_ID, filled at SERVICE_MODULE end. verknuepfeVgsMitBAs later
     * attaches them to bildungsangebote through their course id.
     */
    protected Map<String, VeranstaltungsterminValidierungDTO> vgs;
    /**
     * Element names that are rejected wherever they occur; startElement tests each element name
     * against this list.
     */
    protected List<String> dontUseNames;

    private String instrfrm =  "";


    /**
     * @param sourceFile
     * @param valErg
     * @param externeBanId
     */
    public Handler( String sourceFile, ValidierungsergebnisDTO valErg, String externeBanId )
    {
        super( sourceFile, valErg, externeBanId );
        this.init(sourceFile);
    }

    /**
     * Resets all collections and counters so parsing starts from an empty state. The base
     * constructor runs first, so this also replaces the orte map and the character buffer that
     * HandlerBase set up.
     */
    private void init( String sourceFile )
    {
        this.sourceFile = sourceFile;
        vcourseIdsAll   = new HashSet<String>();
        vcourseIdsTrue  = new ArrayList<String>();
        zaehlerClass    = 0;
        zaehlerModuleCourse = 0;
        characters      = new StringBuffer();
        productIdMehrfach = new HashMap<>();
        productIds = new ArrayList<>();
        orte       = new HashMap<>();
        ortsnamen  = new HashSet<>();
        bildungsangebote = new HashMap<>();
        vgs        = new HashMap<>();
        this.initDontUse();
    }

    /**
     * The names are compared case-sensitively by dontUse, so only the exact upper-case forms are
     * rejected.
     */
    private void initDontUse()
    {
        dontUseNames =  new ArrayList<>();
        dontUseNames.add("MODULE_CBT");
        dontUseNames.add("MODULE_WBT");
    }

    /**
     * Runs the checks that need the whole document, so it is meant to be called after parsing. It
     * returns HandlerBase.haserror, which error() and the duplicate PRODUCT_ID branch of
     * endElement also set.
     */
    @Override
    public boolean isError()
    {
        try
        {
            // A duplicate PRODUCT_ID sets haserror together with the map entry, so the map being
            // non-empty is what decides. All repeated ids go into one message, joined with ", ".
            if(super.haserror && productIdMehrfach.size() >0 ){
                String identifizierer = "productidmehrfachvorkommen";
                StringBuffer text = new StringBuffer( 128 );
                text.append( "Die folgenden PRODUCT_ID kommen in Ihrem Katalog mehrfach vor. Die PRODUCT_ID muss in Ihrem Katalog eindeutig sein: " );
                text.append( Vergleichshelper.getKeysAsString(productIdMehrfach, ", ") );
                this.setzeValidierungsfehler(identifizierer, text.toString() , null);
            }

            if( context.isReadover() ) {
            }
            // Kann erst nach der Verarbeitung der gesamten XML-Datei geprueft werden
            // (COURSE_IDs ohne Vater mit education_type='true')
            vcourseIdsAll.removeAll( vcourseIdsTrue );

            if( vcourseIdsAll.size() > 0 ) {
                int size = vcourseIdsAll.size();
                StringBuffer text = new StringBuffer( 128 );
                // Each remaining id is appended right after this text, each one followed by ", ".
                text.append( "In Ihrem Katalog verweisen Sie mit folgenden " + size + " COURSE_ID auf einen Vater, der nicht existiert (kein education_type='true')" );
                for ( String courseId : vcourseIdsAll )
                {
                    text.append( courseId ).append( ", " );
                }

                this.setzeValidierungsfehler( "COURSE_ID", text.toString() , null);
            }

        }
        catch( Exception e )
        {
            System.err.println( "Handler.java Exception in isErrorOrWarning" );
            System.err.println ( e.toString() );
        }

        return super.haserror;
    }

    /**
     * Reports a recoverable error.
     * @param e The warning information encapsulated in a
     *          SAX parse exception.
     * @see HandlerBase#error
     */
    @Override
    public void error( SAXParseException e )
    {
        ValidierungsFehlerDTO fehler = new ValidierungsFehlerDTO();
        fehler.setZeile(e.getLineNumber());
        fehler.setSpalte(e.getColumnNumber());
        fehler.setMeldung(e.getMessage());
        valErg.put(e.getMessage(), fehler);
        haserror = true;
    }

    /**
     * Reports a warning; handled like a recoverable error.
     * @param e The warning information encapsulated in a
     *          SAX parse exception.
     * @see HandlerBase#error
     */
    @Override
    public void warning( SAXParseException e )
    {
        // Warnings are recorded exactly like errors and also set haserror, so any parser warning
        // makes isError return true.
        this.error(e);
    }

    @Override
    public void startDTD( String name, String publicId, String systemId ) throws SAXException
    {
        // Only records that a DTD declaration was present; the DTD itself is not examined here.
        containsDTD = true;
    }

    @Override
    public void endDTD() throws SAXException
    {
    }

    /**
     * Runs for every opening tag. The first if/else chain picks at most one branch by element
     * name; the separate checks after it depend on flags that earlier elements left in the
     * context. Most branches turn on sammelnChars so that endElement can read the element text.
     */
    @Override
    public void startElement( String uri, String local_name, String raw_name, Attributes attrs )
    {
        // HandlerBase sees the element before the checks below.
        super.startElement( uri, local_name, raw_name, attrs );
        try
        {
            if( "CERTIFICATE".equals(raw_name) )
            {
                context.setCertificate( true );
                // Each CERTIFICATE starts with a fresh holder, so a certifier number or status
                // from an earlier certificate cannot leak into this one.
                certificateCheck = new Certificate();
            }
            else if( "CERTIFIER_NUMBER".equals(raw_name) )
            {
                sammelnChars = true;
            }
            else if( "CERTIFICATE_STATUS".equals(raw_name) )
            {
                sammelnChars = true;
            }
            else if( raw_name.equalsIgnoreCase( "TITLE" ) )
            {
                context.setTitle( true );
                sammelnChars = true;
            }
            else if (dontUse(raw_name)) {
                // The rejected element name is passed on with the message, so each occurrence is
                // reported with its name.
                this.setzeValidierungsfehler("dontuse","Sie verwenden innerhalb Ihres openQ-CAT-Kataloges folgende Elemente, die von KURSNET nicht zugelassen werden. ",raw_name);
            }
            else if( raw_name.equalsIgnoreCase( "INSTRUCTION_FORM" ) )
            {
                context.setInstruction_form( true );
                context.setWar_instruction_form(true);
                // Only an attribute whose local name is "type", in any case, is kept; when several
                // match, the last one wins.
                for( int i = 0; i < attrs.getLength(); i++ )
                {
                    if( attrs.getLocalName( i ).equalsIgnoreCase( "type" ) )
                    {
                        this.instrfrm = attrs.getValue(i);
                    }
                }
            }
            else if( raw_name.equalsIgnoreCase( "EXTENDED_INFO" ) )
            {
                context.setExtended_info( true );
                // Only an EXTENDED_INFO directly in EDUCATION counts, not one inside a
                // MODULE_COURSE. EDUCATION end requires this flag, and it also enables reading
                // EDUCATION_TYPE below.
                if( context.isEducation()  && (!context.isModule_course()) )
                {
                    context.setWar_education_extendedinfo(true);
                }
            }
            else if( raw_name.equalsIgnoreCase( "SERVICE_MODULE" ) )
            {
                context.setService_module( true );
                // SERVICE_DETAILS end requires this flag, so every SERVICE must contain a
                // SERVICE_MODULE.
                context.setWar_service_module(true);
            }
            else if( raw_name.equalsIgnoreCase( "ANNOUNCEMENT" ) )
            {
                context.setAnnouncement( true );
            }
            else if( raw_name.equalsIgnoreCase( "START_DATE" ) )
            {
                sammelnChars = true;
            }
            else if( raw_name.equalsIgnoreCase( "END_DATE" ) )
            {
                sammelnChars = true;
            }
            else if( raw_name.equals( "CERTIFIER_NUMBER" ) )
            {
                sammelnChars = true;
            }
            else if( raw_name.equals( "SALUTATION" ) )
            {
                context.setSalutation( true );
                sammelnChars = true;
            }
            else if( raw_name.equals( "SUPPLIER" ) )
            {
                context.setSupplier( true );
            }
            else if( raw_name.equals( "ADDRESS" ) )
            {
                context.setAddress( true );
            }
            else if( raw_name.equals( "MEASURE_NUMBER" ) )
            {
                context.setMeasure_nr( true );
                sammelnChars = true;
            }
            else if( raw_name.equals( "FAX" ) )
            {
                sammelnChars = true;
                context.setFax( true );
            }
            else if( raw_name.equals( "PHONE" ) )
            {
                sammelnChars = true;
                context.setTelefon( true );
            }
            else if( raw_name.equals( "MOBILE" ) )
            {
                sammelnChars = true;
                context.setMobil( true );
            }
            else if( raw_name.equals( "PRODUCT_ID" ) )
            {
                sammelnChars = true;
                context.setProduct_id( true );
            }
            else if( raw_name.equals( "LOCATION" ) )
            {
                context.setLocation( true );
            }
            else if( raw_name.equals( "CONTACT" ) )
            {
                context.setContact( true );
            }
            else if( raw_name.equals( "EDUCATION" ) )
            {
                context.setEducation( true );
            }
            else if( raw_name.equals( "MODULE_COURSE" ) )
            {
                context.setModule_course( true );
                context.setWar_module_course(true);
            }
            else if( raw_name.equals( "SERVICE" ) )
            {
                context.setService(true);
                // Both DTOs are replaced for every SERVICE, and later elements of that SERVICE
                // write into these instances.
                this.bildungsangebot = new BildungsangebotValidierungDTO();
                this.vg = new VeranstaltungsterminValidierungDTO();
            }
            else if( raw_name.equals( "SERVICE_CLASSIFICATION" ) ) 
           {
                context.setClassification( true );
            }
            else if( raw_name.equals( "SERVICE_DETAILS" ) )
            {
                context.setService_details( true );
            }
            else if( raw_name.equals( "COURSE_ID" ) )
            {
                sammelnChars = true;
                context.setCourse_id( true );
                context.setWar_course_id_da(true);
            }
            // Marks that the SUPPLIER has at least one contact person; SUPPLIER end reports an
            // error when this flag is missing.
            if ( context.isSupplier() && raw_name.equals( "CONTACT" ) ) {
                context.setWar_contact_sup(true);
            }


            // NAME is read only inside ADDRESS or LOCATION; the address and location end handlers
            // check the war_name flag to detect a missing name.
            if ( context.isAddress() && raw_name.equals( "NAME" ) )
            {
                context.setName(true);
                context.setWar_name(true);
                sammelnChars = true;
            }

            if ( context.isLocation() && raw_name.equals( "NAME" ) )
            {
                context.setName(true);
                context.setWar_name(true);
                sammelnChars = true;
            }

            if ( context.isContact() && raw_name.equals( "LAST_NAME" ) )
            {
                context.setLastname( true );
            }

            // Records that a MODULE_COURSE contains a LOCATION; MODULE_COURSE end reports an error
            // without it.
            if ( context.isModule_course() && raw_name.equals( "LOCATION" ) )
            {
                context.setLocation_vorh( true );
            }
            if ( context.isWar_education_extendedinfo() && raw_name.equals( "EDUCATION_TYPE" ) )
            {
                // The type attribute becomes the kind of education offer. A non-numeric value
                // converts to null and leaves the kind unset instead of raising an error.
                String type = attrs.getValue("type");

                if (type != null) {
                    this.bildungsangebot.setBildungsArt(convertToBigInteger(type));
                }
            }

            // Participant counts are collected only inside MODULE_COURSE; endElement stores them
            // on the event date.
            if ( context.isModule_course() && raw_name.equals( "MIN_PARTICIPANTS" ) )
            {
                sammelnChars = true;
            }
  
            if ( context.isModule_course() && raw_name.equals( "MAX_PARTICIPANTS" ) )
            {
                sammelnChars = true;
            }

            // Marks that the SERVICE contains a classification at all, separate from the flag that
            // tracks being inside one.
            if ( context.isService() && raw_name.equals( "SERVICE_CLASSIFICATION" ) )
           {
               context.setClassification_vorh( true );
           }

            if ( context.isService_details() && raw_name.equals( "DESCRIPTION_LONG" ) )
            {
               context.setDescription( true );
               sammelnChars = true;
            }

            if (context.isEducation()  && raw_name.equals("MODULE_COURSE") )
            {
                if( zaehlerModuleCourse > 1 ) {
                    this.context.setModule_course(false);
                }
            }

            // Only inside SERVICE_CLASSIFICATION are the classification system name recorded and
            // the FEATURE elements counted.
            if(context.isClassification()){
                if( raw_name.equals( "REFERENCE_CLASSIFICATION_SYSTEM_NAME" ) )
                {
                    context.setRef_class( true );
                }
                if( raw_name.equals( "FEATURE" ) )
                {
                    context.setFeature( true );
                    zaehlerClass++;
                }
            }


            // Address parts are collected only inside LOCATION or ADDRESS; the war_ flags let
            // LOCATION end see which parts were present.
            if( context.isLocation() || context.isAddress() )
            {
                if( raw_name.equals( "ZIP" ) )
                {
                    sammelnChars = true;
                    context.setZip( true );
                    context.setWar_zip( true );
                }
                else if( raw_name.equals( "CITY" ) )
                {
                    sammelnChars = true;
                    context.setCity( true );
                    context.setWar_city( true );
                }
                else if( raw_name.equals( "ZIPBOX" ) )
                {
                    sammelnChars = true;
                    context.setZipbox( true );
                    context.setWar_zipbox( true );
                }
                else if( raw_name.equals( "COUNTRY" ) )
                {
                    sammelnChars = true;
                    context.setCountry( true );
                    context.setWar_country( true );
                }
                else if( raw_name.equals( "DISTRICT" ) )
                {
                    sammelnChars = true;
                    context.setDistrict( true );
                }
                else if( raw_name.equals( "URL" ) )
                {
                    sammelnChars = true;
                    context.setUrl( true );
                }
            }

            if (raw_name.equals("EDUCATION")) {
                // Only the first attribute's value is read, whatever its name. "true" or "false"
                // in any case sets the flag; any other value leaves it as the previous SERVICE
                // left it.
                if((attrs.getLength() > 0) && "true".equalsIgnoreCase(attrs.getValue(0)))
                    context.setEducation_type_true( true );

                if((attrs.getLength() > 0) && attrs.getValue(0).equalsIgnoreCase("false"))
                    context.setEducation_type_true( false );

                // A missing attribute is reported with the current PRODUCT_ID, which at this point
                // comes from the PRODUCT_ID element read earlier in the document.
                if (attrs.getLength() <= 0) {
                    context.setAttrs_education_type( false );
                    this.setzeValidierungsfehler("educationtypnichtda","Das Attribut 'type' muss beim EDUCATION vorhanden sein.",productId);
                }
                else {
                    context.setAttrs_education_type( true );
                }
            }

            // education_type nicht true -> Element HANDICAP gefunden
            if( !context.isEducation_type_true() && raw_name.equalsIgnoreCase( "HANDICAP" ) )
            {
                context.setReadover( true );
            }
            // education_type nicht true -> Element SUBSIDY gefunden
            if( !context.isEducation_type_true() && raw_name.equalsIgnoreCase( "SUBSIDY" ) )
            {
                context.setReadover( true );
            }
            // education_type nicht true -> Element CERTIFICATE gefunden
            if( !context.isEducation_type_true() && raw_name.equalsIgnoreCase( "CERTIFICATE" ) )
            {
                context.setReadover( true );
            }
            // education_type nicht true -> Element CREDITS gefunden
            if( !context.isEducation_type_true() && raw_name.equalsIgnoreCase( "CREDITS" ) )
            {
                context.setReadover( true );
            }
            // education_type nicht true -> Element DEGREE gefunden
            if( !context.isEducation_type_true() && raw_name.equalsIgnoreCase( "DEGREE" ) )
            {
                context.setReadover( true );
            }

        }
        catch( Exception e )
        {
            System.err.println( "Handler.java Exception in StartElement " + raw_name );
            e.printStackTrace( System.err );
        }

        // Attribute-driven range checks run outside the try block, so an exception from
        // pruefeBereich is not caught in this method. Most of these elements are checked by their
        // type attribute; EXTENDED_INFO is checked by input_type.
        if ("CONTACT_ROLE".equals(raw_name) || "ORGANIZATIONAL_FORM".equals(raw_name) || "DEGREE".equals(raw_name) || "INSTITUTION".equals(raw_name) || "INSTRUCTION_FORM".equals(raw_name) || "EDUCATION_TYPE".equals(raw_name) || "SEGMENT_TYPE".equals(raw_name) || "DURATION".equals(raw_name)) {
            pruefeBereich(raw_name,attrs.getValue("type"));
        } else if ("EXTENDED_INFO".equals(raw_name)) {
            pruefeBereich(raw_name, attrs.getValue("input_type"));
        }

    }

    @Override
    public void startEntity( String name ) throws SAXException {
    }

    @Override
    public void endEntity( String name ) throws SAXException {
    }

    /**
     * @param namespaceURI
     * @param simplifiedName
     * @param qualifiedName
     * @see org.xml.sax.DocumentHandler#endElement(java.lang.String,java.lang.String,java.lang.String)
     */
    @Override
    public void endElement( String namespaceURI, String simplifiedName, String qualifiedName )
    {

        super.endElement(namespaceURI,simplifiedName,qualifiedName);

        try {
            if ("CERTIFICATE".equals(qualifiedName)) {
                // pruefeCertificate tells whether this certificate names a certifier. Only then is
                // the certifier number copied into the offer; a number that does not parse as an
                // integer is skipped silently.
                boolean zertifizierer = pruefeCertificate(certificateCheck);
                context.setCertificate( false );
                if (zertifizierer && certificateCheck != null && certificateCheck.getCertifierNumber() != null) {
                    try {
                        bildungsangebot.setCertifierNumber(new BigInteger(certificateCheck.getCertifierNumber()));
                    } catch (Exception e) { }
                }
                // The status goes into the IQ and BAMF lists of the event date even without a
                // certifier; pruefeIqFoerderung and isBamfFoerderungVorhanden later count those
                // entries.
                if (certificateCheck != null && vg != null) {
                    if( zertifizierer ) {
                        vg.setCertificateStatus(certificateCheck.getCertStatus());
                    }
                    vg.addIqStatus(certificateCheck.getCertStatus());
                    vg.addBamfFoerderung(certificateCheck.getCertStatus());
                }
            } else if ("CERTIFIER_NUMBER".equals(qualifiedName)) {
                sammelnChars = false;
                String certifizierernummer = characters.toString();
                characters = new StringBuffer();
                // The certificate keeps the trimmed number, while pruefeZertifizierer gets the
                // text as it was collected.
                certificateCheck.setCertifierNumber(certifizierernummer.trim());
                this.pruefeZertifizierer(certifizierernummer);
            } else if ("CERTIFICATE_STATUS".equals(qualifiedName)) {
                sammelnChars = false;
                String status = characters.toString();
                characters = new StringBuffer();
                try {
                    // The status is parsed without trimming, so surrounding whitespace or
                    // non-digits leave the status unset. The raw text still goes to the range
                    // check.
                    certificateCheck.setCertStatus(new BigInteger(status));
                } catch (NumberFormatException e) { }
                this.pruefeBereich(qualifiedName, status);
            }

            // Prüfung der Beschreibung erst ganz am Ende
            else if ( context.isService_details() && qualifiedName.equals( "DESCRIPTION_LONG" ) )
            {
                context.setDescription( false );
                sammelnChars = false;

                // The untrimmed description is stored on the offer; pruefeLaengeDescriptionLong
                // later strips tags and non-printable characters before measuring it.
                String beschreibung = this.getAndResetGesammelteChars();
                this.bildungsangebot.setDescriptionLong(beschreibung);
                if (beschreibung != null)
                    beschreibung.trim();
                context.setWar_description_long(true);
            }
            else if ( qualifiedName.equalsIgnoreCase( "TITLE" ) )
            {
                context.setTitle( false );

                sammelnChars = false;

                String title = Vergleichshelper.replaceChars(this.getAndResetGesammelteChars(), 0);
                // War_title is true when Vergleichshelper.istLeerOderKuerzer(title, 3) is false;
                // SERVICE_DETAILS end reports Notitle for a father offer when it is false.
                context.setWar_title(!Vergleichshelper.istLeerOderKuerzer(title, 3));
                this.titleText = title;
            }
            else if( qualifiedName.equals( "ID_DB" ) )
            {
                sammelnChars = false;
                String idDB = this.getAndResetGesammelteChars();
                this.adrCheck.setIDDB(idDB);
            }
            else if( qualifiedName.equalsIgnoreCase( "INSTRUCTION_FORM" ) )
            {
                context.setInstruction_form( true );
            }
            else if( qualifiedName.equalsIgnoreCase( "EXTENDED_INFO" ) )
            {
                context.setExtended_info( false );
                // Inside EDUCATION and outside MODULE_COURSE, an EXTENDED_INFO must have contained
                // an INSTRUCTION_FORM. Clearing the flag once it is used means the next
                // EXTENDED_INFO needs its own.
                if( context.isEducation() && (!context.isModule_course())) {
                    if( context.isWar_instruction_form() ) {
                        context.setWar_instruction_form( false );
                    }
                    else{
                        this.setzeValidierungsfehler("NoInstructionFormInExtendedInfo","Das Element EDUCATION/EXTENDED_INFO muss das Element INSTRUCTION_FORM beinhalten.",productId);
                    }
                }
            }
            else if( qualifiedName.equalsIgnoreCase( "SERVICE_MODULE" ) )
            {
                context.setService_module( false );
                // The event date is stored only when it has a product id. A repeated PRODUCT_ID
                // never sets one, so the event date of a duplicate SERVICE is dropped.
                if (this.vg.getProductId() != null)
                    this.vgs.put(this.vg.getProductId(),this.vg);
            }

            else if( qualifiedName.equalsIgnoreCase( "NAME" ) )
            {
                sammelnChars = false;
                String adressName = this.getAndResetGesammelteChars();
                this.adrCheck.setName(adressName);

                // Only the supplier's own address name, not one inside a contact, goes through the
                // length check with a minimum of 3.
                if (
                        context.isSupplier() &&
                        context.isAddress() && 
                        (!context.isContact())
                    ){
                    pruefeName(adressName, 3);
                }
            }


            else if( qualifiedName.equalsIgnoreCase( "ANNOUNCEMENT" ) )
            {
                // Range checks read datumAbschnitt, which START_DATE and END_DATE filled while
                // their parent was open. The children close first, so both dates are in place
                // here.
                this.pruefeDatumsbereich(qualifiedName);
                context.setAnnouncement( false );
            }
            else if( qualifiedName.equalsIgnoreCase( "SERVICE_DATE" ) )
            {
                this.pruefeDatumsbereich(qualifiedName);
            }
            else if( qualifiedName.equalsIgnoreCase( "START_DATE" ) )
            {
                sammelnChars = false;
                String datum = this.getAndResetGesammelteChars();
                // The date is stored as the start of the current range before being checked on its
                // own.
                this.datumAbschnitt.setVon(datum);
                this.pruefeDatum(datum,qualifiedName);
            }
            else if( qualifiedName.equalsIgnoreCase( "END_DATE" ) )
            {
                sammelnChars = false;
                String datum = this.getAndResetGesammelteChars();
                this.datumAbschnitt.setBis(datum);
                this.pruefeDatum(datum,qualifiedName);
            }

            else if( qualifiedName.equalsIgnoreCase( "CERTIFIER_NUMBER" ) )
            {
                sammelnChars = false;
                String certifizierernummer = this.getAndResetGesammelteChars();
                this.pruefeZertifizierer(certifizierernummer);
            }

            else if( qualifiedName.equals( "SALUTATION" ) )
            {
                sammelnChars = false;
                context.setSalutation( false );

                String salutation = this.getAndResetGesammelteChars();
                this.pruefeSalutation(salutation);
            }

            else if( qualifiedName.equals( "FEATURE" ) )
            {
                context.setFeature( false );
            }

            else if( qualifiedName.equals( "PRODUCT_ID" ))
            {
                sammelnChars = false;

                context.setProduct_id( false );

                this.productId = this.getAndResetGesammelteChars();

                // A repeated id is only noted and sets haserror right away; it is not written into
                // the DTOs. SERVICE end then skips the offer because its product id stays null.
                if (productIds.contains(this.productId)) {
                    this.productIdMehrfach.put(this.productId,this.productId);
                    haserror = true;
                } else {
                    this.productIds.add(this.productId);
                    this.bildungsangebot.setProductId(this.productId);
                    this.vg.setProductId(this.productId);
                }
            }

            else if( qualifiedName.equals( "MEASURE_NUMBER" ) )
            {

                sammelnChars = false;
                context.setMeasure_nr( false );
                String nummer = this.getAndResetGesammelteChars();
                if (nummer.length() > 0 ) {
                    // Example: "123-4567-89" fits three, one to six and two digits separated by
                    // hyphens, while "12-3-45" does not. An empty value is not checked.
                    if (!Vergleichshelper.match(nummer, "[0-9]{3}-[0-9]{1,6}-[0-9]{2}")) {
                        this.setzeValidierungsfehler("massnahmennummer", "Die Massnahmennummer entspricht nicht dem Format [0-9]{3}-[0-9]{1,6}-[0-9]{2}", nummer);
                    }
                }
            }

            else if( qualifiedName.equals( "FAX" ) )
            {
                sammelnChars = false;

                context.setFax( false );
                String nummer = this.getAndResetGesammelteChars();
                if (nummer.length() > 0 ) {
                    // A value such as "+49.30.1234" fits the pattern: optional plus signs, digits,
                    // a dot, digits, an optional dot and optional digits.
                    // Vergleichshelper.matchUndGueltig decides the actual result.
                    if (! Vergleichshelper.matchUndGueltig(nummer, "\\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*")) {
                        this.setzeValidierungsfehler("faxnummer", "Die Faxnummer entspricht nicht dem Format \\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*", nummer);
                    }
                }
            }
            else if( qualifiedName.equals( "PHONE" ) )
            {
                sammelnChars = false;

                context.setTelefon( false );
                String nummer = this.getAndResetGesammelteChars();
                if (nummer.length() > 0 ) {
                    if (! Vergleichshelper.matchUndGueltig(nummer, "\\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*")) {
                        this.setzeValidierungsfehler("telnummer", "Die Telefonnummer entspricht nicht dem Format \\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*", nummer);
                    }
                } else if (this.context.isContact() || this.context.isSupplier()) {
                    String kode = "telnummererw";
                    StringBuffer text = new StringBuffer("Die Telefonnummer");
                    text.append(" darf beim ");
                    if (this.context.isContact()) {
                        text.append("CONTACT");
                        kode += "CONTACT";
                    }
                    else {
                        text.append("SUPPLIER");
                        kode += "SUPPLIER";
                    }
                    text.append(" nicht leer sein.");
                    this.setzeValidierungsfehler(kode,text.toString(),productId);

                }
            }

            else if( qualifiedName.equals( "MOBILE" ) )
            {
                sammelnChars = false;

                context.setMobil( false );
                String nummer = this.getAndResetGesammelteChars();
                if (nummer.length() > 0 ) {
                    if (! Vergleichshelper.matchUndGueltig(nummer, "\\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*")) {
                        this.setzeValidierungsfehler("mobilnummer", "Die Mobilnummer entspricht nicht dem Format \\+*[0-9]+\\.[0-9]+\\.{0,1}[0-9]*", nummer);
                    }
                }
            }


            else if( qualifiedName.equals( "COURSE_ID" ) )
            {
                context.setCourse_id( false );
                sammelnChars = false;
                context.setWar_course_id_da(true);
                String course_id = this.getAndResetGesammelteChars();

                // Each id is added to the set of all ids; ids under type true are also added to
                // the list that isError subtracts.
                vcourseIdsAll.add( course_id );

                if( context.isEducation_type_true() )
                {
                    vcourseIdsTrue.add( course_id );

                    // Bei education_type=true muessen PRODUCT_ID und COURSE_ID gleich sein
                    if( ! productId.equals( course_id ))
                    {
                       this.setzeValidierungsfehler("produktUndCourseGleichBeiTrue","Der SERVICE/PRODUCT_ID  beinhaltet eine ungleiche COURSE_ID. Wenn  EDUCATION_TYPE true gesetzt ist, muessen diese Werte gleich sein.",productId);
                    }
                }
            // For every SERVICE, the course id is what later links the event date to the father
            // offer in verknuepfeVgsMitBAs.
            this.vg.setCourseId(course_id);
            }
            else if( qualifiedName.equals( "SUPPLIER" ) )
            {
                if ( ! context.isWar_contact_sup() ) {
                    this.setzeValidierungsfehler("keineApBeiSupplier","In Ihrem Katalog sind keine Ansprechpartner fuer den Bildungsanbieter im Element 'SUPPLIER' vorhanden.",null);
                }

                context.setSupplier( false );
            }

            else if( qualifiedName.equals( "ADDRESS" ) )
            {
                // The collected address is checked first and only then replaced, so the check sees
                // all parts of this ADDRESS.
                this.pruefeAdresse(this.adrCheck);
                this.adrCheck= new Adresse();

                if( context.isWar_name() ) {
                    context.setWar_name( false );
                }
                else {
                    this.setzeValidierungsfehler("AdresseOhneNamen","In Ihrem Katalog existieren Adressen ohne Namen",productId);
                }
                context.setAddress( false );
            }
            else if( qualifiedName.equals( "MIN_PARTICIPANTS" ) )
            {
                sammelnChars = false;
                this.vg.setMinParticipants( this.convertToBigInteger(this.getAndResetGesammelteChars()));
            }
            else if( qualifiedName.equals( "MAX_PARTICIPANTS" ) )
            {
                sammelnChars = false;
                this.vg.setMaxParticipants(this.convertToBigInteger(this.getAndResetGesammelteChars()));
            }
            else if( qualifiedName.equals( "LOCATION" ) )
            {
                // Checked while the location flag is still set, so pruefeAdresse applies the URL
                // length rule; the flag is cleared at the end of this branch.
                this.pruefeAdresse(this.adrCheck);
                this.adrCheck = new Adresse();
                if( context.isLocation() )
                {
                    if( context.isWar_name() ) {
                        context.setWar_name( false );
                    }
                    else {
                        this.setzeValidierungsfehler("VoOhneNamen","In Ihrem Katalog existieren Adressen der Veranstaltungsorte ohne Namen",productId);
                    }

                    // Each war_ flag is cleared when it is used, so every LOCATION must provide
                    // its own name, zip and city.
                    if( context.isWar_zip() ) {
                        context.setWar_zip( false );
                    }
                    else {
                        this.setzeValidierungsfehler("VoOhneStrort","In Ihrem Katalog existieren Veranstaltungsorte ohne Strassen-Adresse",productId);
                    }
                    if( context.isWar_city() ) {
                        context.setWar_city( false );
                    }
                    else {
                        this.setzeValidierungsfehler("VoOhneOrt","In Ihrem Katalog existieren Veranstaltungsorte ohne Ortsangabe",productId);
                    }
                    context.setLocation( false );
                }
            }
            // Prüfungen bzgl. des CONTACT
            else if( qualifiedName.equals( "CONTACT" ) )
            {
                if( context.isContact() )
                {
                    if( context.isLastname() ) {
                        context.setLastname( false );
                    }
                    else {
                        this.setzeValidierungsfehler("ApOhneNamen","In Ihrem Katalog besitzt ein Ansprechpartner keinen Nachnamen", null);
                    }
                    context.setContact( false );
                }
            }
            else if( qualifiedName.equals( "EDUCATION" ) )
            {
                // Three children must have appeared in this EDUCATION: a MODULE_COURSE, a
                // COURSE_ID and a direct EXTENDED_INFO. Each flag is cleared for the next
                // EDUCATION.
                if (context.isWar_module_course()) {
                    context.setWar_module_course(false);
                }
                else {
                    this.setzeValidierungsfehler("fehlendeelemente","Es konnten folgende Elemente nicht in Ihrem Katalog gefunden werden.","MODULE_COURSE beim SERVICE mit der PRODUCT_ID "+productId);
                }
                if (context.isWar_course_id_da()) {
                    context.setWar_course_id_da(false);
                }
                else {
                    this.setzeValidierungsfehler("courseIdNichtDa","Das Element EDUCATION muss immer das Element COURSE_ID enthalten.",productId);
                }
                if (context.isWar_education_extendedinfo()) {
                    context.setWar_education_extendedinfo(false);
                }
                else { 
                    this.setzeValidierungsfehler("NoExtendedInfo","Das Element EDUCATION muss das Element EXTENDED_INFO beinhalten.",productId);
                }
                context.setEducation( false );
            }
            else if( qualifiedName.equals( "MODULE_COURSE" ) )
            {
                if (context.isLocation_vorh()) {
                    context.setLocation_vorh(false);
                }
                else {
                    this.setzeValidierungsfehler("VoOhneOrt","In Ihrem Katalog besitzen Veranstaltungen keinen Ort",productId);
                }
                context.setModule_course( false );
            }
            // Prüfungen der Systematiken im Bildungsangebot (SERVICE)
            else if( qualifiedName.equals( "SERVICE_CLASSIFICATION" ) )
            {
               
                // The systematics gathered by HandlerBase are copied to the event date before
                // pruefeUnerlaubtenSystematikenMix clears the shared list.
                this.vg.getSystematiken().addAll(systematiken);
               
                if( context.isClassification() )
                {      
                    if( context.isRef_class() ) {
                        context.setRef_class( false );
                    }
                    else {
                        this.setzeValidierungsfehler("NoSystematikName","In Ihrem Katalog besitzt eine Systematik keine Bezeichnung fuer das Klassifikationssystem",productId);
                    }
                    // The FEATURE count of this classification is compared with the limit and
                    // reset, so every classification is counted separately.
                    if( zaehlerClass > GlobalConstants.SYSTEMATIKEN_MAX ){  
                        this.setzeValidierungsfehler("ZuvieleSystematiken","In Ihrem Katalog besitzen Bildungsangebote mehr als 3 Systematikzuordnungen",productId);
                    }
                    context.setClassification( false );
                    zaehlerClass= 0;
                    this.pruefeUnerlaubtenSystematikenMix(productId);
                }
            }
            else if( qualifiedName.equals( "SERVICE_DETAILS" ) )
            {
                context.setService_details( false );
                // Title and description are required only for father offers (education type true);
                // only for those is the title copied to the offer.
                if( context.isEducation_type_true() ) {
                    if( ! context.isWar_title() ) {
                        this.setzeValidierungsfehler("Notitle","In Ihrem Katalog besitzen (Vater-)Bildungsangebote keinen Titel oder dieser hat nicht die minimale L\u00c3\u00a4nge von 3",productId);
                    }
                    if( context.isWar_description_long() ) {
                        context.setWar_description_long( false );
                    }
                    else {
                        this.setzeValidierungsfehler("NoDescription","In Ihrem Katalog besitzen (Vater-)Bildungsangebote keine Beschreibung oder diese hat nicht die minimale L\u00c3\u00a4nge von 3",productId);
                    }
                    this.bildungsangebot.setTitle(this.titleText);
                }
                // Applies to every SERVICE. The flag is set at SERVICE_MODULE start and cleared
                // here, so each SERVICE_DETAILS needs its own.
                if( !context.isWar_service_module() ) { 
                    this.setzeValidierungsfehler("noServiceModule","Der SERVICE mit folgenden PRODUCT_ID beinhaltet im SERVICE_DETAILS nicht das Element SERVICE_MODULE.",productId);
                }
                context.setWar_service_module(false); // Zurücksetzen
            }

            else if( qualifiedName.equals( "ZIPBOX" ) )
            {
                sammelnChars = false;
                context.setZipbox( false );

                String zip = this.getAndResetGesammelteChars();
                this.adrCheck.setZipbox(zip);
            }
            else if( qualifiedName.equals( "COUNTRY" ) )
            {
                sammelnChars = false;
                context.setCountry( false );

                String country = this.getAndResetGesammelteChars();
                this.adrCheck.setCountry(country);
            }
            else if( qualifiedName.equals( "ZIP" ) )
            {
                sammelnChars = false;
                context.setZip( false );
                String zip = this.getAndResetGesammelteChars();
                this.adrCheck.setZip(zip);

            }
            else if( qualifiedName.equals( "CITY" ) )
            {
                sammelnChars = false;
                context.setCity( false );

                String city = this.getAndResetGesammelteChars();
                this.adrCheck.setCity(city);
            }
            else if( qualifiedName.equals( "DISTRICT" ) )
            {
                sammelnChars = false;
                context.setDistrict( false );

                String district = this.getAndResetGesammelteChars();
                this.adrCheck.setDistrict(district);
            }
            else if( qualifiedName.equals( "URL" ) )
            {
                sammelnChars = false;
                context.setUrl( false );
                String url = this.getAndResetGesammelteChars();
                this.adrCheck.setUrl(url);
            }

            else if ("SERVICE".equals(qualifiedName)) {
                // Only father offers with an accepted product id are kept. A later SERVICE with
                // the same id cannot overwrite one, because duplicate ids are never set on the
                // DTO.
                if (this.context.isEducation_type_true() && this.bildungsangebot.getProductId() != null) {
                    this.bildungsangebote.put(this.bildungsangebot.getProductId(), this.bildungsangebot);
                }
            } else if ("SERVICE_REFERENCE".equals(qualifiedName)) {
                this.bildungsangebot.setArt("S");
            }

            // Ende des Katalogs: Pruefungen ueber alle gesammelten Bildungsangebote
            else if ("OPENQCAT".equals(qualifiedName)) {
                // Linking must come first, because the following checks walk each offer's event
                // dates.
                this.verknuepfeVgsMitBAs();
                this.pruefeBildungsgutschein();
                this.pruefeIqFoerderung();
                this.pruefeBildungsArtErweiterung();
                this.pruefeLaengeDescriptionLong();
            }

        }
        catch( Exception e )
        {
            System.err.println( "Handler.java Exception in endElement "  );
            e.printStackTrace( System.err );
        }
    }

    /**
     * Trims and parses the value, returning null for null or non-numeric input. Example: " 12 "
     * gives 12 and "abc" gives null.
     */
    private BigInteger convertToBigInteger(String value) {
        try {
            return new BigInteger(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A SAX parser may deliver one element's text in several calls, so chunks are appended while
     * sammelnChars is on. endElement reads and resets the buffer.
     */
    @Override
    public void characters( char[] ch, int start, int length )
    {
        try
        {
            if( sammelnChars == true )
            {
                String charString = new String( ch, start, length );
                if ( charString != null){
                    characters.append( charString );
                }

            }
        }
        catch( Exception e )
        {
            System.err.println( "Handler.java Exception in characters " );
            e.printStackTrace( System.err );
        }
    }

    @Override
    public void startCDATA() throws SAXException {
    }

    @Override
    public void endCDATA() throws SAXException {
    }

    @Override
    public void comment (char[] ch, int start, int length) throws SAXException {
    }

    /**
     * Checks one collected address. Vergleichshelper decides whether it needs checking; if so, a
     * name shorter than 3 is reported and the location search runs. The 80-character URL limit
     * applies only while inside a LOCATION.
     */
    protected void pruefeAdresse( Adresse adresse ) {
        Vergleichshelper.pruefeAdresseBeimImport(adresse);
        if (Vergleichshelper.istzuPruefen(adresse)) {
            if (Vergleichshelper.isNothingOrEmpty(adresse.getName()) || adresse.getName().length() < 3) {
                this.setzeValidierungsfehler( "adresse_ohne_namen", "Adressen unterhalb der folgenden PRODUCT_IDs haben keinen Namen oder nicht die minimale L\u00c3\u00a4nge von 3 Zeichen.", productId );
            }
            this.adresseVorhanden(adresse);
        }       
        if (this.context.isLocation()) { // nur bei location pruefen
            String kontrollUrl = StringConverter.stringToURLAllowHttps(adresse.getUrl());
            if (kontrollUrl != null && kontrollUrl.length() > 80) {
                this.setzeValidierungsfehler("vo_internet_laenge","Das zu einem Veranstaltungsort geh\u00c3\u00b6rende Element URL darf maximal 80 Zeichen enthalten.",productId);
            }
        }     
    }


    /**
     * Looks up each distinct address once. The result code is cached in orte under the identifier
     * from Vergleichshelper.erzeugeIdentifizierer, so two services sharing an address cause one
     * search. The error decision is made from the code every time, so each occurrence can still be
     * reported.
     */
    protected void adresseVorhanden(Adresse adresse) {
        String adrstring = Vergleichshelper.erzeugeIdentifizierer(adresse);
        int adresse_kode = -1;
        if (this.orte.containsKey(adrstring)) {
            adresse_kode = this.orte.get(adrstring).intValue();
        }
        else {
            adresse_kode = this.ortsSucher.sucheOrt(adresse);
            this.orte.put(adrstring, adresse_kode);
            // Only addresses found by the search contribute their city, and district if present,
            // to ortsnamen.
            if (adresse.getCity() != null && this.ortsSucher.warSuchvorgangPositiv(adresse_kode)) {
                this.ortsnamen.add(adresse.getCity());
                if (adresse.getDistrict() != null) {
                    this.ortsnamen.add(adresse.getDistrict());
                }
            }
        }
        if (this.ortsSucher.validierungsfehlerErstellen(adresse_kode)) {
            this.setzeValidierungsfehler("ortssuche",this.ortsSucher.getMeldung(adresse_kode),Vergleichshelper.erzeugeAdressenAusgabe(adresse));
        }
    }

    /**
     * Runs after the whole catalog and covers father offers only. Each description is measured
     * after tags, brackets and non-printable characters are removed. Example: with
     * minZeichenInKuInhalte = 50, a 40-character text is reported; with 0 there is no lower bound.
     */
    private void pruefeLaengeDescriptionLong() {
        for (BildungsangebotValidierungDTO ba : this.bildungsangebote.values()) {
            final String descrLong = StringConverter.entferneTagsUndKlammernUndNichtDruckbareZeichen(ba.getDescriptionLong());
            String meldung = null;
            if (Vergleichshelper.istLeerOderKuerzer(descrLong, 1)) {
                meldung = "Das Element DESCRIPTION_LONG ist ein Pflichtfeld.";
            }
            else if (descrLong.length() > 30000) {
                meldung = "Das Element DESCRIPTION_LONG darf maximal 30000 Zeichen enthalten.";
            }
            else if (minZeichenInKuInhalte > 0 && descrLong.length() < minZeichenInKuInhalte) {
                meldung = "Das Element DESCRIPTION_LONG muss mindestens " + minZeichenInKuInhalte + " Zeichen enthalten.";
            }
            if (meldung != null) {
                this.setzeValidierungsfehlerBildungsangebot("kuinhalteshort",meldung,ba);
            }
        }
    }

    /**
     * Reports a classification that mixes systematics starting with 'C' with any other non-empty
     * ones. Example: ["C1", "A3"] is reported and ["C1", "C2"] is not. The shared list is cleared
     * only at the end, after the check; when the check is disabled, the method returns before
     * that.
     */
    public void pruefeUnerlaubtenSystematikenMix( String ausgabe )
    {
        if (!isSystematikenMixValidierung()) {
            return;
        }

        boolean c = false; // Systematik aus Bereich C vorhanden
        boolean nz = false; // Systematik aus anderem Bereich vorhanden

        for( String sys : systematiken )
        {
            if( sys == null || sys.length() == 0 ) {
                continue;
            }

            if( sys.charAt( 0 ) == 'C' ) {
                c = true;
            }
            else
                nz = true;
        }

        if( c==true && nz==true )
        {
            this.setzeValidierungsfehler("systematiken", "In Ihrem Katalog besitzen Bildungsangebote unzul\u00c3\u00a4ssige Systematikzuordnungen. Die Kombination von Systematikbereichen C- Berufliche Weiterbildung  mit anderen Systematikbereichen (z.B. A;H etc.)  ist nicht zul\u00c3\u00a4ssig.", ausgabe);
        }

        systematiken.clear();
    }

    /**
     * An offer with a certifier passes as a whole. For one without, each event date marked for the
     * education voucher is reported separately.
     */
    private void pruefeBildungsgutschein() {
        for (BildungsangebotValidierungDTO ba : this.bildungsangebote.values()) {
            if (ba.hasZertifizierer()) {
                continue;
            }
            for (VeranstaltungsterminValidierungDTO vt : ba.getVgs()) {
                if (vt.isBildungsgutschein()) {
                    this.setzeValidierungsfehlerVg("bildungsgutschein","Veranstaltungstermine, welche zur F\u00c3\u00b6rderung mit Bildungsgutschein (CERTIFIER_NUMBER=1) ausgezeichnet werden sollen, m\u00c3\u00bcssen im Bildungsangebot einen Zertifizierer zugeordnet haben. Bitte berichtigen Sie Ihre Zuordnungen.",vt);
                }
            }
        }
    }

    /**
     * Each event date may carry at most one IQ status, and an extra entry is added for every
     * certificate it has.
     */
    private void pruefeIqFoerderung() {
        for (BildungsangebotValidierungDTO ba : this.bildungsangebote.values()) {
            for (VeranstaltungsterminValidierungDTO vt : ba.getVgs()) {
                if (vt.getIqStatus().size() > 1) {
                    this.setzeValidierungsfehlerVg("iqfoerderung","Veranstaltungstermine d\u00c3\u00bcrfen nicht mehreren Modulen der F\u00c3\u00b6rderung \"Integration durch Qualifizierung\" zugeordnet sein. Bitte berichtigen Sie Ihre Zuordnungen.",vt);
                }
            }
        }
    }

    /**
     * Offers of the integration course kind have their event dates checked for participant counts,
     * BAMF funding and a matching systematic. For other kinds, an event date with any MB or ME
     * systematic is reported once, and the break prevents repeats.
     */
    private void pruefeBildungsArtErweiterung() {
        for (BildungsangebotValidierungDTO ba : this.bildungsangebote.values()) {
            for (VeranstaltungsterminValidierungDTO vt : ba.getVgs()) {
                // Bildungsart 110: Integrationssprachkurse (BAMF)
                if (ba.getBildungsArt() != null && ba.getBildungsArt().intValue() == GlobalConstants.INTEGRATIONSKURS) {
                    this.validateParticipants(vt);
                    if (this.isBamfFoerderungVorhanden(vt)) {
                        this.isValidSystematik(vt);
                    }
                } else {
                    for (String sys : vt.getSystematiken()) {
                        if (sys.matches("^MB.*|^ME.*")) {
                            this.setzeValidierungsfehlerVg("Bildungsart","Das Bildungsangebot passt nicht zur zugeordneten Systematik", vt);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when exactly one BAMF funding entry exists; both other cases are reported,
     * and isValidSystematik then runs only for true.
     */
    private boolean isBamfFoerderungVorhanden(VeranstaltungsterminValidierungDTO vt)  {
        if (vt.getBamfFoerderung().isEmpty()) {
            this.setzeValidierungsfehlerVg("bamffoerderung","Bei der Bildungsart Integrationssprachkurse (BAMF) muss eine F\u00c3\u00b6rderung vom Typ Integrationskurse (BAMF-F\u00c3\u00b6rderung) oder vom Typ berufsbezogene Sprachf\u00c3\u00b6rderung (ESF-BAMF) angegeben werden.", vt);
            return false;
        }
        if (vt.getBamfFoerderung().size() > 1) {
            this.setzeValidierungsfehlerVg("bamffoerderung","Bei der Bildungsart Integrationssprachkurse (BAMF) darf entweder eine F\u00c3\u00b6rderung vom Typ Integrationskurse (BAMF-F\u00c3\u00b6rderung) oder eine F\u00c3\u00b6rderung vom Typ berufsbezogene Sprachf\u00c3\u00b6rderung (ESF-BAMF) angegeben werden.", vt);
            return false;
        }
        return true;
    }

    /**
     * compareTo returning 1 means min is larger than max. Example: min 12 and max 10 is reported,
     * while equal counts pass.
     */
    private void validateParticipants(VeranstaltungsterminValidierungDTO vt) {
        if (vt.getMinParticipants() == null) {
            this.setzeValidierungsfehlerVg("minteilnehmer","Bei der Bildungsart Integrationssprachkurse (BAMF) muss die Anzahl der gebuchten Teilnehmer angegeben werden.", vt);
        }
        if (vt.getMaxParticipants() == null) {
            this.setzeValidierungsfehlerVg("maxteilnehmer","Bei der Bildungsart Integrationssprachkurse (BAMF) muss die Anzahl der maximalen Teilnehmer angegeben werden.", vt);
        }
        if (vt.getMinParticipants() != null && vt.getMaxParticipants() != null && vt.getMinParticipants().compareTo(vt.getMaxParticipants()) == 1) {
            this.setzeValidierungsfehlerVg("Validierung der Teilnehmer","Die Zahl der gebuchten Teilnehmer darf nicht gr\u00c3\u00b6\u00c3\u009fer sein, als die maximale Teilnehmerzahl.", vt);
        }
    }

    private void isValidSystematik(VeranstaltungsterminValidierungDTO vt) {
        boolean gueltig = true;
        boolean gefunden = false;
        // Runs only after isBamfFoerderungVorhanden has confirmed exactly one funding entry, so
        // get(0) is that entry. Funding 10 requires an MB systematic and 11 an ME systematic.
        int foerderung = vt.getBamfFoerderung().get(0).intValue();
        String praefix = "";
        if (foerderung == GlobalConstants.BAMF_FOERDERUNG) {
            praefix = "MB";
        } else if (foerderung == GlobalConstants.BAMF_ESF_FOERDERUNG) {
            praefix = "ME";
        }
        // Example with prefix MB: ["MB1", "A2"] passes, while ["MB1", "ME2"] fails because ME2 is
        // another M systematic. If the funding matches neither constant, the prefix stays empty
        // and any non-empty list passes.
        for (String sys : vt.getSystematiken()) {
            if (sys.startsWith(praefix)) {
                gefunden = true;
            } else if (sys.startsWith("M")) {
                gueltig = false;
            }
        }
        if (!(gueltig && gefunden)) {
            this.setzeValidierungsfehlerVg("bamffoerderung","Die F\u00c3\u00b6rderung passt nicht zur ausgew\u00c3\u00a4hlten Systematik.", vt);
        }
    }

    /**
     * Attaches each event date to the father offer whose PRODUCT_ID equals its course id; a
     * father's COURSE_ID must equal its PRODUCT_ID. Event dates with no matching offer are skipped
     * and never go through the offer-level checks.
     */
    public void verknuepfeVgsMitBAs() {
        if (this.vgs == null) {
            return;
        }
        for (VeranstaltungsterminValidierungDTO vt : this.vgs.values()) {
            BildungsangebotValidierungDTO ba = this.bildungsangebote.get(vt.getCourseId());
            if (ba != null) {
                ba.addVg(vt);
            }
        }
    }

    /**
     * A null name is never rejected; otherwise the match is exact and case-sensitive.
     */
    protected boolean dontUse (String name) {
        return name != null && dontUseNames.contains(name);

    }

}
