package de.ba.bub.kursnet.offline.starterkit;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
* Steuert die Umwandlung einer Datei oder eines Strings mittels einer XSL-Style-Datei für ein openQ-CAT-XML Katalog.
*
*/

public class OpenqXslt {


    public File transformiere(File src, String xslFile) {
        return transformiereDatei(src, xslFile);
    }

    /**
    * Steuert die Umwandlung einer Datei mittels einer XSL-Style-Datei für ein openQ-CAT-XML Katalog.
    *
    * @return File
    */
    public File transformiereDatei(File eingabe, String fileXSL) {
        if (eingabe == null) {
            System.out.println("eingabe null ");
            return null;
        }
        if (fileXSL == null) {
            return eingabe;
        }
        
        File ausgabe = null;
        try {
            Transformer transformer = TransformerService.getInstance(fileXSL);
            ausgabe = new File(eingabe.getParent(),"ba_"+eingabe.getName());
            try (FileOutputStream fa = new FileOutputStream(ausgabe)) {
                StreamResult ergebnis = new StreamResult(fa);

                StreamSource source = new StreamSource(eingabe);

                transformer.transform(source, ergebnis);
                fa.flush();
            }
        }
        catch (Exception e) {
            System.err.println(this.getClass().getName() + "transformiereDatei(..) \n" + e.toString());
            // keine halbe Ausgabedatei liegen lassen
            if (ausgabe != null) {
                ausgabe.delete();
            }
            return null;
        }
        return ausgabe;
    }
}
