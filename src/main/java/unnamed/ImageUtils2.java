/*
 * Draws bitmaps and drawables onto a Canvas in tile, stretch, centre-inside and centre-crop
 * layouts, builds new bitmaps (rounded corners, scaled, cropped, rotated, combined with a badge)
 * and resolves content Uris to file paths. drawDrawableWithMode picks among drawTiled,
 * drawBitmapStretched and drawBitmapCenterInside by the MODE_ constants, and drawTiled itself
 * falls back to stretching. loadRotatedBitmap chains getExifRotation, loadSampledBitmap and
 * rotateBitmap. getPath hands API 19 and later to getRealPathFromUri, which uses the is...Document
 * predicates and queryColumnString. All members are static and share no mutable state, and most
 * exit paths print the elapsed milliseconds only when they pass a fixed limit.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {

	/**
	 * Log tag passed to Log.i by scaleBitmap when it gives up on a bitmap.
	 */
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values for the drawMode argument of drawDrawableWithMode; any other value makes a
     * BitmapDrawable draw nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER_INSIDE = 2;

    /**
     * Tiles the bitmap over the area from its top-left corner with a repeating BitmapShader,
     * unless the bitmap is larger than the area on either side, in which case it is stretched to
     * fit instead; the canvas matrix and the paint's shader are both put back before returning.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long startTime=System.currentTimeMillis();

        int width = bitmap.getWidth();

        // A bitmap wider than the area could not show even one whole tile, so it is stretched
        // instead; a 200-wide bitmap in a 150-wide area takes this branch.
        if (width > (right - left)) {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
// Elapsed time since entry is compared with a fixed limit and printed only when it exceeds it; the
// same check is repeated before each return in this class.
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        int height = bitmap.getHeight();

        // Same fallback for height: a bitmap taller than the area is stretched rather than tiled.
        if (height > (bottom - top)) {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        // The rect starts at 0,0 because the canvas is translated to left,top below, so both the
        // rect and the shader's tile origin land on the area's top-left corner.
        Rect srcRect = new Rect(0, 0, right - left, bottom - top);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The paint's current shader is kept so it can be put back after drawing, leaving the
        // caller's Paint with the shader it had.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);

        // save/restore brackets the translate so the caller's canvas matrix is unchanged
        // afterwards.
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(srcRect, paint);

        paint.setShader(oldShader);

        canvas.restore();
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
   }

    /**
     * Draws a drawable into the rect left,top,right,bottom. A BitmapDrawable follows drawMode,
     * while a NinePatchDrawable ignores drawMode and is simply given the bounds and drawn. Any
     * other Drawable type draws nothing.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int drawMode, int left, int top, int right, int bottom, Paint paint) {
long startTime=System.currentTimeMillis();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			
            // A null or recycled bitmap cannot be drawn, so the call ends without drawing; this is
            // the only null check before the helpers, which expect a valid bitmap.
            if (bitmap == null || bitmap.isRecycled()) {			
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return;
            }

            switch (drawMode) {
                case MODE_TILE:
                    drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;

                case MODE_STRETCH:
                    drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                    break;

                case MODE_CENTER_INSIDE:
                    drawBitmapCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                    break;

                default:
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Setting the bounds lets the nine-patch stretch its own areas to the full rect.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
		}
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Scales the bitmap uniformly so it covers the whole area, centres it and clips the overflow,
     * so the sides or the top and bottom are cut off. Null bitmap draws nothing.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long startTime=System.currentTimeMillis();

        if (bitmap == null) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;

        canvas.save();
        // The clip limits the scaled bitmap to the target area; restore removes both the clip and
        // the transform.
        canvas.clipRect(left, top, right, bottom);

        // Cross-multiplying compares the aspect ratios without division. Example: a 400x200 source
        // into 100x100 gives 100*200 = 20000 < 100*400 = 40000, so scale = 100/200 = 0.5, the
        // scaled width is 200, translateX = left + (100 - 200)/2 = left - 50, and 50 pixels are
        // clipped on each side.
        if (dstWidth * srcHeight < dstHeight * srcWidth) {
            // source is wider, match the heights and crop its sides
            float scale = (float) dstHeight / srcHeight;

            // A negative offset here shifts the scaled bitmap left so its centre meets the centre
            // of the area.
            int translateX = left + (dstWidth - (int) (srcWidth * scale)) / 2;
            int translateY = top + (dstHeight - (int) (srcHeight * scale)) / 2;

            canvas.translate(translateX, translateY);
            canvas.scale(scale, scale);
        } else {
            // source is taller, match the widths and crop its top and bottom
            float scale = (float) dstWidth / srcWidth;

            int translateX = left + (dstWidth - (int) (srcWidth * scale)) / 2;
            int translateY = top + (dstHeight - (int) (srcHeight * scale)) / 2;

            canvas.translate(translateX, translateY);
            canvas.scale(scale, scale);
        }

		// Drawn at the origin because translate and scale have already placed and sized it.
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		
        canvas.restore();
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
    }


    /**
     * Returns a new width x height ARGB_8888 bitmap holding the centre of bitmapOld scaled to
     * cover that size, with corners rounded by radius. Null input returns null. When the source
     * already has the target size, the whole source is used unscaled.
     */
    public static Bitmap createRoundedCenterCrop(Bitmap bitmapOld, float radius, int width, int height) {
long startTime=System.currentTimeMillis();
Bitmap bitmap = null;

        if (bitmapOld == null) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return bitmapOld;
        }

        int srcWidth = bitmapOld.getWidth();
        int srcHeight = bitmapOld.getHeight();

        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);

        if (srcWidth != width || srcHeight != height) {
            // scale width, height to match min size and crop x, y
            float scale = (float)height / (float)srcHeight;
            if ((float)srcWidth * scale < (float)width) {
                scale = (float)width / (float)srcWidth;
            }

            // Cropping is needed only when a scaled side overshoots the target; an exact aspect
            // match keeps the full source rect.
            if (((float)srcWidth * scale) - width > 0 || ((float)srcHeight * scale) - height > 0) {
                // source bitmap needs crop 
                int srcX = 0;                
                int srcY = 0;
                // Target size measured in source pixels. Example: source 400x200, target 100x100,
                // scale 0.5 gives dstFullWidth = 200 and dstFullHeight = 200, so widthDifference =
                // 200, srcX = 100, srcY = 0, and the source rect becomes 100,0,300,200.
                float dstFullWidth = ((float)width / scale);
                float dstFullHeight = ((float)height / scale);

                float widthDifference = (float)srcWidth - dstFullWidth;
                // The float is cast to int before halving, so the division is integer division.
                if (widthDifference > 0) srcX = (int) widthDifference / 2;
                float heightDifference = (float)srcHeight - dstFullHeight;
                if (heightDifference > 0) srcY = (int) heightDifference / 2;

                // remove x, y from source bitmap so bitmap is used with centralized dimensions
                srcRect.set(srcX, srcY, srcWidth - srcX, srcHeight - srcY);
            }
        }

        // Output size is always exactly width x height, whatever the source size.
        bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dstRectF = new RectF(dstRect);

        paint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent, so pixels outside the rounded rect stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rect is opaque; only its alpha matters, because the SRC_IN draw below
        // replaces its colour.
        canvas.drawRoundRect(dstRectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, which is inside
        // the rounded rect, so the bitmap takes on the rounded corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source rect is scaled into the full destination rect, doing the scale and the crop
        // in a single draw.
        canvas.drawBitmap(bitmapOld, srcRect, dstRect, paint);

		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bitmap;
    }

    /**
     * Same rounded-corner masking as createRoundedCenterCrop, at the source's own size with no
     * scaling or cropping. Null input returns null.
     */
    public static Bitmap createRoundedCopy(Bitmap bitmapOld, float radius) {
long startTime=System.currentTimeMillis();
Bitmap bitmap = null;

        if (bitmapOld == null) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return null;
        }

        bitmap = Bitmap.createBitmap(bitmapOld.getWidth(),
                bitmapOld.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapOld.getWidth(), bitmapOld.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapOld, rect, rect, paint);

		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bitmap;
    }


    /**
     * Decodes the file in two passes: the first reads only the image size, the second decodes
     * pixels with a power-of-two inSampleSize. The sample size is the largest value that keeps
     * both decoded sides at least reqWidth x reqHeight. Returns null when the file cannot be
     * opened.
     */
    public static Bitmap loadSampledBitmap(String pathOrFileNmae,
                                           int reqWidth, int reqHeight) {

long startTime=System.currentTimeMillis();
        /**
         * 1 先解析图片宽度.高度不解析到内存中
         * 2 拿到压缩的比例值
         * 3 得到压缩后地图片
         */

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        File file = new File(pathOrFileNmae);
        Bitmap bm = null;
        FileInputStream inputStream = null;
        try {
            //解析图片宽高不解析到内存中
            inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);
            // The first pass has consumed the stream, so it is closed and a new stream is opened
            // for the real decode.
            ValueUtils.closeQuietly(inputStream);

            int scaleBounds = 1;
            // Doubles the sample size while halving again would still meet both requested sides.
            // Example: 4000x3000 with a 1000x700 request goes 1 to 2 (2000 >= 1000, 1500 >= 700)
            // to 4 (1000 >= 1000, 750 >= 700), then stops since 500 < 1000, giving a 1000x750
            // result.
            while (options.outWidth / scaleBounds / 2 >= reqWidth
                    && options.outHeight / scaleBounds / 2 >= reqHeight) {
                scaleBounds *= 2;
            }


            // Fresh options, so inJustDecodeBounds is false and the pixels really are decoded.
            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            scaleOptions.inSampleSize = scaleBounds;


            inputStream = new FileInputStream(file);
            bm = BitmapFactory.decodeStream(inputStream, null, scaleOptions);
            ValueUtils.closeQuietly(inputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return null;
        }
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bm;
    }


    /**
     * Renders drawable at its intrinsic size into a new bitmap, draws badgeDrawable near its
     * top-right corner, and wraps the result in a BitmapDrawable. Both drawables are drawn at
     * their intrinsic sizes.
     */
    public static Drawable overlayBadge(Context context, Drawable drawable, Drawable badgeDrawable) {
long startTime=System.currentTimeMillis();

        int originHeight = drawable.getIntrinsicHeight();
        int originWidth = drawable.getIntrinsicWidth();


        Bitmap bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        int badgeHeight = badgeDrawable.getIntrinsicHeight();
        int badgeWidth = badgeDrawable.getIntrinsicWidth();


        drawable.setBounds(0, 0, originWidth, originHeight);
        drawable.draw(canvas);


        canvas.save();
        // The badge's right edge sits the DensityUtils.dp2px(5.0F) offset in from the right, and
        // its top the same offset down. If that offset is 10, a 100-wide drawable and a 20-wide
        // badge give left = 70.
        int left = originWidth - badgeWidth - DensityUtils.dp2px(5.0F);
        int top = DensityUtils.dp2px(5.0F);

        // Translating instead of offsetting the bounds keeps the badge's own bounds at 0,0;
        // restore undoes the translation.
        canvas.translate(left, top);
        badgeDrawable.setBounds(0, 0, badgeWidth, badgeHeight);
        badgeDrawable.draw(canvas);

        canvas.restore();


        // Target density comes from the context's display metrics, which set the intrinsic size
        // this drawable reports.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bitmapDrawable;
    }


    /**
     * Fills matrix so content of size destWidth x destHeight is mapped onto the rect
     * left,top,right,bottom, with both scales enlarged by 1 percent. setTranslate replaces
     * whatever the matrix held, and preScale makes the scale apply before the translation, so x
     * maps to left + sx*x. Example: a 0..200 span with destWidth 100 gives sx = 200*1.01/100 =
     * 2.02, so content ends at 202, past the 200 edge. The arithmetic is in double, so a zero
     * destWidth or destHeight gives an infinite scale, not an exception.
     */
    public static void prepareScaleMatrix(Matrix matrix, int destWidth, int destHeight, int left, int top, int right, int bottom) {
long startTime=System.currentTimeMillis();

        matrix.setTranslate(left, top);
        float sx = (float) ((right - left) * 1.01 / destWidth);
        float sy = (float) ((bottom - top) * 1.01 / destHeight);
        matrix.preScale(sx, sy);
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
    }

