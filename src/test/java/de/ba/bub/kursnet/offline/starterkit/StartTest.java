/*
 * Runs the starter script, or the same java call with chosen -D options, against two minimal
 * catalogs in a temporary directory, and checks that each start check ends with its own exit code.
 * The first run passes no argument and must print the usage line on stderr; the later runs pass a
 * missing file, a UTF-8 declared file, or a valid file with a missing or wrong option.
 */
package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Die Pruefungen beim Start und ihre Exit-Codes. */
class StartTest {

    @TempDir
    Path verzeichnis;

    @Test
    void startpruefungenEndenMitIhremExitCode() throws Exception {
        // Files.writeString returns the written path, so this yields the file name to pass on; the
        // catalog is just an empty KATALOG root.
        String katalog = Files.writeString(verzeichnis.resolve("k.xml"),
                "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<KATALOG/>\n").toString();
        String utf8 = Files.writeString(verzeichnis.resolve("u.xml"),
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<KATALOG/>\n", StandardCharsets.UTF_8).toString();
        String kit = "-Dstarterkitdir=" + StarterLauf.KIT;
        String openqcat = "-Dopenqcat=open-Qcat.V1.1.xsd";

        StarterLauf.Ergebnis ohneArgument = StarterLauf.starter();
        assertEquals(1, ohneArgument.exitCode());
        assertTrue(ohneArgument.fehlerausgabe().contains("Aufruf: starter QUELLDATEI"));

        // The file is never created, so the starter gets a path that does not exist.
        assertEquals(2, StarterLauf.starter(verzeichnis.resolve("fehlt.xml").toString()).exitCode());
        assertEquals(16, StarterLauf.starter(utf8).exitCode());
        assertEquals(3, StarterLauf.java(List.of(openqcat, "-Dvaldescr=1"), katalog).exitCode());
        assertEquals(3, StarterLauf.java(List.of(kit, openqcat, "-Dvaldescr=2"), katalog).exitCode());
        assertEquals(4, StarterLauf.java(List.of(kit, "-Dvaldescr=1"), katalog).exitCode());
        // The temporary directory holds only the two catalogs and none of the kit's files, so
        // pointing starterkitdir at it must give exit code 5.
        assertEquals(5, StarterLauf.java(List.of("-Dstarterkitdir=" + verzeichnis, openqcat, "-Dvaldescr=1"), katalog)
                .exitCode());
    }
}
