/*
 * Sleep-timer screen where hours and minutes are entered with an on-screen number pad. Start
 * validates the entry, stores the start time and total minutes in default shared preferences and
 * starts Timer_Service. Cancel stops the service and clears those keys. The keys data, hours, min
 * and finish carry the timer state across launches: initViews reads them on creation to show
 * either the setup layout or the running layout. A TimerReceiver is registered from onCreate to
 * onDestroy, and Back returns the shown timer text as the MyData result.
 */
package app.zallatix.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.zallatix.customviews.ProgressArc;
import app.zallatix.devan.R;
import app.zallatix.services.Timer_Service;
import app.zallatix.utils.LocaleHelper;

import cat.xojan.numpad.NumPadView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Timer_Activity extends AppCompatActivity implements View.OnClickListener
{
	private View separatorView;
    TextView timerOffText;
    TextView timerText;
    RelativeLayout timerRoundLayout;
    EditText minutesInput;
    EditText hoursInput;
    LinearLayout timerOnLayout;
    String timerValue;
    LinearLayout timerSetLayout;
    /**
     * A single editor is used for every write in this class. Each put is followed by commit, which
     * writes synchronously before the next step.
     */
    SharedPreferences.Editor prefsEditor;
    Button startButton;
    Button cancelButton;
    NumPadView numPad;

	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocaleHelper.applySavedLocale(newBase));
		LocaleHelper.setLocale(this, "en");
	}

	/**
	 * Created by the field initialiser, so it exists before onCreate registers it and is still set
	 * when onDestroy unregisters it.
	 */
	private BroadcastReceiver timerReceiver = new TimerReceiver(this);

	private void setClickListeners()
	{
		startButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed()
	{
		// On every Back press, the current timer text, possibly empty, goes back to the caller
		// under MyData with RESULT_OK.
		String data = timerText.getText().toString();
		Intent output = new Intent();
		output.putExtra("MyData", data);
		setResult(RESULT_OK, output);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_timer:
			{
				String selectedHourCount = hoursInput.getText().toString();
				String selectedMinuteCount = minutesInput.getText().toString();

				// The timer goes on only if either field differs from the text "00". For example,
				// 00 and 15 passes, while 00 and 00 shows select_value_for_timer. A single "0" is
				// not "00", so it also passes this check.
				if (!selectedHourCount.equalsIgnoreCase("00") || !selectedMinuteCount.equalsIgnoreCase("00"))
				{
					// These writes come before the empty-field and range checks below, so they
					// stay in place even when the entry is then rejected.
					prefsEditor.putBoolean("finish", true).commit();
					prefsEditor.putString("data", "").commit();
					prefsEditor.putString("hours", "").commit();
					prefsEditor.putString("min", "").commit();

					// With an empty hours or minutes field, nothing is started and no message is
					// shown.
					if (!selectedHourCount.equals("") && !selectedMinuteCount.equals(""))
					{
						int hours24 = Integer.valueOf(selectedHourCount);
						int min60 = Integer.valueOf(selectedMinuteCount);

						// Hours up to 24 and minutes up to 59 are accepted. So 24:59 starts a
						// timer, while 25:00 or 01:60 shows select_valid_time_for_timer.
						if (hours24 > 24 || min60 >= 60)
						{
							Toast.makeText(getApplicationContext(), R.string.select_valid_time_for_timer,
									Toast.LENGTH_SHORT).show();
						}
						else
						{
							cancelButton.setVisibility(View.VISIBLE);
							startButton.setVisibility(View.GONE);
							startButton.setEnabled(false);
							timerText.setText("");

							Calendar calendar = Calendar.getInstance();
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
							// Wall-clock start time as HH:mm:ss. It is stored under data, and
							// initViews treats a non-empty data value as a stored timer.
							String systemTime = simpleDateFormat.format(calendar.getTime());

							prefsEditor.putString("data", systemTime).commit();
							String minutesLeft = minutesInput.getText().toString();
							// total duration in minutes
							long totalMinutes = Integer.parseInt(selectedHourCount) * 60L;
							totalMinutes += Integer.parseInt(minutesLeft);
							// Despite the key name, hours holds the total minutes, and min keeps
							// only the minute field. For example, 2 hours and 15 minutes gives
							// 2*60+15 = 135 under hours and 15 under min.
							String totalMinutesText = String.valueOf(totalMinutes);
							prefsEditor.putString("hours", totalMinutesText).commit();
							prefsEditor.putString("min", minutesLeft).commit();

							// The setup views are hidden and the running views are shown, matching
							// the layout that initViews restores when finish is true.
							timerSetLayout.setVisibility(View.GONE);
							numPad.setVisibility(View.GONE);
							separatorView.setVisibility(View.GONE);
							timerRoundLayout.setVisibility(View.VISIBLE);
							timerOffText.setVisibility(View.GONE);
							timerText.setVisibility(View.VISIBLE);
							timerOnLayout.setVisibility(View.VISIBLE);
							// The service is started after every commit, so all stored values are
							// already written when it starts.
							startService(new Intent(getApplicationContext(), Timer_Service.class));
						}
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.select_value_for_timer, Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;

			case R.id.btn_cancel:
			{
				// Cancel reverses Start. It stops the service, restores the setup layout, sets
				// finish to false and clears data, hours and min, so the next initViews shows the
				// setup view.
				stopService(new Intent(getApplicationContext(), Timer_Service.class));
				timerOnLayout.setVisibility(View.GONE);
				timerOffText.setVisibility(View.VISIBLE);
				timerSetLayout.setVisibility(View.VISIBLE);
				numPad.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
				prefsEditor.putBoolean("finish", false).commit();
				prefsEditor.putString("data", "").commit();
				prefsEditor.putString("hours", "").commit();
				prefsEditor.putString("min", "").commit();
				startButton.setEnabled(true);
				timerText.setText("");
				cancelButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				timerRoundLayout.setVisibility(View.GONE);
			}
			break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle saved)
	{
		super.onCreate(saved);
		setContentView(R.layout.activity_timer);
		TextView backLabel = findViewById(R.id.text_toolbar_back_label);
		backLabel.setOnClickListener(new BackButtonListener(this));
		initViews();
		setClickListeners();
		// Registered here and unregistered in onDestroy, so broadcasts are received for the
		// activity's whole life, including while it is paused.
		registerReceiver(timerReceiver, new IntentFilter(Timer_Service.receiverAction));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (timerReceiver != null)
		{
			unregisterReceiver(timerReceiver);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@SuppressLint("CommitPrefEdits")
	private void initViews()
	{
		startButton = findViewById(R.id.btn_timer);
		timerText = findViewById(R.id.tv_timer);
		timerOffText = findViewById(R.id.timer_status_off);
		hoursInput = findViewById(R.id.edt_hr);
		minutesInput = findViewById(R.id.edt_min);
		cancelButton = findViewById(R.id.btn_cancel);
		timerSetLayout = findViewById(R.id.lin_timer);
		timerRoundLayout = findViewById(R.id.timer_round);
		timerOnLayout = findViewById(R.id.layout_timer_on);
		separatorView = findViewById(R.id.edit_text_seperator);
		ProgressArc progressArc = findViewById(R.id.progressArc);
		progressArc.setEnabled(false);
		// setShowSoftInputOnFocus exists from API 21. It stops the system keyboard from opening on
		// focus, so input comes through numPad.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			minutesInput.setShowSoftInputOnFocus(false);
			hoursInput.setShowSoftInputOnFocus(false);
		}
		hoursInput.setOnClickListener(new HoursFieldClickListener(this));
		minutesInput.setOnClickListener(new MinutesFieldClickListener(this));
		cancelButton.setVisibility(View.GONE);
		timerText.setText("");
		numPad = findViewById(R.id.custom_number_pad);
		numPad.setNumberPadClickListener(new NumpadListener(this));
		// The same default preferences file holds the timer state. The editor is kept in a field
		// for the writes in onClick.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = preferences.edit();
		try
		{
			String previousTime = preferences.getString("data", "");
			// matches("") is true only for an empty string, so a missing start time means setup
			// mode.
			if (previousTime.matches(""))
			{
				startButton.setEnabled(true);
				cancelButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				timerText.setText("");
			}
			else
			{
				// With a start time stored, finish set to true restores the running layout. false
				// keeps the setup layout with Start enabled and Cancel hidden.
				boolean isTimerOn = preferences.getBoolean("finish", false);
				if (isTimerOn == true)
				{
					startButton.setEnabled(false);
					timerSetLayout.setVisibility(View.GONE);
					numPad.setVisibility(View.GONE);
					separatorView.setVisibility(View.GONE);
					timerRoundLayout.setVisibility(View.VISIBLE);
					timerOffText.setVisibility(View.GONE);
					timerText.setVisibility(View.VISIBLE);
					timerOnLayout.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
					startButton.setVisibility(View.GONE);
				}
				else
				{
					startButton.setEnabled(true);
					timerText.setText("");
					cancelButton.setVisibility(View.GONE);
					startButton.setVisibility(View.VISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			// If a key holds a value of another type, SharedPreferences throws ClassCastException.
			// The exception is only printed, and the views keep the state set above the try.
			e.printStackTrace();
		}
	}

	/**
	 * Closes the soft keyboard for the window that holds the given field. Flag 0 adds no extra
	 * hide conditions.
	 */
	void hideKeyboard(EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
