/*
 * A custom View that draws a circular progress indicator: a filled circle, a rim ring, two thin
 * contour rings, an arc bar and centred text lines. The attribute-set constructor reads styled
 * attributes by reflection. loadStyleableIds supplies the attribute array, and readAttributes asks
 * getStyleIndex for each index and copies values into fields. onSizeChanged turns those fields
 * into drawing bounds and paint settings, then onDraw renders them. The public methods change
 * progress and spinning, which onDraw reads. While spinning, each onDraw calls advanceSpin, which
 * schedules the next frame, so the animation keeps itself going until spinning is cleared.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.WellaVik.mVaccine.b2b2c.data.ScanOption;

import java.lang.reflect.Field;

public final class ProgressWheel extends View {

    /**
     * Fallback attribute indices, used by getStyleIndex when reflection finds no field; they stay
     * -1 unless loadStyleableIds takes its fallback branch and sets them to 0 through 13, and
     * being static they are shared by every instance.
     */
    private static int styleIndex0 = -1;

    private static int styleIndex1 = -1;

    private static int styleIndex10 = -1;

    private static int styleIndex11 = -1;

    private static int styleIndex12 = -1;

    private static int styleIndex13 = -1;

    private static int styleIndex2 = -1;

    private static int styleIndex3 = -1;

    private static int styleIndex4 = -1;

    private static int styleIndex5 = -1;

    private static int styleIndex6 = -1;

    private static int styleIndex7 = -1;

    private static int styleIndex8 = -1;

    private static int styleIndex9 = -1;

    private Paint barPaint = new Paint();

    private RectF barBounds = new RectF();

    private int barColor = 0xaa000000;

    private int barLength = 60;

    private int barWidth = 20;

    private int circleColor = 0;

    private Paint circlePaint = new Paint();

    private int circleRadius = 80;

    private RectF contourInnerBounds = new RectF();

    private RectF contourOuterBounds = new RectF();

    private float contourSize = 0.0F;

    private Paint contourPaint = new Paint();

    private int contourColor = 0xaa000000;

    private int delayMillis = 0;

    /**
     * Angle in degrees: the sweep of the bar when not spinning, and the start offset of the
     * fixed-length bar while spinning.
     */
    float progress = 0.0F;

    private Paint rimPaint = new Paint();

    private RectF outerBounds = new RectF();

    private int rimColor = 0xaadddddd;

    private int rimWidth = 20;

    /**
     * When true, onDraw draws a bar barLength degrees long and calls advanceSpin, which schedules
     * another frame.
     */
    boolean spinning = false;

    private int spinSpeed = 2;

    private Paint textPaint = new Paint();

    private int textColor = 0xff000000;

    /**
     * The pieces of text after setText splits it; these, not text, are what onDraw draws.
     */
    private String[] lines = new String[0];

    private String text = "";

    private int textSize = 20;

    private int paddingTop = 5;

    private int paddingBottom = 5;

    private int paddingLeft = 5;

    private int paddingRight = 5;

    private int diameter = 100;

    private int viewWidth = 0;

    private int viewHeight = 0;

	/**
	 * Assigned only in the attribute-set constructor, which is the only path that reaches
	 * getStyleIndex, the one method that reads it.
	 */
	Context context;
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start 360 with sweep 360 draws a complete circle; the fill, rim and contours go first so
        // the bar and text are painted over them.
        canvas.drawArc(barBounds, 360F, 360F, false, circlePaint);
        canvas.drawArc(barBounds, 360F, 360F, false, rimPaint);
        canvas.drawArc(contourOuterBounds, 360F, 360F, false, contourPaint);
        canvas.drawArc(contourInnerBounds, 360F, 360F, false, contourPaint);
        // Determinate mode starts at -90 degrees (12 o'clock) and sweeps clockwise by progress, so
        // progress 90 ends at 3 o'clock; spinning mode draws a fixed arc of barLength degrees that
        // starts progress degrees past 12 o'clock.
        if (!spinning)
            canvas.drawArc(barBounds, -90F, progress, false, barPaint);
        else
            canvas.drawArc(barBounds, progress - 90F, barLength, false, barPaint);
        // Baseline offset that centres a line vertically: with ascent -15 and descent 5 it is (5 +
        // 15) / 2 - 5 = 5, so the baseline sits 5 pixels below the view centre.
        float f = (textPaint.descent() - textPaint.ascent()) / 2F - textPaint.descent();
        String[] s = lines;
        int i = s.length;
        // Each line is centred horizontally by subtracting half its measured width from the view
        // centre, and every line uses the same vertical position.
        for (int j = 0; j < i; j++) {
            String text = s[j];
            float f2 = textPaint.measureText(text) / 2F;
            canvas.drawText(text, getWidth() / 2 - f2, getHeight() / 2 + f, textPaint);
        }

        // Scheduling the next frame last means it runs only after this frame has been drawn.
        if (spinning)
            advanceSpin();
    }

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, loadStyleableIds(context, ScanOption.anyValidIdentifierName("")));
        readAttributes(typedarray);
    }

    /**
     * Forces a square: the smaller content side plus padding, e.g. 300x200 with padding 10 on all
     * sides gives content 280x180, so the view measures 200x200; the padding values come from this
     * class's own getters.
     */
    @Override
    protected void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        int k = getMeasuredWidth();
        int l = getMeasuredHeight();
        int i1 = (k - getPaddingLeft()) - getPaddingRight();
        int j1 = (l - getPaddingTop()) - getPaddingBottom();
        int k1 = i1 <= j1 ? i1 : j1;
        setMeasuredDimension((k1 + getPaddingLeft()) + getPaddingRight(), (k1 + getPaddingTop()) + getPaddingBottom());
    }

    /**
     * Centres a square drawing area by splitting the extra width or height evenly between opposite
     * paddings, e.g. a 300x200 view gives 50 more on the left and right and none on top and
     * bottom. The getters return this class's own fields, so the new values build on what those
     * fields already held.
     */
    private void updateLayout() {
        int i = Integer.valueOf(Math.min(viewWidth, viewHeight)).intValue();
        int j = viewWidth - i;
        int k = viewHeight - i;
        paddingTop = getPaddingTop() + k / 2;
        paddingBottom = getPaddingBottom() + k / 2;
        paddingLeft = getPaddingLeft() + j / 2;
        paddingRight = getPaddingRight() + j / 2;
        int l = getWidth();
        int i1 = getHeight();
        outerBounds = new RectF(paddingLeft, paddingTop, l - paddingRight, i1 - paddingBottom);
        // The bar sits barWidth inside the outer bounds, and the rim is drawn on the same oval.
        barBounds = new RectF(paddingLeft + barWidth, paddingTop + barWidth, (l - paddingRight) - barWidth, (i1 - paddingBottom) - barWidth);
        // The two contour rings are offset from barBounds by half the rim width plus half the
        // contour width, so their strokes run along the inner and outer edges of the rim stroke.
        contourInnerBounds = new RectF(barBounds.left + rimWidth / 2F + contourSize / 2F, barBounds.top + rimWidth / 2F + contourSize / 2F, barBounds.right - rimWidth / 2F - contourSize / 2F, barBounds.bottom - rimWidth / 2F - contourSize / 2F);
        contourOuterBounds = new RectF(barBounds.left - rimWidth / 2F - contourSize / 2F, barBounds.top - rimWidth / 2F - contourSize / 2F, barBounds.right + rimWidth / 2F + contourSize / 2F, barBounds.bottom + rimWidth / 2F + contourSize / 2F);
        diameter = ((l - paddingRight) - barWidth) / 2;
        circleRadius = diameter - barWidth + 1;
    }

    /**
     * Bounds are rebuilt and paints are set up again here, so width, colour or size changes made
     * earlier only take full effect after a size change.
     */
    @Override
    protected void onSizeChanged(int i, int j, int k, int l) {
        super.onSizeChanged(i, j, k, l);
        viewWidth = i;
        viewHeight = j;
        updateLayout();
        // readAttributes stores values only in fields, so this is where the paints first receive
        // the styled values.
        initPaints();
        invalidate();
    }

    /**
     * Bar, rim and contour are strokes centred on their ovals, with half of each width falling on
     * either side; the circle and the text are filled.
     */
    private void initPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(android.graphics.Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(android.graphics.Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(android.graphics.Paint.Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    /**
     * These overrides return this class's fields instead of the View padding, so onMeasure and
     * updateLayout see the adjusted values; the matching setters change them without requesting a
     * new layout.
     */
    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    public int getMyBarColor() {
        return barColor;
    }

    public int getMyBarWidth() {
        return barWidth;
    }

    public int getMyBarLength() {
        return barLength;
    }

    public int getMyCircleRadius() {
        return circleRadius;
    }

    public void setPaddingTop(int i) {
        paddingTop = i;
    }

    public void setPaddingBottom(int i) {
        paddingBottom = i;
    }

    public void setPaddingLeft(int i) {
        paddingLeft = i;
    }

    public void setPaddingRight(int i) {
        paddingRight = i;
    }

    /**
     * This and the other paint-backed setters update the paint at once but do not invalidate, so
     * the change appears on the next draw.
     */
    public void setMyBarColor(int i) {
        barColor = i;
        if (barPaint != null)
            barPaint.setColor(barColor);
    }

    /**
     * The stroke width changes immediately, but barBounds still uses the old width until
     * updateLayout runs again on a size change.
     */
    public void setMyBarWidth(int i) {
        barWidth = i;
        if (barPaint != null)
            barPaint.setStrokeWidth(barWidth);
    }

    /**
     * Read only while spinning, as the sweep in degrees of the moving bar.
     */
    public void setMyBarLength(int i) {
        barLength = i;
    }

    public void setMyCircleRadius(int i) {
        circleRadius = i;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public int getMyCircleColor() {
        return circleColor;
    }

    public int getMyRimColor() {
        return rimColor;
    }

    public Shader getRimShader() {
        return rimPaint.getShader();
    }

    public int getSpinSpeed() {
        return spinSpeed;
    }

    public int getMyRimWidth() {
        return rimWidth;
    }

    public void setDelayMillis(int i) {
        delayMillis = i;
    }

    public void setMyCircleColor(int i) {
        circleColor = i;
        if (circlePaint != null)
            circlePaint.setColor(circleColor);
    }

    public void setMyRimColor(int i) {
        rimColor = i;
        if (rimPaint != null)
            rimPaint.setColor(rimColor);
    }

    public void setRimShader(Shader shader) {
        rimPaint.setShader(shader);
    }

    /**
     * Degrees added to progress on each animation frame.
     */
    public void setSpinSpeed(int i) {
        spinSpeed = i;
    }

    public void setMyRimWidth(int i) {
        rimWidth = i;
        if (rimPaint != null)
            rimPaint.setStrokeWidth(rimWidth);
    }

    public boolean isNowSpinning() {
        return spinning;
    }

    /**
     * After the flag is set, the first redraw starts the self-scheduling frame loop.
     */
    public void spin() {
        spinning = true;
        postInvalidate();
    }

    /**
     * Clearing the flag stops the next onDraw from scheduling another frame, and progress restarts
     * at the top.
     */
    public void stopSpinning() {
        spinning = false;
        progress = 0.0F;
        postInvalidate();
    }

    /**
     * Leaves spinning mode; f is the sweep in degrees and is not clamped, and a sweep of 360 or
     * more draws the whole ring.
     */
    public void setProgress(float f) {
        spinning = false;
        progress = f;
        postInvalidate();
    }

    /**
     * Uses invalidate rather than postInvalidate, so it must be called on the UI thread.
     */
    public void resettingCount() {
        progress = 0.0F;
        setText(ScanOption.anyValidIdentifierName(""));
        invalidate();
    }

    /**
     * Steps one degree and wraps only once the value goes past 360, so 360 still shows a full ring
     * and the next call goes 361 to 0.
     */
    public void increseProgressValue() {
        spinning = false;
        progress += 1.0F;
        if (progress > 360F)
            progress = 0.0F;
        postInvalidate();
    }

    /**
     * String.split treats its argument as a regular expression; a null s throws
     * NullPointerException.
     */
    public void setText(String s) {
        text = s;
        lines = s.split(EncodedPair.decode((Object)""));
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getMyContourSize() {
        return contourSize;
    }

    public int getMyContourColor() {
        return contourColor;
    }

    public void setTextColor(int i) {
        textColor = i;
        if (textPaint != null)
            textPaint.setColor(textColor);
    }

    public void setTextSize(int i) {
        textSize = i;
        if (textPaint != null)
            textPaint.setTextSize(textSize);
    }
    public void setMyContourColor(int i) {
        contourColor = i;
        if (contourPaint != null)
            contourPaint.setColor(contourColor);
    }
    public void setMyContourSize(float contoursize) {
        contourSize = contoursize;
        if (contourPaint != null) {
            contourPaint.setStrokeWidth(contourSize);
        }
    }

    /**
     * Each index is looked up by attribute name, and the current field value is passed as the
     * default, so attributes that are absent keep the built-in values.
     */
    private void readAttributes(TypedArray typedArray) {
        int tempBarWidth = getStyleIndex(EncodedPair.decode((Object)""));
        int tempRimWidth = getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempSpinSpeed = getStyleIndex(EncodedPair.decode((Object)""));
        int tempDelayMillis =  getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempBarColor = getStyleIndex(EncodedPair.decode((Object)""));
        int tempBarLength = getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempTextSize = getStyleIndex(EncodedPair.decode((Object)""));
        int tempTextColor = getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempText = getStyleIndex(EncodedPair.decode((Object)""));
        int tempRimColor = getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempCircleColor = getStyleIndex(EncodedPair.decode((Object)""));
        int tempContourColor = getStyleIndex(ScanOption.anyValidIdentifierName(""));
        int tempContourSize = getStyleIndex(EncodedPair.decode((Object)""));

        barWidth = (int) typedArray.getDimension(tempBarWidth, barWidth);
        rimWidth = (int) typedArray.getDimension(tempRimWidth, rimWidth);
        // Read as a dimension, so a value with a unit is converted to pixels and then truncated,
        // like the other widths.
        spinSpeed = (int) typedArray.getDimension(tempSpinSpeed, spinSpeed);
        delayMillis = typedArray.getInteger(tempDelayMillis, delayMillis);
        // A negative frame delay is clamped to zero.
        if (delayMillis < 0)
            delayMillis = 0;
        barColor = typedArray.getColor(tempBarColor, barColor);
        barLength = (int) typedArray.getDimension(tempBarLength, barLength);
        textSize = (int) typedArray.getDimension(tempTextSize, textSize);
        textColor = typedArray.getColor(tempTextColor, textColor);
        // hasValue guards setText against the null that getString returns for a missing attribute.
        if (typedArray.hasValue(tempText))
            setText(typedArray.getString(tempText));
        rimColor = typedArray.getColor(tempRimColor, rimColor);
        circleColor = typedArray.getColor(tempCircleColor, circleColor);
        contourColor = typedArray.getColor(tempContourColor, contourColor);
        contourSize = typedArray.getDimension(tempContourSize, contourSize);
        // The TypedArray must not be used after recycle, so every read is done before this call.
        typedArray.recycle();
    }

    /**
     * With speed 2, progress 358 becomes 360 and is kept, and the next frame gives 362, which
     * wraps to 0.
     */
    private void advanceSpin() {
        progress += spinSpeed;
        if (progress > 360F)
            progress = 0.0F;
        // Schedules the next onDraw after delayMillis; onDraw calls this only while spinning,
        // which keeps the loop going.
        postInvalidateDelayed(delayMillis);
    }

    /**
     * Looks up a public static int field named s on a class whose name is the app package name
     * plus a fixed suffix. If that lookup fails, the first fallback name that equals s chooses one
     * of the static indices. If nothing matches, or the field cannot be read, it returns 0.
     */
    private int getStyleIndex(String s) {
        Field field = null;
        try {
            field = Class.forName((new StringBuilder()).insert(0, context.getPackageName()).append(ScanOption.anyValidIdentifierName("")).toString()).getField(s);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        if(field == null) {
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex0;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex1;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex2;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex3;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex4;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex5;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex6;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex7;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex8;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex9;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex10;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex11;
            }
            if(s.equals(EncodedPair.decode((Object)""))) {
                return styleIndex12;
            }
            if(s.equals(ScanOption.anyValidIdentifierName(""))) {
                return styleIndex13;
            }
        }
        if(field != null) {
            try {
                return field.getInt(null);
            }
            catch(IllegalArgumentException illegalargumentexception) {
                illegalargumentexception.printStackTrace();
            }
            catch(IllegalAccessException illegalaccessexception) {
                illegalaccessexception.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * s is the resource type and s1 the name; Resources.getIdentifier returns 0 when nothing
     * matches.
     */
    public static int getResourceId(Context context, String s, String s1) {
        return context.getResources().getIdentifier(s1, s, context.getPackageName());
    }


    /**
     * Returns the int[] stored in the public field named s on a class named from the package plus
     * a suffix. If that class cannot be loaded, it builds a 14-entry id array by resource name and
     * sets the static fallback indices to the matching positions. It returns null when no field
     * matches or when reading the field throws, because the outer catch swallows every Throwable.
     */
    public static final int[] loadStyleableIds(Context context, String s) {
        Field field[] = null;
        try {
            try {
                field = Class.forName((new StringBuilder()).insert(0, context.getPackageName()).append(EncodedPair.decode((Object)"")).toString()).getFields();
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }
            if(field == null) {
                // Class lookup failed: resolve the attribute ids by name and use fixed indices
                int[] ids = new int[] {
                        getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")),
                        getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)"")), getResourceId(context, ScanOption.anyValidIdentifierName(""), EncodedPair.decode((Object)""))
                };
                styleIndex0 = 0;
                styleIndex1 = 1;
                styleIndex2 = 2;
                styleIndex3 = 3;
                styleIndex4 = 4;
                styleIndex5 = 5;
                styleIndex6 = 6;
                styleIndex7 = 7;
                styleIndex8 = 8;
                styleIndex9 = 9;
                styleIndex10 = 10;
                styleIndex11 = 11;
                styleIndex12 = 12;
                styleIndex13 = 13;
                return ids;
            }
            Field afield[] = field;
            int i = 0;
            // A linear scan over the public fields; the first one whose name equals s wins.
            for (int j = afield.length; i < j; i++) {
                Field field1 = afield[i];
                if (field1.getName().equals(s))
                    return (int[]) field1.get(null);
            }

        } catch (Throwable throwable) { }
        return null;
    }
}
