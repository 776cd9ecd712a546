/*
 * Click handler for the PDF dialog's next control. When the host's subtitle text matches a decoded
 * constant it advances to the following page; otherwise it dismisses the dialog.
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class PageNextListener implements View.OnClickListener {

    public final PdfViewerDialog host;

    public PageNextListener(PdfViewerDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // equals is called on the decoded constant, so a null subtitle takes the dismiss branch
        // instead of throwing.
        if(AAIDListContext.decodeXor("").equals(PdfViewerDialog.getSubtitleText(host)))
        {
            PdfViewerDialog.getPdfView(host).jumpTo(PdfViewerDialog.getCurrentPage(host)+ 1,true);
        }else{
            host.dismiss();
        }
    }
}
