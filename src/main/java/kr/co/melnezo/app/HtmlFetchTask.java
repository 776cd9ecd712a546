/*
 * Looks up a query on the web and posts the result into a TextView through TextViewWorker. doWork
 * URL-encodes the query onto a base URL and sends a GET through a Firebase-instrumented HTTP
 * client. On status 200 it reads the body, posts the first two groups of the first pattern match
 * in order, then sets the request URL as the click action. A non-200 response posts nothing and
 * sets no click action.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.zxing.client.android.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;

import org.apache.cordova.contacts.ContactInfoDTO;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class HtmlFetchTask extends TextViewWorker {
   private static final String TAG = "";
   /**
    * Built once at class load from three decoded parts; the encoded query is appended directly to
    * it.
    */
   private static final String BASE_URL = ContactInfoDTO.iIiIIiiiii("") + LocaleStrings.getSecondary() + NotiBankData.decodeXorString("");
   private static final Pattern RESULT_PATTERN = Pattern.compile(ContactInfoDTO.iIiIIiiiii(""));
   private final String query;

   public HtmlFetchTask(TextView textView, String query, Handler handler, Context context) {
      super(textView, handler, context);
      this.query = query;
   }

   @Override
   public void doWork() throws IOException, InterruptedException {
      // The query is encoded with a charset named by a decoded string, which can throw
      // UnsupportedEncodingException, an IOException.
      String encodedQuery = URLEncoder.encode(this.query, NotiBankData.decodeXorString(""));
      String uri = BASE_URL + encodedQuery;
      HttpGet get = new HttpGet(uri);
      HttpClient client = AndroidHttpClient.iIiIIiiiii(null);
      HttpResponse response = FirebasePerfHttpClient.execute(client, get);
      if(response.getStatusLine().getStatusCode() == 200) {
         HttpEntity entity = response.getEntity();
         String htmlText = readEntity(entity);
         Matcher matcher = RESULT_PATTERN.matcher(htmlText);
         // When the pattern does not match, no text is posted, but the click action is still set.
         if(matcher.find()) {
            String title = matcher.group(1);
            String text = matcher.group(2);
            this.postText(title);
            this.postText(text);
         }

         this.setClickAction(uri);
      }

   }

   /**
    * Copies the entity body into memory in 1024-byte chunks. A read IOException is only logged,
    * and the bytes read so far are still decoded. The stream is closed whenever it was opened.
    */
   private static String readEntity(HttpEntity entity) {
      Logger2.log(TAG, NotiBankData.decodeXorString(""));
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      InputStream is = null;

      try {
         is = entity.getContent();
         byte[] buffer = new byte[1024];
         int numRead;
         // The loop stops on a read of 0 as well as at end of stream (-1).
         while((numRead = is.read(buffer)) > 0) {
            stream.write(buffer, 0, numRead);
         }
      } catch (IOException e) {
         Log.w(TAG, e);
      } finally {
         if(is != null) {
            try {
               is.close();
            } catch (IOException ignored) {
               ;
            }
         }

      }

      try {
         // Decodes with a charset named by a decoded string; an unsupported name becomes an
         // IllegalStateException.
         return new String(stream.toByteArray(), ContactInfoDTO.iIiIIiiiii(""));
      } catch (UnsupportedEncodingException e) {
         throw new IllegalStateException(e);
      }
   }
}
