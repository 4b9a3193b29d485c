package gov.zenleza.cdx.commons.util;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

/**
 * Information class of list of all files and directories.
 *
 */
public class CDXFilesList
{
	private Collection directories = null;
	private Collection files = null;
	private String currentPath = null;

	public CDXFilesList()
	{
		// All three fields start null, so search methods return null and getParentPath throws
		// NullPointerException until a path is set.
		this(null,null,null);
	}

	/**
	 * @param currentPath
	 * @param directories
	 * @param files
	 */
	public CDXFilesList(String currentPath, Collection directories, Collection files)
	{
		this.currentPath = currentPath;
		this.directories = directories;
		this.files = files;
	}

	public File searchFile(String fileName){
		return search(this.files, fileName);
	}

	public File searchDirectory(String dirName){
		return search(this.directories, dirName);
	}

	/**
	 * Linear scan for the first File whose getName() equals name exactly, case included. Returns
	 * null when the list is null or nothing matches. Every element must be a File.
	 */
	private File search(Collection list, String name){
		File file = null;
		if(list != null){
			for(Iterator iter = list.iterator();iter.hasNext();){
				File item = (File)iter.next();
				if(item.getName().equals(name)){
					file = item;
					break;
				}
			}
		}

		return file;
	}

	public String getParentPath(){
		// getParent() returns null when currentPath has no parent part, e.g. "data" rather than
		// "root/data".
		File file = new File(this.currentPath);
		return file.getParent();
	}

	/**
	 * @return Returns the directories.
	 */
	public Collection getDirectories() {
		return directories;
	}

	/**
	 * @param directories The directories to set.
	 */
	public void setDirectories(Collection directories) {
		this.directories = directories;
	}

	/**
	 * @return Returns the files.
	 */
	public Collection getFiles() {
		return files;
	}

	/**
	 * @param files The files to set.
	 */
	public void setFiles(Collection files) {
		this.files = files;
	}

	/**
	 * @return Returns the currentPath.
	 */
	public String getCurrentPath() {
		return currentPath;
	}

	/**
	 * @param currentPath The currentPath to set.
	 */
	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}


}
