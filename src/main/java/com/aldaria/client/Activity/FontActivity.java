/*
 * Lets the user pick a font size and saves it as the app-wide text scale. onCreate builds nested
 * layouts with WidgetBuilder, and each builder is re-pointed at the layout it fills next. The
 * result is a seek bar (0 to 40) and a bold, centred sample text, both starting from
 * AppSettings.getScale(), plus back and save buttons. On save, the sample's current text size
 * becomes the new scale: it goes to AppSettings, is written through SecurityDao, and the screen
 * closes.
 */
package com.aldaria.client.Activity;

import static com.aldaria.client.layout.ClientUtils.scaleHeight;
import static com.aldaria.client.layout.ClientUtils.scaleSizeWithClamp;
import static com.aldaria.client.layout.ClientUtils.scaleSize;
import static com.aldaria.client.layout.ClientUtils.scaleToScreen;
import static com.aldaria.client.layout.ClientUtils.scaleWidthRect;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldaria.client.dao.SecurityDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class FontActivity extends BaseActivity {

	 /**
	  * Read by saveFontSize; only element 0, the sample text, is used, so its current size is what
	  * gets saved.
	  */
	 TextView[] textViews;
	    
	private SeekBar[] seekBars;
	/**
	 * Both touch listeners are built with this activity at construction time, before onCreate has
	 * created any views.
	 */
	private View.OnTouchListener backListener = new FontBackTouchListener(this);
	
	private View.OnTouchListener saveListener = new FontSaveTouchListener(this);
	
	/**
	 * Closes the screen by calling finish; any exception is only printed, so a failure leaves the
	 * screen open.
	 */
	final
	void hideSmsButton() {
		try
		{
			finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// stores the text size of the sample text as the new font size, then closes the screen
	void saveFontSize() {
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		// getTextSize is in pixels, so dividing by density gives a density-independent value. For
		// example, 36 px at density 2.0 stores a scale of 18.
		AppSettings.setScale(textViews[0].getTextSize() / displayMetrics.density);
		SecurityDao settingsDao = new SecurityDao(this);
		// The stored value is cast to int, so a scale of 18.5 is written as 18, matching the
		// whole-number steps of the seek bar.
		settingsDao.countRecords((int) AppSettings.getScale());
		// The DAO is closed before the screen finishes, so nothing stays open after the activity
		// is gone.
		settingsDao.close();
		hideSmsButton();
	}
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		

        
		// The same smsReceiver is registered for two separate actions, so it gets both broadcasts
		// while this screen exists.
		this.registerReceiver(smsReceiver,new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
		this.registerReceiver(smsReceiver,new IntentFilter("com.aldaria.READ_DATA_SMS"));
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
				
		setHelpMessage("در صورتی که اندازه قلم پیش فرض ، مناسب گوشی شما نیست، در این قسمت میتوانید اندازه قلم را با توجه به ابعاد گوشی خود تغییر دهید و اندازه قلم مناسب را انتخاب نمایید");
		
		
		//main Layout
			
		WidgetBuilder builder = new WidgetBuilder(layoutMain);
		
		Size mainSize = scaleSize(new Size(225, 170), dm);
		int frameHeight = scaleSizeWithClamp(Sizes.SIZE_56, dm).height;
		int mainHeight = mainSize.height;
					
		// This local array shadows the layoutMain used on the line above; from here on, the name
		// means the new background layout, not the activity's root layout.
		LinearLayout[] layoutMain = builder.addLayouts(new Drawable[]{getResources().getDrawable(R.drawable.back_font_size)}, this, mainSize,scaleHeight(-60,dm),dm);
					
		
		//incode Main
		builder = new WidgetBuilder(layoutMain[0]);
						
		LinearLayout[] inCodeMai = builder.addLayouts(new Drawable[]{null}, this, scaleSize(new Size(230, 80),dm),scaleHeight(-180,dm),dm);
			

		//seekBar
		builder = new WidgetBuilder(inCodeMai[0]);
		seekBars = builder.addSeekBars(new Drawable[]{null}, this, scaleWidthRect(new Size(150, (int) getResources().getDimension(R.dimen.High_Font)),dm), scaleToScreen(22,dm), scaleHeight(16,dm));
		// Progress runs from 0 to 40, and the current scale is truncated to int to set the
		// starting position. SeekBar clamps any stored scale above 40 to the end of the bar.
		seekBars[0].setMax(40);
		seekBars[0].setPressed(true);
		seekBars[0].setProgress((int)AppSettings.getScale());
		seekBars[0].setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
		
		//Text view layout
		builder = new WidgetBuilder(layoutMain[0]);
						
		LinearLayout[] textViewsLay = builder.addLayoutsVertical(new Drawable[]{null}, this, scaleSize(new Size(225, 80),dm),scaleToScreen(3,dm),scaleHeight(-30,dm),0);
		
		//my Text View		
		builder = new WidgetBuilder(textViewsLay[0]);
		
		// The stored scale is passed in as the starting text size, so the sample first shows the
		// size currently in use.
		textViews = builder.addTextViewsGrid(new Drawable[]{null}, this, scaleSize(new Size(220, 35),dm),scaleToScreen(0,dm),scaleHeight(10,dm),0,AppSettings.getScale());
		
		 
		 Typeface bYekan = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
	 	 textViews[0].setTypeface(bYekan,Typeface.BOLD);
	 	 textViews[0].setGravity(Gravity.CENTER);
		 
	 	 textViews[0].setText(PersianTextShaper.shapeText("اندازه قلم"));
		
		
		
		//Buttons		
		builder = new WidgetBuilder(layoutMain[0]);
		
		Drawable[] rowDrawables = new Drawable[]{null};
		Size rowSize = scaleSize(new Size(280, 33), dm);
		builder.addButtonRow(rowDrawables, this, rowSize, scaleHeight(4,dm));
		
		int padding;
		
		if (dm.heightPixels > dm.widthPixels){
			padding = rowSize.height;
		}
		else{
			padding = scaleHeight(rowSize.height, dm);
		}
		
		padding = scaleHeight(-19, dm);
		
		LinearLayout[] layoutPanel = builder.addLayoutsPadded(rowDrawables, this, rowSize, scaleToScreen(9,dm), scaleHeight(-60,dm),0);
		
		builder = new WidgetBuilder(layoutPanel[0]);
		
		// The order of the drawables fixes the order of the buttons: element 0 is back and element
		// 1 is save, matching the listeners attached below.
		Button[] buttons = builder.addButtonRowPair(new Drawable[]{getResources().getDrawable(R.drawable.button_back_up),getResources().getDrawable(R.drawable.button_save_up)}, 
				this, scaleSize(Sizes.NAV_BUTTON, dm), scaleToScreen(9,dm),scaleHeight(6,dm), scaleToScreen(25,dm));
		buttons[0].setOnTouchListener(backListener);
		buttons[1].setOnTouchListener(saveListener);	
	
	}

}
