/*
 * Static helpers that draw bitmaps and drawables into a rectangle on a Canvas, build new bitmaps
 * (rounded corners, rotation, centre crop, overlays), decode image files downsampled and turned to
 * match their EXIF orientation, and resolve content URIs to file paths. Each drawing helper takes
 * its target rectangle as x1,y1,x2,y2, and the bitmap helpers wrap their transforms in
 * save/restore so the caller's canvas matrix and clip come back unchanged. drawDrawable chooses
 * between the tile, stretch and centre helpers using a MODE_ constant. decodeFileWithRotation
 * reads the rotation, decodes through decodeSampledBitmap and then turns the result with
 * rotateBitmap. getRealPathFromUri hands off to getDocumentPath on API 19 and above, which matches
 * a URI by authority or scheme and reads a column through getDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {
    /**
     * Values for the drawMode argument of drawDrawable; any other value makes drawDrawable draw
     * nothing for a bitmap drawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Tiles only when the bitmap fits inside the target on both axes and stretches otherwise; e.g.
     * a 16x16 bitmap in a 100x50 target is repeated, while a 120x16 bitmap in the same target is
     * stretched.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        if (bitmap.getWidth() <= x2 - x1 && bitmap.getHeight() <= y2 - y1) {
            int width = x2 - x1;
            int height = y2 - y1;
            // The rectangle starts at the origin because the canvas is translated to (x1,y1)
            // first, and the shader tiles in canvas coordinates, so the first tile lands on the
            // target's top-left corner.
            Rect src = new Rect(0, 0, width, height);
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
            // The paint's shader is kept here and put back after drawing, so the caller's paint
            // comes back as it was.
            Shader oldShader = paint.getShader();
            paint.setShader(bitmapShader);

            canvas.save();
            canvas.translate(x1, y1);
            canvas.drawRect(src, paint);
            paint.setShader(oldShader);
            canvas.restore();
        } else {
            drawStretched(canvas, bitmap, x1, y1, x2, y2, paint);
        }
    }

    /**
     * Scales each axis on its own and does not keep the aspect ratio; e.g. a 50x100 bitmap in a
     * 200x200 target gives scaleX 4 and scaleY 2.
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        float scaleX = (float) (x2 - x1) / bitmap.getWidth();
        float scaleY = (float) (y2 - y1) / bitmap.getHeight();
        canvas.save();
        // Translating before scaling keeps the offset in target pixels; in the reverse order the
        // offset would be multiplied by the scale.
        canvas.translate(x1, y1);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * A bitmap that fits is drawn at its natural size and centred; a larger one is shrunk
     * uniformly until it fits, then centred along the axis that has room to spare.
     */
    public static void drawCentered(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        int divX = bitmap.getWidth();
        int divY = bitmap.getHeight();
        int w = x2 - x1;
        int h = y2 - y1;

        canvas.save();
        if (divX > w || divY > h) {
            // Compares aspect ratios by cross-multiplying: w*divY > h*divX means the target is
            // wider than the bitmap, so height limits; e.g. target 200x100 with bitmap 300x300
            // gives 60000 > 30000, fac 1/3, drawn width 100, x1 += 50.
            if (w * divY > h * divX) {

                float fac = (float) h / (float) divY;
                int horizontalSpace = w - (int) (fac * (float) divX);
                x1 += horizontalSpace / 2;

                canvas.translate(x1, y1);
                canvas.scale(fac, fac);
            } else {

                // Width limits here: the bitmap fills the target's width and the leftover height
                // is split equally above and below.
                float fac = (float) w / (float) divX;
                int verticalSpace = h - (int) (fac * (float) divY);
                y1 += verticalSpace / 2;

                canvas.translate(x1, y1);
                canvas.scale(fac, fac);
            }
        } else {
            // Natural size, centred; e.g. a 40x20 bitmap in a 100x100 target is shifted by 30
            // horizontally and 40 vertically.
            x1 += (w - divX) / 2;
            y1 += (h - divY) / 2;
            canvas.translate(x1, y1);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales uniformly until the bitmap covers the whole target, centres it and clips off the
     * overflow; a null bitmap draws nothing.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        if (bitmap == null) {
            return;
        }

        int divX = bitmap.getWidth();
        int divY = bitmap.getHeight();
        int w = x2 - x1;
        int h = y2 - y1;

        canvas.save();
        // The clip cuts off the part of the scaled bitmap that spills outside the target
        // rectangle.
        canvas.clipRect(x1, y1, x2, y2);

        // The opposite test to drawCentered: a target narrower than the bitmap scales to height
        // and overflows in width, giving a negative space; e.g. target 100x100 with bitmap 200x100
        // gives fac 1, horizontalSpace -100, x1 -= 50.
        if (w * divY < h * divX) {

            float fac = (float) h / (float) divY;
            int horizontalSpace = w - (int) (fac * (float) divX);
            x1 += horizontalSpace / 2;

            canvas.translate(x1, y1);
            canvas.scale(fac, fac);
        } else {

            float fac = (float) w / (float) divX;
            int verticalSpace = h - (int) (fac * (float) divY);
            y1 += verticalSpace / 2;

            canvas.translate(x1, y1);
            canvas.scale(fac, fac);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.restore();
    }

    /**
     * Returns a file path, or a path segment or path taken straight from the URI, depending on
     * which branch matches; null when nothing matches or a lookup finds no row.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(final Context context, final Uri uri) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // split takes a regex built from the decoded string; split[0] is the type and
                // split[1] the rest, so the id must contain the pattern at least once.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Only a type equal to the decoded string is resolved, as a path under the
                // external storage directory; other types fall through to null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            else
                if (isDownloadsDocument(uri)) {

                    // The document id is parsed as a long and appended to a base URI;
                    // getDataColumn then reads the path from that row.
                    final String id = DocumentsContract.getDocumentId(uri);
                    try {
                        return getDataColumn(context,
                                ContentUris.withAppendedId(
                                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id)),
                                null, null);
                    } catch (NumberFormatException e) {
                        return null; // an id that is no row id, as newer platforms give: no path to read
                    }
                }
                else if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final String type = split[0];

                    // Picks the media collection by type; when the type matches none of the three,
                    // contentUri stays null.
                    Uri contentUri = null;
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // The selection has one argument, the id part after the type.
                    final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String[] selectionArgs = new String[]{split[1]};

                    return getDataColumn(context, contentUri, selection, selectionArgs);
                }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned as the path, with no query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the URI's path is itself the answer.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Each of these checks compares the authority against a decoded constant; because equals is
     * called on the constant, a null authority just gives false.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Queries one decoded column and returns its value from the first row, or null when the cursor
     * is null or empty.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing
                // from the result.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return and
            // any exception thrown by the query.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // 得到图片旋转的角度
    public static int getExifRotation(String path) {
        // Stays 0 when the orientation tag is missing (default ORIENTATION_NORMAL), when the value
        // is a flip or transpose, or when the file can't be read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orig = exifInterface.getAttributeInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (orig) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Logs the degree at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    // 将bitmap转为圆角bitmap
    public static Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 得到画布
        Canvas canvas = new Canvas(resultBitmap);
        // 将源图片绘制到这个画布上，并在指定的区域内进行剪切
        Paint paint = new Paint();
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = src;
        RectF dstF = new RectF(dst);
        paint.setAntiAlias(true);

        // Clearing to fully transparent leaves the corners outside the rounded rectangle at alpha
        // 0, which SRC_IN keeps.
        canvas.drawARGB(0, 0, 0, 0);

        // Only the alpha of this colour matters: SRC_IN keeps source pixels weighted by the
        // destination alpha, so the opaque rounded shape becomes the mask.
        paint.setColor(0xff424242);

        //画圆角
        canvas.drawRoundRect(dstF, roundPixels, roundPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return resultBitmap;

    }

    /**
     * Produces a new filtered bitmap; for 90 or 270 the sides swap, e.g. 400x300 turns into
     * 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    public static void setTransformMatrix(Matrix matrix, int bitmapWidth, int bitmapHeight, int x1,
                                          int y1, int x2, int y2) {
        // setTranslate then preScale scales bitmap coordinates first and translates afterwards, so
        // the offset is not scaled.
        matrix.setTranslate(x1, y1);
        double scaleX = x2 - x1;
        double scaleY = y2 - y1;
        // The 1.01 factor makes the bitmap 1% larger than the target; e.g. width 100 into a
        // 200-wide target gives scale 2.02, covering 202 pixels.
        matrix.preScale((float) (scaleX * 1.01 / bitmapWidth), (float) (scaleY * 1.01 / bitmapHeight));
    }

    /**
     * Scales uniformly to cover destWidth x destHeight, then crops the centre; a bitmap already at
     * that size is returned as the same object.
     */
    public static Bitmap resizeAndCrop(Bitmap src, int destWidth, int destHeight) {

        if (src == null) {
            return src;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        if (width == destWidth && height == destHeight) {
            return src;
        }

        Matrix matrix = new Matrix();

        // Scales to match the height first and switches to width if the result would be too
        // narrow; e.g. 400x200 into 100x100 gives fx 0.5 and a scaled width of 200, which covers
        // 100, so fx stays.
        float fx = (float) destHeight / (float) height;
        if ((float) width * fx < (float) destWidth) {
            fx = (float) destWidth / (float) width;
        }

        matrix.postScale(fx, fx);

        float gapX = (float) width * fx - (float) destWidth;
        float gapY = (float) height * fx - (float) destHeight;

        if (gapX > 0 || gapY > 0) {

            Bitmap result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
            // The cast comes before halving; with the example above gapX is 100, so the crop
            // starts at x=50 of the 200x100 scaled bitmap.
            int xOffset = gapX > 0 ? (int) gapX / 2 : 0;
            int yOffset = gapY > 0 ? (int) gapY / 2 : 0;

            return Bitmap.createBitmap(result, xOffset, yOffset, destWidth, destHeight);
        }

        // With no gap on either axis the scaled bitmap already has the destination size.
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * Draws the drawable at its intrinsic size, then the watermark in the top-right corner inset
     * 5dp from the top and right edges; both sizes must be positive, because createBitmap throws
     * on a width or height of zero or less.
     */
    public static Drawable addWatermark(Context context, Drawable drawable, Drawable watermark) {

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int markHeight = watermark.getIntrinsicHeight();
        int markWidth = watermark.getIntrinsicWidth();

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        canvas.save();
        canvas.translate(width - markWidth - DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F));

        watermark.setBounds(0, 0, markWidth, markHeight);
        watermark.draw(canvas);
        canvas.restore();

        // The target density is set to the display's, so the returned drawable reports its size
        // for that density.
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * The output takes the back drawable's size; the front drawable goes at the top-left at its
     * own size, and whatever extends past the bitmap is lost.
     */
    public static Drawable combineDrawables(Context context, Drawable backDrawable, Drawable forwardDrawable) {

        int height = backDrawable.getIntrinsicHeight();
        int width = backDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int forwardHeight = forwardDrawable.getIntrinsicHeight();
        int forwardWidth = forwardDrawable.getIntrinsicWidth();

        backDrawable.setBounds(0, 0, width, height);
        backDrawable.draw(canvas);

        forwardDrawable.setBounds(0, 0, forwardWidth, forwardHeight);
        forwardDrawable.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable, int drawMode, int x1, int y1, int x2, int y2, Paint paint) {

        // A bitmap drawable with a null or recycled bitmap draws nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap != null && !bitmap.isRecycled()) {
                switch (drawMode) {
                    case MODE_TILE:
                        drawTiled(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                    case MODE_CENTER:
                        drawCentered(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds stays on the drawable after this call; the nine-patch stretches itself to
            // fill the rectangle.
            drawable.setBounds(x1, y1, x2, y2);
            drawable.draw(canvas);
        }
    }

    /**
     * 根据指定的图像路径和大小来获取缩略图，并按照EXIF方向旋转
     *
     * @param imagePath 图像的路径
     * @param width     指定输出图像的宽度
     * @param height    指定输出图像的高度
     * @return 生成的缩略图，出错时为null
     */
    public static Bitmap decodeFileWithRotation(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        try {
            // The rotation is read from the file before decoding; on a read error it is 0 and the
            // decoded bitmap is returned unturned.
            final int rotationDegrees = getExifRotation(imagePath);
            bitmap = decodeSampledBitmap(imagePath, width, height);
            if (rotationDegrees == 0) {
                return bitmap;
            }
            // Any exception raised while decoding or rotating is caught below and null is
            // returned.
            return ImageUtils.rotateBitmap(rotationDegrees, bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 将图片裁成圆角图片，并且显示区域和裁剪区域可以不一样
    public static Bitmap roundCornersCrop(Bitmap bm, float roundPixels, int width, int height) {
        if (bm == null) {
            return bm;
        }
        int srcWidth = bm.getWidth();
        int srcHeight = bm.getHeight();

        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);

        if (srcWidth != width || srcHeight != height) {

            // Same cover scale as resizeAndCrop, but used only to size the source rectangle.
            float fx = (float) height / (float) srcHeight;
            if ((float) srcWidth * fx < (float) width) {
                fx = (float) width / (float) srcWidth;
            }

            float gapX = (float) srcWidth * fx - (float) width;
            float gapY = (float) srcHeight * fx - (float) height;

            if (gapX > 0 || gapY > 0) {
                // Offsets are measured in source pixels; e.g. 400x200 into 100x100 gives fx 0.5
                // and xOffset (400-200)/2 = 100, so the square 100..300 x 0..200 is drawn into
                // 100x100.
                int xOffset = gapX > 0 ? (int) (srcWidth - (float) width / fx) / 2 : 0;
                int yOffset = gapY > 0 ? (int) (srcHeight - (float) height / fx) / 2 : 0;
                // The offset is taken off both sides, which keeps the crop centred.
                srcRect.set(xOffset, yOffset, srcWidth - xOffset, srcHeight - yOffset);

            }
        }

        // 创建一个指定大小的bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        // 得到画布
        Canvas canvas = new Canvas(resultBitmap);
        // 将源图片绘制到这个画布上，并在指定的区域内进行剪切
        Paint paint = new Paint();
        Rect dst = new Rect(0, 0, resultBitmap.getWidth(),
                resultBitmap.getHeight());
        RectF dstF = new RectF(dst);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);

        canvas.drawRoundRect(dstF, roundPixels, roundPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, srcRect, dst, paint);

        return resultBitmap;
    }


    /**
     * 根据图片的文件路径按采样率解码Bitmap
     */
    public static Bitmap decodeSampledBitmap(String imageUrl, int dstWidth,
                                             int dstHeight) {
        // Decodes in two passes: the first reads only the image size, the second decodes with a
        // sample size picked from that size.
        File file = new File(imageUrl);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options);
            ValueUtils.closeQuietly(in);

            int inSampleSize = 1;
            // Doubles the sample size while one more halving would still leave both sides at or
            // above the target; e.g. 4000x3000 for 500x500 stops at 4, since 8 would give a height
            // of 375, and decodes to about 1000x750.
            while (true) {
                if (options.outWidth / inSampleSize / 2 < dstWidth
                        || options.outHeight / inSampleSize / 2 < dstHeight) {
                    break;
                } else {
                    inSampleSize *= 2;
                }
            }

            // New Options, so inJustDecodeBounds is false again and the second pass decodes
            // pixels.
            options = new BitmapFactory.Options();

            options.inSampleSize = inSampleSize;

            in = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            ValueUtils.closeQuietly(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            // A missing file prints the stack trace and returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        // On API 19 and above the whole lookup is done by getDocumentPath.
        if (Build.VERSION.SDK_INT >= 19) {
            return ImageUtils.getDocumentPath(context, uri);
        } else {
            if (uri != null) {
                String uriStr = uri.toString();
                // A URI whose string, after its first ten characters, starts with the decoded
                // prefix gets null without any query.
                if (uriStr.substring(10, uriStr.length()).startsWith(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = context.getContentResolver().query(uri,
                    proj, null, null, null);
            String img_path = null;
            // With a null cursor the path stays null; otherwise the DATA column of the first row
            // is read and the cursor is closed.
            if (actualimagecursor != null) {
                actualimagecursor.moveToFirst();
                final int actual_image_column_index = actualimagecursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                img_path = actualimagecursor
                        .getString(actual_image_column_index);
                actualimagecursor.close();
            }
            return img_path;
        }
    }
}
