/*
 * Draw listener for a PDF viewer dialog that outlines the current page with a stroked rectangle,
 * and also its neighbours when the page count is not one.
 */
package kr.co.melnezo.app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.util.Util;

import kr.co.evbeno.dgbb.comm.data.NativeData;

public class PdfPageBorderDrawer implements OnDrawListener {
	public final PdfViewerDialog pd;

	public PdfPageBorderDrawer(PdfViewerDialog pdfView) {
		this.pd = pdfView;
	}

	@Override
	public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

		// The page spacing is converted to pixels and then scaled by zoom, so the neighbouring
		// outlines stay aligned with the gaps as the view zooms.
		int space = (int) Util.getDP(pd.context, PdfViewerDialog.getPageSpacing(pd));
		final float spacesSum = space * PdfViewerDialog.getPdfView(pd).getZoom();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(NativeData.decodeXorString("")));
		paint.setStrokeWidth(3.0f);

		RectF top = new RectF();
		RectF center = new RectF();
		RectF bottom = new RectF();
		// Coordinates are relative to the drawn page. For example, a height of 800 and a gap of 20
		// put the top box at -820..-20 and the bottom box at 820..1620.
		top.set(0, -pageHeight - spacesSum, pageWidth, -spacesSum);
		center.set(0, 0, pageWidth, pageHeight);
		bottom.set(0, pageHeight + spacesSum, pageWidth, pageHeight + (pageHeight + spacesSum));
		canvas.drawRect(center, paint);
		// A single-page document gets only the centre outline.
		if (PdfViewerDialog.getPdfView(pd).getPageCount() != 1) {
			canvas.drawRect(top, paint);
			canvas.drawRect(bottom, paint);
		}
	}
}
