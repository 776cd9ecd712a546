/*
 * Background task that stores a byte array both as a local file and at the fragment's imageUri. On
 * success it then records the result in the fragment's image list. doInBackground returns the
 * file, or null on IOException, and onPostExecute branches on that value on the UI thread.
 */
package kr.co.melnezo.app;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.vlk.multimager.utils.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kr.co.evbeno.dgbb.push.PushAgreement;

public class ImageSaveTask extends AsyncTask<byte[], String, File> {
    public final ImagePickerFragment fragment;
    public File file;
    private final ContentResolver resolver;

    public ImageSaveTask(ImagePickerFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
        // Fetched in the constructor, on the creating thread, so doInBackground never has to call
        // getActivity on the fragment.
        this.resolver = fragment.getActivity().getContentResolver();
    }

    @Override // android.os.AsyncTask
    public File doInBackground(byte[]... data) {
        File file = this.file;
        // Any existing file is removed before the new bytes are written at the same path.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
            // Only the first array passed to execute is written; any further arrays are ignored.
            fileOutputStream.write(data[0]);
            fileOutputStream.close();
            // The same bytes also go to the content URI held by the fragment, so both copies hold
            // identical data.
            OutputStream uriStream = this.resolver.openOutputStream(this.fragment.imageUri);
            uriStream.write(data[0]);
            uriStream.close();
            String path = file.getPath();
            Log.e(TextLookup.unscramble(""), "" + path);
            return file;
        } catch (IOException e) {
            Log.e(PushAgreement.decodeText(""), TextLookup.unscramble(""), e);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file != null) {
            // The image id is parsed from the URI's last segment. The final argument is true only
            // when the fragment's rotation is 90 or 270.
            this.fragment.images.add(new Image(ContentUris.parseId(this.fragment.imageUri), this.fragment.imageUri, file.getPath(), this.fragment.rotation == 90 || this.fragment.rotation == 270));
            ImagePickerFragment.setProgressVisible(this.fragment, false);
            return;
        }
        Toast.makeText(this.fragment.getActivity(), PushAgreement.decodeText(""), Toast.LENGTH_LONG).show();
        ImagePickerFragment.setProgressVisible(this.fragment, true);
    }
}
