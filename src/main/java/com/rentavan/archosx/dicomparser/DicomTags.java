/*
 * Lists DICOM tag names by reading the public fields of TagFromName through reflection once, at
 * construction, into a shared array. Both getTags and saveToFile turn each field's text into a
 * name the same way, by dropping its first 83 characters. getTags returns the names, while
 * saveToFile prints them and writes them to a file in the working directory.
 */
package com.rentavan.archosx.dicomparser;

import com.pixelmed.dicom.TagFromName;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class DicomTags {
    private Field[] tags;

    public DicomTags(){
         tags = TagFromName.class.getFields(); /* get DICOM Tags */
    }

    public void saveToFile(String fileName){
        ArrayList<String> tagnames = new ArrayList<>();

        for(int j=0;j<tags.length;j++){
            String tag=tags[j].toString();
            System.out.println("tag: "+tag);
            // Throws StringIndexOutOfBoundsException for any field whose text is shorter than 83
            // characters.
            String tagname=tag.substring(83, tag.length());
            tagnames.add(tagname);
            System.out.println("tagnames:"+tagnames);
        }

        FileWriter fr1 = null;

        String fileDirectory = System.getProperty("user.dir"); /* get current directory */
        File file = new File(fileDirectory + File.separator + fileName);

        /* writing given message to file given as parameter */
        try {
            fr1 = new FileWriter(file, false); /* be careful! true param=append to file !!! */
            BufferedWriter br1 = new BufferedWriter(fr1);
            // Writes the list's bracketed, comma-separated form as a single line, replacing any
            // earlier content.
            br1.write(tagnames.toString());
            br1.close();
            fr1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public ArrayList<String> getTags(){
        ArrayList<String> tagnames = new ArrayList<>();
        for(int j=0;j<tags.length;j++){
            String tag=tags[j].toString();
            String tagname=tag.substring(83, tag.length());
            tagnames.add(tagname);
        }
        return tagnames;
    }

}
