/*
 * Stores trace text as files in the app's files directory, named with the app id and a timestamp,
 * with each character XORed with 0xFF. The public methods list, read and delete these files; most
 * of them hold the class lock so they do not overlap. Files are recognised only by the .trace
 * suffix.
 */
package app.core2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.context.AppContext;

public class TraceFiles {

    public static synchronized void deleteTrace(TraceFile traceFile) throws IOException {
        deleteTraceFile(traceFile.file);
    }

    public static synchronized void writeTraceData(String data) throws IOException {
        // The timestamp keeps names apart, but two writes in the same millisecond use the same
        // name, and the second overwrites the first.
        String fileName = AppContext.getContext().getFilesDir().getAbsolutePath() +
                "/" + AppProperties.getInstance().appId + "-" + System.currentTimeMillis() + ".trace";
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(fileName), 1024);
        for(int i = 0; i < data.length(); i++) {
            // Writes one byte per character, so only the low eight bits are kept; for example, 'A'
            // (0x41) is stored as 0xBE.
            os.write(xorByteAt(data, i));
        }
        os.flush();
        os.close();
    }

    public static byte xorByteAt(String data, int i) {
        return (byte)(data.charAt(i) ^ 0xFF);
    }

    /**
     * Stops at the first file that cannot be deleted, because the IOException ends the loop.
     */
    public static synchronized void deleteAllTraces() throws IOException {
        File[] traceFiles = listTraceFiles();
        for(File file : traceFiles) {
            deleteTraceFile(file);
        }
    }

    public static void deleteTraceFile(File file) throws IOException {
        String msg = "Deleting file: " + file;
        // A failed delete is raised as an IOException instead of a false return value.
        if(!file.delete()) {
            throw new IOException("Couldn't delete " + file);
        }
    }

    public static File[] listTraceFiles() {
        // Returns null, not an empty array, if the directory cannot be listed.
        return AppContext.getContext().getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".trace");
            }
        });
    }

    public static synchronized boolean hasTraceFiles() {
        File[] traceFiles = listTraceFiles();
        return traceFiles != null && traceFiles.length > 0;
    }

    public static synchronized List<TraceFile> readTraceFiles() throws IOException {
        File[] traceFiles = listTraceFiles();
        // A null listing is treated as having no traces.
        if(traceFiles == null) return Collections.emptyList();
        List<TraceFile> traces = new ArrayList<TraceFile>(traceFiles.length);
        for(File traceFile : traceFiles) {
            String msg = "Reading file: " + traceFile;
            // The file length is cast to int, and the buffer is allocated in full before any
            // reading starts.
            int fileSize = (int) traceFile.length();
            byte[] data = new byte[fileSize];
            FileInputStream is = new FileInputStream(traceFile);
            int readTotal = 0;
            while(readTotal < fileSize) {
                int readNow = is.read(data, readTotal, fileSize - readTotal);
                // If the file ends early, the loop stops and the rest of the buffer stays zero.
                if(readNow == -1) break;
                readTotal += readNow;
            }
            is.close();
            // The bytes are kept exactly as stored, still XORed, together with the file so it can
            // be deleted later.
            TraceFile remoteTraceFile = new TraceFile(traceFile, data);
            traces.add(remoteTraceFile);
        }
        return traces;
    }

    public static class TraceFile {
        public final File file;
        public final byte[] data;

        public TraceFile(File file, byte[] data) {
            this.file = file;
            this.data = data;
        }
    }
}
