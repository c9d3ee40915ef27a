/*
 * Checks that FileList, run with the user.dir property pointed at a temporary directory, returns
 * the full paths of the .dcm and .DCM files there and no others.
 */
package com.rentavan.archosx.dicomparser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FileListTest {
    @TempDir
    Path dir;

    @Test
    void listsDicomFilesOfTheWorkingDirectoryInAnyCase() throws Exception {
        // scan.dcm.txt contains .dcm but ends in .txt, so it must not be listed.
        for (String name : List.of("a.dcm", "b.DCM", "c.txt", "notes.txt", "scan.dcm.txt")) {
            Files.createFile(dir.resolve(name));
        }
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        ArrayList<String> files;
        try {
            files = new FileList().getFiles();
        } finally {
            System.setProperty("user.dir", userDir);
        }
        // Sorting makes the check independent of the order the directory listing returns.
        Collections.sort(files);
        assertEquals(List.of(dir.resolve("a.dcm").toString(), dir.resolve("b.DCM").toString()), files);
    }
}
