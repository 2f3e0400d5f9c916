package com.aldaria.client.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaria.client.R;
import com.aldaria.client.cache.ActivityRouter;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.WidgetBuilder;

import java.util.ArrayList;
import java.util.List;

public class MobileLoggerActivity extends BaseActivity {

	/**
	 * itemBoxes and archiveBoxes hold ten checkboxes each, one per visible slot. onCreate replaces
	 * them with the boxes that the builder creates.
	 */
	CheckBox[] itemBoxes=new CheckBox[10],
			   archiveBoxes;

	/**
	 * These are static, so their contents are shared across every instance of this activity and
	 * survive the restarts done by openPage.
	 */
	public static List cachedMessages=new ArrayList();
	public static boolean archiveEnabled=true;

	int[][] archiveRows;
	Boolean pendingFlag=false;
    ActivityRouter archiveStore;

    boolean isFirstPage;
    private boolean shouldReload;
	
	 /******************** GUI handlers ********************/
	 /********** Items buttons **********/
	
	   	private View.OnTouchListener itemSlot0Touch=new LoggerButton0TouchListener(this);
	   	private View.OnTouchListener itemSlot1Touch=new MobileLoggerDynamicButton1TouchListener(this);
	   	private View.OnTouchListener itemSlot2Touch=new MobileLoggerDynamicButton2TouchListener(this);
	   	private View.OnTouchListener itemSlot3Touch=new MobileLoggerDynamicButton3TouchListener(this);
	   	private View.OnTouchListener itemSlot4Touch=new MobileLoggerDynamicButton4TouchListener(this);
	   	private View.OnTouchListener itemSlot5Touch=new MobileLoggerDynamicButton5TouchListener(this);
	   	private View.OnTouchListener itemSlot6Touch=new MobileLoggerDynamicButton6TouchListener(this);
	   	private View.OnTouchListener itemSlot7Touch=new MobileLoggerDynamicButton7TouchListener(this);
	   	private View.OnTouchListener itemSlot8Touch=new LoggerButton8TouchListener(this);
	   	private View.OnTouchListener itemSlot9Touch=new LoggerButton9TouchListener(this);
	 /********** Page buttons **********/
	   	private View.OnTouchListener pageSlot0Touch=new LoggerButton10TouchListener(this);
	   	private View.OnTouchListener pageSlot1Touch=new LoggerButton11TouchListener(this);
	   	private View.OnTouchListener pageSlot2Touch=new LoggerButton12TouchListener(this);
	   	private View.OnTouchListener pageSlot3Touch=new LoggerButton13TouchListener(this);
	   	private View.OnTouchListener pageSlot4Touch=new LoggerButton14TouchListener(this);
	   	private View.OnTouchListener pageSlot5Touch=new LoggerButton15TouchListener(this);
	   	private View.OnTouchListener pageSlot6Touch=new LoggerButton16TouchListener(this);
	   	private View.OnTouchListener pageSlot7Touch=new LoggerButton17TouchListener(this);
	   	private View.OnTouchListener pageSlot8Touch=new LoggerButton18TouchListener(this);
	   	private View.OnTouchListener pageSlot9Touch=new MobileLoggerDynamicButton19TouchListener(this);
	   	private View.OnTouchListener nextPageTouch=new MobileLoggerNextButtonTouchListener(this);
	   	private View.OnTouchListener backPageTouchAlt=new MobileLoggerBackButtonTouchListener(this);
	   	private View.OnTouchListener backPageTouch=new MobileLoggerBackButtonAltTouchListener(this);
	   	private View.OnTouchListener deleteTouch=new MobileLoggerDeleteButtonTouchListener(this);
	/******************************/

	// page 0 reopens the first page, any other value the second one
	static void openPage(MobileLoggerActivity activity, byte page) {
		boolean firstPage = page == 0;
		Bundle bundle = new Bundle();
		bundle.putBoolean("arcIsFirstPage", firstPage);
		Intent intent = new Intent(activity, MobileLoggerActivity.class);
		intent.putExtras(bundle);
		// Request code 16 matches the resultCode 16 branch in onActivityResult, which restores the
		// page flag.
		activity.startActivityForResult(intent, 16);
		activity.finish();
	}

