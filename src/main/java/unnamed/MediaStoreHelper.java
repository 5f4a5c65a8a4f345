/*
 * Looks up rows in the MediaStore Downloads and Images collections and turns the first matching
 * row into a content Uri, adding a new row when none is found. Each method gets the application's
 * ContentResolver from AppHelper and runs the same query shape: an empty projection, a selection
 * string built by StringDecoder, empty selection arguments and the default sort order. Column 0 of
 * the first row is read as the row id and appended to the collection Uri. The cursor is closed
 * before the method returns or inserts. deleteDownload reuses findDownloadUri, so both always
 * target the same row.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * MediaStore.Downloads exists only from API 29, so this annotation makes lint flag callers that
 * can run on older releases.
 */
@RequiresApi(api = 29)
public class MediaStoreHelper {
    /**
     * The base Uri for every Downloads lookup, insert and id-based Uri in this class.
     */
    private static final Uri downloadsUri=MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    /**
     * Returns the Uri of an existing row if one matches. Otherwise it inserts a row with fileName,
     * mimeType, relativePath and title under decoded column keys. The insert result may be null if
     * the provider rejects the row.
     */
    public static Uri getOrInsertDownloadUri(String fileName, String mimeType, String relativePath, String title){
        ContentResolver resolver=AppHelper.getApplication().getContentResolver();
        Cursor cursor=resolver.query(downloadsUri, new String[]{},StringDecoder.decode(new byte[]{},new byte[]{}),new String[]{},null);
        Uri uri=null;
        // The cursor is null if the query could not run, and moveToFirst is false on an empty
        // result; either way uri stays null and the insert branch runs.
        if(cursor!=null&&cursor.moveToFirst()){
            // Only the first row is used even if several match. For example, id 42 yields
            // downloadsUri with "/42" appended.
            long id=cursor.getLong(0);
            uri= ContentUris.withAppendedId(downloadsUri,id);
            String TAG=StringDecoder.decode(new byte[]{},new byte[]{});
            String msg=StringDecoder.decode(new byte[]{},new byte[]{})+uri;
        }
        // Closing here covers both the found and empty paths, so no cursor stays open during the
        // insert below.
        if(cursor!=null){
            cursor.close();
        }
        if(uri!=null){
            return uri;
        }else{
            final ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), fileName);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), mimeType);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), relativePath);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}),title);
            return resolver.insert(downloadsUri, contentValues);
        }
    }
    /**
     * The same lookup as getOrInsertDownloadUri without the insert, so the result is null when no
     * row matches.
     */
    public static Uri findDownloadUri(String fileName){
        ContentResolver resolver=AppHelper.getApplication().getContentResolver();
        Cursor cursor=resolver.query(downloadsUri, new String[]{},StringDecoder.decode(new byte[]{},new byte[]{}),new String[]{},null);
        Uri uri=null;
        if(cursor!=null&&cursor.moveToFirst()){
            long id=cursor.getLong(0);
            uri= ContentUris.withAppendedId(downloadsUri,id);
            String TAG=StringDecoder.decode(new byte[]{},new byte[]{});
            String msg=StringDecoder.decode(new byte[]{},new byte[]{}) +uri;
        }
        if(cursor!=null){
            cursor.close();
        }
        return uri;
    }
    /**
     * Does nothing when the lookup finds no row. Otherwise it deletes exactly the one row
     * addressed by its id Uri.
     */
    public static void deleteDownload(String fileName){
        ContentResolver resolver=AppHelper.getApplication().getContentResolver();
        Uri uri=findDownloadUri(fileName);
        if(uri!=null){
            resolver.delete(uri,null,null);
        }
    }
    /**
     * The base Uri for the image lookups and inserts below, kept separate from downloadsUri so ids
     * are never mixed between collections.
     */
    private static final Uri imagesUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Mirrors getOrInsertDownloadUri against the Images collection. Its fourth value is a fixed
     * decoded string, not a caller parameter.
     */
    public static Uri getOrInsertImageUri(String fileName, String mimeType, String relativePath){
        ContentResolver resolver=AppHelper.getApplication().getContentResolver();
        Cursor cursor=resolver.query(imagesUri, new String[]{},StringDecoder.decode(new byte[]{},new byte[]{}),new String[]{},null);
        Uri uri=null;
        if(cursor!=null&&cursor.moveToFirst()){
            long id=cursor.getLong(0);
            uri= ContentUris.withAppendedId(imagesUri,id);
            String TAG=StringDecoder.decode(new byte[]{},new byte[]{});
            String msg=StringDecoder.decode(new byte[]{},new byte[]{})+uri;
        }
        if(cursor!=null){
            cursor.close();
        }
        if(uri!=null){
            return uri;
        }else{
            final ContentValues contentValues =new ContentValues();
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), fileName);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), mimeType);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}), relativePath);
            contentValues.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            return resolver.insert(imagesUri, contentValues);
        }
    }
    /**
     * Image counterpart of findDownloadUri: it returns the first matching row's Uri or null, and
     * never inserts.
     */
    public static Uri findImageUri(final String fileName){
        ContentResolver resolver=AppHelper.getApplication().getContentResolver();
        Cursor cursor=resolver.query(imagesUri, new String[]{},StringDecoder.decode(new byte[]{},new byte[]{}),new String[]{},null);
        Uri uri=null;
        if(cursor!=null&&cursor.moveToFirst()){
            long id=cursor.getLong(0);
            uri= ContentUris.withAppendedId(imagesUri,id);
            String TAG=StringDecoder.decode(new byte[]{},new byte[]{});
            String msg=StringDecoder.decode(new byte[]{},new byte[]{})+uri;
        }
        if(cursor!=null){
            cursor.close();
        }
        return uri;
    }
}
