/*
 * Custom view that draws a circular progress arc filled by currentCount/maxCount and places a
 * marker bitmap on the circle for each recorded movement. The sweep starts at the top and runs
 * clockwise. Markers are positioned from elapsed milliseconds over maxCount and from the measured
 * width. Call setMaxCount before setCurrentCount and before adding points, and add points after
 * measurement, because the clamp and the positions read those values when they are called. Points
 * stay in the list until clearPoints().
 */
package com.altetor.fetalmovement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressView extends View {

    /**
     * Spread evenly, left to right, across the view width, because the gradient gets null
     * positions.
     */
    private static final int[] gradientColors = new int[]{0xFFA4D5FE, 0xFFECCAD8, 0xFFFEB19B};

    private float currentCount;
    private float maxCount;
    private int viewWidth;
    private int viewHeight;
    private Paint textPaint;
    private Paint strokePaint;
    private Bitmap bitmap;
    private List<Point> points = new ArrayList<>();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Rounds half away from zero: at density 1.5, 15dp gives 22.5 + 0.5 = 23.0, which truncates to
     * 23.
     */
    private int dpToPx(int dps) {
        return (int) ((dps >= 0 ? 1 : -1) * 0.5f + dps * getContext().getResources().getDisplayMetrics().density);
    }

    private void init(Context context) {
        strokePaint = new Paint();
        textPaint = new Paint();
        // Decoded once and reused for every marker; each point is used as the bitmap's top-left
        // corner.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movement_sign_point);
    }

    /**
     * Runs on every draw. The transparent color set here is later overridden by black and then by
     * the shader.
     */
    private void configurePaints() {
        strokePaint.setAntiAlias(true);
        // A 26dp stroke is centered on a rect inset by 13dp, so the arc's outer edge meets the
        // view bounds.
        strokePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(),26));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(0x00000000);

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(50);
        textPaint.setColor(0xFF9CCBF4);
    }

    /**
     * Only elements with isValid true are added, each as seconds * 1000 milliseconds. It returns
     * the seconds of the last valid element in array order, or -1 when the array is null or has no
     * valid element. An element missing a key or holding the wrong type is logged by the catch and
     * skipped.
     */
    public long addMovementsFromJson(JSONArray jsonArray){
        long lastValidSeconds = -1;
        if(jsonArray!=null){
            for (int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if(jsonObject.getBoolean("isValid")){
                        addMovementPoint(jsonObject.getLong("seconds")*1000);
                        lastValidSeconds = jsonObject.getLong("seconds");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            invalidate();
        }
        return lastValidSeconds;
    }

    /**
     * It does not invalidate, so removed markers stay visible until the next redraw.
     */
    public void clearPoints(){
        points.clear();
    }

    /**
     * Maps elapsedMillis/maxCount to an angle measured clockwise from the top. For example,
     * elapsedMillis = maxCount/4 gives π/2, so offsetX = half and offsetY = half, which is the
     * right-hand middle. This needs viewWidth from onMeasure and maxCount set beforehand.
     */
    public void addMovementPoint(Long elapsedMillis){
        // maxCount must already be non-zero; it is in the same unit as elapsedMillis.
        float rate = (float) elapsedMillis/maxCount ;
        // Equivalent to rate * 2π.
        double radian = rate * 360/180*Math.PI;

        // Radius is half the width less the 13dp arc inset.
        int half = this.viewWidth/2 - DensityUtil.dpToPx(getContext(),13);
        int offsetX = (int) (half*Math.sin(radian));
        int offsetY = (int) (half-half*Math.cos(radian));
        Point point = new Point();
        // Example: viewWidth 400 at density 1 gives half 187; rate 0 gives offsets 0 and 0, so the
        // point is (195, 8).
        point.x = half+offsetX+DensityUtil.dpToPx(getContext(),8);
        point.y = offsetY+DensityUtil.dpToPx(getContext(),8);
        points.add(point);
        invalidate();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        configurePaints();

        RectF rectF = new RectF(DensityUtil.dpToPx(getContext(), 13), DensityUtil.dpToPx(getContext(), 13),
                viewWidth - DensityUtil.dpToPx(getContext(), 13), viewHeight - DensityUtil.dpToPx(getContext(), 13));
        strokePaint.setColor(0xFF000000);
        // Stays at or below 1 because setCurrentCount clamps to maxCount; the sweep is this
        // fraction of 360° from 270°, the top.
        float count = currentCount / maxCount;
        // The shader overrides the black color when the arc is drawn.
        Shader shader= new LinearGradient(0f, 0f, viewWidth, 0f, gradientColors,null , Shader.TileMode.CLAMP);
        strokePaint.setShader(shader);
        canvas.drawArc(rectF, 270, count*360, false, strokePaint);

        if(!points.isEmpty()){
            for (int i=0;i<points.size();i++){
                canvas.drawBitmap(bitmap, points.get(i).x, points.get(i).y, strokePaint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With an UNSPECIFIED width mode the width becomes 0, which also collapses the marker
        // radius.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        // Only an EXACTLY height uses the given size; otherwise the height defaults to 15dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(15);
        } else {
            viewHeight = heightSize;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentCount(float currentCount) {
        // Clamps against the current maxCount. With maxCount 100, an input of 150 stores 100;
        // before setMaxCount, maxCount is 0, so any positive value stores 0.
        this.currentCount = currentCount > this.maxCount ? this.maxCount : currentCount;
        invalidate();
    }

    /**
     * Neither re-clamps currentCount nor invalidates, so the change shows on the next redraw.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }


}