	/**
	 * Opens the archived message behind slot index. Column 2 of a row is the archive id, and
	 * column 0 is the command that picks the target activity. The store marks the archive as
	 * selected before the activity starts.
	 */
	static void openMessage(MobileLoggerActivity activity, int index) {
		int archiveId = activity.archiveRows[index][2];
		int command = activity.archiveRows[index][0];
		// rows of the second page follow the first twenty
		if (!activity.isFirstPage) {
			// index must stay below archiveRows.length - 20 on the second page, otherwise this
			// throws ArrayIndexOutOfBoundsException.
			archiveId = activity.archiveRows[index + 20][2];
			command = activity.archiveRows[index + 20][0];
		}
		activity.archiveStore.getTimestamp(archiveId);
		Class target = ActivityRouter.activityClassFor(command);
		Intent intent = new Intent(activity, target);
		Bundle bundle = new Bundle();
		bundle.putInt("archiveID", archiveId);
		bundle.putInt("COMMAND", command);
		bundle.putInt("COMMAND", command);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

	static void goHome(MobileLoggerActivity activity) {
		try {
			activity.finish();
			Intent intent = new Intent(activity, MainActivity.class);
			// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
			// existing MainActivity instead of stacking a new one.
			intent.setFlags(67108864);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation before deleting. The actual delete happens in MobileLoggerConfirmClickListener,
	 * and cancelling is handled by MobileLoggerCancelableDialogClickListener.
	 */
	static void showDeleteDialog(MobileLoggerActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		TextView view = new TextView(activity);
		builder.setTitle("\u067e\u06cc\u0627\u0645").setIcon(R.drawable.attentionicon);
		// Gravity 17 is Gravity.CENTER.
		view.setGravity(17);
		view.setText(PersianTextShaper.shapeText("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0628\u0627\u06cc\u06af\u0627\u0646\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \n \u0645\u06cc \u0628\u0627\u0634\u06cc\u062f\u061f"));
		builder.setView(view);
		builder.setPositiveButton("\u0628\u0644\u0647", new MobileLoggerConfirmClickListener(activity));
		builder.setNegativeButton("\u062e\u06cc\u0631", new MobileLoggerCancelableDialogClickListener(activity, builder));
		builder.show();
	}
   
	/* **********************************************************************************************
	 *  HELPER :
	 * **********************************************************************************************
	 */
	public final void hideSmsButton() {
		final Intent intent = new Intent(this, MobileLoggerActivity.class);
		startActivity(intent);

		if(isFirstPage) {
			isFirstPage = true;
			final Bundle firstPageState = new Bundle();
			firstPageState.putBoolean("arcIsFirstPage",isFirstPage);
			intent.putExtras(firstPageState);
			startActivityForResult(intent,16);
		}

		else
			isFirstPage = false;

		final Bundle arcIsFirstPage = new Bundle();
		arcIsFirstPage.putBoolean("arcIsFirstPage",isFirstPage);
		intent.putExtras(arcIsFirstPage);
		startActivityForResult(intent,16);
		finish();
	}

	/**
	 * session indexes archiveRows directly, with no page offset, and column 2 supplies the archive
	 * id to reset.
	 */
	public final void deleteArchive(Integer session){
		archiveStore.resetSession(archiveRows[session][2]);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == 1) {
			shouldReload = true;

			isFirstPage = intent.getExtras().getBoolean("arcIsFirstPage");

			if (shouldReload) {
				startActivity(getIntent());
				finish();
			}
		}
		if(resultCode==16)
			isFirstPage = intent.getExtras().getBoolean("arcIsFirstPage");

	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // With no extras, isFirstPage keeps its default of false, so the second page is built.
	        final Bundle resumeState = getIntent().getExtras();

			if(resumeState != null)
				isFirstPage = resumeState.getBoolean("arcIsFirstPage");

	       archiveStore=new ActivityRouter(this);
		   ActivityRouter.loadButtonImages();
	       // The store and the button-image map are loaded before the grid so that the image
	       // lookups below find entries. The grid must come first because every slot decision
	       // depends on archiveRows.length.
	       archiveRows=archiveStore.getGrid();

	        // Get screen size
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);

	        String helpText="\u062d\u062f\u0627\u0643\u062b\u0631 \u0686\u0647\u0644 \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0627\u0632 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u0643\u0645\u064a\u0644 \u0628\u0648\u062f\u0646 \u0642\u0633\u0645\u062a \u0628\u0627\u064a\u06af\u0627\u0646\u064a \u0648 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062c\u062f\u064a\u062f \u067e\u064a\u0627\u0645 \u0622\u062e\u0631 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0648 \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0628\u0647 \u0627\u0628\u062a\u062f\u0627\u064a \u0644\u064a\u0633\u062a \u0627\u0636\u0627\u0641\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f\u060c \u0628\u0631\u0627\u06cc \u062d\u0630\u0641 \u067e\u06cc\u0627\u0645 \u0647\u0627\u060c \u0628\u0639\u062f \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u067e\u06cc\u0627\u0645 \u06cc\u0627 \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u060c \u06a9\u0644\u06cc\u062f \u0633\u0637\u0644 \u0633\u0645\u062a \u0631\u0627\u0633\u062a \u0648 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647 \u0631\u0627 \u0628\u0641\u0634\u0627\u0631\u06cc\u062f. \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u06a9\u0644\u06cc\u062f \u0628\u0639\u062f\u06cc\u060c \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062a\u0639\u062f\u0627\u062f \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u0628\u0627\u06cc\u06af\u0627\u0646\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0628\u06cc\u0633\u062a \u067e\u0627\u0633\u062e \u0628\u0627\u0634\u062f\u060c \u0645\u0627\u0628\u0642\u06cc \u067e\u0627\u0633\u062e \u0647\u0627 \u0631\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u0628\u0639\u062f \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f";
	     	setHelpMessage(helpText);

	        WidgetBuilder setupMainBox=new WidgetBuilder(layoutMain);
	        Drawable[] background = new Drawable[1];
	        if (isFirstPage)
	        	background[0] = getResources().getDrawable(R.drawable.back_archive_2);
	        else
	        	background[0] = getResources().getDrawable(R.drawable.back_archive2_2);
	        android.widget.LinearLayout[] rowLayouts=setupMainBox.addLayoutsHorizontal(background, this, ClientUtils.scaleSize(Sizes.SIZE_255, metrics), ClientUtils.scaleHeight(-60, metrics), metrics);

	        WidgetBuilder setupDelBox=new WidgetBuilder(rowLayouts[0]);
	        // The vertical offset here cancels the row layout's -60 offset and then applies -58.
	        android.widget.LinearLayout[] clearLayouts=setupDelBox.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(55, 24), metrics), ClientUtils.scaleToScreen(165, metrics), -ClientUtils.scaleHeight(-60, metrics) + ClientUtils.scaleHeight(-58, metrics),0);

