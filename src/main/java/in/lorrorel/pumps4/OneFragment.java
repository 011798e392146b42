/*
 * Inflates the home tab's layout and wires its whyUsButton so a tap starts WhyUs from the hosting
 * activity.
 */
package in.lorrorel.pumps4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The home tab: the app's name and a button that opens WhyUs. */
public class OneFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        rootView.findViewById(R.id.whyUsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WhyUs.class));
            }
        });
        return rootView;
    }
}
