/*
 * Lets the user pick a gender by tapping one of two avatars. The tapped avatar gets a check
 * overlay and the other is reset to its plain icon. The choice is then passed to step two as the
 * "sex" extra, 1 for male and 2 otherwise. onCreate decodes the icons once into two-layer arrays,
 * and each avatar tap builds a fresh LayerDrawable from them and flips two selection flags. Back
 * presses do nothing, so this step can only be left through the next button.
 */
package com.android.shihuo.activity.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.shihuo.R;

/**
 * 选择性别的Activity
 *
 */
public class UserInfoStep1Activity extends FragmentActivity implements View.OnClickListener {
	private ImageView maleAvatar, femaleAvatar;
	private Button nextButton;
	/**
	 * Two-layer stacks: the avatar bitmap is at index 0 and the shared check overlay at index 1.
	 * They are built once in onCreate and reused by every tap.
	 */
	private Drawable[] maleLayers;
	private Drawable[] femaleLayers;
	private LayerDrawable selectedLayers;
	/**
	 * An avatar tap sets one flag and clears the other; the next button reads only maleSelected.
	 */
	private boolean maleSelected, femaleSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_step1);
		maleAvatar = (ImageView) findViewById(R.id.tv_male_avatar);
		femaleAvatar = (ImageView) findViewById(R.id.tv_female_avatar);
		nextButton = (Button) this.findViewById(R.id.bt_next_step);
		maleAvatar.setOnClickListener(this);
	    femaleAvatar.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Enabled again by onClick, which is reached only through an avatar while this button is
		// disabled, so step two is reached only after a choice.
		nextButton.setEnabled(false);
		
		// The casts require these resources to be bitmap drawables; any other drawable type throws
		// ClassCastException here.
		Bitmap maleIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.male_icon)).getBitmap();
		Bitmap femaleIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.female_icon)).getBitmap();
		Bitmap overlayIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.gou_select_icon)).getBitmap();
		
		maleLayers = new Drawable[2];
		femaleLayers = new Drawable[2];
		maleLayers[0] = new BitmapDrawable(maleIcon);
		maleLayers[1] = new BitmapDrawable(overlayIcon);
		
		femaleLayers[0] = new BitmapDrawable(femaleIcon);
		femaleLayers[1] = new BitmapDrawable(overlayIcon);
    }
	
	@Override
	public void onBackPressed() {
		//需要禁用此函数
	}
	
	@Override
	public void onClick(View v) {
	    nextButton.setEnabled(true);
		switch(v.getId()) {
			case R.id.tv_male_avatar:
				selectedLayers = new LayerDrawable(maleLayers);
		    	// Zero insets on both layers make the overlay span the full avatar bounds.
		    	selectedLayers.setLayerInset(0, 0, 0, 0, 0);
				selectedLayers.setLayerInset(1, 0, 0, 0, 0);
				maleAvatar.setImageDrawable(selectedLayers);
				// Resetting the other avatar clears a check mark left by an earlier tap.
				femaleAvatar.setImageResource(R.drawable.female_icon);
				maleSelected = true;
				femaleSelected = false;
				break;
			case R.id.tv_female_avatar:
				selectedLayers = new LayerDrawable(femaleLayers);
		    	selectedLayers.setLayerInset(0, 0, 0, 0, 0);
				selectedLayers.setLayerInset(1, 0, 0, 0, 0);
				femaleAvatar.setImageDrawable(selectedLayers);
				maleAvatar.setImageResource(R.drawable.male_icon);
				maleSelected = false;
				femaleSelected = true;
				break;
			case R.id.bt_next_step:
				Intent stepIntent = new Intent(UserInfoStep1Activity.this, UserInfoStep2Activity.class);
				// Male maps to 1; since the button is enabled only after an avatar tap, the else
				// branch means female and maps to 2.
				if(maleSelected) {
				    stepIntent.putExtra("sex", 1);
				} else {
				    stepIntent.putExtra("sex", 2);
				}
				startActivity(stepIntent);
				// Finishing removes this step, so the user cannot return to it from later steps.
				finish();
				break;
		}
	}
}
