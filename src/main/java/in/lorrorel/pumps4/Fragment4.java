/*
 * An inquiry form that turns its fields into a plain-text email. onCreateView binds twelve text
 * fields and wires the submit button to sendEmail. sendEmail checks the required fields, builds an
 * ACTION_SEND intent addressed to a fixed recipient, and hands it to a mail app. The host activity
 * is finished once the send screen has been started.
 */
package in.lorrorel.pumps4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

public class Fragment4 extends Fragment {
    /**
     * These fields are bound in onCreateView, and sendEmail reads them, so sendEmail can only run
     * after the view exists.
     */
    private EditText inqCompName,inqPerson,inqAddress,inqCity,inqState,inqCountry,inqTel,inqFax,inqMobile,inqEmail,inqWebSite,inqDetails;

    protected void sendEmail() {
        Log.i("Send email", "");
        String[] TO = {"info@vendor.example"};
        String[] CC = {""};
        try {
            // The required fields, in check order, are company, person, address, city, state,
            // details and mobile. Only the first empty one is flagged per tap. Country, telephone,
            // fax, email and website may be left blank.
            if (inqCompName.getText().toString().trim().equals("")) {
                inqCompName.setError("required!");
            } else if (inqPerson.getText().toString().trim().equals("")) {
                inqPerson.setError("required!");
            } else if (inqAddress.getText().toString().trim().equals("")) {
                inqAddress.setError("required!");
            } else if (inqCity.getText().toString().trim().equals("")) {
                inqCity.setError("required!");
            } else if (inqState.getText().toString().trim().equals("")) {
                inqState.setError("required!");
            } else if (inqDetails.getText().toString().trim().equals("")) {
                inqDetails.setError("required!");
            } else if (inqMobile.getText().toString().trim().equals("")) {
                inqMobile.setError("required!");
            } else {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");

                // prefer the Gmail app when it is installed
                final PackageManager pm = getContext().getPackageManager();
                // This lists every activity that can handle the send intent. Any activity whose
                // package ends in ".gm" or whose class name contains "gmail" is chosen, and the
                // last such match wins when there are several.
                final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") ||
                            info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                // With no match, the intent stays implicit and the system resolves it.
                if (best != null)
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);


                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                // EXTRA_EMAIL and EXTRA_CC take String arrays, not single strings.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry from Android App");
                // The body has one label per line followed by the raw field text. Blank optional
                // fields are included as empty values.
                String mailbody = "";
                mailbody += "Inquiry" +
                        "\n";
                mailbody += "\nComapny Name:" + inqCompName.getText();
                mailbody += "\nContact Person:" + inqPerson.getText();
                mailbody += "\nAddress:" + inqAddress.getText();
                mailbody += "\nCity:" + inqCity.getText();
                mailbody += "\nState:" + inqState.getText();
                mailbody += "\nCountry:" + inqCountry.getText();
                mailbody += "\nTel.:" + inqTel.getText();
                mailbody += "\nFax:" + inqFax.getText();
                mailbody += "\nMobile:" + inqMobile.getText();
                mailbody += "\nEmail:" + inqEmail.getText();
                mailbody += "\nWebsite:" + inqWebSite.getText();
                mailbody += "\nDetails:" + inqDetails.getText();
                emailIntent.putExtra(Intent.EXTRA_TEXT, mailbody);
                startActivity(emailIntent);
                // Finishing the host activity right after startActivity closes the form once the
                // mail app is launched.
                getActivity().finish();
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public Fragment4() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_four, container, false);

        inqCompName = (EditText) rootView.findViewById(R.id.inq_compName);
        inqPerson = (EditText) rootView.findViewById(R.id.inq_contactPerson);
        inqAddress = (EditText) rootView.findViewById(R.id.inq_address);
        inqCity = (EditText) rootView.findViewById(R.id.inq_city);
        inqState = (EditText) rootView.findViewById(R.id.inq_state);
        inqCountry = (EditText) rootView.findViewById(R.id.inq_country);
        inqTel = (EditText) rootView.findViewById(R.id.inq_tel);
        inqFax = (EditText) rootView.findViewById(R.id.inq_fax);
        inqMobile = (EditText) rootView.findViewById(R.id.inq_mobile);
        inqEmail = (EditText) rootView.findViewById(R.id.inq_email);
        inqWebSite = (EditText) rootView.findViewById(R.id.inq_website);
        inqDetails = (EditText) rootView.findViewById(R.id.inq_details);

        // Requests the keyboard for the company-name field. SHOW_IMPLICIT makes it a request
        // rather than a forced display.
        InputMethodManager mImm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mImm.showSoftInput(inqCompName, InputMethodManager.SHOW_IMPLICIT);

        Button submitButton = (Button) rootView.findViewById(R.id.inq_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        return rootView;
    }
}