	        WidgetBuilder setupDelButton=new WidgetBuilder(clearLayouts[0]);
	        Button[] delButton=setupDelButton.addButtonRowAt(new Drawable[] {getResources().getDrawable(R.drawable.button_delete_over) }, this, ClientUtils.scaleSize(Sizes.SIZE_243, metrics), ClientUtils.scaleToScreen(0, metrics), ClientUtils.scaleHeight(1, metrics), 0);
	        delButton[0].setOnTouchListener(deleteTouch);

	        WidgetBuilder setCheckBox=new WidgetBuilder(clearLayouts[0]);
	        android.widget.LinearLayout[] selectAllLayouts=setCheckBox.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(45, 40), metrics), ClientUtils.scaleToScreen(20, metrics), ClientUtils.scaleHeight(-19, metrics), 0);

	        WidgetBuilder addCheckBox=new WidgetBuilder(selectAllLayouts[0]);
	        CheckBox[] selectAll=addCheckBox.addCheckBoxes(MobileLoggerActivity.this, ClientUtils.scaleSize(new Size(30, 17), metrics), ClientUtils.scaleToScreen(16, metrics), ClientUtils.scaleHeight(0, metrics), 0, 1);
	       selectAll[0].setEnabled(true);
	       selectAll[0].setOnClickListener(new SelectAllCheckListener(this,selectAll));

		   Drawable[] archiveDraw = new Drawable[10];
		   Drawable[] itemDraw = new Drawable[10];

		   // If the image map is null or empty, every drawable stays null and the buttons are
		   // built without images.
		   if(ActivityRouter.buttonImages!= null) {
			   if(ActivityRouter.buttonImages.size() > 0){

			   		if(isFirstPage) {
					   		// The first page shows rows 0 to 19: rows 0 to 9 go to the item column
					   		// (itemDraw) and rows 10 to 19 to the header column (archiveDraw).
					   		for (int i = 0; i < 20; i++) {
								try {
									if (i < 10) {
										// Each of the first twenty rows maps to a button image:
										// rows whose second column equals 1 take the "_up" image,
										// other rows the "_over" image, keyed by the row's command
										// from column 0. Slots past the end of archiveRows fall
										// back to the "-1_up" image.
										int currImg = (i < archiveRows.length) ?
												(archiveRows[i][1] == 1 ?
														(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_up")) :
														(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_over"))) :
												(int) (Integer) ActivityRouter.buttonImages.get("-1_up");

										itemDraw[i] = getResources().getDrawable(currImg);
									} else {
										int currImg = (i < archiveRows.length) ?
												(archiveRows[i][1] == 1 ?
														(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_up")) :
														(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_over"))) :
												(int) (Integer) ActivityRouter.buttonImages.get("-1_up");

										archiveDraw[i - 10] = getResources().getDrawable(currImg);
									}
								}
								catch(Exception missingMapping){
									missingMapping.getMessage();
								}
							}
					}

					else {
						// The second page shows rows 20 to 39. With i = 27 the row lands in
						// itemDraw[7], and with i = 34 it lands in archiveDraw[4]. Unlike the
						// first page, this loop has no catch, so a failed lookup or cast here ends
						// onCreate with an exception.
						for (int i=20;i<40;i++){
							if (i < 30) {
								int currImg = (i < archiveRows.length) ?
										(archiveRows[i][1] == 1 ?
												(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_up")) :
												(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_over"))) :
										(int) (Integer) ActivityRouter.buttonImages.get("-1_up");

								itemDraw[i - 20] = getResources().getDrawable(currImg);
							} else {
								int currImg = (i < archiveRows.length) ?
										(archiveRows[i][1] == 1 ?
												(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_up")) :
												(int) ((Integer) ActivityRouter.buttonImages.get(archiveRows[i][0] + "_over"))) :
										(int) (Integer) ActivityRouter.buttonImages.get("-1_up");

								archiveDraw[i - 30] = getResources().getDrawable(currImg);
							}
						}
					}
			   }
		   }

	        WidgetBuilder setupHeaderBox=new WidgetBuilder(rowLayouts[0]);
	        android.widget.LinearLayout[] headerLayouts=setupHeaderBox.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_258, metrics), ClientUtils.scaleToScreen(-211, metrics), ClientUtils.scaleHeight(25, metrics),0);

	        int headerLayoutHeight=ClientUtils.scaleSize(Sizes.SIZE_258, metrics).height;

	        WidgetBuilder setupSideBox=new WidgetBuilder(rowLayouts[0]);
	        android.widget.LinearLayout[] sideLayouts=setupSideBox.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(35, 210), metrics), ClientUtils.scaleToScreen(-8, metrics), ClientUtils.scaleHeight(27, metrics), 0);

	        int sideLayoutHeight=ClientUtils.scaleSize(new Size(35, 210), metrics).height;

	        WidgetBuilder setupHeaderButtons=new WidgetBuilder(headerLayouts[0]);
	        Size buttonSize=ClientUtils.scaleSize(Sizes.SIZE_262, metrics);
	        int buttonSpacing=ClientUtils.scaleHeight(3, metrics);
	        // widgetsTop vertically centres the ten buttons and their spacing inside the side
	        // column, then shifts down by one scaled unit. Both button columns share this offset
	        // so that their rows line up.
	        int widgetsTop=(sideLayoutHeight - (buttonSize.height + buttonSpacing) * 10) / 2 + ClientUtils.scaleHeight(1, metrics);
	        
	        Button[] headerButtons=setupHeaderButtons.addButtonRowAt(archiveDraw, this, buttonSize, ClientUtils.scaleToScreen(0, metrics), widgetsTop,buttonSpacing);

	        WidgetBuilder setupHeaderBoxes=new WidgetBuilder(sideLayouts[0]);
	        Size checkboxSize=ClientUtils.scaleSize(new Size(30, 17), metrics);
	        int checkboxLeft=ClientUtils.scaleToScreen(0, metrics);
	        // The checkboxes sit three pixels above the buttons so that each box aligns with its
	        // button row.
	        int checkboxTop=widgetsTop - 3;
	        
	        archiveBoxes = setupHeaderBoxes.addCheckBoxes(MobileLoggerActivity.this, checkboxSize, checkboxLeft, checkboxTop, buttonSpacing, 10);

	        /********************** Set header button handlers **********************/
	        if (archiveRows.length > (isFirstPage?10:30)) {
	        	headerButtons[0].setOnTouchListener(pageSlot0Touch);
	            archiveBoxes[0].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?11:31)){ 
	        	headerButtons[1].setOnTouchListener(pageSlot1Touch);
	            archiveBoxes[1].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?12:32)){
	        	headerButtons[2].setOnTouchListener(pageSlot2Touch); 
	            archiveBoxes[2].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?13:33)){
	        	headerButtons[3].setOnTouchListener(pageSlot3Touch); 
	        	archiveBoxes[3].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?14:34)){ 
	        	headerButtons[4].setOnTouchListener(pageSlot4Touch); 
	        	archiveBoxes[4].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?15:35)){
	        	headerButtons[5].setOnTouchListener(pageSlot5Touch); 
	        	archiveBoxes[5].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?16:36)){
	        	headerButtons[6].setOnTouchListener(pageSlot6Touch);
	        	archiveBoxes[6].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?17:37)){
	        	headerButtons[7].setOnTouchListener(pageSlot7Touch); 
	        	archiveBoxes[7].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?18:38)){
	        	headerButtons[8].setOnTouchListener(pageSlot8Touch);
	        	archiveBoxes[8].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?19:39)){
	        	headerButtons[9].setOnTouchListener(pageSlot9Touch); 
	        	archiveBoxes[9].setEnabled(true);
	        }


	        WidgetBuilder setupItemsBox=new WidgetBuilder(rowLayouts[0]);
	        android.widget.LinearLayout[] itemLayouts=setupItemsBox.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_258, metrics), ClientUtils.scaleToScreen(-8, metrics), ClientUtils.scaleHeight(25, metrics), 0);

	        WidgetBuilder setupCheckBoxes=new WidgetBuilder(rowLayouts[0]);
	        android.widget.LinearLayout[] checkboxLayouts=setupCheckBoxes.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(new Size(45, 210), metrics), ClientUtils.scaleToScreen(-11, metrics), ClientUtils.scaleHeight(27, metrics), 0);

	        int checkboxTotalHeight=ClientUtils.scaleSize(new Size(45, 210), metrics).height;

	        WidgetBuilder setupEmploymentButtons=new WidgetBuilder(itemLayouts[0]);
	        Button[] itemButtons=setupEmploymentButtons.addButtonRowAt(itemDraw, this, ClientUtils.scaleSize(Sizes.SIZE_262, metrics), ClientUtils.scaleToScreen(0, metrics), widgetsTop, buttonSpacing);

	        // widgetsTop is lowered by three here for the same reason before the item checkboxes
	        // are placed. The item buttons above use the value from before this step.
	        widgetsTop-=3;
	        
	        WidgetBuilder setupEmploymentBoxes=new WidgetBuilder(checkboxLayouts[0]);
	        Size checkboxSize2d=ClientUtils.scaleSize(new Size(30, 17), metrics);
	        int checkboxLeft2d=ClientUtils.scaleToScreen(3, metrics);
	        
	        itemBoxes=setupEmploymentBoxes.addCheckBoxes(this, checkboxSize2d, checkboxLeft2d, widgetsTop, buttonSpacing, 10);

	        /********************** Set Items Button handlers **********************/
	        if (archiveRows.length > (isFirstPage?0:20)) {
	        	itemButtons[0].setOnTouchListener(itemSlot0Touch); 
	        	itemBoxes[0].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?1:21)){
	        	itemButtons[1].setOnTouchListener(itemSlot1Touch); 
	        	itemBoxes[1].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?2:22)){
	        	itemButtons[2].setOnTouchListener(itemSlot2Touch); 
	        	itemBoxes[2].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?3:23)){
	        	itemButtons[3].setOnTouchListener(itemSlot3Touch);
	        	itemBoxes[3].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?4:24)){
	        	itemButtons[4].setOnTouchListener(itemSlot4Touch); 
	        	itemBoxes[4].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?5:25)){
	        	itemButtons[5].setOnTouchListener(itemSlot5Touch); 
	        	itemBoxes[5].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?6:26)){
	        	itemButtons[6].setOnTouchListener(itemSlot6Touch); 
	        	itemBoxes[6].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?7:27)){
	        	itemButtons[7].setOnTouchListener(itemSlot7Touch);
	        	itemBoxes[7].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?8:28)){
	        	itemButtons[8].setOnTouchListener(itemSlot8Touch); 
	        	itemBoxes[8].setEnabled(true);
	        }
	        if(archiveRows.length>(isFirstPage?9:29)){
	        	itemButtons[9].setOnTouchListener(itemSlot9Touch); 
	        	itemBoxes[9].setEnabled(true);
	        }

	        WidgetBuilder setupNextLayout=new WidgetBuilder(rowLayouts[0]);
	        android.widget.LinearLayout[] nextLayout=setupNextLayout.addLayoutsPadded(new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_12, metrics), ClientUtils.scaleToScreen(-225, metrics), ClientUtils.scaleHeight(Sizes.SIZE_258.height + 22, metrics), 0);
	        Size buttonSize2d=ClientUtils.scaleSize(Sizes.SIZE_254, metrics);
	        WidgetBuilder setupNextLayoutButtons=new WidgetBuilder(nextLayout[0]);
	        // Page buttons depend on the row count. More than twenty rows means there is a second
	        // page, so the first page gets back and next buttons and the second page gets only
	        // back. With twenty rows or fewer, only a back button is shown.
	        if (archiveRows.length > 20) {
	        	Drawable d[] = new Drawable[2];
	        	if(isFirstPage){
	        		d[0] = getResources().getDrawable(R.drawable.button_back_up);
	        		d[1] = getResources().getDrawable(R.drawable.button_next_up);
	        		Button[] pageButtons=setupNextLayoutButtons.addButtonRowPair(d, this, buttonSize2d, ClientUtils.scaleToScreen(9, metrics), ClientUtils.scaleHeight(3, metrics), ClientUtils.scaleToScreen(10, metrics));
	        		pageButtons[0].setOnTouchListener(backPageTouch);
	        		pageButtons[1].setOnTouchListener(nextPageTouch);
	        	}else{
	        		// Only d[1] is filled, and only pageButtons[1] gets a handler, so the back
	        		// button sits in the second position of the pair.
	        		d[1] = getResources().getDrawable(R.drawable.button_back_up);
	        		Button[] pageButtons=setupNextLayoutButtons.addButtonRowPair(d, this, buttonSize2d, ClientUtils.scaleToScreen(-39, metrics), ClientUtils.scaleHeight(1, metrics), ClientUtils.scaleToScreen(10, metrics));
	        		pageButtons[1].setOnTouchListener(backPageTouchAlt);
	        	}

	        } else {
		    	  Drawable d[] = new Drawable[1];
		    	  d[0] = getResources().getDrawable(R.drawable.button_back_up);
		    	  Button[] pageButtons=setupNextLayoutButtons.addButtonRowPair(d, this, buttonSize2d, ClientUtils.scaleToScreen(51, metrics), ClientUtils.scaleHeight(1, metrics),ClientUtils.scaleToScreen(10, metrics));
	              pageButtons[0].setOnTouchListener(backPageTouch);
		    }
        // After the screen is built, this broadcast is sent so that a receiver can read incoming
        // data messages.
        Intent i=new Intent("com.aldaria.READ_DATA_SMS");
        sendBroadcast(i);


	}


}
