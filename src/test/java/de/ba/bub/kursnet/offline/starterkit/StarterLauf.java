package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Startet den Starter als eigenen Prozess, so wie ihn Benutzer starten, und legt Varianten der
 * Beispielkataloge an.
 */
final class StarterLauf {

    /** Das Projektverzeichnis mit starter, etc/ und beispiel/; Maven startet die Tests darin. */
    static final File KIT = new File(System.getProperty("user.dir"));

    record Ergebnis(int exitCode, String fehlerausgabe) {
    }

    private StarterLauf() {
    }

    /** Startet das Skript starter mit den Argumenten. */
    static Ergebnis starter(String... argumente) throws Exception {
        List<String> befehl = new ArrayList<>(List.of("bash", new File(KIT, "starter").getPath()));
        befehl.addAll(List.of(argumente));
        return starte(befehl);
    }

    /** Startet denselben java-Aufruf wie starter, aber mit den angegebenen -D-Optionen. */
    static Ergebnis java(List<String> optionen, String... argumente) throws Exception {
        List<String> befehl = new ArrayList<>();
        befehl.add(System.getProperty("java.home") + "/bin/java");
        befehl.addAll(optionen);
        befehl.addAll(List.of("-Dfile.encoding=ISO-8859-1", "-cp", KIT + "/target/classes:" + KIT + "/target/lib/*",
                Starter.class.getName()));
        befehl.addAll(List.of(argumente));
        return starte(befehl);
    }

    private static Ergebnis starte(List<String> befehl) throws Exception {
        Process prozess = new ProcessBuilder(befehl).directory(KIT)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        String fehler = new String(prozess.getErrorStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        return new Ergebnis(prozess.waitFor(), fehler);
    }

    /** Der Lauf endet mit dem Exit-Code und meldet auf stderr die Meldung. */
    static void assertAbgelehnt(int exitCode, String meldung, Ergebnis ergebnis) {
        assertEquals(exitCode, ergebnis.exitCode(), ergebnis.fehlerausgabe());
        assertTrue(ergebnis.fehlerausgabe().contains(meldung), ergebnis.fehlerausgabe());
    }

    /**
     * Kopiert beispiel/BEISPIEL nach verzeichnis/name und ersetzt darin jedes Paar (regulaerer
     * Ausdruck, Ersatz); jeder Ausdruck muss vorkommen.
     */
    static File variante(Path verzeichnis, String beispiel, String name, String... ersetzungen) throws IOException {
        String text = Files.readString(new File(KIT, "beispiel/" + beispiel).toPath(), StandardCharsets.ISO_8859_1);
        for (int i = 0; i < ersetzungen.length; i += 2) {
            assertTrue(Pattern.compile(ersetzungen[i]).matcher(text).find(), ersetzungen[i]);
            text = text.replaceAll(ersetzungen[i], ersetzungen[i + 1]);
        }
        Path ziel = verzeichnis.resolve(name);
        Files.writeString(ziel, text, StandardCharsets.ISO_8859_1);
        return ziel.toFile();
    }
}