/**
 * Multiplies both sides by factor and truncates to int before handing off to scaleBitmap; factor
 * 0.5 on a 101-wide bitmap gives 50. A factor that leaves the size unchanged returns src itself.
 */
public static Bitmap scaleBitmapByFactor(Bitmap src, float factor) {

long startTime=System.currentTimeMillis();

Bitmap bitmap = scaleBitmap(src, (int)(factor * (float)src.getWidth()),
            (int)(factor * (float)src.getHeight()));

long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

return bitmap;

}

/**
 * Returns a filtered copy of src at dstWidth x dstHeight. Null src gives null, and a matching size
 * gives src itself, not a copy, so callers must not treat the result as separately owned.
 * OutOfMemoryError and other exceptions, such as a zero or negative size rejected by
 * createScaledBitmap, are logged and give null.
 */
public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {

long startTime=System.currentTimeMillis();

        Bitmap bitmap = null;

        if (src == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return null;
        }

        if (dstWidth == src.getWidth()
                && dstHeight == src.getHeight()) {		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return src;
        }

        try {
            bitmap = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return bitmap;
}

    /**
     * Resolves a Uri to a file-system path. On API 19 and later, document Uris are handled first
     * by their authority: external storage documents, numeric row-id documents and media
     * documents. Other Uris are handled by one of two schemes, and everything else gives null. A
     * document Uri that matches none of the three authorities returns null and never reaches the
     * scheme branches.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(final Context context, final Uri uri) {

long startTime=System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // document URI
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // external storage document
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split once on the separator: split[0] is the storage type,
                // and split[1] is the path inside that storage.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Only one storage type is turned into a path; other types fall through to the
                // null at the end.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    // The path is the external storage directory, a separator and the relative
                    // part of the document id.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }

            }
            // document id is a numeric row id
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    // The document id is parsed as a long row id and appended to a fixed base Uri,
                    // and that row's column is queried.
                    contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null; // an id that is no row id, as newer platforms give: no path to read
                }

                String path = queryColumnString(context, contentUri, null, null);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return path;
            }
            // media document
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                Uri contentUri = null;
                // The media type chosen from split[0] picks the images, video or audio content
                // table; split[1] is bound below as the selection argument, not pasted into the
                // selection text.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                String path = queryColumnString(context, contentUri, selection, selectionArgs);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return path;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For this authority the last path segment is itself the path, so no query is made.
            if (isLastSegmentPathUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return lastPathSegment;
            }

            // Other Uris with this scheme are resolved by querying their own row.
            String path = queryColumnString(context, uri, null, null);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return path;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

            // Uris with the second scheme carry the path directly.
            return uri.getPath();
        }
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return null;
    }

    /**
     * Compares the authority with a fixed value; a Uri with no authority yields false, since
     * equals(null) is false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
long startTime=System.currentTimeMillis();

		boolean bool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return bool;
    }

    /**
     * Queries uri for one fixed column and returns that column from the first row. The result is
     * null when the cursor is null, has no rows, or holds null in that column. A provider without
     * the column makes getColumnIndexOrThrow throw, and the exception reaches the caller. The
     * cursor is closed in finally, including on the early return.
     */
    public static String queryColumnString(Context context, Uri uri, String selection, String[] selectionArgs) {
long startTime=System.currentTimeMillis();

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {
                column
            };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
		}

long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return null;
    }

    /**
     * Reads the EXIF orientation integer, defaulting to ORIENTATION_NORMAL when it is absent, and
     * maps it to degrees; only the three rotate values give a non-zero result. Mirrored or other
     * orientations, and an unreadable file, give 0. The result is logged through
     * LogUtils2.logErrorLocal before it is returned.
     */
    public static int getExifRotation(String path) {
long startTime=System.currentTimeMillis();

        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return rotate;
    }


    /**
     * Encodes the bitmap as PNG; PNG is lossless and ignores the quality argument. Any exception,
     * including the NullPointerException from a null bitmap, is printed and gives null.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
long startTime=System.currentTimeMillis();

        byte[] buffer = null;

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            buffer = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (outputStream != null) {
                    // Closing a ByteArrayOutputStream has no effect on its buffer, which has
                    // already been copied out by toByteArray.
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return buffer;
    }

    /**
     * Gets the EXIF rotation, decodes a sampled bitmap, then rotates it when needed. Sampling
     * compares the requested size with the stored, unrotated dimensions. Any exception gives null;
     * that includes a failed decode that still needs rotation, where rotateBitmap hits a null
     * bitmap.
     */
    public static Bitmap loadRotatedBitmap(String path, int width, int height) {
long startTime=System.currentTimeMillis();

        Bitmap bitmap = null;
        try {
            int rotate = getExifRotation(path);

             bitmap = loadSampledBitmap(path, width, height);

            if (rotate != 0) {
                bitmap = rotateBitmap(rotate, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
			
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
			
            return null;
        }
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return bitmap;
    }

    /**
     * Rotates about the origin by rotate degrees using a filtered createBitmap, which sizes the
     * output to the rotated bounds, so a 400x300 bitmap at 90 becomes 300x400. The input bitmap is
     * neither changed nor recycled.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
long startTime=System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return rotateBitmap;
    }


    /**
     * Draws primaryDrawable at its intrinsic size into a new bitmap, then draws secondaryDrawable
     * on top at its intrinsic size from the top-left corner. Unlike overlayBadge there is no
     * inset, and any part of the second drawable beyond the first one's size falls outside the
     * bitmap.
     */
    public static Drawable combineDrawables(Context context, Drawable primaryDrawable,
                                            Drawable secondaryDrawable) {
long startTime=System.currentTimeMillis();

        int originHeight = primaryDrawable.getIntrinsicHeight();
        int originWidth = primaryDrawable.getIntrinsicWidth();


        //创建一个空的Bitmap(内存区域),可以通过canvas对这个bitmap进行操作
        Bitmap bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        //创建一个以bitmap为背景的画布,则会把绘制东西在bitmap
        Canvas canvas = new Canvas(bitmap);


        int badgeHeight = secondaryDrawable.getIntrinsicHeight();
        int badgeWidth = secondaryDrawable.getIntrinsicWidth();


        primaryDrawable.setBounds(0, 0, originWidth, originHeight);
        primaryDrawable.draw(canvas);

        secondaryDrawable.setBounds(0, 0, badgeWidth, badgeHeight);
        secondaryDrawable.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bitmapDrawable;
    }

    /**
     * Same authority test as isExternalStorageDocument against a different fixed value; a null
     * authority yields false.
     */
    public static boolean isNumericIdDocument(Uri uri) {
long startTime=System.currentTimeMillis();

		boolean bool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
  	    return bool;
    }

    /**
     * Fits the bitmap inside the area without ever enlarging it: a bitmap that fits is centred at
     * its natural size, and a larger one is scaled down uniformly and centred. The bitmap must be
     * non-null; drawDrawableWithMode checks this before calling. No clip is needed, because the
     * result never exceeds the area.
     */
    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long startTime=System.currentTimeMillis();

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;

        canvas.save();

        // if source bitmap fits inside destination bitmap, no scaling is needed
        if (srcWidth <= dstWidth && srcHeight <= dstHeight) {
            int translateX = left + (dstWidth - srcWidth) / 2;
            int translateY = top + (dstHeight - srcHeight) / 2;

            canvas.translate(translateX, translateY);
        } else {
            // resize source bitmap to fit within destination bitmap
            if (dstWidth * srcHeight > dstHeight * srcWidth) {
                // destination is wider, fit by height
                float scale = (float) dstHeight / srcHeight;

                int translateX = left + (dstWidth - (int) (srcWidth * scale)) / 2;
                int translateY = top + (dstHeight - (int) (srcHeight * scale)) / 2;

                canvas.translate(translateX, translateY);
                canvas.scale(scale, scale);
            } else {
                // destination is taller, fit by width
                float scale = (float) dstWidth / srcWidth;

                int translateX = left + (dstWidth - (int) (srcWidth * scale)) / 2;
                int translateY = top + (dstHeight - (int) (srcHeight * scale)) / 2;

                canvas.translate(translateX, translateY);
                canvas.scale(scale, scale);
            }
        }

		// Drawn at the origin because the translate and any scale already place it.
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		
        canvas.restore();
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
    }

    /**
     * Scales x and y separately so the bitmap fills the area exactly without keeping its aspect
     * ratio; a 100x50 bitmap in a 200x200 area gets scaleX 2 and scaleY 4.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long startTime=System.currentTimeMillis();

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;

        float scaleX = (float) dstWidth / srcWidth;
        float scaleY = (float) dstHeight / srcHeight;

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
    }

    /**
     * True when the authority matches the fixed value for which getRealPathFromUri returns the
     * last path segment as the path; a null authority yields false.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
long startTime=System.currentTimeMillis();

		boolean bool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
        return bool;
    }

    /**
     * On API 19 and later this returns getRealPathFromUri's result. On older versions it returns
     * null for Uris whose text after the first 10 characters begins with a fixed prefix; otherwise
     * it queries the Uri for one column and returns its value from the first row, or null when the
     * query returns no cursor.
     */
    public static String getPath(final Context context, final Uri uri) {
long startTime=System.currentTimeMillis();

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		
// API 19 and later resolve through getRealPathFromUri
if (isKitKat) {
String realPath = getRealPathFromUri(context, uri);

long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

return realPath;

}

String path = null;

if (uri != null) {
String uriStr = uri.toString();
uriStr = uriStr.substring(10, uriStr.length());
if (uriStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

return null;
}
}

String[] proj = {StringDecoder.decode(new byte[]{}, new byte[]{})};
Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
if (actualimagecursor != null) {
int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
// The cursor is closed right after the value is read, so it is not kept open past this method.
actualimagecursor.moveToFirst();
path = actualimagecursor.getString(actual_image_column_index);
actualimagecursor.close();
}
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
    	return path;
}



/**
 * Same authority test against the value for media documents; a null authority yields false.
 */
public static boolean isMediaDocument(Uri uri) {
long startTime=System.currentTimeMillis();

		boolean bool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		
		return bool;
}

    /**
     * Returns src scaled uniformly to cover dstWidth x dstHeight, then cropped to that size around
     * the centre. Null src and a matching size both return src itself, not a copy.
     */
    public static Bitmap scaleCenterCrop(Bitmap src, int dstWidth, int dstHeight) {
long startTime=System.currentTimeMillis();

        if (src == null) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return src;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        if (srcWidth == dstWidth && srcHeight == dstHeight) {
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return src;
        }

        // scale so the bitmap covers the destination size on both sides
        Matrix matrix = new Matrix();
        // Same cover scale as createRoundedCenterCrop: match heights first, and match widths
        // instead if the width would fall short.
        float scale = (float)dstHeight / (float)srcHeight;
        if ((float)srcWidth * scale < (float)dstWidth) {
            scale = (float)dstWidth / (float)srcWidth;
        }
        matrix.postScale(scale, scale);

        float widthDifference = (float)srcWidth * scale - (float)dstWidth;
        // When neither scaled side overshoots, as for 200x100 into 100x50 at scale 0.5, the scaled
        // bitmap is returned without cropping.
        if (!(widthDifference > 0) && !((float)srcHeight * scale - (float)dstHeight > 0)) {
            Bitmap scaled = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return scaled;
        }

        // crop the centre of the scaled bitmap
        Bitmap scaled = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
        // Halving the overshoot keeps the centre. Example: 400x200 into 100x100 gives scale 0.5, a
        // 200x100 scaled bitmap, widthDifference 100 and srcX 50, so columns 50 to 150 are kept.
        int srcX = widthDifference > 0 ? (int) widthDifference / 2 : 0;
        float heightDifference = (float)srcHeight * scale - (float)dstHeight;
        // The crop is taken from the scaled bitmap, so the offsets and the dstWidth x dstHeight
        // size are in scaled pixels.
        Bitmap cropped = Bitmap.createBitmap(scaled, srcX, heightDifference > 0 ? (int) heightDifference / 2 : 0, dstWidth, dstHeight);

long duration = System.currentTimeMillis() - startTime;
if (duration > 1710758470235L) {
System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return cropped;
    }
}
