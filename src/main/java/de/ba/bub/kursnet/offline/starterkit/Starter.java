/*
 * Command-line entry that checks a course catalog XML file and produces a copy ready for upload.
 * main runs a fixed order of steps. pruefeDateien collects paths from the argument and system
 * properties into an AnwendungsDTO, and katalogart picks the catalog type by validation. A
 * starter-kit catalog is validated and XSL-transformed to openQ-CAT 1.1, and the 1.1 file is
 * validated, transformed into the internal schema and validated again. The result is copied to a
 * "kursnet-" file, stamped with a version comment and zipped. Failing steps end the process
 * through System.exit with a step-specific code, and success exits with 0.
 */
package de.ba.bub.kursnet.offline.starterkit;

import de.ba.bub.kursnet.offline.starterkit.dto.AnwendungsDTO;
import de.ba.bub.kursnet.offline.starterkit.dto.GlobalConstants;
import de.ba.bub.kursnet.offline.starterkit.dto.OrtsSucher;
import de.ba.bub.kursnet.offline.starterkit.dto.ZertSucher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class Starter {
    /**
     * Written into the comment appended to the output copy and into the start banner.
     */
    public static final String STARTERKIT_VERSION = "2.2";
    public static final String STARTERKIT_NAME = "Starterkit ";

    public Starter() {
        super();
    }

    /**
     * Exit codes set here: 6 for an invalid starter-kit catalog, 8 for an unknown type, 12 for an
     * invalid or 1.0 catalog, 14 when the internal transform fails, 15 for an invalid internal
     * file, 0 on success. The helpers called here add further codes.
     */
    public static void main(String[] args) {
        AnwendungsDTO config = pruefeDateien(args);
        System.out.println("Pruefung der Anwendungsdateien war erfolgreich.");

        // The type is detected with the schema named by -Dopenqcat. Any result other than
        // DATEITYP_PUBLIC, DATEITYP_PUBLIC11 or DATEITYP_STARTERKIT leaves openqDatei null and ends
        // with exit code 8.
        config.setDateityp(katalogart(config.getKatalogKit(), config.getXsd_fh()));

        File openqDatei = null;

        // Starter-kit catalogs must pass kursnet.xsd before conversion, because the XSL assumes
        // that structure.
        if (config.getDateityp() == Validate.DATEITYP_STARTERKIT) {
            if (!validiere(new File(config.getKatalogKit()), config.getXsd_starterkit(), HandlerFactory.HANDLER_TYPE_SK, config)) {
                System.exit(6);
            }
            // transformiere exits on failure, so openqDatei is never null here. The file now holds
            // the converted "ba_" copy, and from here on it is handled as DATEITYP_PUBLIC11.
            openqDatei = transformiere(config.getKatalogKit(), config.getXsl_nach_fh());
            config.setDateityp(Validate.DATEITYP_PUBLIC11);
            // In all three branches, the schema from -Dopenqcat is replaced by the fixed 1.1
            // schema; pruefeDatei exits with 5 if it is missing.
            config.setXsd_fh(HilfsFunktionen.pruefeDatei("etc/open-Qcat.V1.1.xsd"));
        } else if (config.getDateityp() == Validate.DATEITYP_PUBLIC) {
            openqDatei = new File(config.getKatalogKit());
            config.setXsd_fh(HilfsFunktionen.pruefeDatei("etc/open-Qcat.V1.1.xsd"));
        } else if (config.getDateityp() == Validate.DATEITYP_PUBLIC11) {
            openqDatei = new File(config.getKatalogKit());
            config.setXsd_fh(HilfsFunktionen.pruefeDatei("etc/open-Qcat.V1.1.xsd"));
        }

        if (openqDatei == null) {
            System.err.println("Die Datei entspricht nicht den Voraussetzungen, um weiter verarbeitet werden zu koennen. Es sollte entweder dem Starterkit-Format kursnet.xsd oder dem Open-QCat-Format openQ-cat.V1.1.xsd entsprechen.");
            System.exit(8);
        } else {
            StringBuffer aktualschema =
                new StringBuffer("Das aktuellste Schema von OpenQ-CAT erhalten Sie immer unter ").append(HilfsFunktionen.URL_KURSNET_FINDEN_DOWNLOAD).append(".").append(" Und dort unter 'XML-Schema (kommentiert)' oder unter 'XML-Schema (unkommentiert)'.");
            System.out.println(aktualschema.toString());
            boolean valide = false;
            if (config.getDateityp() == Validate.DATEITYP_PUBLIC) {
                System.err.println("Das Format open-QCat in der Version 1.0.0 wird nicht unterstuezt. Verwenden Sie bitte die Version 1.1!");
            } else if (config.getDateityp() == Validate.DATEITYP_PUBLIC11) {
                valide = validiere(openqDatei, config.getXsd_fh(), HandlerFactory.HANDLER_TYPE_DIFFERENZLIEFERUNG, config);
            }
        // For DATEITYP_PUBLIC, valide stays false, so the run always ends here.
        if (!valide) {
        	System.exit(12);
        }
        }

        // Writes "ba_" plus openqDatei's name. On the DATEITYP_STARTERKIT path this gives "ba_ba_"
        // plus the catalog name.
        File intern = transformiere(openqDatei.getAbsolutePath(), config.getXsl_nach_ba());
        if (intern == null) {
            System.err.println("Die Transformation in das " + HilfsFunktionen.OPENQ_XSD + " Schema konnte nicht durchgefuehrt werden.");
            System.exit(14);
        } else {
            System.out.println("Die Transformation aus dem " + HilfsFunktionen.OPENQ_FH_1_1_XSD +
                               " Schema in das " + HilfsFunktionen.OPENQ_XSD +
                               " Schema wurde erfolgreich durchgefuehrt.");
            // The internal file is deleted right after validation and before any exit, so only the
            // "kursnet-" copy stays on disk.
            boolean valide = validiere(intern, config.getXsd_ba(), HandlerFactory.HANDLER_TYPE_BASE, config);
            if (intern.exists()) {
                intern.delete();
            }
            if (!valide) {
                System.exit(15);
            }

            // The copy sits next to openqDatei: "kat.xml" gives "kursnet-kat.xml", and on the
            // starter-kit path "ba_kat.xml" gives "kursnet-ba_kat.xml".
            File kursnet = new File(openqDatei.getParent(), "kursnet-" + openqDatei.getName());
            FileManager.copyVonNach(openqDatei.getAbsolutePath(), kursnet.getAbsolutePath(), false);
            // The version comment is appended to the copy only, so openqDatei itself stays
            // unchanged.
            info(kursnet);

            // A final ".xml" in any case becomes ".zip", and any other name gets ".zip" appended, so
            // the archive never takes the catalog's name: "kat.XML" gives "kat.zip".
            String zipDateiName = openqDatei.getName().replaceAll("(?i)\\.xml$", "") + ".zip";
            // The archive is written to openqDatei's directory.
            File kursnetzip = ZipManager.zip(kursnet, openqDatei.getParent() + "/" + zipDateiName);

            String erfolg =
                "Ihr Katalog fuer das KursNET ist in " + kursnet.getAbsolutePath() +
                " und als Zip-Archiv in " + kursnetzip.getAbsolutePath() + " abgespeichert." +
                " Sie koennen eine der Dateien ueber das portal Kursnet '" + HilfsFunktionen.URL_KURSNET +
                "' oder ueber den WebService veroeffentlichen. " +
                " Weitere Informationen zum Upload-Verfahren und  WebService finden Sie unter '" +
                HilfsFunktionen.URL_KURSNET_FINDEN_XML_UPLOAD + "'.";
            System.out.println(erfolg);
            System.exit(0);
        }
    }


    /**
     * Checks run in order, with exit codes 1 (no argument), 2 (catalog missing), 16 (from format),
     * 3 (root or valdescr missing or invalid), 4 (openqcat missing) and 5 (from pruefeDatei). An
     * exception is printed, and the DTO is still returned with whatever was set so far.
     */
    public static AnwendungsDTO pruefeDateien(String[] args) {
        AnwendungsDTO dto = null;
        try {
            dto = new AnwendungsDTO();
            if (args.length < 1) {
                System.err.println("kein Katalog" +
                                   " zur Verarbeitung angegeben. Der 1. Parameter muss die Quelldatei sein.");
                System.err.println("Aufruf: starter QUELLDATEI");
                System.exit(1);
            } else {
                File f = new File(args[0]);
                if (!f.exists()) {
                    System.err.println("Der Katalog " + f.getAbsolutePath() + " ist nicht vorhanden.");
                    System.exit(2);
                } else {
                    // format runs before the path is stored and exits with 16 unless the first
                    // line names an ISO-8859 encoding.
                    format(f);
                    dto.setKatalogKit(f.getAbsolutePath());
                }
            }
            String root = System.getProperty(HilfsFunktionen.STARTERKIT_ROOT);
            if (HilfsFunktionen.isNothing(root)) {
                System.err.println("Bitte mit dem parameter '-D" + HilfsFunktionen.STARTERKIT_ROOT + "=PATH' starten.");
                System.err.println(HilfsFunktionen.getStartaufruf());
                System.exit(3);
            } else {
                dto.setRoot(root);
            }

            String pruefeDescr = System.getProperty(HilfsFunktionen.VALIDATE_DESCR);

            if ((HilfsFunktionen.isNothing(pruefeDescr)) ||
                (!("0".equals(pruefeDescr) || "1".equals(pruefeDescr)))) {
                System.err.println("Bitte mit dem parameter '-D" + HilfsFunktionen.VALIDATE_DESCR +
                                   "=(0|1)' starten.");
                // Wenn nicht gesetzt Abbruch
                System.err.println(HilfsFunktionen.getStartaufruf());
                System.exit(3);
            } else {
                // "1" switches on the minimum content length check in validiere, and "0" leaves it
                // off.
                dto.setValidiere_descr_long("1".equals(pruefeDescr));
            }

            String openqcat = System.getProperty(HilfsFunktionen.OPENQCAT);
            if (HilfsFunktionen.isNothing(openqcat)) {
                System.err.println("Bitte mit dem parameter '-D" + HilfsFunktionen.OPENQCAT +
                                   "=Dateiname' starten, wobei der Dateiname der Name des zu verwendenden OpenQ-CAT-Schemas sein muss.");
                System.err.println(HilfsFunktionen.getStartaufruf());
                System.exit(4);
            } else {
                // The schema name is resolved as etc/<name> under the starter-kit root.
                dto.setXsd_fh(HilfsFunktionen.pruefeDatei("etc/" + openqcat));
            }
            dto.setXsd_ba(HilfsFunktionen.pruefeDatei("etc/kursnet_intern.xsd"));
            dto.setXsd_starterkit(HilfsFunktionen.pruefeDatei("etc/kursnet.xsd"));
            dto.setXsl_nach_fh(HilfsFunktionen.pruefeDatei("etc/katalog_transf.xsl"));
            dto.setXsl_nach_ba(HilfsFunktionen.pruefeDatei("etc/openq_iao_ba.xsl"));
            dto.setXsl_nach_ba(HilfsFunktionen.pruefeDatei("etc/openq_iao_ba.xsl"));
            dto.setOrtsdatei(HilfsFunktionen.pruefeDatei("etc/Orte.csv"));
            dto.setZertifizierer(HilfsFunktionen.pruefeDatei("etc/Zertifizierer.csv"));

            // land.xml is only checked for existence; its path is not kept.
            HilfsFunktionen.pruefeDatei("etc/land.xml");
            Bereiche.getInstance();

        } catch (Exception ex) {
            System.err.println(ex.toString());
        }
        System.out.println(Starter.STARTERKIT_NAME +  STARTERKIT_VERSION + " (Bundesagentur fuer Arbeit | Muster, Max | Beispiel, Erika)");
        return dto;
    }

    /**
     * OpenqXslt writes "ba_" plus the input name into the same directory, and returns the input
     * unchanged when fileXSL is null. An exception or a null result ends the process with exit
     * code 4, so callers get either a file or no return at all.
     */
    public static File transformiere(String eingabe, String fileXSL) {
        File ergebnis = null;
        try {
            ergebnis = new OpenqXslt().transformiere(new File(eingabe), fileXSL);
        } catch (Exception e) {
            System.err.println("Beim Transformieren von " + eingabe + " mit " + fileXSL +
                               " kam es zu folgenden Fehler:");
            System.err.println(e.toString());
            System.exit(4);
        }
        
        if (ergebnis != null) {
        	System.out.println("Die Transformation von " + eingabe + " mit " + fileXSL +
        		     " wurde durchgefuehrt. ");        	
        }
        else {
            System.err.println("Die Transformation von " + eingabe + " mit " + fileXSL +
    			     " konnte nicht durchgefuehrt werden.");
        	 System.exit(4);
        }
        return ergebnis;
    }

    /**
     * Builds a new Validate with fresh lookups for each call. The handler type is passed through
     * unchanged.
     */
    public static boolean validiere(File katalog, String xsd, int handlerTyp, AnwendungsDTO dto) {
        // Each call loads the schema and creates new OrtsSucher and ZertSucher lookups.
        System.out.println("Starte die Validierung gegen das Schema " + xsd);
        Validate validate = new Validate(xsd);
        validate.setOrtsSucher(new OrtsSucher());
        validate.setZertSucher(new ZertSucher(dto));
        // With the description check off the minimum stays 0; otherwise it is
        // GlobalConstants.STDMINCHARINKUINHALTE.
        int minZeichenInhalte = 0;
        if (dto.isValidiere_descr_long()) {
            minZeichenInhalte = GlobalConstants.STDMINCHARINKUINHALTE;
        }
        validate.setMinZeichenKuInhalte(minZeichenInhalte);
        boolean ergebnis = validate.validate(katalog, handlerTyp);
        if (!ergebnis) {
            System.err.println("Beim validieren gegen das Schema " + xsd + " kam es zu folgenden Fehler:");
            System.err.println(validate.getFehlerAsString());
        } else {
            System.out.println("Die Validierung gegen das Schema " + xsd + " wurde erfolgreich durchgefuehrt.");
        }
        return ergebnis;
    }

    /**
     * Returns -1 for a null path, 0 when the file does not exist, and otherwise the type that
     * Validate derives using validierSchema.
     */
    private static int katalogart(String eingabe, String validierSchema) {
        int ergebnis = 0;
        if (eingabe == null) {
            return -1;
        }
        File eingabeF = new File(eingabe);
        if (eingabeF.exists()) {
            Validate validate = new Validate(validierSchema);
            ergebnis = validate.getDateityp(eingabeF);
        }
        return ergebnis;
    }


    /**
     * Appends an XML comment on a new line after the existing content. Write errors are ignored,
     * and the copy is used either way.
     */
    private static void info(File fromToFile) {
      if ((fromToFile != null) && (fromToFile.exists())) {
          // Datei vorhanden
          BufferedWriter bufrWriter;
          try {
              // append Modus
              bufrWriter = new BufferedWriter(new FileWriter(fromToFile, true));
              bufrWriter.newLine();
              bufrWriter.write("<!-- Starterkit ");
              bufrWriter.write(" Version ");
              bufrWriter.write(STARTERKIT_VERSION);
              bufrWriter.write(" wurde verwendet");
              bufrWriter.write(" | Muster, Max | Beispiel, Erika");
              bufrWriter.write(" -->");
              bufrWriter.flush();
              bufrWriter.close();
          } catch (Exception fe) {
              // entfaellt
          }
      }
  }

    /**
     * Only the first line is read. "iso-8859-" or "ISO-8859-" found after its first character sets
     * 1, and a UTF marker or no marker leaves 0 and exits with 16. An empty file makes readLine
     * return null, which lands in the empty catch, so the method returns without exiting.
     */
    public static void format(File xml) {

        int kodierungs_art = 0;
        BufferedReader buffer;
        String zeile;
        try {
            buffer = new BufferedReader(new FileReader(xml));

            zeile = buffer.readLine();

            buffer.close();

            if (zeile.indexOf("iso-8859-") > 0) {
                kodierungs_art = 1;
            } else if (zeile.indexOf("ISO-8859-") > 0) {
                kodierungs_art = 1;
            } else if (zeile.indexOf("UTF-") > 0) {
                kodierungs_art = 0;
            } else if (zeile.indexOf("utf-") > 0) {
                kodierungs_art = 0;
            }
            if (kodierungs_art == 0) {
                System.err.println("Fehler: Das XML-Dokument muss im ISO-8859-1 oder  ISO-8859-15 Format sein.");
                System.exit(16);
            }
        } catch (Exception e) {

        }
    }

}
