/*
 * Unpacks ZIP archives into a directory and packs single files into one-entry ZIP archives, either
 * on disk or in memory. unzip first confirms the file opens as a ZIP, then walks the entries. It
 * skips any entry whose resolved path falls outside the target directory, creates parent
 * directories step by step, and streams each file's bytes out. Errors are printed rather than
 * thrown, so callers get a File or byte array (or null) even when work was partial.
 */
package de.ba.bub.kursnet.offline.starterkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager {

	public File unzip(File eingang) {

		if( !istZipFile(eingang) )
			return null;
		
		// The target directory comes from FileManager.createRepository, not from this class's own
		// createRepository.
		File zipTopDir = FileManager.createRepository(eingang);
		
		ZipInputStream zis = null;

		try {
			
			zis = new ZipInputStream(new FileInputStream(eingang));
			ZipEntry entry = null;
			 
			while ((entry = zis.getNextEntry()) != null ) {
				
				if (entry.isDirectory()) {
					if (!liegtInnerhalb(zipTopDir, new File(zipTopDir, entry.getName()))) {
						continue;
					}
					mkdir(zipTopDir, entry.getName());
				} else {
					String regSep = "/";
					// Entry names containing any backslash are split on backslashes instead of
					// slashes, so archives built with Windows separators still unpack into nested
					// directories.
					if (entry.getName().indexOf("\\") >= 0) {
						regSep = "\\\\";
					}
					String path[] = entry.getName().split(regSep);
					File ziel = zipTopDir;
					for(int i = 0; i < path.length; i++) {
						ziel = new File(ziel, path[i]);
					}
					// The full path is built and checked before any parent directory is created,
					// so a skipped entry leaves nothing behind.
					if (!liegtInnerhalb(zipTopDir, ziel)) {
						continue;
					}
					File fAct = zipTopDir;
					for(int i = 0; i < path.length - 1; i++) {
						fAct = mkdir(fAct, path[i]);
					}
					File outputFile = new File(fAct, path[path.length-1]); 
					writeFile(outputFile, zis);
				}
			}
			

		} catch (Exception e) {
			// On any error the loop stops, but the partly filled directory is still returned.
			System.err.println("in ZipManager.Unzip beim verarbeiten von " + eingang.getAbsolutePath() + " trat folgender Fehler auf: ");
			e.printStackTrace();
		}finally{
			try{
				// If opening the stream failed, zis is null and the resulting exception is
				// absorbed by the empty catch.
				zis.close();
			}catch (Exception e) {
			}
		}
        
		return zipTopDir;
	}
	
	public File createRepository(File eingang, String pathToParent)
	{
		// Drops the last four characters of the file name, e.g. "kurse.zip" becomes folder
		// "kurse". The name must therefore be at least four characters long.
		String folder=eingang.getName().substring(0, eingang.getName().length()-4);
		File result=new File(pathToParent,folder);
		result.mkdir();	
		
		return  result;
	}
	
	private void writeFile(File fileOutput, ZipInputStream iStream) {
		byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream outStream = null;
        
        try {
			outStream = new FileOutputStream(fileOutput);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		
        try {
			// read on a ZipInputStream returns -1 at the end of the current entry, so only that
			// entry is copied and the caller's getNextEntry moves on.
			while ((len = iStream.read(buf, 0, 1024)) != -1) {
			    outStream.write(buf, 0, len);			    
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
	        	outStream.flush();
	        	outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        
		
	}

	public static void zip(File destZipFile, File source) {
		if (destZipFile == null || source == null)
			return;
		byte[] buf = new byte[1024];
        int len;
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destZipFile));
				FileInputStream in = new FileInputStream(source)) {
            // The entry name gets the "openq_" prefix, while zipToByteArray keeps the plain file
            // name.
            out.putNextEntry(new ZipEntry("openq_" + source.getName()));
            
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.closeEntry();
            in.close();
    
            out.close();
			
            try (CheckedInputStream checkinput = new CheckedInputStream(
                    new FileInputStream(destZipFile), new Adler32())) {
                buf = new byte[128];
                while ((len = checkinput.read(buf)) >= 0) {
                }
            }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The zip stream is closed in finally before baos is read, so the returned bytes include the
	 * archive's closing records. Returns null only when the source cannot be opened.
	 */
	public static byte[] zipToByteArray(File source) {
		byte[] buf = new byte[1024];
        int len;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(baos);
		

		FileInputStream in = null;
		try {
			in = new FileInputStream(source);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		ZipEntry zipEntry = new ZipEntry(source.getName());
		try {
			zos.putNextEntry(zipEntry);
			
			while ((len = in.read(buf)) > 0) {
                zos.write(buf, 0, len);
            }
            zos.closeEntry();
            
            CheckedInputStream checkinput = new CheckedInputStream(
            		new ByteArrayInputStream(baos.toByteArray()), new Adler32());
                buf = new byte[128];
                while ((len = checkinput.read(buf)) >= 0) {
                }
            
            
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(in!=null)
				try{
					in.close();
					}catch (IOException e) {
				};
				
	        if(zos!=null)
				try{
					zos.close();
					}catch (IOException e) {
				};		            
		}
		
		return baos.toByteArray();
	}
	
	public static File zip(File source, String zipFileName) {
		
		if (source != null) {
			File zipFile = new File(zipFileName);
			zip(zipFile, source);
			return zipFile;
		}
		else
			return null;
	}	
	
	public static File zip(File source) {
		
		if (source != null) {
			File zipFile = new File(getZipFilename(source));
			zip(zipFile, source);
			return zipFile;
		}
		else
			return null;
	}
	
	/**
	 * Only ".xml" or ".txt" endings are replaced: "/tmp/kurse.xml" gives "/tmp/kurse.zip", but
	 * "/tmp/kurse.csv" gives "/tmp/kurse.csv.zip".
	 */
	public static String getZipFilename(File file) {
 		String fileName = file.getAbsolutePath();
 		if (fileName.endsWith(".xml") || fileName.endsWith(".txt"))
 			fileName = fileName.substring(0, fileName.length()-4);
 		return fileName + ".zip";
	}


	/**
	 * Any failure to open the file as a ZIP, including a missing file, yields false. The archive
	 * is closed again at once.
	 */
	public boolean istZipFile(File dateiName)
	{
		try (ZipFile zip = new ZipFile(dateiName)) {
			return true;
		}
		catch (Exception e) {
			return false;
		}
	
	}
	
	/**
	 * Canonical paths resolve ".." segments before comparing. The trailing separator stops
	 * "/data/kurse2" from counting as inside "/data/kurse".
	 */
	private boolean liegtInnerhalb(File basis, File ziel) throws IOException
	{
		String basisPfad = basis.getCanonicalPath();
		String zielPfad = ziel.getCanonicalPath();
		String praefix = basisPfad.endsWith(File.separator) ? basisPfad : basisPfad + File.separator;
		return zielPfad.equals(basisPfad) || zielPfad.startsWith(praefix);
	}
	
	/**
	 * The result of mkdir is ignored, so an existing directory is simply reused.
	 */
	private File mkdir(File parent, String newDir)
	{
		File result = new File(parent, newDir);
		result.mkdir();
		return result;
	}
	
}
