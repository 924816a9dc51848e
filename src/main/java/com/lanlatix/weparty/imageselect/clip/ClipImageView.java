/*
 * Shows a bitmap under a dark mask with a bordered crop box, lets the user drag it with one finger
 * and pinch-scale it with two, and maps the box back onto the image file to cut out a bitmap.
 * onDraw and animateToBounds call setupClipLayout while imageMatrix is still null, which builds
 * the box, the masks, the starting matrix and the pan limits from the view size and sourceBitmap.
 * onTouchEvent edits only the translate and scale entries of imageMatrix, and when fingers lift
 * animateToBounds slides the translation back inside minOffsetX..clipLeft and
 * minOffsetY..clipTopBound. clipImageFile then reads imageMatrix to find which fraction of the
 * displayed image lies under the box and copies that fraction of the decoded, EXIF-rotated file.
 */
package com.lanlatix.weparty.imageselect.clip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import com.lanlatix.frame.util.ScreenUtil;
import com.lanlatix.frame.util.ImageUtils;
import com.lanlatix.weparty.R;

import applog.Logger;

/**
 * 图片裁剪类
 */
public class ClipImageView extends AppCompatImageView {
    // 横向padding距离
    public int horizontalPadding = 20;
    /**
     * Crop box width divided by height; the default 3/4 makes the box taller than wide, e.g. a 960
     * px wide box becomes 1280 px tall in setupClipLayout.
     */
    public double widthHeightRatio = (double) 3 / 4;
    // stroke的颜色
    public int borderColor;
    // stroke的宽度
    public float borderWidth;
    // 原始图绘制的bitmap
    public Bitmap sourceBitmap;
    // 裁剪后的bitmap
    public Bitmap clippedBitmap;
    /**
     * Cast to ClipImageActivity in setImageBitmap to read the image path; with any other context
     * the cast throws, the catch logs a warning and no EXIF rotation is applied.
     */
    public Context hostContext = null;
    // 裁剪时作用到图片上的Matrix
    public Matrix imageMatrix = null;
    // 控件显示区域
    public final Rect drawingRect = new Rect();
    /**
     * Stroke paint for the box outline; its stroke width also serves as the inset in clipImageFile
     * so the drawn border is left out of the crop.
     */
    public final Paint borderPaint = new Paint();
    public final Path clipPath = new Path();
    /**
     * Crop box in view pixels, set by setupClipLayout and read by clipImageFile.
     */
    public final Rect clipBox = new Rect();
    public final RectF clipBoxF = new RectF();
    // 遮罩
    public final Paint maskPaint = new Paint();
    /**
     * These four rectangles tile the view around the box, so everything except the box itself is
     * darkened.
     */
    public Rect topMask = new Rect();
    public Rect bottomMask = new Rect();
    public Rect leftMask = new Rect();
    public Rect rightMask = new Rect();

    /**
     * Both stay -1 until setupClipLayout runs; clipPadding is the horizontal padding converted to
     * pixels.
     */
    public int clipPadding = -1;
    public int clipTop = -1;

    /**
     * True while the snap-back animation runs; onTouchEvent swallows every event then, so a
     * gesture cannot edit the matrix the animators are writing.
     */
    public boolean animating = false;

    /**
     * 原图的宽高
     */
    public float bitmapWidth, bitmapHeight;
    /**
     * 裁剪区域的宽高
     */
    public float clipWidth, clipHeight;
    /**
     * 图片的缩放比例
     */
    public float scale = 1f;
    /**
     * 允许的最小缩放比例: 裁剪区域宽或高大于原图时为初始比例, 否则为裁剪区域与原图宽高比中的较小值
     */
    public float minScale;
    /**
     * 负上负左
     */
    public float minOffsetY, minOffsetX;
    /**
     * 裁剪框上边界和左边界
     */
    public int clipTopBound, clipLeft;

