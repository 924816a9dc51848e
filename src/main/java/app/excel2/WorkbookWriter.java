/*
 * Builds a new jxl writable workbook bound to an output file. It opens the target stream, then
 * uses the settings object to choose between a temp-file buffer and a 5 MiB in-memory buffer, and
 * creates empty sheet, shared-string and style containers. It then resets shared static fonts and
 * formats under a lock, builds a four-font table, and adds 21 style records in a fixed order. The
 * class holds no state, and createWorkbook is its only member.
 */
package app.excel2;

import jxl.write.NumberFormats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.biff.NumFormatRecordsException;
import jxl.common.AssertionFailed;
import jxl.write.biff.Styles;
import jxl.write.biff.WritableFormattingRecords;
import jxl.write.biff.MemoryDataOutput;
import jxl.write.biff.WritableWorkbookImpl;
import jxl.write.biff.FileDataOutput;
import jxl.write.biff.StyleXFRecord;
import jxl.write.biff.WritableFonts;
import jxl.write.biff.SharedStrings;

public abstract class WorkbookWriter {
    /**
     * Returns a fully wired but empty workbook. The settings object is stored on both the file
     * wrapper and the workbook, and its useTempFile flag is read to pick the buffer, so it must be
     * non-null.
     */
    public static WritableWorkbookImpl createWorkbook(File file, LuckyProClickListener luckyProClickListener) throws IOException {
        // Constructing the stream creates or truncates the target file. A bad path fails here with
        // an IOException before any other object is built.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        WritableWorkbookImpl workbookImpl = new WritableWorkbookImpl();
        jxl.write.biff.File levelTabController = new jxl.write.biff.File();
        levelTabController.S5sSss5Ss5 = fileOutputStream;
        levelTabController.Ss55sSsSs = luckyProClickListener;
        // The output is buffered either in a temporary file or in memory
        if (luckyProClickListener.useTempFile) {
            File file2 = luckyProClickListener.tempDir;
            FileDataOutput decorationPageListener = new FileDataOutput();
            try {
                // The temp file gets a "jxl" prefix and ".tmp" suffix inside tempDir. A null
                // tempDir makes createTempFile use the system default temp directory.
                File createTempFile = File.createTempFile("jxl", ".tmp", file2);
                decorationPageListener.sss55SSsS5 = createTempFile;
                // The file is marked for deletion when the JVM exits normally, then opened
                // read-write as the buffer's backing store.
                createTempFile.deleteOnExit();
                decorationPageListener.S5sSss5Ss5 = new RandomAccessFile(createTempFile, "rw");
            } catch (IOException e) {
                fileOutputStream.close();
                throw e;
            }
            levelTabController.sss55SSsS5 = decorationPageListener;
        } else {
            // On the in-memory path, 5242880 is 5 × 1048576 (5 MiB) and becomes the size of the
            // byte array. 1048576 (1 MiB) is stored as the chunk size. Both values are read back
            // into locals right after being set.
            levelTabController.s5SS55s55 = 5242880;
            levelTabController.SSSsS = 1048576;
            int bufferSize = levelTabController.s5SS55s55;
            int chunkSize = levelTabController.SSSsS;
            MemoryDataOutput memoryOutput = new MemoryDataOutput();
            memoryOutput.sss55SSsS5 = new byte[bufferSize];
            memoryOutput.S5sSss5Ss5 = chunkSize;
            memoryOutput.s5SS55s55 = 0;
            levelTabController.sss55SSsS5 = memoryOutput;
        }
        workbookImpl.S55ss5ssS = levelTabController;
        workbookImpl.SS5s = new ArrayList<>();
        // The shared string table starts with a map and a list, both sized for 100 entries, and a
        // counter field at 0.
        SharedStrings referenceTable = new SharedStrings();
        referenceTable.sss55SSsS5 = new HashMap<>(100);
        referenceTable.S5sSss5Ss5 = new ArrayList<>(100);
        referenceTable.s5SS55s55 = 0;
        workbookImpl.ss5ss5s = referenceTable;
        workbookImpl.S5s5SS = new HashMap<>();
        workbookImpl.Ss5ssSS = true;
        workbookImpl.s5sS55SSS = luckyProClickListener;
        new ArrayList<>();
        // This Styles instance supplies the Arial 10 pt font and the normal style used in both
        // tables below, so it must exist before them.
        Styles stringTable = new Styles();
        workbookImpl.SssSSSS5 = stringTable;
        // The pools are static, so the resets run under one lock held on a field of WritableWorkbookImpl;
        // concurrent calls cannot interleave their resets.
        synchronized (WritableWorkbookImpl.SYNCHRONIZER) {
            jxl.write.WritableWorkbook.ARIAL_10_PT.uninitialize();
            jxl.write.WritableWorkbook.HYPERLINK_FONT.uninitialize();
            jxl.write.WritableWorkbook.NORMAL_STYLE.uninitialize();
            jxl.write.WritableWorkbook.HYPERLINK_STYLE.uninitialize();
            jxl.write.WritableWorkbook.HIDDEN_STYLE.uninitialize();
            jxl.write.biff.DateRecord.defaultDateFormat.uninitialize();
        }
        // Fonts are added in order: the Styles Arial 10 pt first, then three separate new Arial
        // fonts. The getFont(1), getFont(2) and getFont(3) calls below pick fonts from this table.
        WritableFonts formatTable = new WritableFonts();
        formatTable.sss55SSsS5 = new ArrayList<>();
        formatTable.addFont(stringTable.getArial10Pt());
        formatTable.addFont(new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL));
        formatTable.addFont(new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL));
        formatTable.addFont(new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL));
        workbookImpl.SssssSsSss = formatTable;
        // The formatting records table is given the font table and three empty containers sized
        // for 10. Its counter field is set to 164 before any style is added.
        WritableFormattingRecords recordWriter = new WritableFormattingRecords();
        recordWriter.s5SS55s55 = new ArrayList<>(10);
        recordWriter.sss55SSsS5 = new HashMap<>(10);
        recordWriter.S5sSss5Ss5 = new ArrayList<>(10);
        recordWriter.Ss55sSsSs = formatTable;
        recordWriter.SSSsS = 164;
        try {
            // The first record alone is added without a setCellOptions call; records 2 to 15 all get 62464.
            StyleXFRecord cellRecord = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord.setLocked(true);
            recordWriter.addStyle(cellRecord);
            // Records 2 to 4 use font 1, record 5 uses font 2, record 6 uses font 3, and records 7
            // to 15 use the Styles Arial 10 pt again.
            StyleXFRecord cellRecord2 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.DEFAULT);
            cellRecord2.setLocked(true);
            cellRecord2.setCellOptions(62464);
            recordWriter.addStyle(cellRecord2);
            StyleXFRecord cellRecord3 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.DEFAULT);
            cellRecord3.setLocked(true);
            cellRecord3.setCellOptions(62464);
            recordWriter.addStyle(cellRecord3);
            StyleXFRecord cellRecord4 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.DEFAULT);
            cellRecord4.setLocked(true);
            cellRecord4.setCellOptions(62464);
            recordWriter.addStyle(cellRecord4);
            StyleXFRecord cellRecord5 = new StyleXFRecord(formatTable.getFont(2), NumberFormats.DEFAULT);
            cellRecord5.setLocked(true);
            cellRecord5.setCellOptions(62464);
            recordWriter.addStyle(cellRecord5);
            StyleXFRecord cellRecord6 = new StyleXFRecord(formatTable.getFont(3), NumberFormats.DEFAULT);
            cellRecord6.setLocked(true);
            cellRecord6.setCellOptions(62464);
            recordWriter.addStyle(cellRecord6);
            StyleXFRecord cellRecord7 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord7.setLocked(true);
            cellRecord7.setCellOptions(62464);
            recordWriter.addStyle(cellRecord7);
            StyleXFRecord cellRecord8 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord8.setLocked(true);
            cellRecord8.setCellOptions(62464);
            recordWriter.addStyle(cellRecord8);
            StyleXFRecord cellRecord9 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord9.setLocked(true);
            cellRecord9.setCellOptions(62464);
            recordWriter.addStyle(cellRecord9);
            StyleXFRecord cellRecord10 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord10.setLocked(true);
            cellRecord10.setCellOptions(62464);
            recordWriter.addStyle(cellRecord10);
            StyleXFRecord cellRecord11 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord11.setLocked(true);
            cellRecord11.setCellOptions(62464);
            recordWriter.addStyle(cellRecord11);
            StyleXFRecord cellRecord12 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord12.setLocked(true);
            cellRecord12.setCellOptions(62464);
            recordWriter.addStyle(cellRecord12);
            StyleXFRecord cellRecord13 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord13.setLocked(true);
            cellRecord13.setCellOptions(62464);
            recordWriter.addStyle(cellRecord13);
            StyleXFRecord cellRecord14 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord14.setLocked(true);
            cellRecord14.setCellOptions(62464);
            recordWriter.addStyle(cellRecord14);
            StyleXFRecord cellRecord15 = new StyleXFRecord(stringTable.getArial10Pt(), NumberFormats.DEFAULT);
            cellRecord15.setLocked(true);
            cellRecord15.setCellOptions(62464);
            recordWriter.addStyle(cellRecord15);
            // The normal style goes in as the 16th record, after the fifteen built above. The
            // records are added one after another, so moving this line changes the order of this
            // record and of every record after it.
            recordWriter.addStyle(stringTable.getNormalStyle());
            // The last five records, the 17th to the 21st, all use font 1 and options 63488. Their
            // number formats are FORMAT7, FORMAT5, FORMAT8, FORMAT6 and PERCENT_INTEGER, in that
            // order.
            StyleXFRecord cellRecord16 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.FORMAT7);
            cellRecord16.setLocked(true);
            cellRecord16.setCellOptions(63488);
            recordWriter.addStyle(cellRecord16);
            StyleXFRecord cellRecord17 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.FORMAT5);
            cellRecord17.setLocked(true);
            cellRecord17.setCellOptions(63488);
            recordWriter.addStyle(cellRecord17);
            StyleXFRecord cellRecord18 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.FORMAT8);
            cellRecord18.setLocked(true);
            cellRecord18.setCellOptions(63488);
            recordWriter.addStyle(cellRecord18);
            StyleXFRecord cellRecord19 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.FORMAT6);
            cellRecord19.setLocked(true);
            cellRecord19.setCellOptions(63488);
            recordWriter.addStyle(cellRecord19);
            StyleXFRecord cellRecord20 = new StyleXFRecord(formatTable.getFont(1), NumberFormats.PERCENT_INTEGER);
            cellRecord20.setLocked(true);
            cellRecord20.setCellOptions(63488);
            recordWriter.addStyle(cellRecord20);
        } catch (NumFormatRecordsException e) {
            String message = e.getMessage();
            throw new AssertionFailed(message);
        }
        // The formatting table is attached only after all 21 records have been added. A failure
        // above means no workbook is returned.
        workbookImpl.sSSSSSs = recordWriter;
        return workbookImpl;
    }
}
