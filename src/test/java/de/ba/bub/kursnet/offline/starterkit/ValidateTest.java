/*
 * Calls Validate directly in the test JVM against the openQ-CAT 1.1 schema, with no process
 * started. Each test copies the openQ-CAT example with replacements, then checks the return value
 * of validate, the error list or the message text. Validate is created anew each time, so errors
 * from one call never show up in another.
 */
package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Validate als Bibliothek, und die Regeln, die der Handler fuer openQ-CAT 1.1 prueft. */
class ValidateTest {

    /**
     * The schema comes from the project's etc directory, just as the starter uses it.
     */
    private static final String XSD = new File(StarterLauf.KIT, "etc/open-Qcat.V1.1.xsd").getPath();

    @TempDir
    Path verzeichnis;

    @BeforeAll
    static void kit() {
        // Sets the kit root once for the whole JVM and never resets it, so every Validate here
        // finds the project's files.
        System.setProperty(HilfsFunktionen.STARTERKIT_ROOT, StarterLauf.KIT.getPath());
    }

    /**
     * Every copy is named k.xml; JUnit gives each test its own directory, so copies never collide.
     */
    private File variante(String... ersetzungen) throws Exception {
        return StarterLauf.variante(verzeichnis, "openq-katalog.xml", "k.xml", ersetzungen);
    }

    @Test
    void validateMeldetFremdeSupplierId() throws Exception {
        File katalog = variante();

        // The example carries SUPPLIER_ID 12345, so 99999 must give exactly one error naming both
        // numbers.
        Validate fremd = new Validate(XSD, "99999");
        assertFalse(fremd.validate(katalog, HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG));
        assertEquals(1, fremd.getFehlerListe().size());
        assertTrue(fremd.getFehlerAsString().contains("SUPPLIER_ID im Katalog eingetragen (12345). Ihre SUPPLIER_ID ist 99999"));

        Validate eigen = new Validate(XSD, "12345");
        assertTrue(eigen.validate(katalog, HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG), eigen.getFehlerAsString());
        assertEquals(List.of(), eigen.getFehlerListe());

        Validate eingerueckt = new Validate(XSD, "12345");
        // The ID wrapped in a line break and spaces still counts as 12345, so surrounding
        // whitespace is ignored.
        assertTrue(eingerueckt.validate(variante("<SUPPLIER_ID>12345<", "<SUPPLIER_ID>\n        12345\n      <"),
                HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG), eingerueckt.getFehlerAsString());
    }

    @Test
    void gelisteterPostfachortGeht() throws Exception {
        Validate gefunden = new Validate(XSD);
        // Postbox postcode 90327 is found and passes, while 90999 in the rule cases is rejected.
        assertTrue(gefunden.validate(variante("<ZIP>90402</ZIP>", "<ZIPBOX>90327</ZIPBOX>"),
                HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG), gefunden.getFehlerAsString());
    }

    @Test
    void getDateitypErkenntDasFormat() throws Exception {
        Validate validate = new Validate(XSD);
        assertEquals(Validate.DATEITYP_PUBLIC11, validate.getDateityp(variante()));
        assertEquals(Validate.DATEITYP_STARTERKIT,
                validate.getDateityp(StarterLauf.variante(verzeichnis, "starterkit-katalog.xml", "sk.xml")));
        // Changing only the version attribute is enough to turn a public 1.1 file into the other
        // type.
        assertEquals(Validate.DATEITYP_SONSTIGE, validate.getDateityp(variante("version=\"1.1\"", "version=\"1.0.0\"")));
    }

    /**
     * Each case pairs part of an error message with replacements. For example, "0911 123458" in
     * place of "+49.911.123458" breaks the phone format, renaming TERMIN-1 to KURS-1 duplicates a
     * PRODUCT_ID, four FEATURE entries exceed three, and 2027-02-01 replaces 2027-05-28, putting
     * it before 2027-03-01. The lazy ".*?" removes only the first certificate after DEGREE type 1,
     * and "MODULE_COURSE>" changes the opening and the closing tag together.
     */
    static Stream<Arguments> regeln() {
        return Stream.of(
                Arguments.of("Die Telefonnummer entspricht nicht", new String[] {"\\+49\\.911\\.123458", "0911 123458"}),
                Arguments.of("Die Telefonnummer darf beim CONTACT nicht leer sein", new String[] {"\\+49\\.911\\.123458", ""}),
                Arguments.of("Die folgenden E-Mails entsprechen nicht", new String[] {"info@", "info(at)"}),
                Arguments.of("Der Wert von SALUTATION 'Dr.' ist nicht zulaessig", new String[] {"Frau", "Dr."}),
                Arguments.of("Die Massnahmennummer entspricht nicht", new String[] {"123-4567-89", "12-3-45"}),
                Arguments.of("NAME von ADDRESS von SUPPLIER darf nicht kuerzer als 3", new String[] {"Musterschule GmbH", "MS"}),
                Arguments.of("PRODUCT_ID kommen in Ihrem Katalog mehrfach vor", new String[] {"<PRODUCT_ID>TERMIN-1", "<PRODUCT_ID>KURS-1"}),
                Arguments.of("mehr als 3 Systematikzuordnungen",
                        new String[] {"<FNAME>C 12345</FNAME>", "<FNAME>C 1</FNAME></FEATURE><FEATURE><FNAME>C 2</FNAME></FEATURE>"
                                + "<FEATURE><FNAME>C 3</FNAME></FEATURE><FEATURE><FNAME>C 4</FNAME>"}),
                Arguments.of("Die Kombination von Systematikbereichen C",
                        new String[] {"<FNAME>C 12345</FNAME>", "<FNAME>C 1</FNAME></FEATURE><FEATURE><FNAME>A 1</FNAME>"}),
                Arguments.of("Die folgenden Datumsangaben sind nicht", new String[] {"2027-05-28", "2027-02-01"}),
                Arguments.of("Veranstaltungstermine d\u00c3\u00bcrfen nicht mehreren Modulen",
                        new String[] {"<CERTIFICATE_STATUS>1</CERTIFICATE_STATUS>", "<CERTIFICATE_STATUS>4</CERTIFICATE_STATUS>"
                                + "</CERTIFICATE><CERTIFICATE><CERTIFICATE_STATUS>5</CERTIFICATE_STATUS>"}),
                Arguments.of("im Bildungsangebot einen Zertifizierer zugeordnet haben",
                        new String[] {"(?s)(<DEGREE type=\"1\"/>\\s*)<CERTIFICATE>.*?</CERTIFICATE>", "$1"}),
                Arguments.of("Bildungsangebot passt nicht zur zugeordneten Systematik", new String[] {"C 12345", "MB 12345"}),
                Arguments.of("die von KURSNET nicht zugelassen werden", new String[] {"MODULE_COURSE>", "MODULE_CBT>"}),
                Arguments.of("Es konnte(n) kein(e) Postfachort  gefunden werden.",
                        new String[] {"<ZIP>90402</ZIP>", "<ZIPBOX>90999</ZIPBOX>"}));
    }

    @ParameterizedTest
    @MethodSource("regeln")
    void handlerMeldetVerletzteRegel(String meldung, String[] ersetzungen) throws Exception {
        // A new instance per case keeps the error list limited to this copy.
        Validate validate = new Validate(XSD);
        assertFalse(validate.validate(variante(ersetzungen), HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG));
        // Passing the full error text as the failure message shows every reported error when the
        // expected one is missing.
        assertTrue(validate.getFehlerAsString().contains(meldung), validate.getFehlerAsString());
    }
}
