/*
 * Lets the user choose which verb sub groups the quiz uses and how many questions it asks, then
 * writes that choice back to the database. onCreate loads every sub group, the single user setting
 * and every setting item through DatabaseHelper, paints each item's icon from its stored
 * selection, and binds the seek bar and the three group headers. Tap handlers change items only
 * through setSettingItemIcon, which updates both the icon and the item's isSelected flag, so the
 * in-memory item list is what the save action persists. Views are matched to model objects by
 * resource entry name, so layout ids must equal the view names stored in the database. Saving
 * reopens the database, updates the setting and starts MainActivity.
 */
package lanmezo.com.conjuquizzlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;
import lanmezo.com.conjuquizzlibrary.model.UserSetting;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroup;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroupExample;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserSettingActivity extends Activity {
	
    private UserSetting userSetting;
    private DatabaseHelper databaseHelper;
    private List<VerbSubGroup> allVerbSubGroupList;
    private List<SettingItem> allSettingItemList;
    /**
     * Offset between seek bar progress and question count: a stored count of 12 gives progress 7,
     * and progress 7 is shown and saved as 12.
     */
    private static final int SEEKBAR_MIN_VALUE = 5;
    private TextView textViewSeekBarProgress;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		 TextView tv_lite_version_only_two_subVerb = (TextView) findViewById(R.id.tv_lite_version_only_two_subVerb);
		 TextView tv_lite_version_link_to_full = (TextView) findViewById(R.id.tv_lite_version_link_to_full);

		 // The paid flag hides both lite notices; otherwise the link notice is also made
		 // clickable.
		 if (CommonUtilities.IS_PAID_VERSION) {
			 tv_lite_version_only_two_subVerb.setVisibility(View.GONE);
			 tv_lite_version_link_to_full.setVisibility(View.GONE);

		 }
		 else {
			 tv_lite_version_only_two_subVerb.setVisibility(View.VISIBLE);
			 tv_lite_version_link_to_full.setVisibility(View.VISIBLE);
			 tv_lite_version_link_to_full.setClickable(true);
		 }

		//creating database helper...
		databaseHelper = new DatabaseHelper(this);
		    	// Failures in creating or opening the database are only logged; the reads below
		    	// still run on the same helper.
		    	try {
				databaseHelper.createDataBase();
				databaseHelper.openDataBase();
			} catch(Exception e) {
				Log.e("UserSettingActivity:", e.toString());
			}
		//getting all data from database...
			allVerbSubGroupList = databaseHelper.getVerbSubGroupDAO().findAll();
			userSetting = databaseHelper.getUserSettingDAO().getOneUserSetting();
			allSettingItemList = databaseHelper.getSettingItemDAO().findAll();
			// Closed right after loading; click_ic_save opens it again before writing.
			databaseHelper.close();
        
        Log.i("allSettingItemList: ", String.valueOf(allSettingItemList.size()));
        Log.i("settingItemList", String.valueOf(userSetting.getSettingItemList().size()));
		// Icons start from each item's stored selection; in the free version, items whose sub
		// group id is above 20 keep their layout icon and their flag is left as loaded.
		for(SettingItem settingItem : allSettingItemList) {
			setSettingItemIcon(settingItem, settingItem.getIsSelected());
		}
				
		//textView labels
		for (VerbSubGroup verbSubGroup : allVerbSubGroupList) {
			TextView textView = getTextViewByVerbSubGroup(verbSubGroup);
			textView.setText(verbSubGroup.getLabel());
		}
		
		//changing textViewNumberOfQuestion from XML file 
		SeekBar seekBar = (SeekBar)findViewById(R.id.seekBar);
		// Set before the listener is attached, so this initial position does not pass through
		// onProgressChanged and does not touch userSetting.
		seekBar.setProgress(userSetting.getNumberOfQuestion() - SEEKBAR_MIN_VALUE);
		
		textViewSeekBarProgress = (TextView)findViewById(R.id.textFieldSeekBarValue);
		String message = getResources().getString(R.string.numberOfQuestion);
		message = String.format(message, String.valueOf(seekBar.getProgress() + SEEKBAR_MIN_VALUE));
		textViewSeekBarProgress.setText(message);
		
		//number of question changes
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {				
			    //value of seekBar progress 
			    String message;
				// Starts at the saved count, so a touch that does not move the bar keeps it.
				int progress = userSetting.getNumberOfQuestion();
				//Pulling resource string from XML
				String stringXMLMsg = getResources().getString(R.string.numberOfQuestion);

				@Override 
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Writes the last value from onProgressChanged again; if the bar never moved,
					// that is still the saved count the field started with.
					message = String.format(stringXMLMsg, String.valueOf(progress));
					textViewSeekBarProgress.setText(message);
					userSetting.setNumberOfQuestion(progress);
				}
	
				@Override 
				public void onStartTrackingTouch(SeekBar seekBar) {}
	
				@Override					          
				public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
					// Progress starts at 0, so raw value 0 becomes 5 questions and raw value 10
					// becomes 15.
					progress = progresValue + SEEKBAR_MIN_VALUE;
					message = String.format(stringXMLMsg, String.valueOf(progress));
					textViewSeekBarProgress.setText(message);
					userSetting.setNumberOfQuestion(progress);
				}
		});
		
		
		
		//Interactions menu group
		TextView tv_group = (TextView) findViewById(R.id.tv_group1);
		// Each group header works the same way: a tap selects every item in that group and a long
		// press clears them. Returning true consumes the long press, so the tap listener does not
		// also fire.
		tv_group.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				
				bulkClickByGroup(1, false);				
				return true;
			}

		});
		tv_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				bulkClickByGroup(1, true);
			}
			
		});
		
		tv_group = (TextView) findViewById(R.id.tv_group2);
		tv_group.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				
				bulkClickByGroup(2, false);				
				return true;
			}

		});
		tv_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bulkClickByGroup(2, true);
				
			}
			
		});
		
		tv_group = (TextView) findViewById(R.id.tv_group3);
		tv_group.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				
				bulkClickByGroup(3, false);				
				return true;
			}

		});
		tv_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bulkClickByGroup(3, true);
			}
		});
	}
	
	/**
	 * Matches on the group number of each item's sub group's verb group; items locked in the free
	 * version are skipped inside setSettingItemIcon.
	 */
	private void bulkClickByGroup(int groupNumber, boolean selectAll) {
		for(SettingItem settingItem : allSettingItemList) {
			if (settingItem.getVerbSubGroup().getVerbGroup().getGroupNumber() == groupNumber) {
				setSettingItemIcon(settingItem, selectAll);
			}
		}
	}
	
	private void setSettingItemIcon(SettingItem settingItem, boolean selectItem) {
		
		ImageView imageView = getImageViewBySettingItem(settingItem);
		
		// When this test fails, neither the icon nor isSelected changes, so a locked item is saved
		// with whatever selection it was loaded with.
		if (CommonUtilities.IS_PAID_VERSION || settingItem.getVerbSubGroup().getId() <= 20){
			// in full version : setting icon
			// in free version: setting icon only if the sub group id is at most 20
			if(selectItem) {
				imageView.setImageResource(R.drawable.ic_action_accept);
				imageView.setAlpha(1.0f);
			}
			else {
				imageView.setImageResource(R.drawable.ic_action_cancel);
				imageView.setAlpha(0.5f);
			}
				
			// Keeping the flag in step with the icon is what lets clickSettingItem toggle
			// correctly and lets the save action persist the choice.
			settingItem.setIsSelected(selectItem);
		}
	}
	
	private void click_ic_save() {
			
		// Every item is copied, selected or not; the selection is carried by each item's
		// isSelected flag rather than by membership in this list.
		List<SettingItem> settingItemListCurrentlySelected = new ArrayList<SettingItem>();
		
		//looping on all SettingItems.
		for(SettingItem settingItem : allSettingItemList) {
			settingItemListCurrentlySelected.add(settingItem);
		}
		
		userSetting.setSettingItemList(settingItemListCurrentlySelected);
		
		try {
			databaseHelper.openDataBase();
		}
		catch(Exception e) {
			Log.e("save: ", e.toString());
		}
		Log.i("save ", "");
		
		// The whole setting, question count included, is written in one update; MainActivity is
		// then started on top instead of this screen being finished.
		databaseHelper.getUserSettingDAO().updateUserSetting(userSetting);
		databaseHelper.close();
		
		Intent intent = new Intent(this, MainActivity.class);	
		startActivity(intent);
	}
	
	/**
	 * Shows the examples of the sub group whose icon was tapped, one label per line, in a dialog
	 * titled with the sub group's label.
	 */
	public void click_iv_verbSubGroup(View view) {
		String message = "";
		ImageView imageView = (ImageView)view;
		VerbSubGroup verbSubGroup = getVerbSubGroupByImageView(imageView);
		List<VerbSubGroupExample> verbSubGroupExampleList = verbSubGroup.getVerbSubGroupExampleList();
		// A sub group with no examples gives an empty message in the dialog.
		for( VerbSubGroupExample vsge : verbSubGroupExampleList) {
			message = message + vsge.getLabel() + "\n";
		}
		Log.i("click_iv_verbSubGroup: ", message);
		// set dialog message
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder
	        .setMessage(message )
	        .setCancelable(false)
	        .setTitle(verbSubGroup.getLabel())
	        .setPositiveButton("OK",new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	                // if this button is clicked, just close
	                // the dialog box and do nothing
	                dialog.cancel();
	            }
	          });
	    // create alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    // show it
	    alert.show();
	}
	
	/**
	 * Toggles the tapped item; in the free version a locked item stays as it is.
	 */
	public void clickSettingItem(View view){
		ImageView imageView = (ImageView)view;
		SettingItem settingItem = getSettingItemByImageView(imageView);
		
		if(settingItem.getIsSelected()) {
			setSettingItemIcon(settingItem, false);
		}
		else {
			setSettingItemIcon(settingItem, true);
		}
	}
	
		
	/**
	 * Return the ImageView of a SettingItem based on is name.
	 * If ImageView does not exist, return null
	 * @param settingItem
	 * @return ImageView
	 */
	private ImageView getImageViewBySettingItem(SettingItem settingItem) {
		Log.i("getImageViewBy ", settingItem.getImageViewName());
		// The stored name is looked up as an id in this app's package; getIdentifier gives 0 when
		// no such id exists, and findViewById then finds nothing.
		int viewId = this.getResources().getIdentifier(settingItem.getImageViewName(), "id", getPackageName());
		ImageView result = (ImageView) findViewById(viewId);
		return result;		
	}

	private SettingItem getSettingItemByImageView(ImageView imageView) {
		SettingItem result = null;
		
		// getResourceName gives a full name such as "pkg:id/iv_1"; the text after the first '/' is
		// the entry name "iv_1", which is compared with the stored names. If several items match,
		// the last one wins, and the result is null if none match.
		String imageViewName = this.getResources().getResourceName(imageView.getId());
		imageViewName.indexOf("/");
		imageViewName = imageViewName.substring(imageViewName.indexOf('/') + 1, imageViewName.length());
				
		for(SettingItem settingItem : allSettingItemList) {
			if (settingItem.getImageViewName().equals(imageViewName)) {
				result = settingItem;
			}
		}
		return result;
	}
	
	/**
	 * Return the TextView of a VerbSubGroup based on is name.
	 * If TextView does not exist, return null
	 * @param verbSubGroup
	 * @return TextView
	 */
	private TextView getTextViewByVerbSubGroup(VerbSubGroup verbSubGroup) {
		int viewId = this.getResources().getIdentifier(verbSubGroup.getTextViewName(), "id", getPackageName());
		TextView result = (TextView) findViewById(viewId);
		return result;		
	}
	
	private VerbSubGroup getVerbSubGroupByTextView(TextView textView) {
		VerbSubGroup result = null;
		
		// Same name resolution as for image views, compared here with each sub group's text view
		// name.
		String textViewName = this.getResources().getResourceName(textView.getId());
		textViewName.indexOf("/");
		textViewName = textViewName.substring(textViewName.indexOf('/') + 1, textViewName.length());
				
		for(VerbSubGroup verbSubGroup : allVerbSubGroupList) {
			if (verbSubGroup.getTextViewName().equals(textViewName)) {
				result = verbSubGroup;
			}
		}
		return result;
	}
	
	private VerbSubGroup getVerbSubGroupByImageView(ImageView imageView) {
		VerbSubGroup result = null;
		
		// Same name resolution, compared with each sub group's image view name; the result is null
		// when none matches.
		String imageViewName = this.getResources().getResourceName(imageView.getId());
		imageViewName.indexOf("/");
		imageViewName = imageViewName.substring(imageViewName.indexOf('/') + 1, imageViewName.length());
				
		for(VerbSubGroup verbSubGroup : allVerbSubGroupList) {
			if (verbSubGroup.getImageViewName().equals(imageViewName)) {
				result = verbSubGroup;
			}
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_user_setting, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Both ids are tested on every selection, and the item is then always passed on to the
		// superclass.
		if (id == R.id.action_save) {
			click_ic_save();
		}
		if (id == R.id.action_help) {
			click_help();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the help layout in a plain dialog whose single button dismisses it.
	 */
	public void click_help () {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.help_user_setting);
		dialog.setTitle("Aide réglage");

		Button dialogButton = (Button) dialog.findViewById(R.id.button_help);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
		    public void onClick(View v) {
		        dialog.dismiss();
		    }
		});
		dialog.show();
	}
	
	/**
	 * Overridden without calling super, so the back key does not leave this screen; leaving goes
	 * through saving, which starts MainActivity.
	 */
	@Override
	public void onBackPressed() {
		// do nothing

	}

	public void btn_fullVersion(View view) {
		//Snippet to sent to full version in google play store

		final String appPackageName = "lanmezo.com.conjuquizz_full";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market: scheme asks a store app to open the details page of the given package.
		intent.setData(Uri.parse("market://details?id="+appPackageName));
		startActivity(intent);
	}

	/**
	 * Nothing is reloaded on resume; the lists loaded in onCreate remain the working state until
	 * saved.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
