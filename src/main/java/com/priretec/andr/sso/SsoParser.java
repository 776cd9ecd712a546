package com.priretec.andr.sso;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * 쿼리 파서 클래스<br>
 * 이름-값 쌍을 '*'로 구분된 쿼리 문자열로 관리하며, 추가, 수정, 삭제, 검색 등을 수행한다.<br>
 * 
 */

public class SsoParser
{
	
	/**
	 * SsoParser 버전 정보
	 */
	public final static String version = "2.2.0";
	
	private String query;
	
	/**
	 * SsoParser 객체생성자
	 */
	public SsoParser()
	{
		resetQuery();
	}

	/**
	 * SsoParser 객체생성자<br>
	 * SsoParser 초기화 문자열 query를 쿼리 변수에 설정한다<br>
	 * 
	 * @param query
	 */
	public SsoParser(String query) //SSO Format으로 초기화
	{
		setQuery(query);
	}
	
	/**
	 * 쿼리 문자열에 새로운 속성 정보를 추가한다.
	 * @param name 새로운 속성의 이름
	 * @param value 새로운 속성의 값
	 */
	
	public void add(String name, String value)
	{
		name = encode(name);
		value = encode(value);
		query += name + "-" + value + "*";
	}

	/**
	 * 쿼리 문자열의 특정 속성 값을 수정한다.<br>
	 * 두개 이상의 항목에서 동일한 이름의 속성을 포함하고 있다면, 모두 수정한다.<br>
	 * @param name 수정할 속성의 이름
	 * @param value 수정할 속성에 적용할 새로운 값
	 * @return 수정한 속성의 개수
	 */
	
	public int update(String name, String value)
	{
		StringTokenizer st = new StringTokenizer(query, "*");
		int countChange = 0;
		String newquery = "";
		name = encode(name);
		value = encode(value);
		
		while (st.hasMoreTokens())
		{	
			String temp = st.nextToken();
			StringTokenizer sst = new StringTokenizer(temp, "-");
			String key = null;

			if (sst.hasMoreTokens())
			{
				key = sst.nextToken();
			}
			else
			{
				key = null;
			}

			if (key != null && key.equals(name))
			{
				newquery += key + "-" + value + "*";
				countChange++;
			}
			else
			{
				newquery += temp + "*";
			}
		}
		query = newquery;
		return countChange;
	}

	/**
	 * 쿼리 문자열의 특정 항목을 삭제한다.<br>
	 * 두개 이상의 항목에서 동일한 이름의 속성을 포함하고 있다면, 모두 삭제한다.<br>
	 * @param name 삭제할 속성의 이름
	 * @return 삭제를 수행하면 0을, 그렇지 않은 경우 -1을 반환한다.
	 */
	
	public int delete(String name)
	{
		int result = -1;
		String newquery = "";
		StringTokenizer st = new StringTokenizer(query, "*");

		name = encode(name);
		while (st.hasMoreTokens())
		{
			String temp = st.nextToken();
			StringTokenizer sst = new StringTokenizer(temp, "-");
			String key;
			
			//key-value
			
			if (sst.hasMoreTokens())
				key = sst.nextToken();
			else
				key = null;

			if (key != null && key.equals(name))
			{
				result = 0;
			}
			else
			{
				newquery += temp + "*";
			}
		}
		query = newquery;
		return result;
	}
	
	/**
	 * 쿼리 문자열에서 특정 항목의 값을 얻어온다. 두개 이상의 항목에서 동일한 이름의 속성을 포함하는 경우 첫번째 항목을 반환한다.<br>
	 * @param name 속성 값을 얻어오고자 하는 속성의 이름
	 * @return 성공적으로 쿼리를 실행하여 얻은 값
	 */
	
	public String find(String name)
	{
		return search(name, 0);
	}

	/**
	 * 쿼리 문자열에서 특정 항목의 값을 얻어온다. 두개 이상의 항목에서 동일한 이름의 속성을 포함하는 경우 지정한 순서의 속성 값을 반환한다.<br>
	 * @param name 속성 값을 얻어오고자 하는 속성의 이름
	 * @param occurrency 속성의 등장 순서 (첫번째: 0, 두번째: 1, 세번째: 2...)
	 * @return 성공적으로 쿼리를 실행하여 얻은 값
	 */
	
