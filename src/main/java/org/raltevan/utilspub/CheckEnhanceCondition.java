package org.raltevan.utilspub;

import java.io.File;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.io.FileUtils;

/**
 * Pokrenuti ovu klasu sa sledecim parametrima:
 * 0: direktorijum paketa koji treba proveriti
 * 1: broj sekundi koji predstavlja prag starosti class datoteka unutar direktorijuma
 * 
 * Primer:
 *  /home/user/workspace/project/bin/org/raltevan/model 60
 * Ispisuje:
 *  true ako je neka class datoteka izmenjena pre manje od zadatog broja sekundi ili je manja od 5 KB, inace false.
 */
public class CheckEnhanceCondition {

	/**
	 * Prints true if any class file directly in the package is newer than args[1] seconds or
	 * smaller than 5 KB; an empty directory prints false.
	 */
	public static void main(String[] args) throws Exception {
		
		boolean result = false;
		
		File modelPackage = new File(args[0]).getAbsoluteFile();
		int minimumFileAgeInSeconds = Integer.parseInt(args[1]);
		
		String[] extensions = {"class"};
		// Not recursive: class files in subpackages are not checked.
		Collection<File> classFiles = FileUtils.listFiles(modelPackage.getCanonicalFile(), extensions, false);
		
		long now = new Date().getTime();
		
		for (File classFile : classFiles) {
			if (now - classFile.lastModified() < minimumFileAgeInSeconds * 1000L) {
				result = true;
			}
			else {
				if (classFile.length() < 5 * 1024) {
					result = true;
				}
			}
		}
		
		System.out.print(result);
	}
	
}
