package kr.co.melnezo.app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.util.Util;

import kr.co.evbeno.dgbb.ui.PdfViewerActivity;

/**
 * PdfViewer 페이지에 페이지 테두리 선을 그려주는 역할을 하는 클래스이다.
 */
public class PageBorderDrawer implements OnDrawListener {

    public final PdfViewerActivity activity;

    /**
     * 페이지 테두리 선을 그려주기 위한 생성자
     *
     * @param activity 테두리를 그릴 PDF 뷰어 화면
     */
    public PageBorderDrawer(PdfViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * PDF 파일의 페이지 테두리 선을 그려주기 위한 메소드
     *
     * @param canvas 그릴 캔버스
     * @param pageWidth 페이지 너비
     * @param pageHeight 페이지 높이
     * @param displayedPage 표시 중인 페이지
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        float spacing = Util.getDP(activity.getApplicationContext(), PdfViewerActivity.getPageSpacing(activity)) * PdfViewerActivity.getPdfView(activity).getZoom();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        int color = Color.parseColor(StringPair2.xorDecode(""));
        paint.setColor(color);
        paint.setStrokeWidth(3);

        int left = 0;

        // 이전 페이지, 현재 페이지, 다음 페이지 영역
        RectF previousRect = new RectF();
        RectF currentRect = new RectF();
        RectF nextRect = new RectF();

        previousRect.set(left, -pageHeight - spacing, pageWidth, -spacing);
        currentRect.set(left, 0, pageWidth, pageHeight);
        nextRect.set(left, pageHeight + spacing, pageWidth, pageHeight + spacing + pageHeight);

        canvas.drawRect(currentRect, paint);

        if (PdfViewerActivity.getPdfView(activity).getPageCount() != 1) {
            canvas.drawRect(previousRect, paint);
            canvas.drawRect(nextRect, paint);
        }
    }
}
