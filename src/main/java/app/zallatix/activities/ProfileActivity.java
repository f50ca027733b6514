/*
 * Profile screen that fills the username and phone fields from stored preferences and passes both
 * fields to ProfileSubmitListener when the sign-in button is tapped. The city row shows the stored
 * city and lets the user change it only when AppUtils.isAvailable() is false; otherwise the row is
 * hidden. finishWithResult closes the screen with RESULT_OK.
 */
package app.zallatix.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.zallatix.devan.R;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

public class ProfileActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    /**
     * Reports RESULT_OK before closing, so the launching activity can tell a completed profile
     * from a plain back press, which leaves the default cancelled result.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");
        final EditText usernameInput = findViewById(R.id.et_username);
        final EditText phoneInput = findViewById(R.id.et_phone);
        // Only non-empty stored values are copied in, so an empty preference leaves the field as
        // the layout defines it.
        if (!TextUtils.isEmpty(PrefsUtils.getStringPref(this, "username"))) {
            usernameInput.setText(PrefsUtils.getStringPref(this, "username"));
        }
        if (!TextUtils.isEmpty(PrefsUtils.getStringPref(this, "phonenumber"))) {
            phoneInput.setText(PrefsUtils.getStringPref(this, "phonenumber"));
        }
        findViewById(R.id.button_signin).setOnClickListener(new ProfileSubmitListener(this, phoneInput, usernameInput));
        if (!AppUtils.isAvailable()) {
            if (!TextUtils.isEmpty(PrefsUtils.getStringPref(getApplicationContext(), "selected_city"))) {
                ((TextView) findViewById(R.id.tv_city)).setText(PrefsUtils.getStringPref(getApplicationContext(), "selected_city"));
            }
            findViewById(R.id.relativeLayout3).setOnClickListener(new CityFragmentListener(this));
        } else {
            findViewById(R.id.relativeLayout3).setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard as the screen goes away so it does not stay open over the next
        // screen.
        AppUtils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
