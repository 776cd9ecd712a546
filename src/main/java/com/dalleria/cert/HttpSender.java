/*
 * Posts URL-encoded form data through one HTTP client shared by every instance and returns the
 * response body as text. Both send overloads reset result, build a new HttpPost, attach the pairs
 * with a decoded charset name, execute, and on status 200 read the entity through convertToString.
 * Failures are printed and swallowed, so callers get an empty string instead of an exception; the
 * three-argument form returns null only for a null URL. post, response and result are instance
 * fields overwritten on each call, so one instance should not send from two threads at once.
 */
package com.dalleria.cert;

import android.util.Log;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.ksw.RSKSWLog;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpSender
{

	HttpPost post = null;
	HttpResponse response = null;
	String result = "";
	/**
	 * Static, so the client created by the first constructor call is reused by all later
	 * instances.
	 */
	static CloseableHttpClient client;

	public HttpSender()
	{
		if (client == null)
			client = HttpClients.createDefault();
	}

	public String send(String s, Map map)
	{
		result = "";
		post = new HttpPost(s);
		// Capacity 2 is only the starting size; the map can add any number of pairs.
		List list = new ArrayList(2);
		// An empty map still sends a POST, with an empty form body.
		if (map.size() > 0)
		{
			for (String s1 : (Set<String>)map.keySet())
			{
				String s2 = (String)map.get(s1);
				Log.d("", (new StringBuilder()).insert(0, RSKSWKeystore.decodeString("")).append(s1).append(RSKSWException.decodeString("")).append(s2).toString());
				list.add(new BasicNameValuePair(s1, s2));
			}

		}
		try
		{
			post.setEntity(new UrlEncodedFormEntity(list, RSKSWKeystore.decodeString("")));
			// The body is read back into a string only for the log line below; the form entity is
			// repeatable, so the request still sends the same content.
			String s3 = EntityUtils.toString(post.getEntity());
			Log.e("", (new StringBuilder()).insert(0, RSKSWException.decodeString("")).append(s3).toString());
			response = client.execute(post);
			int i = response.getStatusLine().getStatusCode();
			// Any status other than 200 leaves result empty, though the body is still read below
			// for logging.
			if (i == 200)
			{
				HttpEntity httpentity = response.getEntity();
				if (httpentity != null)
				{
					InputStream inputstream = httpentity.getContent();
					result = convertToString(inputstream);
					inputstream.close();
				}
			}
			// Reads the body again in 1024-byte chunks and logs each chunk decoded with the same
			// charset name; this does not change result.
			BufferedInputStream bufferedinputstream = new BufferedInputStream(response.getEntity().getContent());
			byte abyte0[] = new byte[1024];
			String s4;
			for (; bufferedinputstream.read(abyte0) != -1; Log.e("", (new StringBuilder()).insert(0, RSKSWException.decodeString("")).append(s4).toString()))
			{
				s4 = new String(abyte0, RSKSWKeystore.decodeString(""));
			}

		}
		catch (UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
		}
		catch (ClientProtocolException clientprotocolexception)
		{
			clientprotocolexception.printStackTrace();
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		return result;
	}

	public String send(String s, String s1, String s2)
	{
		result = "";
		// A null URL is logged and answered with null before any post is built.
		if (s == null)
		{
			RSKSWLog.e(RSKSWKeystore.decodeString(""), RSKSWException.decodeString(""));
			return null;
		}
		post = new HttpPost(s);
		List list = new ArrayList(2);
		// Exactly one form pair, named by s1 with value s2.
		list.add(new BasicNameValuePair(s1, s2));
		try
		{
			post.setEntity(new UrlEncodedFormEntity(list, RSKSWKeystore.decodeString("")));
			Log.e(RSKSWException.decodeString(""), (new StringBuilder()).insert(0, RSKSWKeystore.decodeString("")).append(post.toString()).toString());
			Log.e(RSKSWException.decodeString(""), (new StringBuilder()).insert(0, s1).append(RSKSWKeystore.decodeString("")).append(s2).toString());
			response = client.execute(post);
			Log.e("", (new StringBuilder()).insert(0, RSKSWException.decodeString("")).append(response.getStatusLine().getStatusCode()).toString());
			int i = response.getStatusLine().getStatusCode();
			if (i == 200)
			{
				HttpEntity httpentity = response.getEntity();
				if (httpentity != null)
				{
					InputStream inputstream = httpentity.getContent();
					result = convertToString(inputstream);
				}
			}
		}
		catch (UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
		}
		catch (ClientProtocolException clientprotocolexception)
		{
			clientprotocolexception.printStackTrace();
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		Log.d("", (new StringBuilder()).insert(0, RSKSWKeystore.decodeString("")).append(result).toString());
		return result;
	}

	/**
	 * Joins the stream's lines, each followed by a decoded separator string. Bytes become
	 * characters with the platform default charset, not the charset named for the request. An I/O
	 * error partway through returns whatever lines were collected before it.
	 */
	public String convertToString(InputStream inputstream)
	{
		StringBuffer stringbuffer = new StringBuffer();
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
		try
		{
			String s;
			while ((s = bufferedreader.readLine()) != null)
				stringbuffer.append((new StringBuilder()).insert(0, s).append(RSKSWException.decodeString("")).toString());
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		return stringbuffer.toString();
	}
}
