package com.rentavan.archosx.dicomparser;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names of files that end with the given extension, in any letter case.
 */
public class GenericExtensionFilter implements FilenameFilter {
    private String ext;

    public GenericExtensionFilter(String ext) {
        this.ext = ext;
    }

    public boolean accept(File dir, String name) {
        return name.regionMatches(true, name.length() - ext.length(), ext, 0, ext.length());
    }
}
