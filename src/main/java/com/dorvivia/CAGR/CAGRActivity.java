/*
 * Computes a compound annual growth rate from a starting investment, a final value and a duration
 * typed into text fields, and shows it as a percentage cut to one decimal. The calculate button
 * parses the fields and converts the duration to years through convertToYears unless the spinner
 * reads "Years". It then applies (returns / investment)^(1 / years) − 1, checks the ranges and
 * formats the result. A click counter kept in activity preferences under "UseCount" is read at
 * creation and raised after calculate clicks. Once it passes 6, the store page opens and -1 is
 * stored so counting stops.
 */
package com.dorvivia.CAGR;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CAGRActivity extends Activity {
    
    Spinner spinnerUnit;
	/**
	 * Activity reference used by the preference helpers; it must be set before readAppUseCount
	 * runs.
	 */
	CAGRActivity self;
	
			
	//UI
	EditText invest_EdTxt,years_EdTxt,returns_EdTxt;
	Button mCalculateButton = null, mResetButton = null;
	TextView show_result;
	/**
	 * Persisted count of calculate clicks; -1 means counting has been stopped for good.
	 */
	int appUseCount;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    	spinnerUnit = (Spinner)findViewById(R.id.spinner1);

			
		spinnerUnit.setSelection(0);
		
		// Assigned before readAppUseCount, which reads preferences through self and would fail on
		// a null reference.
		self= this;
		readAppUseCount();

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mCalculateButton = (Button) findViewById(R.id.calculate);
		mCalculateButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Both button listeners look the views up lazily on the first click and share
				// these fields afterwards.
				if(invest_EdTxt == null)
				{
					invest_EdTxt = (EditText) findViewById(R.id.editinvestment);
					years_EdTxt = (EditText) findViewById(R.id.edityears);
					returns_EdTxt = (EditText) findViewById(R.id.editreturns);
					show_result = (TextView)findViewById(R.id.show_rr);
				}
				
				double returnRate = 0;
				float investment = 0;
				float years = 0;
				float returns = 0;
				try {
					investment = Float.parseFloat(invest_EdTxt.getText().toString());
					years = Float.parseFloat(years_EdTxt.getText().toString());
					returns = Float.parseFloat(returns_EdTxt.getText().toString());
					
					
					String unitOfDuration = String.valueOf(spinnerUnit.getSelectedItem());
					Log.i("cagrlog", "unitOfDuration" +unitOfDuration);
					
					// Any unit other than Days, Weeks, Months or Years makes convertToYears return
					// 0, which the years check below rejects.
					if(!unitOfDuration.equalsIgnoreCase("Years"))						
					{
						years = convertToYears(years, unitOfDuration);
					}		
				
				
					// The rate is computed before the range checks, so an input such as a zero
					// investment yields a non-finite value that the checks reject before it is
					// shown. Example: 1000 growing to 1331 over 3 years gives 1.331^(1/3) − 1 =
					// 0.1, which is 10 after scaling.
					returnRate = (Math.pow(returns / investment, 1f / years) - 1);
					returnRate = returnRate*100;
					// The bounds apply to years after conversion, so 5000 days (about 13.7 years)
					// passes. Returning here also skips the use-count update further down.
					if( investment <= 0 || investment >= 1e20 || years <= 0 || years >1000)
					{
						showErrorDialog("Please enter correct values","Error");
						return ;
					}
					if( returns <= 0 || returns >= 1e20)
					{
						showErrorDialog("Please enter correct values","Error");
						return ;
					}
					TextView tv = (TextView) findViewById(R.id.show_rr);	
					
					// RoundingMode.DOWN truncates toward zero, so a loss of -5.67 shows as "-5.6",
					// not "-5.7".
					String r = BigDecimal.valueOf(returnRate).setScale(1, RoundingMode.DOWN).toPlainString();
					
					int fractionDigits=0;
					// r is already cut to one decimal in plain notation, never exponent form, so
					// the substring below keeps it. For example, 41.42135623730951 becomes "41.4 %".
					fractionDigits = r.length()- r.indexOf( "." );
					
					if(fractionDigits >= 2)
					{
						 r = r.substring(0, r.indexOf( "." )+2);
						 r += " %";
					}
					else
					{
						r += " %";
					}
					
					tv.setText(getString(R.string.car) + " " + r);

					
					
				
				}catch (Exception e) {
					// Parse errors from empty or non-numeric fields land here, and unlike the
					// range failures they still fall through to the counter update.
					e.printStackTrace();
					showErrorDialog("Please enter correct values","Error");
					
				}
				// Setting both the stored value and the field to -1 stops the check below from
				// counting again, and later launches read -1 as well.
				if(appUseCount>6)
				{
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));    
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						// No app store on this device.
					}
					stopUpdateAppCount();
					appUseCount = -1;
				}
				if(appUseCount>=0)
					updateAppUseCount();
				
			}
		});
		

		mResetButton = (Button) findViewById(R.id.reset);
		mResetButton
		.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if(invest_EdTxt == null)
				{
					invest_EdTxt = (EditText) findViewById(R.id.editinvestment);
					years_EdTxt = (EditText) findViewById(R.id.edityears);
					returns_EdTxt = (EditText) findViewById(R.id.editreturns);
					show_result = (TextView)findViewById(R.id.show_rr);
				}
					
				// Reset clears only the screen; the stored use count is left unchanged.
				invest_EdTxt.setText("0");
				years_EdTxt.setText("0");
				returns_EdTxt.setText("0");
				show_result.setText("Return Rate");
				spinnerUnit.setSelection(0);
			
			}
		});


}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.main_menu, menu);
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Returning true marks every selection as handled, including ids not listed here.
	switch (item.getItemId()) {
	case R.id.OtherApps:
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://apps-blog.example/"));
		startActivity(intent);
		break;
	case R.id.about:
		Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://apps-blog.example/"));
		startActivity(intent1);
		break;
	case R.id.BuyAdFreeVersion:
		// Uses a fixed package id, whereas the calculate handler uses getPackageName.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.dorvivia.CAGR"));  

		try {
			startActivity(goToMarket); 
		} catch (ActivityNotFoundException e) {
			// No app store on this device.
		}

		break;

	}
	return true;
}

