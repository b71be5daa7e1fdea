/*
 * Creates temporary files in the provider's temp directory, or in a named subdirectory of it, and
 * records each one in tempFiles so they can later be deleted all together or for one subdirectory.
 */
package com.lanrobex.office;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public class TempFileManager {
	
	protected List<File> tempFiles;
	private FileStorageProvider storageProvider;
	
	public TempFileManager(FileStorageProvider provider){
		storageProvider=provider;
		tempFiles=new ArrayList<File>();
	}
	
	public FileStorageProvider getFileStorageProvider(){
		return storageProvider;
	}
	
	public File createTempFile(String prefix,String suffix)throws IOException{
		File f=null;
		f=File.createTempFile(prefix, suffix,storageProvider.getTempFileDir());
		tempFiles.add(f);
		return f;
	}
	
	public File createTempFile(String packageName,String prefix,String suffix)throws IOException{
		File dir=new File(storageProvider.getTempFileDir(),packageName);
		// mkdir creates only this one level, so the provider's temp directory must already exist
		// for the subdirectory to be made.
		if(!dir.exists()){
			dir.mkdir();
		}
		
		File f=File.createTempFile(prefix, suffix,dir);
		tempFiles.add(f);
		return f;
	}
	
	/**
	 * Deletes the temp files created in the given package directory.
	 * @param packageName name of the package directory
	 */
	public void clearPackage(String packageName){
        File dir = new File(storageProvider.getTempFileDir(), packageName);
        // A file matches only when its parent path equals the subdirectory path; deleted files are
        // not removed from tempFiles.
        for(File f: tempFiles)
        	if(dir.equals(f.getParentFile()))
        		f.delete();
	}
	
    public void clearTempFiles() {
    	for(File f: tempFiles){
    		f.delete();
    	}
    }
}
