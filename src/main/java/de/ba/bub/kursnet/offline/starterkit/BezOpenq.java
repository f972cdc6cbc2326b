/*
 * Collects string constants for element and attribute names in openQ catalog XML, plus German
 * user-facing error texts and a related key. Most constants hold a value equal to their own name.
 * Phone and measure-number names come in variant pairs for two spellings. Bereiche uses several of
 * these names as field prefixes for its allowed-code keys.
 */
package de.ba.bub.kursnet.offline.starterkit;

/**
 * Konstanten für die Bezeichnungen von xml-elementen in openQ Kataloge
 */
public class BezOpenq {

    /**
     * Lowercase value; MODE, INPUT_TYPE and TYPE are also lowercase, while the element names are
     * uppercase.
     */
    public final static String VERSION = "version";

    public final static String SUPPLIER_ID = "SUPPLIER_ID";
    public final static String SUPPLIER = "SUPPLIER";

    public final static String NEW_CATALOG = "NEW_CATALOG";
    public final static String FULLCATALOG = "FULLCATALOG";
    public final static String OPENQCAT = "OPENQCAT";
    public final static String EXTENDED_INFO = "EXTENDED_INFO";
    public final static String CONTACT = "CONTACT";
    public final static String ADDRESS = "ADDRESS";

    public final static String NAME = "NAME";
    public final static String LAST_NAME = "LAST_NAME";
    public final static String LOCATION = "LOCATION";
    public final static String SERVICE_MODULE = "SERVICE_MODULE";
    public final static String SERVICE_CLASSIFICATION = "SERVICE_CLASSIFICATION";
    public final static String REFERENCE_CLASSIFICATION_SYSTEM_NAME = "REFERENCE_CLASSIFICATION_SYSTEM_NAME";
    public final static String FEATURE = "FEATURE";
    public final static String EDUCATION = "EDUCATION";
    public final static String DESCRIPTION_LONG = "DESCRIPTION_LONG";
    public final static String SERVICE_DETAILS = "SERVICE_DETAILS";
    public final static String ANNOUNCEMENT = "ANNOUNCEMENT";
    public final static String START_DATE = "START_DATE";
    public final static String END_DATE = "END_DATE";
    public final static String MODULE_COURSE = "MODULE_COURSE";
    public final static String SALUTATION = "SALUTATION";
    public final static String FNAME = "FNAME";
    public final static String INSTITUTION = "INSTITUTION";
    public final static String EDUCATION_TYPE = "EDUCATION_TYPE";
    public final static String INSTRUCTION_FORM = "INSTRUCTION_FORM";
    public final static String DEGREE = "DEGREE";
    public final static String CREDITS = "CREDITS";
    public final static String CERTIFICATE = "CERTIFICATE";
    public final static String SUBSIDY = "SUBSIDY";
    public final static String HANDICAP = "HANDICAP";
    public final static String ZIP = "ZIP";
    public final static String ZIPBOX = "ZIPBOX";
    public final static String CITY = "CITY";
    public final static String COUNTRY = "COUNTRY";
    public final static String SERVICE = "SERVICE";
    public final static String MODE = "mode";
    public final static String COURSE_ID = "COURSE_ID";
    public final static String PHONE = "PHONE";
    public final static String FAX = "FAX";
    /**
     * MOBIL_OPENQ_BW and MOBIL_OPENQ_IAO hold the two spellings MOBIL and MOBILE; MOBILE repeats
     * the second, so a comparison against MOBILE does not match the MOBIL spelling.
     */
    public final static String MOBIL_OPENQ_BW = "MOBIL";
    public final static String MOBIL_OPENQ_IAO = "MOBILE";
    public final static String MOBILE = "MOBILE";
    public final static String PRODUCT_ID = "PRODUCT_ID";
    /**
     * Same pattern as the phone names: MEASURE_NR holds the longer MEASURE_NUMBER spelling, not
     * the short MEASURE_NR value.
     */
    public final static String MEASURE_NR_OPENQ_BW = "MEASURE_NR";
    public final static String MEASURE_NR_OPENQ_IAO = "MEASURE_NUMBER";
    public final static String MEASURE_NR = "MEASURE_NUMBER";
    public final static String ID_DB = "ID_DB";
    public final static String DISTRICT = "DISTRICT";
    public final static String MODULE_CBT = "MODULE_CBT";
    public final static String MODULE_WBT = "MODULE_WBT";

    /**
     * German message prefixes: this one introduces elements that KURSNET does not accept, and
     * FEHLER_MSG_FEHLT introduces elements that could not be found in the catalog.
     */
    public final static String FEHLER_MSG_DONTUSE =
        "Sie verwenden innerhalb Ihres openQ-CAT-Kataloges folgende Elemente, die von KURSNET nicht zugelassen werden. ";
    public final static String FEHLER_MSG_FEHLT = "Es konnten folgende Elemente nicht in Ihrem Katalog gefunden werden.";
    /**
     * A lowercase key string rather than an element name, declared alongside FEHLER_MSG_FEHLT.
     */
    public final static String FEHLER_KEY_FEHLT = "fehlendeelemente";

    public final static String MARKETINGTEXT = "MARKETINGTEXT";
    public final static String MEDIA = "MEDIA";
    public final static String UPDATE_CATALOG = "UPDATE_CATALOG";
    public final static String DELETE = "DELETE";
    public final static String NEW = "NEW";
    /**
     * CONTACT_ROLE, ORGANIZATIONAL_FORM, DURATION, SEGMENT_TYPE and CERTIFICATE_STATUS are among
     * the names Bereiche uses as key prefixes, along with INSTITUTION, INSTRUCTION_FORM, DEGREE,
     * EXTENDED_INFO and EDUCATION_TYPE.
     */
    public final static String CONTACT_ROLE = "CONTACT_ROLE";
    public final static String INPUT_TYPE = "input_type";
    public final static String TYPE = "type";
    public final static String ORGANIZATIONAL_FORM = "ORGANIZATIONAL_FORM";

    public final static String DURATION = "DURATION";

    public final static String SEGMENT_TYPE = "SEGMENT_TYPE";

    public final static String CERTIFICATE_STATUS = "CERTIFICATE_STATUS";
    public final static String CERTIFIER_NUMBER = "CERTIFIER_NUMBER";

    public final static String EMAIL = "EMAIL";
    public final static String URL = "URL";
    public final static String TITLE = "TITLE";
    public final static String SERVICE_REFERENCE = "SERVICE_REFERENCE";
    public final static String AGREEMENT_ID = "AGREEMENT_ID";
    public final static String VALIDITY = "VALIDITY";
    public final static String CERTIFICATION = "CERTIFICATION";
    public final static String SERVICE_DATE = "SERVICE_DATE";
    /**
     * German-named values for approval date, registration deadline, expiry date, begin and end.
     */
    public final static String FREIGABE_DATUM = "FREIGABE_DATUM";
    public final static String ANMELDESCHLUSS = "ANMELDESCHLUSS";
    public final static String ABLAUF_DATUM = "ABLAUF_DATUM";
    public final static String BEGINN = "BEGINN";
    public final static String ENDE = "ENDE";

    /**
     * These values are uppercase, equal to their own names.
     */
    public final static String KATALOG = "KATALOG";
    public final static String MIN_PARTICIPANTS = "MIN_PARTICIPANTS";
    public final static String MAX_PARTICIPANTS = "MAX_PARTICIPANTS";
}
