/*
 * Accepts file names ending with a given extension, for use when listing a directory's files.
 */
import java.io.File;
import java.io.FilenameFilter;

class filter implements FilenameFilter { 
	String extension;
	public filter(String extension) { 
		this.extension = extension;
	} 
	public boolean accept(File file, String name) {
		if(name.endsWith(extension)){
			return true;
		} else {
			return false;
		}
	}
}
