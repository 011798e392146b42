package in.lorrorel.pumps4;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startStub() {
        CatalogueStub.start();
    }

    /** Opens the catalogue as the screens do; answers its version and its number of categories. */
    private String open() {
        SQLiteDatabase database = new DatabaseHelper(context, "Pumps.db").openDataBase();
        String seen = DatabaseUtils.stringForQuery(database, "select version from version", null)
                + "/" + DatabaseUtils.queryNumEntries(database, "category");
        database.close();
        return seen;
    }

    /** Changes the local copy: another version, and one category fewer. */
    private void alterLocal(String version) {
        SQLiteDatabase local = SQLiteDatabase.openDatabase(context.getDatabasePath("Pumps.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        local.execSQL("update version set version=?", new Object[] {version});
        local.execSQL("delete from category where categoryid=6");
        local.close();
    }

    @Test
    public void firstOpenDownloadsTheCatalogue() {
        assertEquals("2026.1/4", open());
    }

    @Test
    public void laterOpensDownloadAgainOnlyWhenTheServerVersionDiffers() {
        open();
        alterLocal("2026.1");
        assertEquals("same version: local copy kept", "2026.1/3", open());
        alterLocal("2025.9");
        assertEquals("other version: downloaded again", "2026.1/4", open());

        alterLocal("2025.9");
        String versionUrl = DatabaseHelper.URL_VERSION, dbUrl = DatabaseHelper.URL_DB;
        DatabaseHelper.URL_VERSION = "http://127.0.0.1:9/Home/getVersion";
        DatabaseHelper.URL_DB = "http://127.0.0.1:9/Home/Index";
        try {
            assertEquals("server unreachable: local copy kept", "2025.9/3", open());
        } finally {
            DatabaseHelper.URL_VERSION = versionUrl;
            DatabaseHelper.URL_DB = dbUrl;
        }
    }
}
