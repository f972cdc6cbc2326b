/*
 * Copies beispiel/openq-katalog.xml into a temporary directory, applying regex replacement pairs
 * through StarterLauf.variante, then runs the starter script on the copy and checks the exit code,
 * the stderr message and the files written next to it. pruefe always names the copy k.xml, so the
 * outputs checked are kursnet-k.xml and k.zip.
 */
package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Das openQ-CAT-1.1-Beispiel, gestartet wie von Benutzern. */
class StarterTest {

    private static final String BEISPIEL = "openq-katalog.xml";

    /** Ein Integrationssprachkurs (110) mit BAMF-Foerderung (10); dazu kommt die Systematik. */
    private static final String[] BAMF = {"type=\"101\"", "type=\"110\"", "<CERTIFICATE_STATUS>1<", "<CERTIFICATE_STATUS>10<"};

    /**
     * JUnit supplies a fresh directory for each test, so outputs from one test never satisfy
     * another test's checks.
     */
    @TempDir
    Path verzeichnis;

    /**
     * The replacements come in pairs of pattern and substitute; a pattern missing from the example
     * fails the test before the starter starts.
     */
    private StarterLauf.Ergebnis pruefe(String... ersetzungen) throws Exception {
        return StarterLauf.starter(StarterLauf.variante(verzeichnis, BEISPIEL, "k.xml", ersetzungen).getPath());
    }

    @Test
    void openqKatalogWirdVeroeffentlicht() throws Exception {
        // Without replacements the unchanged example must publish.
        StarterLauf.Ergebnis ergebnis = pruefe();

        assertEquals(0, ergebnis.exitCode(), ergebnis.fehlerausgabe());
        String kursnet = Files.readString(verzeichnis.resolve("kursnet-k.xml"), StandardCharsets.ISO_8859_1);
        assertTrue(kursnet.contains("<PRODUCT_ID>TERMIN-1</PRODUCT_ID>"));
        // endsWith means the trailer comment must be the last text of the file, with no newline
        // after it.
        assertTrue(kursnet.endsWith("<!-- Starterkit  Version 2.2 wurde verwendet | Muster, Max | Beispiel, Erika -->"));
        try (ZipFile zip = new ZipFile(verzeichnis.resolve("k.zip").toFile())) {
            // The archive must hold exactly one entry, the kursnet file with an openq_ prefix.
            assertEquals(List.of("openq_kursnet-k.xml"), zip.stream().map(e -> e.getName()).toList());
        }
        // An openQ-CAT input is published as is, so no ba_ file is written, unlike the starterkit
        // input in StarterkitTest.
        assertFalse(new File(verzeichnis.toFile(), "ba_k.xml").exists());

        // An upper-case name checks that the zip name still drops the extension (G.XML gives
        // G.zip) and that the source still begins with its XML declaration after the run.
        File gross = StarterLauf.variante(verzeichnis, BEISPIEL, "G.XML");
        assertEquals(0, StarterLauf.starter(gross.getPath()).exitCode());
        assertTrue(Files.readString(gross.toPath(), StandardCharsets.ISO_8859_1).startsWith("<?xml"));
        assertTrue(new File(verzeichnis.toFile(), "G.zip").exists());
    }

    /**
     * Adds the pair "C 12345" to the given systematik, giving three pairs; for example "MB 12345"
     * turns type 101 into 110, certificate status 1 into 10 and C 12345 into MB 12345.
     */
    private static String[] mitSystematik(String systematik) {
        return Stream.concat(Stream.of(BAMF), Stream.of("C 12345", systematik)).toArray(String[]::new);
    }

    /**
     * Each case pairs the expected stderr text with its replacements; all of them must end with
     * exit code 12.
     */
    static Stream<Arguments> fehlerhafteKataloge() {
        return Stream.of(
                Arguments.of("Ungueltige Certifizierer Nummer", new String[] {"4711", "4799"}),
                Arguments.of("Der Wert '99'  ist beim Element INSTITUTION nicht zugelassen.",
                        new String[] {"INSTITUTION type=\"5\"", "INSTITUTION type=\"99\""}),
                Arguments.of("auf einen Vater, der nicht existiert",
                        new String[] {"(type=\"false\">\\s*<COURSE_ID>)KURS-1", "$1KURS-9"}),
                Arguments.of("Die F\u00c3\u00b6rderung passt nicht zur ausgew\u00c3\u00a4hlten Systematik",
                        mitSystematik("ME 12345")),
                Arguments.of("[Fehler in Zeile:68, Spalte:46] cvc-datatype-valid",
                        new String[] {"2027-03-01", "2027-13-01"}));
    }

