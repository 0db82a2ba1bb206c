/*
 * Lets the user type a device model and send it by email with the phone's manufacturer and model
 * name, labelled "Device Model". If no app handles mailto links, a toast is shown instead. BACK
 * opens HomeActivity without calling super, so this activity is not finished and stays on the back
 * stack.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollaria.voltasacremotecontrol.R;

public class SendDeviceModelActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);

        findViewById(R.id.parent);

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tx = findViewById(R.id.modelNo);
                // The typed text is sent as is, even when empty.
                String deviceModel = tx.getText().toString();

                Intent i;
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto
                // links; the address and subject come from string resources.
                i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.email), null));
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                i.putExtra(Intent.EXTRA_TEXT,
                        "Device Name : " + getDeviceName() + "\n" + "\n" + "Device Model : " + deviceModel);

                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(i, "Send email..."));
                } else {
                    Toast.makeText(SendDeviceModelActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
    /**
     * Prefixes the manufacturer unless the model already starts with it, case-sensitively. With
     * manufacturer "abc", model "abc X1" gives "Abc X1" and model "ABC X1" gives "Abc ABC X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }


    /**
     * Capitalizes the first letter at the start or after whitespace. A digit does not clear the
     * flag, so "abc 2x" becomes "Abc 2X". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }
    
    @Override
    public void onBackPressed() {
        Intent in = new Intent(SendDeviceModelActivity.this, HomeActivity.class);
        startActivity(in);

    }
}
