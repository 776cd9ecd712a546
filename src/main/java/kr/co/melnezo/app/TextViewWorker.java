/*
 * Base for background work that writes text into a TextView: call() runs the subclass's doWork,
 * which sends text through postText as an HtmlAppendTask posted on the given Handler. The view is
 * held only weakly, so once it has been collected postText throws InterruptedException, which ends
 * the work.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public abstract class TextViewWorker implements Callable<Void> {
    private final WeakReference<TextView> viewRef;
    private final Handler handler;
    private final Context context;

    public static Context contextOf(TextViewWorker worker) {
        return worker.context;
    }

    public TextViewWorker(TextView textView, Handler handler, Context context) {
        this.viewRef = new WeakReference<>(textView);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final Void call() throws IOException, InterruptedException {
        doWork();
        return null;
    }

    public abstract void doWork() throws IOException, InterruptedException;

    public final void postText(String text) throws InterruptedException {
        TextView textView = viewRef.get();
        if (textView == null) {
            throw new InterruptedException();
        } else {
            handler.post(new HtmlAppendTask(this, text, textView));
        }
    }

    public final void setClickAction(String url) {
        viewRef.get().setOnClickListener(new UrlClickListener(this, url));
    }

    public static String xorDecode(String text) {
        int length = text.length();
        char[] decodedChars = new char[length];
        // Keys alternate counting from the last character.
        for (int i = length - 1; i >= 0; i--) {
            // Masks alternate from the last character: for length 3, index 2 uses 0x5D, index 1
            // uses 0x3C and index 0 uses 0x5D. Running the method twice gives back the input,
            // because XOR with the same mask cancels out.
            int mask = (length - 1 - i) % 2 == 0 ? 0x5D : 0x3C;
            decodedChars[i] = (char) (text.charAt(i) ^ mask);
        }
        return new String(decodedChars);
    }
}
