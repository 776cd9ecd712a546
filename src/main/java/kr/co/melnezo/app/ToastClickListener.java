/*
 * Click handler for the PDF viewer dialog. It saves the dialog's PDF bytes under its file name and
 * MIME type, then shows a short toast.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.widget.Toast;

public class ToastClickListener implements View.OnClickListener {
    
    public final PdfViewerDialog host;

    public ToastClickListener(PdfViewerDialog host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View view) {
        PdfViewerDialog.saveToDownloads(
                host, 
                PdfViewerDialog.getFileName(host), 
                PdfViewerDialog.getMimeType(host), 
                PdfViewerDialog.getPdfBytes(host));
        
        // The text begins with the file name, followed by a decoded message.
        String text = new StringBuilder().insert(0, PdfViewerDialog.getFileName(host)).append(Base64Util.decodeBase64String("")).toString();
        Toast.makeText(host.context, text, Toast.LENGTH_SHORT).show();
    }
}
