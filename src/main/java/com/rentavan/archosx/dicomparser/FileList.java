package com.rentavan.archosx.dicomparser;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the full paths of files in the working directory that GenericExtensionFilter accepts for
 * ".dcm".
 */
public class FileList {
    private String fileDirectory = System.getProperty("user.dir"); /* get current directory */
    private String fileExtension = ".dcm";
    private ArrayList<String> files = new ArrayList<String>(); /* stores all files in directory in a list */
    /**
     * The filter is built from the initial extension; setFileExtension does not rebuild it.
     */
    private GenericExtensionFilter filter = new GenericExtensionFilter(fileExtension); /* create filter for .dcm extension */

    /* field of this class */
    private String fileName;

    /* constructor: fills the list with matching files of the current directory */
    public FileList(){
        File dir = new File(fileDirectory);

        /* handle case of non-existing directory */
        if (!dir.isDirectory()) {
            // Execution continues here; for a missing directory dir.list returns null.
            System.out.println("Directory does not exists: " + fileDirectory);
        }

        /* apply filter defined above, store in String[] */
        String[] list = dir.list(filter);
        // This check runs only with assertions enabled (-ea); otherwise a null list (missing or
        // unreadable directory) is taken as empty.
        assert list != null;
        if (list == null) {
            list = new String[0];
        }

        if (list.length == 0) {
            System.out.println("No files found in current directory!");
        }

        for (String file : list) {
            // Each path is directory + separator + name, e.g. "/work" and "a.dcm" give
            // "/work/a.dcm" on Unix.
            files.add(new StringBuffer(fileDirectory).append(File.separator).append(file).toString());
        }
    }

    /* get file name by index of the list */
    public String getFileName(int fileIndex) {
        // The directory is listed again on every call instead of reusing the constructor's list,
        // so the index refers to the current listing.
        ArrayList<String> files = new ArrayList<String>(); /* stores all files in directory in a list */

        /* create new file object /aiming class constructor/ with given path */
        File dir = new File(fileDirectory);

        /* handle case of non-existing directory */
        if (!dir.isDirectory()) {
            System.out.println("Directory does not exists: " + fileDirectory);
        }

        /* apply filter defined above, store in String[] */
        String[] list = dir.list(filter);
        assert list != null;
        if (list == null) {
            list = new String[0];
        }

        if (list.length == 0) {
            System.out.println("No files found in current directory!");
        }

        /* fill .dcm files array with all files that have matching extension from the whole string array */
        for (String file : list) {
            files.add(new StringBuffer(fileDirectory).append(File.separator).append(file).toString());
        }
        // fileIndex must be in 0..size-1, or get throws IndexOutOfBoundsException; File.list
        // guarantees no order, so an index is not tied to a particular file.
        fileName = files.get(fileIndex); /* get name of the file on specific index in a list */
        return fileName;
    }

    public String getFileDirectory() {
        return fileDirectory;
    }

    public void setFileDirectory(String fileDirectory) {
        // Only later getFileName calls use the new directory; the list built by the constructor
        // stays as it was.
        this.fileDirectory = fileDirectory;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<String> files) {
        // The given list is stored and returned by getFiles without copying.
        this.files = files;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public GenericExtensionFilter getFilter() {
        return filter;
    }

    public void setFilter(GenericExtensionFilter filter) {
        this.filter = filter;
    }

}
