/*
 * Runs Main's entry points against a temporary directory. Help and tag-list output is read from
 * System.out, and saved tags and parsed data are read back from the files written. Each test sends
 * System.out to an in-memory buffer and may point user.dir at the temporary directory; after every
 * test both are set back to the values kept when the test instance was built. writeDicom creates
 * small real DICOM files, so parsing goes through PixelMed.
 */
package com.rentavan.archosx.dicomparser;

import com.pixelmed.dicom.Attribute;
import com.pixelmed.dicom.AttributeList;
import com.pixelmed.dicom.FileMetaInformation;
import com.pixelmed.dicom.PersonNameAttribute;
import com.pixelmed.dicom.SOPClass;
import com.pixelmed.dicom.TagFromName;
import com.pixelmed.dicom.TransferSyntax;
import com.pixelmed.dicom.UniqueIdentifierAttribute;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MainTest {
    @TempDir
    Path dir;
    private final PrintStream console = System.out;
    private final String userDir = System.getProperty("user.dir");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureConsole() {
        // Autoflush is on, so printed text reaches the buffer at once and can be checked right
        // after the call.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restore() {
        System.setOut(console);
        System.setProperty("user.dir", userDir);
    }

    /* writes a DICOM file with the given patient name, as a scanner would */
    static String writeDicom(Path file, String patientName) throws Exception {
        AttributeList list = new AttributeList();
        Attribute name = new PersonNameAttribute(TagFromName.PatientName);
        name.addValue(patientName);
        list.put(name);
        Attribute sopClass = new UniqueIdentifierAttribute(TagFromName.SOPClassUID);
        sopClass.addValue(SOPClass.SecondaryCaptureImageStorage);
        list.put(sopClass);
        Attribute sopInstance = new UniqueIdentifierAttribute(TagFromName.SOPInstanceUID);
        // The instance UID suffix comes from the patient name's hash, so files written with
        // different names get their own suffix.
        sopInstance.addValue("1.2.3.4." + Math.abs(patientName.hashCode()));
        list.put(sopInstance);
        FileMetaInformation.addFileMetaInformation(list, TransferSyntax.ExplicitVRLittleEndian, "TEST");
        list.write(file.toString(), TransferSyntax.ExplicitVRLittleEndian, true, true);
        return file.toString();
    }

    @Test
    void helpPrintsUsage() {
        Main.displayHelp();
        assertTrue(out.toString().contains("Usage: -t || --tags to show DICOM tags list"));
    }

    @Test
    void tagListPrintsOneNameALine() {
        Main.displayTagList();
        List<String> lines = Arrays.asList(out.toString().split("\\R"));
        assertTrue(lines.get(0).startsWith("DICOM Parser APP"));
        assertTrue(lines.containsAll(List.of("PatientName", "Modality", "SOPInstanceUID")));
        // One line for each public TagFromName field, plus seven lines of other output, the first
        // being the "DICOM Parser APP" header.
        assertEquals(TagFromName.class.getFields().length + 7, lines.size());
    }

    @Test
    void saveTagsWritesNamesToWorkingDirectory() throws Exception {
        System.setProperty("user.dir", dir.toString());
        Main.saveTagsToFile();
        String saved = Files.readString(dir.resolve("tags.txt"));
        // The saved text is a bracketed, comma-separated list, so a name inside it is surrounded
        // by ", ".
        assertTrue(saved.startsWith("[") && saved.contains(", PatientName, "));
    }

    @Test
    void namedFilesAreEachParsedToTheirOwnDataFile() throws Exception {
        String first = writeDicom(dir.resolve("scan1.dcm"), "Doe^Jane");
        String second = writeDicom(dir.resolve("scan2.dcm"), "Roe^Rick");
        // A stale data file is written first, so the test shows that parsing replaces the file's
        // contents rather than appending to them.
        Files.writeString(dir.resolve("scan1.dcm.txt"), "earlier");
        Main.main(new String[]{first, second});
        String data = Files.readString(Path.of(first + ".txt"));
        // "(0x0010,0x0010)" is the PatientName tag as AttributeList.toString prints it.
        assertTrue(data.contains("Doe^Jane") && data.contains("(0x0010,0x0010)"));
        assertFalse(data.contains("earlier"));
        assertTrue(Files.readString(Path.of(second + ".txt")).contains("Roe^Rick"));
    }

    @Test
    void unreadableFileIsReportedAndTheNextOneParsed() throws Exception {
        String missing = dir.resolve("missing.dcm").toString();
        String good = writeDicom(dir.resolve("good.dcm"), "Doe^Jane");
        Main.main(new String[]{missing, good});
        // The failure is only reported on the console, with the path in the message. No data file
        // appears for the missing file, yet the next file is still parsed.
        assertTrue(out.toString().contains(missing));
        assertFalse(new File(missing + ".txt").exists());
        assertTrue(new File(good + ".txt").exists());
    }

    @Test
    void allParsesEveryDicomFileOfTheWorkingDirectory() throws Exception {
        writeDicom(dir.resolve("a.dcm"), "Doe^Jane");
        writeDicom(dir.resolve("b.DCM"), "Roe^Rick");
        Files.writeString(dir.resolve("c.txt"), "not DICOM");
        System.setProperty("user.dir", dir.toString());
        Main.parseAllFilesInCurrentDirToFiles();
        // b.DCM is parsed as well, so the extension match ignores letter case; c.txt is skipped
        // and gets no data file.
        assertTrue(Files.readString(dir.resolve("a.dcm.txt")).contains("Doe^Jane"));
        assertTrue(Files.readString(dir.resolve("b.DCM.txt")).contains("Roe^Rick"));
        assertFalse(Files.exists(dir.resolve("c.txt.txt")));
    }

    @Test
    void allInADirectoryWithoutDicomFilesWritesNothing() throws Exception {
        System.setProperty("user.dir", dir.toString());
        Main.parseAllFilesInCurrentDirToFiles();
        assertTrue(out.toString().contains("No files found in current directory!"));
        // The directory stays empty: neither a data file nor anything else is written when no
        // DICOM file is found.
        assertEquals(0, dir.toFile().list().length);
    }
}