	public String find(String name, int occurrency)
	{
		return search(name, occurrency);
	}

	/**
	 * 쿼리 문자열에서 특정 항목의 값을 얻어온다. 두개 이상의 항목에서 동일한 이름의 속성을 포함하는 경우 첫번째 항목을 반환한다.<br>
	 * @param name 속성 값을 얻어오고자 하는 속성의 이름
	 * @return 성공적으로 쿼리를 실행하여 얻은 값
	 */
	
	public String search(String name)
	{
		return search(name, 0);
	}
	
	/**
	 * 쿼리 문자열에서 특정 항목의 값을 얻어온다. 두개 이상의 항목에서 동일한 이름의 속성을 포함하는 경우 지정한 순서의 속성 값을 반환한다.<br>
	 * @param name 속성 값을 얻어오고자 하는 속성의 이름
	 * @param occurrency 속성의 등장 순서 (첫번째: 0, 두번째: 1, 세번째: 2...)
	 * @return 성공적으로 쿼리를 실행하여 얻은 값
	 */
	public String search(String name, int occurrency)
	{
		if (query == null)
			return null;

		String retval = null;
		StringTokenizer st = new StringTokenizer(query, "*");
		name = encode(name);
		int count = 0;
		
		while (st.hasMoreTokens())
		{
			String temp = st.nextToken();
			StringTokenizer sst = new StringTokenizer(temp, "-");
			String key = null, val = null;
			
			if (sst.hasMoreTokens())
				key = sst.nextToken();
			else
				key = null;

			if (sst.hasMoreTokens())
				val = sst.nextToken();
			else
				val = null;

			if (key != null && key.equals(name))
			{
				if (count == occurrency)
				{
					if (val == null)
						retval = new String("");
					else
						retval = decode(val);
					break;
				}
				else
					count++;
			}
		}
		return retval;
	}

	/**
	 * 쿼리 문자열에서 특정 항목의 인덱스를 얻어온다.<br>
	 * @param name 찾고자 하는 속성의 이름
	 * @param val 찾고자 하는 속성의 값
	 * @return 쿼리 문자열에 존재하는 경우 해당 항목의 인덱스, 그렇지 않은 경우 -1
	 */
	
	public int getIndex(String name, String val)
	{
		int count = 0, retval = -1;
		StringTokenizer st = new StringTokenizer(query, "*");
		name = encode(name);
		
		while (st.hasMoreTokens())
		{
			String temp = st.nextToken();
			StringTokenizer sst = new StringTokenizer(temp, "-");
			String key = null, value = null;

			if (sst.hasMoreTokens())
				key = sst.nextToken();
			else
				key = null;

			if (sst.hasMoreTokens())
				value = sst.nextToken();
			else
				value = null;

			if (key != null && key.equals(name))
			{
				if (value != null && value.equals(val))
				{
					retval = count;
					break;
				}
				else
					count++;
			}
		}
		return retval;
	}

	/**
	 * 쿼리 문자열을 얻어온다.<br>
	 * @return 쿼리 문자열
	 */
	
	public String getQuery()
	{
		return query;
	}

	/**
	 * 쿼리 문자열을 지정된 쿼리 문자열로 초기화한다.<br>
	 * @param querystr 설정할 쿼리 문자열 (쿼리 문자열 유효성 검사 수행)
	 */
	
	public void setQuery(String querystr)
	{
		if (querystr == null)
		{
			resetQuery();
			return;
		}

		for (int i = 0; i < querystr.length(); i++)
		{
			int idx1 = querystr.indexOf("-", i);

			if (idx1 < 0)
			{
				resetQuery();
				return;
			}
			else
			{
				idx1 += 1; //move forward the flag index
				i = querystr.indexOf("*", idx1);
				if (i < 0)
				{
					resetQuery();
					return;
				}
			}
		}

		query = querystr;
	}
	
