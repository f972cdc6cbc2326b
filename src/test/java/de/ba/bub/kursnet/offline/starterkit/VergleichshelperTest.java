package de.ba.bub.kursnet.offline.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Die Summe von Zeichenketten aus Zahlen, wie sie Vergleichshelper bildet. */
class VergleichshelperTest {

    @Test
    void ohneTrennzeichenWirdMitSchraegstrichGetrennt() {
        assertEquals("2.5/3.0", Vergleichshelper.addiereDoubleZeichenketten("1.5/2", "1/1", null));
    }
}
