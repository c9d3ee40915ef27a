/*
 * Command-line entry point that reads each argument in order and dispatches it. The help, tag-list
 * and parse-all flags run their action and then end the process, while any other argument is
 * passed to DicomParser as a file name. Each action builds a fresh DicomParser or DicomTags
 * object, so no state is shared between arguments.
 */
package com.rentavan.archosx.dicomparser;

import java.io.IOException;
import java.util.ArrayList;

public class Main {
    /* main run method */
    public static void main(String[] args) throws IOException {
        // With no arguments the loop never runs and the program ends without output. Arguments
        // before a flag are still handled, but those after it are not.
        for (String s : args) {

            /* display help */
            if(s.equals("-h") || s.equals("--help") || s.equals("")) {
                displayHelp();
                System.exit(0);
            }

            /* display TagName list */
            if(s.equals("-t") || s.equals("--tags")) {
                displayTagList();
                System.exit(0);
            }

            /* parse all *.dcm, *.DCM files in current directory & save results to separate data files */
            if(s.equals("-a") || s.equals("--all")) {
                parseAllFilesInCurrentDirToFiles();
                System.exit(0);
            }

            /* parse ONE specific indicated file & save results to ONE separate data file */

                parseIndicatedFilesAtArgs(s);

        }
    }

    static void displayHelp() {
        System.out.println("");
        System.out.println("DICOM Parser APP (c) 2021 Northwind Labs");
        System.out.println("http://www.northwind.example");
        System.out.println("Usage: -h || --help to show help");
        System.out.println("Usage: -a || --all to parse all *.dcm, *.DCM files in current directory & save results to separate data files");
        System.out.println("Usage: -t || --tags to show DICOM tags list");
        System.out.println("Usage: [filename] to parse indicated file & save results do separate data file");
        System.out.println("Example: DICOM-Parser -a ");
        System.out.println("Example: DICOM-Parser test1.dcm ");

    }

    /**
     * The same name goes both to the parser's constructor and to its parse call, and this method
     * does not check that the file exists or ends in .dcm.
     */
    static void parseIndicatedFilesAtArgs(String filename){
        /* create a dicom parser object */
        DicomParser dicomParser = new DicomParser(filename);
        dicomParser.parseIndicatedDicomFileAndSaveDataToOneFile(filename);
    }

    static void parseAllFilesInCurrentDirToFiles() throws IOException {
        /* create a dicom parser object */
        DicomParser dicomParser = new DicomParser();
        dicomParser.parseAllDicomFilesAndSaveDataToFiles();
    }

    static void saveTagsToFile(){
        /* save tag list to file */
        DicomTags dicomTags = new DicomTags();
        dicomTags.saveToFile("tags.txt");
    }

    static void displayTagList() {
        DicomTags dicomTags = new DicomTags();
        // Tag names come from DicomTags with the same 83-character prefix cut that is used when
        // saving them.
        ArrayList<String> taglist = dicomTags.getTags();

        System.out.println("DICOM Parser APP (c) 2021 Northwind Labs");
        System.out.println("http://www.northwind.example");
        System.out.println("DICOM Tags list\n\n\n\n");
        for (Object o : taglist) {
            System.out.println(o.toString());
        }
    }
}
