package com.rentavan.archosx.dicomparser;

import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.DicomException;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Reads DICOM files through PixelMed and writes the attributes of each one, one a line, to a data
 * file beside it, named as the file with ".txt" added.
 */
public class DicomParser {

    public DicomParser(){
    }

    /* the file is named again to the parse call */
    public DicomParser(String fileName){
    }

    /* parse one file & save its attributes to fileName + ".txt", replacing an earlier one */
    public void parseIndicatedDicomFileAndSaveDataToOneFile(String fileName){
        AttributeList list = new AttributeList();
        try {
            list.read(fileName);
            try (FileWriter writer = new FileWriter(fileName + ".txt", false)) {
                writer.write(list.toString());
            }
        } catch (IOException | DicomException e) {
            System.out.println("Cannot parse DICOM file " + fileName + ": " + e.getMessage());
        }
    }

    /* parse all *.dcm, *.DCM files of the current directory, each to its own data file */
    public void parseAllDicomFilesAndSaveDataToFiles() throws IOException {
        for (String file : new FileList().getFiles()) {
            parseIndicatedDicomFileAndSaveDataToOneFile(file);
        }
    }
}
