package app.excel2;

import SssSs5S.Colors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.biff.NumFormatRecordsException;
import jxl.common.AssertionFailed;
import jxl.write.biff.S555sSSsS_2;
import jxl.write.biff.S55SsssS_2;
import jxl.write.biff.SS5s5s_2;
import jxl.write.biff.SsSS5S_2;
import jxl.write.biff.s55555Ss_2;
import jxl.write.biff.sSSSs5sS;
import jxl.write.biff.ss55Ss5S_2;
import jxl.write.biff.ss5ssS5s_2;
import jxl.write.biff.ssSSs5s5S5_2;

/**
 * Holds only the static factory below; each call builds a fresh workbook but also resets static
 * pools shared by every workbook.
 */
public abstract class WorkbookWriter {
    /**
     * Opening the FileOutputStream creates or truncates the target file at once, before anything
     * else can fail; IOException from it or from temp file creation propagates to the caller.
     */
    public static s55555Ss_2 createWorkbook(File file, LuckyProClickListener luckyProClickListener) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        s55555Ss_2 workbookImpl = new s55555Ss_2();
        SS5s5s_2 levelTabController = new SS5s5s_2();
        levelTabController.S5sSss5Ss5 = fileOutputStream;
        levelTabController.Ss55sSsSs = luckyProClickListener;
        // The output is buffered either in a temporary file or in memory
        if (luckyProClickListener.useTempFile) {
            File file2 = luckyProClickListener.tempDir;
            sSSSs5sS decorationPageListener = new sSSSs5sS();
            // A null tempDir makes createTempFile use the system default temporary directory;
            // deletion is only attempted when the JVM exits normally.
            File createTempFile = File.createTempFile("jxl", ".tmp", file2);
            decorationPageListener.sss55SSsS5 = createTempFile;
            createTempFile.deleteOnExit();
            decorationPageListener.S5sSss5Ss5 = new RandomAccessFile(createTempFile, "rw");
            levelTabController.sss55SSsS5 = decorationPageListener;
        } else {
            // In-memory mode allocates the full 5242880 bytes (5 × 1048576, so 5 MiB) up front;
            // 1048576 is 1 MiB.
            levelTabController.s5SS55s55 = 5242880;
            levelTabController.SSSsS = 1048576;
            int bufferSize = levelTabController.s5SS55s55;
            int chunkSize = levelTabController.SSSsS;
            SsSS5S_2 memoryOutput = new SsSS5S_2();
            memoryOutput.sss55SSsS5 = new byte[bufferSize];
            memoryOutput.S5sSss5Ss5 = chunkSize;
            memoryOutput.s5SS55s55 = 0;
            levelTabController.sss55SSsS5 = memoryOutput;
        }
        workbookImpl.S55ss5ssS = levelTabController;
        workbookImpl.SS5s = new ArrayList<>();
        ssSSs5s5S5_2 referenceTable = new ssSSs5s5S5_2();
        referenceTable.sss55SSsS5 = new HashMap<>(100);
        referenceTable.S5sSss5Ss5 = new ArrayList<>(100);
        referenceTable.s5SS55s55 = 0;
        workbookImpl.ss5ss5s = referenceTable;
        workbookImpl.S5s5SS = new HashMap<>();
        workbookImpl.Ss5ssSS = true;
        workbookImpl.s5sS55SSS = luckyProClickListener;
        new ArrayList<>();
        S555sSSsS_2 stringTable = new S555sSSsS_2();
        workbookImpl.SssSSSS5 = stringTable;
        // The pools are static, so the resets run under one lock held on a field of s55555Ss_2;
        // concurrent calls cannot interleave their resets.
        synchronized (s55555Ss_2.Ss55) {
            SssSs5S.DirUtils.stringPool.shared = false;
            SssSs5S.DirUtils.fontPool.shared = false;
            SssSs5S.DirUtils.formatPool.reset();
            SssSs5S.DirUtils.xfPool.reset();
            SssSs5S.DirUtils.palettePool.reset();
            jxl.write.biff.s5sS55SSS_2.S55s.reset();
        }
        // The table gets four entries in this order; the records below read indices 1, 2 and 3
        // back from it, so adding or reordering entries changes those reads.
        ss5ssS5s_2 formatTable = new ss5ssS5s_2();
        formatTable.sss55SSsS5 = new ArrayList<>();
        formatTable.sss55SSsS5(stringTable.sss55SSsS5());
        formatTable.sss55SSsS5(new SssSs5S.StyleRecord());
        formatTable.sss55SSsS5(new SssSs5S.StyleRecord());
        formatTable.sss55SSsS5(new SssSs5S.StyleRecord());
        workbookImpl.SssssSsSss = formatTable;
        S55SsssS_2 recordWriter = new S55SsssS_2();
        recordWriter.s5SS55s55 = new ArrayList<>(10);
        recordWriter.sss55SSsS5 = new HashMap<>(10);
        recordWriter.S5sSss5Ss5 = new ArrayList<>(10);
        recordWriter.Ss55sSsSs = formatTable;
        recordWriter.SSSsS = 164;
        try {
            // The first record alone is added without a S55s call; records 2 to 15 all get 62464.
            ss55Ss5S_2 cellRecord = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord.S5s5SS();
            recordWriter.sss55SSsS5(cellRecord);
            ss55Ss5S_2 cellRecord2 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_1);
            cellRecord2.S5s5SS();
            cellRecord2.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord2);
            ss55Ss5S_2 cellRecord3 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_1);
            cellRecord3.S5s5SS();
            cellRecord3.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord3);
            ss55Ss5S_2 cellRecord4 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_1);
            cellRecord4.S5s5SS();
            cellRecord4.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord4);
            ss55Ss5S_2 cellRecord5 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(2), Colors.COLOR_1);
            cellRecord5.S5s5SS();
            cellRecord5.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord5);
            ss55Ss5S_2 cellRecord6 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(3), Colors.COLOR_1);
            cellRecord6.S5s5SS();
            cellRecord6.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord6);
            ss55Ss5S_2 cellRecord7 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord7.S5s5SS();
            cellRecord7.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord7);
            ss55Ss5S_2 cellRecord8 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord8.S5s5SS();
            cellRecord8.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord8);
            ss55Ss5S_2 cellRecord9 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord9.S5s5SS();
            cellRecord9.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord9);
            ss55Ss5S_2 cellRecord10 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord10.S5s5SS();
            cellRecord10.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord10);
            ss55Ss5S_2 cellRecord11 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord11.S5s5SS();
            cellRecord11.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord11);
            ss55Ss5S_2 cellRecord12 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord12.S5s5SS();
            cellRecord12.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord12);
            ss55Ss5S_2 cellRecord13 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord13.S5s5SS();
            cellRecord13.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord13);
            ss55Ss5S_2 cellRecord14 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord14.S5s5SS();
            cellRecord14.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord14);
            ss55Ss5S_2 cellRecord15 = new ss55Ss5S_2(stringTable.sss55SSsS5(), Colors.COLOR_1);
            cellRecord15.S5s5SS();
            cellRecord15.S55s(62464);
            recordWriter.sss55SSsS5(cellRecord15);
            // The string table's own record goes between the fifteen COLOR_1 records and the five
            // below; keep this position.
            recordWriter.sss55SSsS5(stringTable.Ss55sSsSs());
            // These five use 63488 and colors in the order COLOR_2, COLOR_6, COLOR_3, COLOR_4,
            // COLOR_5, not numeric order.
            ss55Ss5S_2 cellRecord16 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_2);
            cellRecord16.S5s5SS();
            cellRecord16.S55s(63488);
            recordWriter.sss55SSsS5(cellRecord16);
            ss55Ss5S_2 cellRecord17 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_6);
            cellRecord17.S5s5SS();
            cellRecord17.S55s(63488);
            recordWriter.sss55SSsS5(cellRecord17);
            ss55Ss5S_2 cellRecord18 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_3);
            cellRecord18.S5s5SS();
            cellRecord18.S55s(63488);
            recordWriter.sss55SSsS5(cellRecord18);
            ss55Ss5S_2 cellRecord19 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_4);
            cellRecord19.S5s5SS();
            cellRecord19.S55s(63488);
            recordWriter.sss55SSsS5(cellRecord19);
            ss55Ss5S_2 cellRecord20 = new ss55Ss5S_2(formatTable.S5sSss5Ss5(1), Colors.COLOR_5);
            cellRecord20.S5s5SS();
            cellRecord20.S55s(63488);
            recordWriter.sss55SSsS5(cellRecord20);
        } catch (NumFormatRecordsException e) {
            String message = e.getMessage();
            throw new AssertionFailed(message);
        }
        // Set only after every record is added, so a failure above leaves no workbook returned.
        workbookImpl.sSSSSSs = recordWriter;
        return workbookImpl;
    }
}
