// Stand-in for the SimpleCropView library's crop view (com.isseiaoki.simplecropview), which no registry that the build reaches serves.
// Only the members that the app calls: it loads an image from its Uri, keeps a crop frame (the whole image unless one is given)
// and crops the image to that frame; each request runs at once on the calling thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private RectF cropRect = new RectF();

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getActualCropRect() {
        return new RectF(cropRect);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("cannot decode " + uri);
            }
            return decoded;
        }
    }

    public class LoadRequest {
        private final Uri uri;
        private RectF initialFrameRect;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public LoadRequest useThumbnail(boolean useThumbnail) {
            return this;
        }

        public LoadRequest initialFrameRect(RectF frameRect) {
            this.initialFrameRect = frameRect;
            return this;
        }

        public void execute(LoadCallback callback) {
            try {
                bitmap = decode(uri);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            setImageBitmap(bitmap);
            cropRect = initialFrameRect != null ? new RectF(initialFrameRect) : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            callback.onSuccess();
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(CropCallback callback) {
            try {
                Bitmap source = decode(uri);
                RectF frame = new RectF(cropRect);
                if (frame.isEmpty() || !frame.intersect(0, 0, source.getWidth(), source.getHeight())) {
                    frame.set(0, 0, source.getWidth(), source.getHeight());
                }
                callback.onSuccess(Bitmap.createBitmap(source, (int) frame.left, (int) frame.top,
                        Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height())));
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
            }
        }
    }
}
