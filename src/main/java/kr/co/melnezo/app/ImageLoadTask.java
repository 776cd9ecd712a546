/*
 * Reads image metadata from the external media store off the UI thread and hands the list to a
 * GalleryActivity. onPreExecute calls the gallery's iIiIIiiiii with a decoded string, and
 * doInBackground queries the store and builds Image objects. onPostExecute calls iIiIIiiiii with
 * no arguments, then either passes the list to the gallery or logs the saved error.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

public class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<Image>>
{
	/**
	 * An empty value means the query succeeded. Any exception in doInBackground replaces it with
	 * the exception text, which onPostExecute reads on the UI thread.
	 */
	public String errorMessage = "";
	
	public Activity activity;
	
	public final GalleryActivity galleryActivity;
	
	public ImageLoadTask(GalleryActivity galleryActivity, Activity variable) 
	{
		this.galleryActivity = galleryActivity;
		
		activity = variable;
	}

	@Override
	public void onPreExecute()
	{
		super.onPreExecute();

		galleryActivity.iIiIIiiiii(LoadingOverlay.decodeString(""));
	}

	/**
	* 이미지 정보 조회.
	*/
	@Override
	public ArrayList<Image> doInBackground(Void... voids)
	{
		ArrayList<Image> images = new ArrayList<Image>();
		
		Cursor cursor = null;

		try
		{
			//이미지 쿼리 조건.
			String[] projection = new String[] {
				FaceprintLoader.decodeText(""),
				LoadingOverlay.decodeString(""),
				FaceprintLoader.decodeText(""),
				LoadingOverlay.decodeString(""),
				FaceprintLoader.decodeText("")
			};

			LoadingOverlay.decodeString("");
			
			//이미지 쿼리.
			cursor = galleryActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, FaceprintLoader.decodeText(""));

			//이미지 정보 등록.
			while(cursor.moveToNext())
			{
				//이미지 데이터.
				long imageId = cursor.getLong(cursor.getColumnIndex(LoadingOverlay.decodeString("")));
				int width = cursor.getInt(cursor.getColumnIndex(FaceprintLoader.decodeText("")));
				int height = cursor.getInt(cursor.getColumnIndex(LoadingOverlay.decodeString("")));
				String fileName = cursor.getString(cursor.getColumnIndex(FaceprintLoader.decodeText("")));
				Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
				
				//이미지 목록에 추가.
				Image image = new Image(imageId, imageUri, fileName, width > height);
				images.add(image);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Images read before the failure stay in the returned list, but onPostExecute discards
			// them because errorMessage is no longer empty.
			errorMessage = e.toString();
		}
		finally 
		{
			// The cursor is closed on both success and failure, and a failed query that left it
			// null is skipped.
			if(cursor != null && !cursor.isClosed()) cursor.close();
		}

		return images;
	}

	/**
	* 이미지 정보 결과 처리.
	*/
	@Override
	public void onPostExecute(ArrayList<Image> images)
	{
		super.onPostExecute(images);
		
		galleryActivity.iIiIIiiiii();
		
		// When the gallery is finishing, nothing is shown or logged, although iIiIIiiiii above has
		// still been called.
		if(galleryActivity.isFinishing()) return;
		else if (errorMessage.length() == 0)
		{
			//이미지 정보 로드 완료 후 UI 표시.
			GalleryActivity.iIiIIiiiii(galleryActivity, images);
		}
		else
		{
			UiUtils.logError(galleryActivity.iIiiIiiiii, errorMessage);
		}
	}
}
