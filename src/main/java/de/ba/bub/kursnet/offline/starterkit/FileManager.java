package de.ba.bub.kursnet.offline.starterkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileManager {

    /**
     * Copies until end of stream and closes both streams in every case, so callers must not use
     * them afterwards. Returns false only when a read or write fails. Errors while closing are
     * ignored.
     */
    public static boolean copy(final InputStream in, final OutputStream out) {

        boolean ret = true;

        try {
            // Transfer bytes from in to out
            byte[] buf = new byte[0xFFFF];
            int len;

            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        catch (IOException e) {
            System.err.println(e);
            e.printStackTrace(System.err);
            ret = false;
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {;
                }
            }
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException e) {;
            }
        }
        return ret;
    }

    /**
     * move oder copy quelldatei nach ziel (verzeichnis)
     *
     * @param quelldatei    zu kopierendes File
     * @param targetfile    Zieldatei (verzeichnis)
     * @param deleteSource  nach dem kopieren wahr: Quelldatei loeschen
     */
    public static void copy(final String quelldatei, final String targetfile, final boolean deleteSource) {

        try {

            // Null arguments and a missing source file do nothing.
            if (quelldatei == null || targetfile == null) {
                return;
            }
            File source = new File(quelldatei);
            if (!source.exists()) {
                System.err.println("FileManager: quelldatei nicht vorhanden " + quelldatei);
                return;
            }
            String fileName = source.getName();
            // The target is a file with the same name inside the targetfile directory. An existing
            // file of that name is overwritten. If the directory is missing, the open fails and
            // only a message is printed.
            File target = new File(targetfile, fileName);

            if (target != null) {
                try (FileInputStream fis = new FileInputStream(source)) {

                    FileOutputStream fos = new FileOutputStream(target);
                    boolean copied = copy(fis, fos);
                    // The source is deleted only after a successful copy and only when deleteSource
                    // is set.
                    if (copied && target.exists() && source.exists() && deleteSource) {
                        source.delete();
                    }
                }
            }
        }
        catch (IOException fnfe) {
            System.err.println("fileManager Exception " + fnfe.toString());
        }
    }

    /**
     * zieldatei is a directory, not a file name.
     */
    public static void moveToDir(String quelldatei, String zieldatei) {

        copy(quelldatei, zieldatei, true);
    }

    public static void copyToDir(String quelldatei, String zieldatei) {

        copy(quelldatei, zieldatei, false);
    }

    /**
     * Copies to the exact path zieldatei. With append set, the data goes at the end of an existing
     * file. A missing source writes nothing and still returns true; a failed copy returns false.
     */
    public static boolean copyVonNach(final String quelldatei, final String zieldatei, final boolean append) {
        try {
            File source = new File(quelldatei);
            File target = new File(zieldatei);
            if (target != null) {
                if (source.exists()) {
                    try (FileInputStream fis = new FileInputStream(source)) {
                        return copy(fis, new FileOutputStream(target, append));
                    }
                }
            }
        }
        catch (Exception e) {
            System.err.println("FileManager.copy(..) " + e.toString());
            e.printStackTrace(System.err);
            return false;
        }
        return true;
    }

    public static boolean copyVonNach(final String quelldatei, final String zieldatei) {
        return copyVonNach(quelldatei, zieldatei, false);
    }

    /**
     * löscht das angegebene File.
     * Es kann ein File oder Directory sein.
     * Wenn es ein Directory ist, wird das Directory inklusive aller enthaltenen
     * Files gelöscht.
     *
     * @param toDelete Das zu löschende File bzw. Directory
     * @return wahr, wenn er alles löschen konnte
     */
    public static boolean loescheDatei(final File toDelete) {
        // A null or nonexistent file counts as deleted.
        boolean ret = true;
        if (toDelete == null) {
            return ret;
        }
        if (!toDelete.exists()) {
            return true;
        }
        try {
            if (toDelete.isFile()) {
                ret = toDelete.delete();
            }
            else if (toDelete.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                // One failure does not stop the rest, but it makes the result false. If listFiles
                // returns null, the loop throws, and the catch turns that into false.
                File[] fl = toDelete.listFiles();
                for (int i = 0; i < fl.length; i++) {
                    ret &= loescheDatei(fl[i]);
                }
                ret &= toDelete.delete();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * @param source   Das Verzeichnis, aus dem die Files gesucht werden sollen.
     * @param prefix   das File muss mit diesem Prefix beginnen
     * @param dateityp das File muss diese Endung haben
     * @param result   Das Resultat, in dem die gefundenen Files gespeichert werden
     */
    public static void getFile(final File source, String prefix, String dateityp, final ArrayList result) {
        if (source == null) {
            return;
        }
        if (prefix == null) {
            prefix = "";
        }
        if (dateityp == null) {
            dateityp = "";
        }
        try {
            if (source.isFile()) {
                if (source.getName().startsWith(prefix) && source.getName().endsWith(dateityp)) {
                    result.add(new File(source.getAbsolutePath()));
                }
            }
            else if (source.isDirectory()) {
                File[] dirlist = source.listFiles();
                for (int i = 0; i < dirlist.length; i++) {
                    getFile(dirlist[i], prefix, dateityp, result);
                }
            }
        }
        catch (Exception ex) {
            System.err.println("Fehler in FileManager.getFile(Source " + source.getAbsolutePath() + ", prefix=" + prefix +
                               ", dateityp=" + dateityp);
            ex.printStackTrace();
        }
    }

    /**
     * Legt ein Verzeichnis an, in dem gefundene Dateien abgespeichert werden.
     * Das Verzeichnis heisst so wie die Datei ohne ihre vierstellige Endung.
     * Der Parameter hat nur zur Ermittlung des Ordnernamens und des Ordnerverzeichnis Bedeutung.
     * Er muss daher nicht existieren.
     *
     * @param insg Datei, deren Verzeichnis gesucht wird
     * @return das Verzeichnis
     */
    public static File createRepository(File insg) {
        // Always cuts four characters, for example "kurs.xml" becomes "kurs". A name shorter than
        // four characters throws StringIndexOutOfBoundsException.
        String repname = insg.getName();
        repname = repname.substring(0, repname.length() - 4); // extension abschneiden
        // A null parent places the directory relative to the working directory.
        File repository = new File(insg.getParent(), repname);
        if (!repository.exists()) {
            // mkdir creates no parent directories and its result is not checked, so the returned
            // directory may not exist.
            repository.mkdir();
        }
        return repository;
    }
}