	/**
	 * 쿼리 문자열을 초기화 한다.<br>
	 * @return 처리 결과 코드(항상 0)
	 */
	
	public int resetQuery()
	{
		query = "";
		return 0;
	}

	/**
	 * 쿼리 이름, 값에 포함된 특수문자('-', '*')들을 인코딩한다.<br>
	 * @param target 인코딩할 원본 문자열
	 * @return 인코딩된 문자열
	 */
	protected static String encode(String target)
	{
		if (target == null) return null;

		String buf = target;
		buf = replaceString(buf, "%", "%25");
		buf = replaceString(buf, "*", "");
		buf = replaceString(buf, "-", "");
		
		return buf;
	}

	/**
	 * 쿼리 이름, 값에 포함된 특수문자('-', '*')들을 디코딩한다.<br>
	 * @param target 디코딩할 원본 문자열
	 * @return 디코딩된 문자열
	 */
	
	protected static String decode(String target)
	{
		if (target == null) return null;
		
		target = replaceString(target, "", "*");
		target = replaceString(target, "", "-");
		target = replaceString(target, "%25", "%");
		return target;
	}

	/**
	 * 문자열에 포함된 특정 문자열을 다른 문자열로 대체한다.<br>
	 * @param target 대체할 원본 문자열
	 * @param oldstr 원본 문자열에 포함된 대체 대상 문자열
	 * @param newstr 대체할 새로운 문자열
	 * @return 변환된 문자열
	 */
	
	protected static String replaceString(String target, String oldstr, String newstr)
	{
		if (target == null || oldstr == null || oldstr.equals("")) return null;
		
		int i, offset = 0, old_len = oldstr.length();
		StringBuffer str_buf = new StringBuffer();

		while (true)
		{
			i = target.indexOf(oldstr, offset);
			if (i < 0) break;
			
			str_buf.append(target.substring(offset, i));
			
			if (newstr != null) str_buf.append(newstr);
				
			offset = i + old_len;
		}
		str_buf.append(target.substring(offset));

		return str_buf.toString();
	}
	
	/**
	 * 쿼리 문자열을 Hashtable 객체로 변환한다.<br>
	 * "UID" 속성은 Hashtable에 포함되지 않는다.<br>
	 * @param strQuery 변환할 쿼리 문자열
	 * @return 변환된 Hashtable
	 */
	
	public static Hashtable getHashtable(String strQuery)
	{
		Hashtable result = new Hashtable();
		
		if (strQuery == null) return result;
		
		StringTokenizer st = new StringTokenizer(strQuery, "*");
		
		while (st.hasMoreTokens())
		{
			String temp = st.nextToken();
			StringTokenizer sst = new StringTokenizer(temp, "-");
			String tempName = null, tempValue = null;
			
			if (sst.hasMoreTokens()) 
				tempName = sst.nextToken();
			else
				tempName = null;
				
			if (sst.hasMoreTokens())
				tempValue = sst.nextToken();
			else
				tempValue = null;
			
			if (tempName != null && tempValue != null && !tempName.equals("UID"))
			{
				result.put(decode(tempName), decode(tempValue));
			}
		}
		return result;
	}
	
	/**
	 * Hashtable을 쿼리 문자열로 변환한다.<br>
	 * 쿼리 문자열에 포함된 특수문자는 적절한 값으로 치환된다.<br>
	 * @param values 변환하고자 하는 Hashtable 객체
	 * @return 변환된 쿼리 문자열
	 */
	
	public static String putHashtable(Hashtable values)
	{
		SsoParser query = new SsoParser();
		
		Enumeration keys = values.keys();
		Enumeration elems = values.elements();
		
		while (keys.hasMoreElements() && elems.hasMoreElements())
		{
			Object key = keys.nextElement();
			Object elem = elems.nextElement();
			
			query.add(key.toString().trim(), elem.toString());
		}
		
		return query.getQuery();
	}

	/**
	 * Util 버전 정보를 반환한다.
	 * @return SSO Util 버전 정보
	 */
	
	public String getVersion()
	{
		return version;
	}
}
