/*
 * Collects a security question and answer for password recovery, then sends the user on to lock
 * setup. The spinner's selection listener keeps the chosen question in item. The done button saves
 * item and the typed answer through Constant, then opens PinLockActivity or PattrenActivity
 * depending on the LOCK_TYPE extra read in onCreate. An empty answer is refused with an error on
 * the field.
 */
package egi.gallery.photovideo.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class QuestionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener 
{
	private Toolbar toolbar;
	private ImageView img_menu;
	private ImageView img_menu_right;
	private ImageView img_back;
	private ImageView ivsearch;
	
	private int backPressCount;
	private Button btndone;
	EditText edtanswer;
	/**
	 * Question text of the current spinner selection; null until the spinner reports a selection,
	 * and saved as it is by the done button.
	 */
	String item;
	SharedPreferences settings;
	/**
	 * Lock kind passed in by the caller; null when the activity was started without extras or
	 * without this key.
	 */
	private String LOCK_TYPE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_question);
		getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN ,
				WindowManager.LayoutParams. FLAG_FULLSCREEN);

		Bundle extras = getIntent().getExtras();

		if(extras ==null) {

			LOCK_TYPE= null;

		}

		else {

			LOCK_TYPE = extras.getString("LOCK_TYPE");
		}
		
		toolbar = (Toolbar) findViewById(R.id.toolbar1);
		
		ivsearch		= (ImageView)findViewById(R.id.ivsearch);
		img_menu		= (ImageView)findViewById(R.id.img_menu);
		img_menu_right 	= (ImageView)findViewById(R.id.img_menu_right);
		img_menu_right.setVisibility(View.GONE);
		img_menu.setVisibility(View.GONE);
		img_back        = (ImageView)findViewById(R.id.img_back);
		ivsearch.setVisibility(View.GONE);
		
		// Only the back arrow is left visible, and it runs onBackPressed, which closes this
		// screen.
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();			
			}
		});
		setSupportActionBar(toolbar);
		Spinner spinner = (Spinner) findViewById(R.id.spinner);
	
		btndone		=(Button)findViewById(R.id.btndone);
		edtanswer	=(EditText)findViewById(R.id.edtanswer);
		btndone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only an exactly empty answer is refused; text made of spaces passes and is saved
				// unchanged.
				if(!edtanswer.getText().toString().equalsIgnoreCase("") &&edtanswer.getText().toString()!=null){
					
					// Question and answer are stored before the next screen opens, so they stay
					// saved even if lock setup is not completed.
					Constant.setforgot_pwdquestion(QuestionActivity.this,item);
					Constant.setforgot_pwdans(QuestionActivity.this,edtanswer.getText().toString());
				
					
				// Only "pin", in any letter case, leads to PIN setup. Any other value, or none,
				// opens pattern setup.
				if ("pin".equalsIgnoreCase(LOCK_TYPE)){
					Intent i = new Intent(QuestionActivity.this,PinLockActivity.class);
					startActivity(i);
				}
				
				else{
					Intent i = new Intent(QuestionActivity.this,PattrenActivity.class);
					startActivity(i);
				}
					
				}else{
					edtanswer.setError("Answer is Required");
				}
				
			}
		});
	
		
	
		
		spinner.setOnItemSelectedListener(this);
		
		// Six fixed questions, shown in this order; the stored question is the exact text of the
		// chosen entry.
		List<String> categories = new ArrayList<String>();
		categories.add("What is your most memorable thing?");
		categories.add("What's the name of your favorite pet?");
		categories.add("Where would you like to go for vacation?");
		categories.add("What's the name of your favorite teacher?");
		categories.add("What was your dream when you were a child?");
		categories.add("If you could travel back in time, when would you like to go?");
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		 // Converts the selected entry back to its string, so editing the list text changes what
		 // gets stored.
		 item = parent.getItemAtPosition(position).toString();	
		
	  }

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
