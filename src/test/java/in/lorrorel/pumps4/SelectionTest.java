/*
 * Drives a search from the Selection tab to the screens it opens. search fills length, size and
 * head, picks the spinner entry by its label and taps the search button. matches builds
 * ListActivity from that intent, rows reads its adapter back as strings, and tapRow clicks a row
 * and returns what it started. The expected rows come from the stub server's catalogue, which
 * launch makes available.
 */
package in.lorrorel.pumps4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import in.lorrorel.pumps4.dbObjects.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    private static MainActivity selectionTab() {
        MainActivity activity = MainActivityTest.launch();
        // Tab 2 is Selection; selecting it makes its inputs reachable with findViewById.
        MainActivityTest.selectTab(activity, 2);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the Selection tab and taps Search; answers what that started. */
    private static Intent search(String length, String size, String head, String drivenBy) {
        MainActivity activity = selectionTab();
        type(activity, R.id.line_Length, length);
        type(activity, R.id.line_Size, size);
        type(activity, R.id.head, head);
        AppCompatSpinner spinner = (AppCompatSpinner) activity.findViewById(R.id.drivenBy);
        // The spinner is set by the position of the label in its adapter, so callers pass the
        // shown text, such as Electric Motor or Tractor.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(drivenBy));
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListActivity matches(String length, String size, String head, String drivenBy) {
        return Robolectric.buildActivity(ListActivity.class, search(length, size, head, drivenBy)).setup().get();
    }

    /** The listed rows: a header as [category name], a product as its name. */
    private static List<String> rows(ListActivity activity) {
        ProductListAdapter1 adapter = (ProductListAdapter1) ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Product row = adapter.getItem(i);
            // Type 1 is ProductListAdapter1's header type, whose category name lives in the code
            // field.
            rows.add(adapter.getItemViewType(i) == 1 ? "[" + row.getCode() + "]" : row.getName());
        }
        return rows;
    }

    private static Intent tapRow(ListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The position also serves as the row id, matching ProductListAdapter1's getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void selectionTabNeedsLengthSizeAndHeadThenSearches() {
        MainActivity activity = selectionTab();
        AppCompatSpinner spinner = (AppCompatSpinner) activity.findViewById(R.id.drivenBy);
        // The spinner has three entries; entry 1 is Electric Motor, and entry 2, chosen below,
        // reaches the intent as Diesel Engine.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Electric Motor", spinner.getAdapter().getItem(1));

        int[] required = {R.id.line_Length, R.id.line_Size, R.id.head};
        String[] values = {"1500", "3", "30"};
        // Each tap must flag the first field that is still empty and start nothing. Each value is
        // typed only afterwards, which shows that validation checks length, then size, then head.
        for (int i = 0; i < required.length; i++) {
            activity.findViewById(R.id.email_sign_in_button).performClick();
            assertEquals("required!", ((TextView) activity.findViewById(required[i])).getError());
            assertNull(shadowOf(activity).getNextStartedActivity());
            type(activity, required[i], values[i]);
        }
        spinner.setSelection(2);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), search.getComponent().getClassName());
        // All four extras travel as strings: 1500, 3, 30 and the spinner's label.
        assertEquals("1500/3/30/Diesel Engine", search.getStringExtra("lineLength") + "/" + search.getStringExtra("lineSize")
                + "/" + search.getStringExtra("head") + "/" + search.getStringExtra("drivenBy"));
    }

    @Test
    public void matchingPumpsAreListedUnderTheirCategoriesInSeqOrder() {
        ListActivity list = matches("1500", "3", "30", "Electric Motor");
        // With head 30, Monoblock MB-5 and Submersible SB-7 both match, each under its own header,
        // with the headers in seq order.
        assertEquals(Arrays.asList("[Monoblock Pump]", "Monoblock MB-5", "[Submersible Pump]", "Submersible SB-7"), rows(list));

        // Row 1 is a product and opens its details by productId, 4 here. Row 2 is a header and
        // opens its category's table with id 2 and its name.
        Intent product = tapRow(list, 1);
        assertEquals(DetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(4, product.getIntExtra("productId", 0));
        Intent header = tapRow(list, 2);
        assertEquals(ImageViewActivity.class.getName(), header.getComponent().getClassName());
        assertEquals(2, header.getIntExtra("categoryId", 0));
        assertEquals("Submersible Pump", header.getStringExtra("categoryName"));
    }

    @Test
    public void lengthRoundsUpToWholeThousandsAndHeadIsALowerBound() {
        // Raising head from 30 to 80 at the same size leaves only Submersible SB-7. Length 2001
        // with size 4, head 100 and Tractor drive finds Tractor Pump MT-5.
        assertEquals(Arrays.asList("[Submersible Pump]", "Submersible SB-7"), rows(matches("2000", "3", "80", "Electric Motor")));
        assertEquals(Arrays.asList("[Multistage Tractor Driven Pump]", "Tractor Pump MT-5"), rows(matches("2001", "4", "100", "Tractor")));
    }

    @Test
    public void noMatchSuggestsTheMultistageTractorDrivenPump() {
        // Head 81, with the other inputs of the passing search, matches nothing, so ListActivity
        // finishes and starts SuggestionActivity instead.
        ListActivity list = matches("1500", "3", "81", "Electric Motor");
        assertTrue(list.isFinishing());
        Intent suggestion = shadowOf(list).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), suggestion.getComponent().getClassName());

        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, suggestion).setup().get();
        activity.findViewById(R.id.suggestionButton).performClick();
        // The button's start is read from the application's record of started activities, and it
        // must open the table of category 9.
        Intent table = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(9, table.getIntExtra("categoryId", 0));
        assertEquals("Multistage Tractor Driven Pump", table.getStringExtra("categoryName"));
    }

    @Test
    public void detailsShowTheProductAndItsPumpData() {
        Intent product = tapRow(matches("1500", "3", "30", "Electric Motor"), 1);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, product).setup().get();
        int[] ids = {R.id.pump_Name, R.id.pump_Code, R.id.pump_Rpm, R.id.pump_Hp, R.id.pump_DrivenBy, R.id.pump_Head,
                R.id.pump_LineSize, R.id.pump_Remark};
        // Expected texts in the order of ids, each shown with a trailing newline: rpm and hp print
        // as doubles, while driven by, head and line size print as comma lists.
        String[] shown = {"Monoblock MB-5", "MB5", "2880.0", "5.0", "Electric Motor,Diesel Engine", "35,40", "3,2.5", "Belt drive"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i] + "\n", ((TextView) details.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void upButtonShowsAndGoesBack() {
        ListActivity list = matches("1500", "3", "30", "Electric Motor");
        // The list itself, a product's details, a header's table and a suggestion built with no
        // intent each get the same up-button check.
        AppCompatActivity[] screens = {list,
                Robolectric.buildActivity(DetailsActivity.class, tapRow(list, 1)).setup().get(),
                Robolectric.buildActivity(ImageViewActivity.class, tapRow(list, 0)).setup().get(),
                Robolectric.buildActivity(SuggestionActivity.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            // Home-as-up must be on, and tapping home must be handled and must finish the screen.
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }
}