public void onDestroy()
{
	super.onDestroy();
}

void showErrorDialog(String msg,String title)
{
	new AlertDialog.Builder(CAGRActivity.this)
	.setTitle( title)
	.setMessage(msg)
	.setNeutralButton("OK", new DialogInterface.OnClickListener() {
		// The button has no action of its own; tapping it only dismisses the dialog.
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	})
	.setIcon(android.R.drawable.ic_dialog_alert	)
	.show();
}

void readAppUseCount()
{
	SharedPreferences m_savedPrefs = self.getPreferences(MODE_PRIVATE);
	// Defaults to 0 when nothing has been stored yet.
	appUseCount = m_savedPrefs.getInt("UseCount", 0);
}
void stopUpdateAppCount()
{
	SharedPreferences m_savedPrefs = self.getPreferences(MODE_PRIVATE);
	SharedPreferences.Editor m_savedPrefsEditor = m_savedPrefs.edit();
	m_savedPrefsEditor.putInt("UseCount", -1);
	// commit writes synchronously, so the -1 is saved before the click handler returns.
	m_savedPrefsEditor.commit();
}
void updateAppUseCount()
{
	SharedPreferences m_savedPrefs = self.getPreferences(MODE_PRIVATE);
	SharedPreferences.Editor m_savedPrefsEditor = m_savedPrefs.edit();
	// Pre-increment keeps the field and the stored value equal; for example, 6 becomes 7 in both.
	m_savedPrefsEditor.putInt("UseCount", ++appUseCount);
	m_savedPrefsEditor.commit();
}
float convertToYears(float years, String unitOfDuration)
{
	float convertedYears = 0;
	// Divides by units per year, so 730 days gives 2.0, 104 weeks 2.0 and 18 months 1.5; an
	// unmatched unit leaves the result at 0.
	if(unitOfDuration.equalsIgnoreCase("Days"))
		convertedYears = (years / 365f);
	else if (unitOfDuration.equalsIgnoreCase("Weeks"))
		convertedYears = (years / 52f);
	else if (unitOfDuration.equalsIgnoreCase("Months"))
		convertedYears = (years / 12f);
	else if (unitOfDuration.equalsIgnoreCase("Years"))
	{
		convertedYears = years;
	}							
	return convertedYears;
	
}
}