    @ParameterizedTest
    @MethodSource("fehlerhafteKataloge")
    void fehlerhafterKatalogWirdGemeldet(String meldung, String[] ersetzungen) throws Exception {
        // The message only has to be contained in stderr, so the longer output around it may
        // change.
        StarterLauf.assertAbgelehnt(12, meldung, pruefe(ersetzungen));
    }

    @Test
    void integrationskursMitBamfFoerderungUndPassenderSystematikGeht() throws Exception {
        // The same BAMF changes with MB instead of ME as systematik must pass, so only the
        // systematik decides.
        assertEquals(0, pruefe(mitSystematik("MB 12345")).exitCode());
    }

    @Test
    void mindestlaengeDerBeschreibungNurMitValdescr1() throws Exception {
        // Replaces the whole DESCRIPTION_LONG text up to the next tag with a 16-character
        // sentence, below the 44 required.
        File katalog = StarterLauf.variante(verzeichnis, BEISPIEL, "k.xml",
                "(<DESCRIPTION_LONG>)[^<]*", "$1Ein kurzer Text.");

        StarterLauf.assertAbgelehnt(12, "DESCRIPTION_LONG muss mindestens 44 Zeichen enthalten",
                StarterLauf.starter(katalog.getPath()));
        // The same file passes when the java call sets valdescr=0, so the length check depends
        // only on that option.
        assertEquals(0, StarterLauf.java(List.of("-Dstarterkitdir=" + StarterLauf.KIT, "-Dopenqcat=open-Qcat.V1.1.xsd",
                "-Dvaldescr=0"), katalog.getPath()).exitCode());
    }

    @Test
    void differenzlieferung() throws Exception {
        // "NEW_CATALOG>" matches both the opening and the closing tag, and only after that does
        // "</UPDATE_CATALOG>" exist for the second pair, which inserts a DELETE of KURS-1 before
        // it.
        String[] update = {"NEW_CATALOG>", "UPDATE_CATALOG>",
            "</UPDATE_CATALOG>", "<DELETE><PRODUCT_ID>KURS-1</PRODUCT_ID></DELETE></UPDATE_CATALOG>"};
        assertEquals(0, pruefe(update).exitCode());

        // "<UPDATE_CATALOG>" matches only the opening tag, so an empty NEW_CATALOG is inserted
        // just before it.
        String[] mitNewCatalog = {update[0], update[1], update[2], update[3], "<UPDATE_CATALOG>", "<NEW_CATALOG/><UPDATE_CATALOG>"};
        StarterLauf.assertAbgelehnt(12, "Gleichzeitige Verwendung von UPDATE_CATALOG und NEW_CATALOG", pruefe(mitNewCatalog));
    }

    @Test
    void nurDeutscheOrteWerdenInDerOrtslisteGesucht() throws Exception {
        assertEquals(0, pruefe("80331", "80332", "(M\u00fcnchen</CITY>\\s*<COUNTRY>)DE", "$1AT").exitCode());
        StarterLauf.assertAbgelehnt(12, "Es konnte(n) kein(e) Ort  gefunden werden.", pruefe("80331", "80332"));
    }

    @Test
    void andereDokumenteWerdenNichtVerarbeitet() throws Exception {
        String meldung = "Die Datei entspricht nicht den Voraussetzungen";
        // Both a different version and a different root element (the "(?s)" lets ".*" cover line
        // breaks up to the end of the file) give exit code 8.
        StarterLauf.assertAbgelehnt(8, meldung, pruefe("version=\"1.1\"", "version=\"1.0.0\""));
        StarterLauf.assertAbgelehnt(8, meldung, pruefe("(?s)<OPENQCAT.*", "<LISTE/>"));
    }
}
