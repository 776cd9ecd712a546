/*
 * Null-tolerant close helpers, one overload for each of seven resource kinds: input and output
 * streams, readers, HTTP connections, random-access files, zip files and sockets. Each overload
 * does nothing for null. Otherwise it releases the resource, and if that fails it logs a warning
 * made of a decoded prefix plus the exception text instead of rethrowing. Callers can therefore
 * use these in finally blocks without masking an earlier exception.
 */
package kr.co.melnezo.app;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.zip.ZipFile;

import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class IoUtils {
    private static final String TAG = PayloadInfo.decodeText("");

    /**
     * Passing null is a no-op. A stream whose close throws an IOException produces a single Log.w
     * line, and control returns normally to the caller.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Only the exception's toString is logged, not the stack trace, so the warning
                // shows the exception class and message only.
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    public static void closeQuietly(Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    /**
     * disconnect declares no checked exception, so this overload catches Exception to turn any
     * runtime failure into the same warning.
     */
    public static void closeQuietly(HttpURLConnection httpURLConnection) {
        if (httpURLConnection != null) {
            try {
                httpURLConnection.disconnect();
            } catch (Exception e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    public static void closeQuietly(RandomAccessFile randomAccessFile) {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    /**
     * After a failed close the zip file is not retried. The warning is the only trace left, and
     * the caller cannot tell whether close succeeded.
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }

    /**
     * IOException from Socket.close is swallowed here the same way as for streams. Callers that
     * must know whether the socket closed should not use this helper.
     */
    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(PayloadInfo.decodeText(""), AAIDListContext.decodeXor("") + e.toString());
            }
        }
    }
}
