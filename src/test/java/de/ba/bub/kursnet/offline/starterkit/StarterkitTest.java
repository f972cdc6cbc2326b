/*
 * Runs the starter on beispiel/starterkit-katalog.xml, copied as sk.xml, and checks the converted
 * file ba_sk.xml together with the kursnet file and zip named after it. It also checks that
 * TransformerService hands out a new instance per call, and that a badly formatted date stops the
 * run with exit code 6 and a message naming the element and value.
 */
package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Ein Katalog im Starterkit-Format wird umgewandelt und veroeffentlicht. */
class StarterkitTest {

    @TempDir
    Path verzeichnis;

    @Test
    void starterkitKatalogWirdUmgewandeltUndVeroeffentlicht() throws Exception {
        // No replacements are given, so the example file is used unchanged.
        File katalog = StarterLauf.variante(verzeichnis, "starterkit-katalog.xml", "sk.xml");

        StarterLauf.Ergebnis ergebnis = StarterLauf.starter(katalog.getPath());

        assertEquals(0, ergebnis.exitCode(), ergebnis.fehlerausgabe());
        String openq = Files.readString(verzeichnis.resolve("ba_sk.xml"), StandardCharsets.ISO_8859_1);
        // The converted dates must appear in exactly this order and with no whitespace between the
        // elements.
        assertTrue(openq.contains("<SERVICE_DATE><START_DATE>2027-03-01</START_DATE><END_DATE>2027-05-28</END_DATE></SERVICE_DATE>"
                + "<ANNOUNCEMENT><START_DATE>2027-01-04</START_DATE><END_DATE>2027-02-26</END_DATE></ANNOUNCEMENT>"
                + "<REGISTRATION_DEADLINE>2027-02-15</REGISTRATION_DEADLINE>"), openq);
        // The output names are built on ba_sk.xml rather than sk.xml, so the converted file is
        // what goes on to be published.
        assertTrue(new File(verzeichnis.toFile(), "kursnet-ba_sk.xml").exists());
        assertTrue(new File(verzeichnis.toFile(), "ba_sk.zip").exists());
    }

    @Test
    void jederAufrufBekommtEinenEigenenTransformer() throws Exception {
        String xsl = new File(StarterLauf.KIT, "etc/katalog_transf.xsl").getPath();
        // Two calls with the same stylesheet path must not return the same object.
        assertNotSame(TransformerService.getInstance(xsl), TransformerService.getInstance(xsl));
    }

    @Test
    void datumImFalschenFormatWirdGemeldet() throws Exception {
        // "2027-1-5" drops the leading zeros, which the date check must reject even though the
        // date exists.
        File katalog = StarterLauf.variante(verzeichnis, "starterkit-katalog.xml", "sk.xml", "2027-01-04", "2027-1-5");

        StarterLauf.assertAbgelehnt(6, "Ungueltiges Datum wurde gefunden. Das Format fuer das Datum ist: '2006-02-22'."
                + " Der Fehler wurde bei folgenden Datumsangaben gefunden. Der Fehler trat bei folgenden Elementen auf: FREIGABE_DATUM=2027-1-5.",
                StarterLauf.starter(katalog.getPath()));
    }
}
