package com.priretec.andr.sso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * ISSO 토큰 정보를 관리하는 SsoStorage 클래스 (contentprovider 상속)<br>
 * ISSO 프로세스 중 얻은 토큰 정보를 이 객체에 저장하고, 토큰 정보를 필요로 할 때 이 객체를 통해 꺼내온다.
 * 
 */

public class SsoStorage extends ContentProvider
{
	
	/**
	 * AndroidManifest.xml 에 등록한 Provider 명
	 */
    public static final String AUTHORITY = "com.priretec.andr.sso.tokenprovider";   
    
    /**
     * 토큰 조회 및 갱신 요청에 사용되는 경로 변수
     */
    public static final String PATH_GET = "AUTH_GET";
    public static final String PATH_UPDATE = "AUTH_UPDATE";        
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    
    /**
     * ISSO 토큰 정보를 저장하는 문자열
     */
    private String m_strSsoToken = "undefined";
    
    /**
     * ISSO 토큰 정보를 Provider를 이용해 저장한다.<br>
     * @param context 저장을 수행하는 Activity or Context
     * @param strToken 저장할 ISSO 토큰 정보
     * @return 항상 0 반환
     */
    
    public int setSsoToken(Context context, String strToken)
    {
    	try
    	{		// Content Provider를 사용하는 경우 *
	   		String newUri = CONTENT_URI + "/" + PATH_UPDATE;
			Uri uri = Uri.parse(newUri);
			ContentValues values = new ContentValues();
			values.put("ssotoken", strToken);
			
			context.getContentResolver().update(uri, values, null, null);
    	}
    	catch (java.lang.IllegalArgumentException e)
    	{		// Content Provider를 사용하지 않는 경우 *
    		_setAuthToken(strToken);
    	}
    	
    	return 0;
    }
    
    /**
     * ISSO 토큰정보를 Provider에서 꺼내온다.<br>
     * @param context 토큰정보를 필요로 하는 Activity or Context
     * @return ISSO 토큰 정보 
     */
    
    public String getSsoToken(Context context)
    {		// default SSO token Setting
    	String strUndefinedToken = new String("undefined");
    	String retToken = strUndefinedToken;
    	
    	try
    	{		// Content Provider를 사용하는 경우 *
	    	String newUri = CONTENT_URI + "/" + PATH_GET;
			Uri uri = Uri.parse(newUri);
			ContentValues values = new ContentValues();
			
			Uri retUri = context.getContentResolver().insert(uri, values);
			List<String> segs = retUri.getPathSegments();
	    	retToken = segs.get(segs.size()-1);
	    	
			if (retToken.equals(strUndefinedToken))
				return null;
			else
				return retToken;
    	}
    	catch (java.lang.IllegalArgumentException e)
    	{		// Content Provider를 사용하지 않는 경우 *
	    	retToken = _getAuthToken();
	    	if (retToken.equals(strUndefinedToken))
	    		return null;
	    	else
	    		return retToken;
    	}
    }
        
    /**
     * ISSO 토큰 저장을 위한 함수<br>
     * 외부에서 사용하지 말고, setSsoToken 함수를 이용할것!<br>
     * @param token 저장할 ISSO 토큰 정보
     */
    
    public void _setAuthToken(String token)
    {
    	this.m_strSsoToken = token;
    }
    
    /**
     * ISSO 토큰 정보를 읽어오기 위한 함수<br>
     * 외부에서 사용하지 말고, getSsoToken함수를 이용할것!<br>
     * @return ISSO 토큰 정보
     */
    
    public String _getAuthToken()
    {
    	return m_strSsoToken;
    }
    
    /**
     * ISSO 토큰정보를 조회하는경우 실행되는 insert 함수<br>
     * @param uri ISSO 토큰 조회를 위한 경로 정보
     * @return 조회 요청인 경우 토큰 정보를 마지막 경로로 붙인 Uri, 그렇지 않은 경우 인자 Uri 반환 
     */
    
    @Override 
    public Uri insert(Uri uri, ContentValues values)
    {
    	List<String> segs = uri.getPathSegments();
    	
    	if ( segs.size() > 0 )
    	{
    		String retVal = segs.get(0);

    		if (retVal.equals(PATH_GET))
    		    uri = Uri.parse(CONTENT_URI + "/" + retVal + "/" + _getAuthToken());
    	}
    	return uri;
    }
    
    /**
     * ISSO 토큰정보를 업데이트 하는경우 실행되는 update 함수<br>
     * @param uri ISSO 토큰 저장을 위한 경로 정보
     * @return 0
     */
    
    @Override
    public int update(Uri uri, ContentValues values, String where, String whereArgs[]) 
    {
    	List<String> segs = uri.getPathSegments();
    	
    	if ( segs.size() > 0 )
    	{
            String retVal = segs.get(0);

            if (retVal.equals(PATH_UPDATE))
            {
            	String token = values.getAsString("ssotoken");
            	if (token == null) token = new String("undefined");
            	if (token.length() <= 0)
            		token = new String("undefined");
            	_setAuthToken(token);
            }
        }
        return 0;
    }
    
    
    @Override
    public boolean onCreate() { return false; }
    
    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) { return 0; }
    
    @Override
    public String getType(Uri uri) { return null; }
	
    @Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }	
}
