/*
 * Inflates one remote page whose Power button parses the page's frequency and space-separated
 * pattern, vibrates if the setting is on, and hands both to IrTransmitListener. The working button
 * hides both feedback buttons, and not-working opens SendDeviceModelActivity. Both values travel
 * in the fragment arguments, so a recreated fragment still has them.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollaria.voltasacremotecontrol.R;

/**
 * One remote page: Power sends the remote's IR pattern, then asks whether it worked.
 */
public class RemoteFragment extends Fragment {

    /**
     * Both values stay strings in the arguments and are parsed again on every Power press.
     */
    static RemoteFragment newInstance(String frequency, String pattern) {
        Bundle args = new Bundle();
        args.putString("frequency", frequency);
        args.putString("pattern", pattern);
        RemoteFragment fragment = new RemoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.remote_page, container, false);

        view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates for 100 ms only when the Vibration preference's checkbox key is true;
                // it defaults to false.
                if (getActivity().getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", false)) {
                    ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                }
                // Splits on single spaces, so "9000 4500 560" becomes {9000, 4500, 560}. A
                // non-numeric or empty part, such as one left by a double space, makes parseInt
                // throw NumberFormatException.
                String[] parts = getArguments().getString("pattern").split(" ");
                int[] pattern = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i]);
                }
                new IrTransmitListener(Integer.parseInt(getArguments().getString("frequency")), pattern,
                        view, getActivity()).transmitIr();
            }
        });

        view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SendDeviceModelActivity.class));
            }
        });

        view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured page view rather than v, because both buttons must be hidden,
                // not only the one that was clicked.
                view.findViewById(R.id.working).setVisibility(View.GONE);
                view.findViewById(R.id.notworking).setVisibility(View.GONE);
            }
        });
        return view;
    }
}
