/*
 * Checks the start screen and the screens reached from it. launch and selectTab are shared with
 * the other test classes. launch starts the catalogue stub, builds MainActivity from the package's
 * launcher intent and idles the main looper. selectTab picks a tab and idles again before views
 * are looked up. The tests cover tab and pager syncing, the category list with its pictures, a
 * category's technical table and the styled WhyUs text.
 */
package in.lorrorel.pumps4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The manifest's launcher, as the host starts it. */
    static MainActivity launch() {
        // The stub must be running before setup, because creating the category list opens the
        // catalogue.
        CatalogueStub.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs anything the start posted to the main thread before the caller inspects views or
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void selectTab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsFourTabsAndTheCategoriesInSeqOrder() {
        MainActivity activity = launch();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Inquiry", tabs.getTabAt(3).getText());

        selectTab(activity, 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Selecting a tab moved the pager, and setting the pager next must select its tab; this
        // checks both of MainActivity's listeners.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        // Expected categories in seq order with their ids; each row's icon must be the drawable
        // named pump_ plus the id, such as pump_9 for the first.
        int[] ids = {9, 4, 2, 6};
        String[] names = {"Multistage Tractor Driven Pump", "Monoblock Pump", "Submersible Pump", "Centrifugal Pump"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.Itemname)).getText().toString());
            int picture = shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
            assertEquals(activity.getResources().getIdentifier("pump_" + ids[i], "drawable", activity.getPackageName()), picture);
        }
    }

    @Test
    public void tappingACategoryOpensItsTechnicalTable() {
        MainActivity activity = launch();
        selectTab(activity, 1);
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        // Position 1 is Monoblock Pump, id 4; the row view itself is clicked, not the list item.
        list.getAdapter().getView(1, null, list).performClick();
        Intent tapped = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), tapped.getComponent().getClassName());

        ImageViewActivity table = Robolectric.buildActivity(ImageViewActivity.class, tapped).setup().get();
        assertEquals("Monoblock Pump", table.getTitle().toString());
        WebView webView = (WebView) table.findViewById(R.id.webView);
        // The page must be the table style followed by the technical string for the category's id,
        // 4 here.
        assertEquals(table.getString(R.string.table_style) + table.getString(R.string.technical_4),
                shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void whyUsButtonShowsTheStyledText() {
        MainActivity activity = launch();
        activity.findViewById(R.id.whyUsButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        WhyUs whyUs = Robolectric.buildActivity(WhyUs.class, started).setup().get();
        CharSequence text = ((TextView) whyUs.findViewById(R.id.whyUs)).getText();
        assertTrue(text.toString().contains("pumps for every farm and home"));
        // No raw angle brackets and at least one StyleSpan means the text's markup is rendered as
        // styling.
        assertFalse(text.toString().contains("<"));
        assertTrue(((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length > 0);
    }
}
