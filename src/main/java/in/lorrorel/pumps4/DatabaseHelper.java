/*
 * Keeps a local SQLite copy of the catalogue in step with a server. On construction it opens the
 * local file if one exists, compares its stored version with the version the server reports, and
 * downloads the whole file again when they differ or when there is no local file. DB_PATH and
 * DB_NAME are static, so the most recently constructed helper sets them for all instances.
 */
package in.lorrorel.pumps4;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The server base address can be overridden through the pumps4.server system property. Both
     * endpoint URLs below are built from it once, when the class loads.
     */
    public static String SERVER_URL = System.getProperty("pumps4.server", "http://203.0.113.10:3540");
    public static String URL_DB = SERVER_URL+"/Home/Index";
    public static String URL_VERSION = SERVER_URL+"/Home/getVersion";
    public static String DB_PATH;
    public static String DB_NAME;
    public SQLiteDatabase database;
    public final Context context;

    public DatabaseHelper(Context context, String DB_NAME) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // This is the database directory with a trailing slash, so DB_PATH + DB_NAME is the full
        // file path every method here uses.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.DB_NAME = DB_NAME;
        openDataBase();
    }
    /**
     * Reads the first row of the version table through its own read-only connection, and returns
     * an empty string when the table has no rows. The file must already exist, so callers check
     * for it first.
     */
    private String getDBVersion() {
        SQLiteDatabase checkDB;
        checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,SQLiteDatabase.OPEN_READONLY);
        String ver="";
        String selectQuery = "SELECT version FROM version";
        Cursor cursor = checkDB.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            ver=cursor.getString(0);
        }
        cursor.close();
        checkDB.close();
        return ver;
    }
    /**
     * Existence is tested by attempting a read-only open. Any failure is logged and reported as
     * false, and a handle that did open is closed at once.
     */
    private boolean checkDBExists(){
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,SQLiteDatabase.OPEN_READONLY);}catch(SQLException sqlException){Log.e(getClass().toString(), "Error while checking db:SQLException:" + sqlException.toString());}
        catch(Exception e) {Log.e(getClass().toString(),"Error while checking db:Exception:"+e.toString());}
        if (checkDB != null)
            checkDB.close();
        return checkDB != null ? true : false;
    }

    private String getServerVersion() {
        String version="";
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(URL_VERSION);
            URLConnection con = url.openConnection();
            InputStream in = con.getInputStream();
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // response body as the version. Any failure leaves the empty string.
            Scanner s = new Scanner(in).useDelimiter("\\A");
            version = s.hasNext() ? s.next() : "";
            s.close();
        } catch (Exception e) {
        }
        return version;
    }
    private void verifyVersion(String ver){
        try{
            String sver=getServerVersion();
            // Any difference triggers a full download, including an empty server reply caused by a
            // failed request.
            if(!sver.equals(ver)){
                getFromServer();
            }
        }catch (Exception e){
        }
    }
    private void getFromServer(){
        InputStream istream = null;
        FileOutputStream fos = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            istream = new java.net.URL(URL_DB).openStream();
            BufferedInputStream ist=new BufferedInputStream(istream);

            // The whole response is collected in memory before the output file is opened. A
            // download that fails part-way therefore leaves the existing local file untouched.
            ByteArrayOutputStream buffer= new ByteArrayOutputStream();

            byte[] bytesToRead=new byte[50];
            while (true) {
                int current = ist.read(bytesToRead,0,bytesToRead.length);
                if (current == -1) {
                    break;
                }
                buffer.write(bytesToRead, 0, current);

            }
            istream.close();
            Log.d("url", "file downloaded");

            String outFileName=DB_PATH+DB_NAME;
            Log.d("url1", outFileName);
            fos = new FileOutputStream(outFileName);
            Log.d("url2", outFileName);
            fos.write(buffer.toByteArray());
            Log.d("url3", outFileName);
            fos.close();
            Log.d("url4", outFileName);
            Log.d("url1", "6");
            Log.d("url1", "7");
            Log.d("url", "file copied");

        }catch (Exception e){Log.e("error from server",e.toString());
        }finally {
            try {
                if (istream != null) istream.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        if(database == null){
            if(checkDBExists()){
                verifyVersion(getDBVersion());
            }else {
                getFromServer();
                // This re-checks after the download. If there is neither a local file nor a
                // successful download, a toast is shown and null is returned, and callers have to
                // handle that null.
                if(!checkDBExists()){
                    Toast.makeText(context, "The catalogue could not be downloaded. Check the connection.", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
            // The database is opened read-write once and cached, so later calls skip the version
            // check and return the same handle.
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        Log.d("version:",getDBVersion());
        return database ;
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
