/*
 * Sends GET or POST requests built from string maps and returns the server's JSON reply as a flat
 * string map. sendHttp picks the method, makeParameter builds the query string, and makeBody turns
 * the POST map into JSON. Connections come from SimpleHttpConnection.getHttpConnect. Both senders
 * read the body only on HTTP 200 and return a non-null map. On an exception or a non-200 status,
 * that map holds just RSP_CODE_ERR_IO_ERROR and the description "Exception".
 */
package com.zalrira.pushagent.helper.http.tools;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.http.PHHttpConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SimpleHttpNetwork {
	
	private static String TAG = "SimpleHttpNetwork";
	
	/**
	 * 拼装http请求包体
	 * @param param 请求的参数
	 * @return JSON格式的包体，失败时返回空串
	 */
	public static String makeBody(HashMap<String,String> param) {
		// A null map or a JSON failure gives an empty string; an empty map gives "{}".
		String body = "";
		if (param!=null) {
			JSONObject json = null;
			try {
				json = new JSONObject();
				for(String key : param.keySet()) {
					json.put(key, param.get(key));
				}
				body = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		IPHLog.i(TAG, " makeBody(...) return " + body);
		return body;
	}
	
	/**
	 * 拼装Http请求URL参数
	 * @param param
	 * @return String 
	 */
	public static String makeParameter(HashMap<String,String> param) {
		// Example: {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order. A null or empty map
		// gives "", leaving the URL unchanged. A null value appears as the text null.
		String para = "";
		if (param!=null) {
			StringBuilder parameter = null;
			for(String key:param.keySet()) {
				String value = "";
				try {
					value = param.get(key);
					// The builder is created lazily, so the first pair gets "?" and later pairs
					// get "&".
					if(parameter == null) {
						parameter = new StringBuilder();
						parameter.append("?");
					} else {
						parameter.append("&");
					}		
					parameter.append(key + "=" + value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (parameter!=null) {
				para = parameter.toString();
			}
		}
		IPHLog.i(TAG, " makeParameter(...) return " + para);
		return para;
	}
	
	/**
	 * 发送http消息
	 * @param type
	 * @param url
	 * @param header
	 * @param param
	 * @param body
	 */
	public static HashMap<String,String> sendHttp(String type, String url, HashMap<String,String> header, HashMap<String,String> param, HashMap<String,String> body) {
		// Only the exact, case-sensitive "POST" selects a POST; anything else, including null or
		// "post", sends a GET and ignores body.
		HashMap<String,String> rsp = new HashMap<String,String>();
		if ("POST".equals(type)) {
			rsp = sendHttpPost(url, header, param, body);
		} else {
			rsp = sendHttpGet(url, header, param);
		}
		return rsp;
	}
	
	/**
	 * 发送http get消息
	 * @param url
	 * @param header
	 * @param param
	 */
	private static HashMap<String,String> sendHttpGet(String url, HashMap<String,String> header, HashMap<String,String> param) {
		HashMap<String,String> rsp = null;
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		try {
			url = url + makeParameter(param);
			IPHLog.i(TAG, "sendHttpGet("+url+", ...)");
			// If this returns null, the next call throws NullPointerException, which the generic
			// catch turns into the error map.
			conn = SimpleHttpConnection.getHttpConnect(url);
			/**
			 * 指定请求方式、连接超时时间
			 */
			conn.setRequestMethod("GET");
			// Both the connect and read timeouts are set, so a stalled server cannot block the
			// read without limit.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			//设置header参数
			if(header != null) {
				for(String key : header.keySet()) {
					String value = header.get(key);
					conn.setRequestProperty(key, value);
					IPHLog.v(TAG,"===> req header: "+key+"="+value);
				}
			}
			// This sends the request and waits for the status line, so the timeouts must already
			// be set.
			int responseCode = conn.getResponseCode();
			String responseMsg = conn.getResponseMessage();
			IPHLog.v(TAG,"===> responseCode : "+responseCode+", responseMsg : "+responseMsg);
			//解析HTTP响应消息头（因为http头存在一个key对应多个value值的情况）
			Map<String, List<String>> headers = conn.getHeaderFields();
			// Values are joined with ";" and the leading separator is dropped, so ["a","b"]
			// becomes ";a;b" and then "a;b".
			for(String key:headers.keySet()) {
				List<String> values =headers.get(key);
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i< values.size();i++){
					sb.append(";"+values.get(i));
				}
				IPHLog.v(TAG,"===> rsp header: "+key+"="+sb.toString().substring(1));
			}			
			/*当responseCode为200，表示服务端返回正确，此时可以获取服务器响应的数据(同样也是通过
            Inputstream)
            */
			if (responseCode == HttpURLConnection.HTTP_OK){
				InputStream is = conn.getInputStream();
				if (is!=null) {
					// No charset is given, so the reply is decoded with the platform default.
					reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder tmpResponse = new StringBuilder();
					String str = "";
					while ((str = reader.readLine())!=null) { // 循环读取服务器返回的内容，每次读取一行
						tmpResponse.append(str + "\n"); // 将读取到的每行内容存入StringBuilder中，并换行
						IPHLog.i(TAG,"===> readLine() " + str);
					}
					JSONTokener jsonParser = new JSONTokener(tmpResponse.toString()); // 根据读取到的内容解析成json
					// The cast needs a top-level JSON object; an array or bare value throws
					// ClassCastException and ends in the error map.
					JSONObject byte_data = (JSONObject) jsonParser.nextValue(); // 将json转换为一个JsonObject对象
					rsp = new HashMap<String,String>();
					Iterator<String> iter = byte_data.keys();  
					while (iter.hasNext()) {  
						String key = iter.next();
						String value = "";
						// Non-string values are flattened to their toString text: 5 becomes "5", a
						// nested object becomes its JSON text, and JSON null becomes "null".
						Object obj = byte_data.get(key);
						if (obj!=null) {
							if (obj instanceof String) {
								value = (String)obj;
							} else {
								value = obj.toString();
							}							
						}
						rsp.put(key, value);
						IPHLog.v(TAG,"===> rsp byte_data: "+key+"="+value);
					}
				}				
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(conn != null)
				conn.disconnect();
			// Running in finally means the map is non-null whenever the method returns, whether it
			// threw, got a non-200 status or had no input stream.
			if(rsp == null) {
				rsp = new HashMap<String,String>();
				rsp.put(PHHttpConstant.KEY_MAP_code, String.valueOf(PHHttpConstant.RSP_CODE_ERR_IO_ERROR));
				rsp.put(PHHttpConstant.KEY_MAP_desc, "Exception");
			}				
		}
		return rsp;
	}
	
	/**
	 * 发送http post消息
	 * @param url
	 * @param header
	 * @param param
	 * @param body
	 */
	private static HashMap<String,String> sendHttpPost(String url, HashMap<String,String> header, HashMap<String,String> param, HashMap<String,String> body) {
		HashMap<String,String> rsp = null;
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		try {
			url = url + makeParameter(param);
			IPHLog.i(TAG,"sendHttpPost("+url+", ...)");
			conn = SimpleHttpConnection.getHttpConnect(url);
			/**
			 * 指定请求方式、连接超时时间
			 */
			conn.setRequestMethod("POST");
			// Output must be enabled before getOutputStream is called to send a request body.
			conn.setDoOutput(true);
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			//添加header参数
			if(header != null) {
				for(String key : header.keySet()) {
					String value = header.get(key);
					conn.setRequestProperty(key, value);
					IPHLog.v(TAG,"===> req header: "+key+"="+value);
				}
			}
			// With a null body, the stream is still opened and closed, sending a POST with no
			// content.
			OutputStream os = conn.getOutputStream();
			if(body != null) {
				String dataBody = makeBody(body);
				// The body is UTF-8 JSON; any Content-Type header has to come from the header map.
				os.write(dataBody.getBytes(StandardCharsets.UTF_8));
			}
			os.flush();
			// The stream is closed before getResponseCode so that the whole body is sent before
			// the reply is read.
			os.close();
			int responseCode = conn.getResponseCode();
			String responseMsg = conn.getResponseMessage();
			IPHLog.v(TAG,"responseCode : "+responseCode+", responseMsg : "+responseMsg);
			//解析HTTP响应消息头（因为http头存在一个key对应多个value值的情况）
			Map<String, List<String>> headers = conn.getHeaderFields();
			for(String key:headers.keySet()) {
				List<String> values =headers.get(key);
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i< values.size();i++){
					sb.append(";"+values.get(i));
				}
				IPHLog.v(TAG,"===> rsp header: "+key+"="+sb.toString().substring(1));
			}
			// From here on, handling matches sendHttpGet: only a 200 reply is read and flattened.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				if (is!=null) {
					reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder tmpResponse = new StringBuilder();
					String str = "";
					while ((str = reader.readLine())!=null) { 
						tmpResponse.append(str + "\n"); 
						IPHLog.v(TAG,"===> readLine() " + str);
					}
					JSONTokener jsonParser = new JSONTokener(tmpResponse.toString()); 
					JSONObject byte_data = (JSONObject) jsonParser.nextValue();
					rsp = new HashMap<String,String>();
					Iterator<String> iter = byte_data.keys();  
					while (iter.hasNext()) {  
						String key = iter.next();
						String value = "";
						Object obj = byte_data.get(key);
						if (obj!=null) {
							if (obj instanceof String) {
								value = (String)obj;
							} else {
								value = obj.toString();
							}
						}
						rsp.put(key, value);
						IPHLog.v(TAG,"===> rsp byte_data: "+key+"="+value);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(conn != null)
				conn.disconnect();
			// Failures and non-200 replies become the same error map as in sendHttpGet.
			if(rsp == null) {
				rsp = new HashMap<String,String>();
				rsp.put(PHHttpConstant.KEY_MAP_code, String.valueOf(PHHttpConstant.RSP_CODE_ERR_IO_ERROR));
				rsp.put(PHHttpConstant.KEY_MAP_desc, "Exception");
			}
		}				
		return rsp;
	}
	
}
