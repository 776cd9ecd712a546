/*
 * Runs a background scan queue. Callers enqueue a file path with its scanner, display name,
 * numeric id and either a listener or a Handler, and run() checks the queue every 100 ms and scans
 * the head entry. Four parallel lists hold the queue and must stay the same length, because each
 * entry is added to and removed from all four together. scanNext scans with the
 * BDOfflineAVScanner, builds result text from the returned code and threat type, passes it to the
 * listener, logs a summary and drops the entry. enqueue, removeFirst and pendingCount are
 * synchronized on this thread object.
 */
package com.solrelia.smartmedic.core;

import android.os.Handler;
import android.util.Log;

import com.bitdefender.antimalware.BDOfflineAVException;
import com.bitdefender.antimalware.BDOfflineAVScanner;
import com.dalleria.mvaccine.crypto.TextDecoder;
import com.solrelia.smartmedic.OnScanListener;

import java.util.ArrayList;

public final class BDScanThread
  extends Thread
{

    /**
     * run() loops while this is true; the thread ends only once something sets it false.
     */
    boolean running;
    /**
     * Counts each scanNext call that reached a scan, including scans that threw.
     */
    int scannedCount;
    ArrayList filePaths;
    ArrayList scanners;
    ArrayList fileNames;
    ArrayList scanIds;
    /**
     * Holds the listener from the latest listener-style enqueue; each such call replaces it, so
     * all queued entries report to the last one given.
     */
    OnScanListener listener;
    Handler handler;

    BDScanThread()
    {
        running = true;
        scannedCount = 0;
        filePaths = new ArrayList();
        scanners = new ArrayList();
        fileNames = new ArrayList();
        scanIds = new ArrayList();
    }

    /**
     * Returns false without scanning when the queue is empty; otherwise it scans the head entry,
     * notifies, removes the entry and returns true.
     */
    boolean scanNext()
    {
        String summary;
        String result;
        boolean noPaths = filePaths.isEmpty();
        boolean noScanners = scanners.isEmpty();
        if (noPaths || noScanners)
            return false;
        String filePath = (String)filePaths.get(0);
        BDOfflineAVScanner scanner = (BDOfflineAVScanner)scanners.get(0);
        String fileName = (String)fileNames.get(0);
        Integer scanId = (Integer)scanIds.get(0);
        scannedCount = 1 + scannedCount;
        int scanResult;
        try
        {
            scanResult = scanner.scanFile(filePath, 0);
        }
        catch(BDOfflineAVException e)
        {
            e.printStackTrace();
            // A scanner exception is treated as code 0, which lands in the final else branch
            // below.
            scanResult = 0;
        }
        // Codes 2 and 3 choose different verdict prefixes, and both then get a threat-type label
        // and the scanner's threat name appended. Example: code 3 with threat type 5 gives the
        // second prefix, then the type-5 label, then getThreatName().
        if (scanResult == 2 || scanResult == 3)
        {
            String verdict;

            if (scanResult == 2)
                verdict = AutoConnections.decode("");
            else
                verdict = TextDecoder.decode("");
            // Any threat type other than 2, 3, 4 or 5 gets the default label in the last branch.
            int threatType = scanner.getThreatType();
            if (threatType == 2)
            {
                StringBuilder builder = new StringBuilder();
                StringBuilder withVerdict = builder.append(verdict);
                String typeLabel = AutoConnections.decode("");
                verdict = withVerdict.append(typeLabel).toString();
            }
            else if (threatType == 5)
            {
                StringBuilder builder = new StringBuilder();
                StringBuilder withVerdict = builder.append(verdict);
                String typeLabel = TextDecoder.decode("");
                verdict = withVerdict.append(typeLabel).toString();
            }
            else if (threatType == 3)
            {
                StringBuilder builder = new StringBuilder();
                StringBuilder withVerdict = builder.append(verdict);
                String typeLabel = AutoConnections.decode("");
                verdict = withVerdict.append(typeLabel).toString();
            }
            else if (threatType == 4)
            {
                StringBuilder builder = new StringBuilder();
                StringBuilder withVerdict = builder.append(verdict);
                String typeLabel = TextDecoder.decode("");
                verdict = withVerdict.append(typeLabel).toString();
            }
            else
            {
                StringBuilder builder = new StringBuilder();
                StringBuilder withVerdict = builder.append(verdict);
                String typeLabel = AutoConnections.decode("");
                verdict = withVerdict.append(typeLabel).toString();
            }
            StringBuilder resultBuilder = new StringBuilder();
            result = resultBuilder.append(verdict).append(scanner.getThreatName()).toString();
        }
        else if (scanResult == 1)
        {
            result = TextDecoder.decode("");
        }
        else
            result = AutoConnections.decode("");
        StringBuilder summaryBuilder = new StringBuilder();
        summary = summaryBuilder.append(fileName).append(TextDecoder.decode("")).append(result).toString();
        // The listener gets an empty message when the result matches the comparison text (ignoring
        // case), and otherwise a label followed by the result. With no listener set, there is no
        // callback but the entry is still removed.
        if (listener != null)
            if (result.equalsIgnoreCase(AutoConnections.decode("")))
            {
                OnScanListener scanListener = listener;
                String message = "";
                scanListener.onScanResult(filePath, message);
            }
            else
            {
                OnScanListener scanListener = listener;
                StringBuilder messageBuilder = new StringBuilder();
                String label = TextDecoder.decode("");
                String message = messageBuilder.append(label).append(result).toString();
                scanListener.onScanResult(filePath, message);
            }
        // Removal comes after the callback, so pendingCount still includes this entry while the
        // listener runs.
        removeFirst();
        StringBuilder logBuilder = new StringBuilder();
        String logLine = logBuilder.append(TextDecoder.decode("")).append(summary).toString();
        Log.d(AutoConnections.decode(""), logLine);
        return true;
    }

    /**
     * The size of filePaths stands for the whole queue because all four lists change together.
     */
    synchronized int pendingCount()
    {
        return filePaths.size();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty queue; here it is called only from scanNext
     * after the emptiness check.
     */
    synchronized void removeFirst()
    {
        filePaths.remove(0);
        scanners.remove(0);
        fileNames.remove(0);
        scanIds.remove(0);
    }

    synchronized void enqueue(String filePath, BDOfflineAVScanner scanner, String fileName, int scanId, OnScanListener scanListener)
    {
        filePaths.add(filePath);
        scanners.add(scanner);
        fileNames.add(fileName);
        scanIds.add(Integer.valueOf(scanId));
        listener = scanListener;
    }

    /**
     * Works like the listener overload but stores a Handler and leaves the listener as it was, so
     * entries added this way report to any listener set earlier.
     */
    synchronized void enqueue(String filePath, BDOfflineAVScanner scanner, String fileName, int scanId, Handler scanHandler)
    {
        filePaths.add(filePath);
        scanners.add(scanner);
        fileNames.add(fileName);
        scanIds.add(Integer.valueOf(scanId));
        handler = scanHandler;
    }

    /**
     * Sleeps 100 ms before each check, so a newly queued file can wait up to about that long. An
     * interrupt is printed and the loop keeps going.
     */
    @Override
    public void run()
    {
        while (running)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            // scanNext's return value has no effect; the statement exists only to make the call.
            if (pendingCount() > 0 && !scanNext());
        }
    }

}
