/*
 * Merges several binary files into one, copying each input from a read offset to its end and
 * placing it at a write offset in the output. The main method picks the output name from -o, then
 * constructing Main runs the merge over argument triples. Failures print a message and exit with
 * status 1.
 */
package valrilia;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Main {

    /**
     * Must be set before a Main is constructed, because the constructor's merge opens this name.
     */
    static String outFileName;  //输出的目标文件名称
    public Main(String[] args, int argCount) {
        mergeFile(args,argCount);
    }

    /**
     * Returns a read-only handle, or prints a message and exits with status 1, so callers never
     * continue without an open file.
     */
    private RandomAccessFile openFile(String fileName) {
        try {
            File tmpFile = new File(fileName);
            if (tmpFile.exists()) {
                return new RandomAccessFile(tmpFile, "r");
            } else {
                System.out.println("file not exists");
                System.exit(1);
            }
        } catch (IOException ioException) {
            System.out.println("Error processing file");
            System.exit(1);
        }
        return null;

    }

    private void closeFile(RandomAccessFile file) {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ioException) {
            System.out.println("Error closing file");
            System.exit(1);
        }
    }

    private void mergeFile (String[] args, int argCount)
    {
        RandomAccessFile mergeFileInput = null;
        RandomAccessFile mergeFileOutput = null;
        try {
            File outFile = new File(outFileName);
            // Recreating the output empty keeps bytes from an earlier run out of the result.
            if (outFile.exists())
                outFile.delete();
            outFile.createNewFile();
            mergeFileOutput = new RandomAccessFile(outFile,"rw");
        } catch (IOException ioException){
            System.out.println("Error processing file");
            closeFile(mergeFileOutput);
            System.exit(1);
        }

        // each input is given as three arguments: file name, read offset, write offset
        int fileNum = argCount/3;
        try {
            for(int j = 0; j < fileNum;j++)
            {
                mergeFileInput = openFile(args[j * 3]);
                long startAddr = Integer.parseInt(args[j * 3 +1]);
                long instAddr = Integer.parseInt(args[j*3 +2]);
                // Seeking past the output's current end is allowed; the next write extends the
                // file.
                mergeFileOutput.seek(instAddr);
                mergeFileInput.seek(startAddr);
                // For example, a 100-byte input with read offset 16 copies 84 bytes.
                long fileLen = mergeFileInput.length() - startAddr;
                System.out.println("File: " + args[j*3] + ", len: " + mergeFileInput.length());
                for (long i = 0; i < fileLen; i += 1) {
                    mergeFileOutput.write(mergeFileInput.read());
                }
                closeFile(mergeFileInput);
            }
        } catch (IOException ioException) {
            System.out.println("Error merge file");
            System.exit(1);
        }
    }

    private static void Usage()
    {
        System.out.print("Useage: ValriLia filename startAddr...-o outputFileName\n");
        System.exit(0);
    }

    public static void main(String[] args) {
        int argCount = args.length;
        if (argCount < 2)
            Usage();

        outFileName = "merge.bin";

        for (int i = 0; i < argCount; i++) {
            if (args[i].equals("-o")) {
                if ((++i) >= argCount )
                    Usage();
                outFileName = args[i];
            }
        }
        // With args a.bin 16 256 -o out.bin, the count drops from 5 to 3, giving one triple: a.bin
        // from byte 16 onward lands at offset 256 of out.bin.
        if (outFileName.equals("merge.bin"))
            new Main(args,argCount);
        else
            new Main(args,argCount-2);
        System.exit(0);
    }
}
