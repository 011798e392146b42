/*
 * Sets up the start screen. Four titled tabs are added to the layout's TabLayout, and the
 * ViewPager gets a PagerAdapter for four pages. Each widget is then made to follow the other, so
 * swiping and tapping stay in step.
 */
package in.lorrorel.pumps4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/** The start: four tabs over a ViewPager fed by PagerAdapter. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Products"));
        tabLayout.addTab(tabLayout.newTab().setText("Selection"));
        tabLayout.addTab(tabLayout.newTab().setText("Inquiry"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is fixed at 4 to match the four tabs added above, so adding a tab means
        // changing both.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 4));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
