/*
 * Exercises how DatabaseHelper keeps the local catalogue in step with the stub server. open
 * reduces the catalogue to its version, a slash and its category count. alterLocal edits the
 * downloaded copy, so a later open shows whether that copy was kept or replaced. Tests swap
 * DatabaseHelper's static URLs to make the server unreachable and restore them in finally.
 */
package in.lorrorel.pumps4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        // For example, a full download yields the server version, a slash and 4, the number of
        // category rows.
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
        // Category 6 is the Centrifugal Pump row; its absence shows a kept copy, with the count
        // reading 3 rather than 4.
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
        // Setting the server's own version with one category gone checks that a matching version
        // keeps the local rows.
        alterLocal("2026.1");
        assertEquals("same version: local copy kept", "2026.1/3", open());
        alterLocal("2025.9");
        assertEquals("other version: downloaded again", "2026.1/4", open());

        // The copy is outdated again, but now both URLs point where the assertion expects no
        // answer, so the outdated copy with 3 categories must survive.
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

    @Test
    public void firstStartWithTheServerUnreachableSaysSoAndDownloadsOnALaterOpen() {
        String dbUrl = DatabaseHelper.URL_DB;
        // Only the download URL is broken; the version URL stays valid.
        DatabaseHelper.URL_DB = "http://127.0.0.1:9/Home/Index";
        try {
            MainActivity activity = MainActivityTest.launch();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("could not be downloaded"));
            MainActivityTest.selectTab(activity, 2);
            // The second fragment held by the manager is the category list; with no catalogue, it
            // has no rows.
            ListView categories = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView();
            assertEquals(0, categories.getAdapter().getCount());
            for (int id : new int[] {R.id.line_Length, R.id.line_Size, R.id.head}) {
                ((EditText) activity.findViewById(id)).setText("2000");
            }
            activity.findViewById(R.id.email_sign_in_button).performClick();
            Intent search = shadowOf(activity).getNextStartedActivity();
            // With no catalogue, a search is expected to close the results screen as soon as it is
            // set up.
            assertTrue(Robolectric.buildActivity(ListActivity.class, search).setup().get().isFinishing());
        } finally {
            DatabaseHelper.URL_DB = dbUrl;
        }
        // Once the URL is restored, a later open is expected to download the full catalogue.
        assertEquals("2026.1/4", open());
    }
}
