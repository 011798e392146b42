/*
 * Shows the whyUs string resource, rendering its HTML markup as styled text.
 */
package in.lorrorel.pumps4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

public class WhyUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_us);

        TextView whyUsText = (TextView) findViewById(R.id.whyUs);
        String text = getString(R.string.whyUs);
        whyUsText.setText(Html.fromHtml(text));
    }
}