    /**
     * 第一个点x
     */
    public float pinchStartX = -1f;
    /**
     * 第二个点x
     */
    public float pinchStartX2 = -1f;
    /**
     * 第一个点y
     */
    public float pinchStartY;
    /**
     * 第二个点y
     */
    public float pinchStartY2;
    /**
     * 两指中点在图像坐标中的位置
     */
    public float pinchCenterX;
    public float pinchCenterY;
    /**
     * 主要的触摸手指ID
     */
    public int primaryPointerId;
    /**
     * 最新的触摸点x
     */
    public float lastTouchX;
    /**
     * 最新的触摸点y
     */
    public float lastTouchY;

    /**
     * 0 at start, 1 after a one-pointer event, 2 after a multi-pointer event; the first one-finger
     * move after a pinch sees 2 and skips translating, so lifting one finger does not make the
     * image jump.
     */
    public int touchMode = 0;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        if (attrs != null) {
            // Border colour and width come from the ClipCorner attributes, defaulting to white and
            // 3 px; without attrs both stay 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipCorner);
            borderColor = a.getColor(R.styleable.ClipCorner_ClipBorderColor, Color.WHITE);
            borderWidth = a.getDimension(R.styleable.ClipCorner_StrokeWidth, 3f);
            a.recycle();
        }
    }

    /**
     * 设置图片的Matrix,支持动画
     */
    public final void animateToBounds() {
        // Both update listeners write into this one array, X changing only MTRANS_X and Y only
        // MTRANS_Y, so running together they keep each other's value and the scale.
        float[] imageMatrixValues = new float[9];
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        // A snap requested before the first draw still needs the matrix and limits.
        if (imageMatrix == null) {
            setupClipLayout();
        }
        imageMatrix.getValues(imageMatrixValues);
        float curTranslateX = imageMatrixValues[Matrix.MTRANS_X];
        float curTranslateY = imageMatrixValues[Matrix.MTRANS_Y];
        boolean needsAnimation = false;
        float targetTranslateX = curTranslateX;
        float targetTranslateY = curTranslateY;
        // The translation is where the image's top-left corner sits on screen. Example: view 1080
        // wide, clipLeft 60, image 1280 wide on screen gives minOffsetX = 1080 - 1280 - 60 = -260;
        // X is pulled back into -260..60, so the image's left edge never passes the box's left
        // edge and its right edge never falls short of the box's right edge at 1020.
        if (curTranslateX >= clipLeft) {
            targetTranslateX = clipLeft;
            needsAnimation = true;
        } else if (curTranslateX <= minOffsetX) {
            targetTranslateX = minOffsetX;
            needsAnimation = true;
        }

        // Same rule vertically: above clipTopBound leaves a gap over the box, below minOffsetY
        // puts the image's bottom edge above the box's bottom edge.
        if (curTranslateY >= clipTopBound) {
            targetTranslateY = clipTopBound;
            needsAnimation = true;
        } else if (curTranslateY <= minOffsetY) {
            targetTranslateY = minOffsetY;
            needsAnimation = true;
        }

        // When the translation is already strictly inside both ranges no animation starts and the
        // image stays where the finger left it.
        if (needsAnimation) {
            AnimatorSet set = new AnimatorSet();
            // 200 ms linear, applied to both animators in the set.
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            ValueAnimator x = ValueAnimator.ofFloat(curTranslateX, targetTranslateX);
            x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float xValue = (float) animation.getAnimatedValue();
                    imageMatrixValues[Matrix.MTRANS_X] = xValue;
                    // The matrix is rewritten and the view redrawn on every frame.
                    imageMatrix.setValues(imageMatrixValues);
                    invalidate();
                }
            });

            ValueAnimator y = ValueAnimator.ofFloat(curTranslateY, targetTranslateY);
            y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float yValue = (float) animation.getAnimatedValue();
                    imageMatrixValues[Matrix.MTRANS_Y] = yValue;
                    imageMatrix.setValues(imageMatrixValues);
                    invalidate();
                }
            });

            set.play(x).with(y);
            set.start();
        }
    }

    /**
     * 裁剪图片
     * 裁剪的实质就是找到本ImageView在原图中的哪部分被用作了裁剪，有比例变换的需要计算一下比例
     *
     * @param imagePath 原图路径
     * @return 裁剪后的bitmap, 失败时为null
     */
    public final Bitmap clipImageFile(String imagePath) {
        int width = 0;

        Matrix matrix = imageMatrix;
        float[] temp = new float[9];
        matrix.getValues(temp);
        for (int row = 0; row < 3; row++) {
            StringBuffer sb = new StringBuffer();
            for (int column = 0; column < 3; column++) {
                sb.append(temp[row * 3 + column] + "  ");
            }
        }

        float[] matrixValue = new float[9];
        imageMatrix.getValues(matrixValue);
        // 0、 4是缩放, 1、3是旋转,2、5 分别代表x、y的偏移 9个值
        int imageCanvasMaskLeft = (int) ((0 * matrixValue[0]) + (width * matrixValue[1]) + matrixValue[2]);
        int imageCanvasMaskTop = (int) ((0 * matrixValue[3]) + (width * matrixValue[4]) + matrixValue[5]);

        // Maps the bitmap's bottom-right corner to get the displayed right and bottom edges, e.g.
        // bitmapWidth 1000, scale 1.2 and translate -100 give right = 1100.
        int imageCanvasMaskRight = (int) ((bitmapWidth * matrixValue[0]) + (bitmapHeight * matrixValue[1]) + matrixValue[2]);
        int imageCanvasMaskBottom = (int) ((bitmapWidth * matrixValue[3]) + (bitmapHeight * matrixValue[4]) + matrixValue[5]);

        int offset = (int) borderPaint.getStrokeWidth();
        Rect rect = new Rect();
        rect.set(clipBox.left + offset, clipBox.top + offset, clipBox.right - offset, clipBox.bottom - offset);

        // clipBox 相对于显示图像左上角的位置
        float clipBoxLeftInImageCanvas = clipBox.left + offset - imageCanvasMaskLeft;
        float clipBoxRightInImageCanvas = clipBox.right - offset - imageCanvasMaskLeft;
        float clipBoxRightPortion = clipBoxRightInImageCanvas / (imageCanvasMaskRight - imageCanvasMaskLeft);
        float clipBoxTopInImageCanvas = clipBox.top + offset - imageCanvasMaskTop;
        float clipBoxBottomInImageCanvas = clipBox.bottom - offset - imageCanvasMaskTop;
        float clipBoxBottomPortion = clipBoxBottomInImageCanvas / (imageCanvasMaskBottom - imageCanvasMaskTop);

        // The pair is used with first as width and second as height of the stored file.
        Pair<Integer, Integer> pair = ImageUtils.getImageSize(imagePath);
        int rotation = getRotationDegrees(imagePath);
        // For a 90 or 270 degree EXIF rotation the stored sides swap, matching the upright bitmap
        // that is rotated before drawing below.
        int fileWidth = (rotation == 90 || rotation == 270) ? pair.second : pair.first;
        int fileHeight = (rotation == 90 || rotation == 270) ? pair.first : pair.second;

        // clip
        int realClipLeft = (int) (fileWidth * (clipBoxLeftInImageCanvas / (imageCanvasMaskRight - imageCanvasMaskLeft)));
        int realClipRight = (int) (fileWidth * clipBoxRightPortion);// canvas按照图片宽度放大到原图宽度, 针对viewport尺寸截取
        int realClipTop = (int) (fileHeight * (clipBoxTopInImageCanvas / (imageCanvasMaskBottom - imageCanvasMaskTop)));
        int realClipBottom = (int) (fileHeight * clipBoxBottomPortion);

        Rect src = new Rect();
        // clip on original image
        src.set(realClipLeft, realClipTop, realClipRight, realClipBottom);

        int clipBitmapWidth = realClipRight - realClipLeft;
        // An empty or inverted region returns null before any file is decoded.
        if (clipBitmapWidth <= 0)
            return null;
        int clipBitmapHeight = realClipBottom - realClipTop;
        if (clipBitmapHeight <= 0)
            return null;

        Rect dst = new Rect();
        // clipped image
        dst.set(0, 0, clipBitmapWidth, clipBitmapHeight);

        try {
            // The whole file is decoded at full size and turned upright, so src coordinates line
            // up with the fractions computed on the upright display.
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath);
            if (rotation != 0) {
                Matrix rotate = new Matrix();
                rotate.setRotate(rotation);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(), rotate, true);
            }
            // src and dst have the same size, so drawBitmap copies pixels without scaling; the
            // result is also kept in the clippedBitmap field.
            clippedBitmap = Bitmap.createBitmap(clipBitmapWidth, clipBitmapHeight,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(clippedBitmap);
            canvas.drawBitmap(sourceBitmap, src, dst, null);

            return clippedBitmap;
        } catch (OutOfMemoryError error) {
            Logger.Companion.e("ClipImageView", "clipImage2 OOM!", null);
        }

        return null;
    }

    /**
     * Turns the EXIF orientation tag into clockwise degrees; a missing tag (default -1), any other
     * value such as a mirrored orientation, or a read error, which is logged, gives 0.
     */
    private static int getRotationDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (Exception e) {
            Logger.Companion.w("ClipImageView", "error while get image rotation:" + e, null);
        }
        return 0;
    }

    /**
     * Derives every piece of geometry from the current view size and sourceBitmap, so the view
     * must be laid out and a bitmap set; it creates a new imageMatrix, dropping any drag or pinch
     * done so far.
     */
    public final void setupClipLayout() {
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        getDrawingRect(drawingRect);

        int clipLeft = ScreenUtil.dpToPx(horizontalPadding);
        this.clipPadding = clipLeft;

        // Example: view 1080x1920, 20 dp at density 3 = 60 px, box width 1080 - 120 = 960, height
        // 960 / 0.75 = 1280, top (1920 - 1280) / 2 = 320, so the box is centred vertically.
        int clipAreaWidth = (drawingRect.right - drawingRect.left) - (2 * clipLeft);
        int clipAreaHeight = (int) (clipAreaWidth / widthHeightRatio);

        int clipTop = (int) ((drawingRect.bottom - drawingRect.top - clipAreaHeight) / 2D);
        this.clipTop = clipTop;

        clipBox.set(clipLeft, clipTop, clipLeft + clipAreaWidth, clipTop + clipAreaHeight);
        clipBoxF.set(clipBox);

        // 路径
        clipPath.addRect(clipBoxF, Path.Direction.CW);

        // mask
        maskPaint.setColor(Color.parseColor("#b3000000"));
        topMask = new Rect(drawingRect.left, drawingRect.top, drawingRect.right, clipBox.top);
        bottomMask = new Rect(drawingRect.left, clipBox.bottom, drawingRect.right, drawingRect.bottom);
        leftMask = new Rect(drawingRect.left, clipBox.top, clipBox.left, clipBox.bottom);
        rightMask = new Rect(clipBox.right, clipBox.top, drawingRect.right, clipBox.bottom);

        imageMatrix = new Matrix();
        clipWidth = clipBox.width();
        clipHeight = clipBox.height();

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        // 取缩放比
        float widthRatio = clipWidth / bitmapWidth;
        float heightRatio = clipHeight / bitmapHeight;
        scale = Math.max(widthRatio, heightRatio);

        float newBitmapWidth = bitmapWidth * scale;
        float newBitmapHeight = bitmapHeight * scale;
        // matrix的平移是基于origin(坐标原点0,0).
        // 按比例放大后, 图片居中平铺到裁剪区域
        float offsetX = (newBitmapWidth - clipAreaWidth) / 2f;
        offsetX = clipLeft - offsetX;
        float offsetY = (newBitmapHeight - clipAreaHeight) / 2f;
        offsetY = clipTop - offsetY;
        // Entries left unset stay 0, and MPERSP_2 = 1 keeps the matrix a plain
        // scale-and-translate.
        float[] values = new float[9];
        values[Matrix.MSCALE_X] = scale;
        values[Matrix.MSCALE_Y] = scale;
        values[Matrix.MTRANS_X] = offsetX;
        values[Matrix.MTRANS_Y] = offsetY;
        values[Matrix.MSCALE_X] = scale;
        values[Matrix.MPERSP_2] = 1f;

        imageMatrix.setValues(values);

        // If the box is larger than the bitmap on either side the starting scale is the floor, so
        // pinching cannot shrink below it; otherwise the floor is the smaller ratio, e.g.
        // 2000x2000 in 960x1280 gives 0.48 and 0.64, so minScale 0.48.
        float heightScale = clipHeight / bitmapHeight;
        float widthScale = clipWidth / bitmapWidth;
        if (widthScale > 1f || heightScale > 1f) {
            minScale = scale;
        } else {
            minScale = Math.min(widthScale, heightScale);
        }

        // Upper limits are the box's top-left; lower limits put the image's bottom and right edges
        // on the box's. For the 1000x1000 example minOffsetY = 320 + 1280 - 1280 = 320, locking
        // vertical movement, and minOffsetX = 1080 - 1280 - 60 = -260.
        clipTopBound = clipTop;
        // 顶部
        minOffsetY = clipTop + clipHeight - (bitmapHeight * scale);
        // 左边
        this.clipLeft = clipPadding;
        minOffsetX = (drawingRect.width() - (bitmapWidth * scale)) - clipPadding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Image first, masks over it, border last; super.onDraw is not called, so only
        // sourceBitmap through imageMatrix is painted, and any exception ends the frame silently.
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            if (imageMatrix == null) {
                setupClipLayout();
            }
            canvas.drawBitmap(sourceBitmap, imageMatrix, null);

            canvas.drawRect(topMask, maskPaint);
            canvas.drawRect(bottomMask, maskPaint);
            canvas.drawRect(leftMask, maskPaint);
            canvas.drawRect(rightMask, maskPaint);

            canvas.drawPath(clipPath, borderPaint);
        } catch (Exception ignored) {
        }
    }

    /**
     * Always returns true, so the view takes every gesture that starts on it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (animating) {
            return true;
        }

        // Clearing the pinch start points makes the next pinch seed fresh positions instead of
        // measuring from an old one.
        if (event.getPointerCount() == 1) {
            pinchStartX = -1f;
            pinchStartX2 = -1f;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    primaryPointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float x = event.getX();
                    final float y = event.getY();
                    // Dragging adds the finger's movement to the translation with no clamping,
                    // e.g. moving 30 px right adds 30 to MTRANS_X; limits are applied only on
                    // ACTION_UP.
                    if (event.getPointerId(0) == primaryPointerId && touchMode != 2) {
                        if (imageMatrix != null) {
                            float[] value = new float[9];
                            imageMatrix.getValues(value);
                            float transX = value[Matrix.MTRANS_X];
                            float transY = value[Matrix.MTRANS_Y];
                            transX += (x - lastTouchX);
                            transY += (y - lastTouchY);
                            value[Matrix.MTRANS_X] = transX;
                            value[Matrix.MTRANS_Y] = transY;
                            imageMatrix.setValues(value);
                        }
                    }
                    if (primaryPointerId != event.getPointerId(0)) {
                        primaryPointerId = event.getPointerId(0);
                    }

                    // Updated on every move, so each delta is measured from the previous event.
                    lastTouchX = x;
                    lastTouchY = y;
                    invalidate();
                    break;

                // Lifting the last finger snaps the image back inside the limits.
                case MotionEvent.ACTION_UP:
                    animateToBounds();
                    break;
            }
            touchMode = 1;
        } else {
            switch (event.getAction()) {
                // Ending a pinch clears its start points and snaps back, then falls through to the
                // shared break.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    pinchStartX = -1f;
                    pinchStartX2 = -1f;
                    animateToBounds();
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float x = event.getX(0);
                    final float y = event.getY(0);
                    final float x2 = event.getX(1);
                    final float y2 = event.getY(1);
                    // The first move of a pinch only records positions, giving a ratio of 1 for
                    // that event.
                    if (pinchStartX < 0f || pinchStartX2 < 0f) {
                        pinchStartX = x;
                        pinchStartY = y;
                        pinchStartX2 = x2;
                        pinchStartY2 = y2;
                    }

                    pinchCenterX = 0f;
                    pinchCenterY = 0f;

                    // scale
                    final double hypot = Math.hypot(x2 - x, y2 - y)
                            / Math.hypot(pinchStartX2 - pinchStartX, pinchStartY2 - pinchStartY);
                    float sx = (float) hypot;
                    // 逆矩阵
                    float[] points = new float[]{pinchStartX, pinchStartY, pinchStartX2, pinchStartY2};
                    Matrix matrix = imageMatrix;
                    Matrix inverseMatrix = new Matrix();
                    if (matrix != null) {
                        if (matrix.invert(inverseMatrix)) {
                            inverseMatrix.mapPoints(points);
                            pinchCenterX = (points[0] + points[2]) / 2;
                            pinchCenterY = (points[1] + points[3]) / 2;
                        }

                        float[] value = new float[9];
                        matrix.getValues(value);
                        float sourceScaleX = value[Matrix.MSCALE_X];
                        float currentScale = sourceScaleX * sx;
                        // 小于最小缩放比例时不缩放, 也不更新起始点
                        if (currentScale <= minScale) {
                            break;
                        }
                        value[Matrix.MSCALE_X] = currentScale;
                        float sourceScaleY = value[Matrix.MSCALE_Y];
                        float currentScaleY = sourceScaleY * sx;
                        value[Matrix.MSCALE_Y] = currentScaleY;
                        float transX = value[Matrix.MTRANS_X];
                        // 缩放后的偏移调整
                        value[Matrix.MTRANS_X] = transX + (1 - sx) * currentScale * pinchCenterX;
                        float transY = value[Matrix.MTRANS_Y];
                        value[Matrix.MTRANS_Y] = transY + (1 - sx) * currentScaleY * pinchCenterY;

                        // Lower limits follow the new size so the next snap-back uses it; clipLeft
                        // and clipTopBound depend only on the box and stay.
                        minOffsetY = clipTop + clipHeight - (bitmapHeight * currentScale);
                        minOffsetX = (drawingRect.width() - (bitmapWidth * currentScale)) - clipPadding;

                        matrix.setValues(value);
                    }

                    // Stored only after a scale is applied, so the next ratio compares with this
                    // event.
                    pinchStartX = x;
                    pinchStartY = y;
                    pinchStartX2 = x2;
                    pinchStartY2 = y2;

                    invalidate();
                    break;
            }
            touchMode = 2;
        }

        return true;
    }

    /**
     * Value in dp, negatives ignored; it only takes effect when setupClipLayout next runs.
     */
    public void setHorizontalPadding(int paddingDp) {
        if (paddingDp >= 0)
            this.horizontalPadding = paddingDp;
    }

    /**
     * Values at or below 1e-6 are ignored, which keeps the division in setupClipLayout finite.
     */
    public void setWidthHeightRatio(double ratio) {
        if (ratio > 0.000001)
            this.widthHeightRatio = ratio;
    }

    /**
     * Rotates the bitmap upright around its centre per the EXIF tag of the activity's image path;
     * createBitmap sizes the result to the rotated bounds, so 90 and 270 swap width and height,
     * and only sourceBitmap gets the rotated copy while super receives the bitmap as passed in.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        sourceBitmap = bm;
        int orientation = -1;
        try {
            ExifInterface exif = new ExifInterface(((ClipImageActivity) hostContext).imagePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                Matrix matrix = new Matrix();
                matrix.setRotate(270, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            Logger.Companion.w("ClipImageView", "error while get image rotation:" + e, null);
        }
        super.setImageBitmap(bm);
    }
}
