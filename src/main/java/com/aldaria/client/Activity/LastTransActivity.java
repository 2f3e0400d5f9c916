/*
 * Shows a stored last-transactions record for one archive entry across two screens of text views.
 * onCreate reads archiveID and the Page flag from the intent extras and loads the record through
 * ExtendedRecordDao. It then fills thirteen text views: with Page false it shows the header fields
 * and up to four transactions, and with Page true the transactions from index 4 onward. changePage
 * handles paging: it starts a fresh instance with the same archive id and the chosen flag, then
 * finishes the current one. forward and archiveId are static, so every instance shares them and
 * their values carry from one page to the next.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.dao.ExtendedRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.BatchRequest;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class LastTransActivity extends BaseActivity {
	/**
	 * false means the first page (header plus transactions 0 to 3); true means the second page,
	 * starting at transaction 4.
	 */
	public static boolean forward = true;
	/**
	 * Extra key that carries forward to the next instance.
	 */
	String pageKey = "Page";
	/**
	 * Action codes compared in changePage; only prevAction (2) selects the second page.
	 */
	int nextAction = 1;
	int prevAction = 2;
	/**
	 * Set from the archiveID extra in onCreate and reused by changePage for the next instance.
	 */
	static int archiveId=0;
	/**
	 * The button handlers are objects given this activity; which handler a button gets depends on
	 * the page shown.
	 */
	private View.OnTouchListener prevTouchListener = new LastTransSearchTouchListener(this);
	private View.OnTouchListener nextTouchListener =new LastTransNextTouchListener(this);
	private View.OnTouchListener backTouchListener =new LastTransBackTouchListener(this);

	/**
	 * Exceptions from the visibility check or from finish are printed, not rethrown.
	 */
	static void goBack(LastTransActivity activity) {
		try {
			// Result 1 is set only while the SMS button is visible; the caller then receives a
			// different result than on a plain back.
			if (activity.smsButton.isShown()) {
				activity.setResult(1);
			}
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Reopens this screen on the other page of the same archived record
	static void changePage(LastTransActivity activity, int action) {
		// Any action other than prevAction leaves forward false, e.g. action 1 reopens the first
		// page and action 2 the second.
		forward = false;
		Bundle b = new Bundle();
		Intent intent = new Intent(activity, LastTransActivity.class);
		if (action == activity.prevAction) {
			forward = true;
			b.putInt("archiveID", archiveId);
		} else {
			forward = false;
			b.putInt("archiveID", archiveId);
		}
		b.putBoolean(activity.pageKey, forward);
		intent.putExtras(b);
		// Request code 99; finishing right after leaves the new instance in place of this one.
		activity.startActivityForResult(intent, 99);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setHelpMessage("حداکثر ده گردش آخر حساب قابل مشاهده می باشد. در ابتدای صفحه موجودی حساب و زمان دریافت پیام توسط تلفن همراه ثبت شده است. در صورتیکه تعداد گردش حساب شما بیش از چهار گردش باشد، با مراجعه به صفحه بعدی می توانید ان را مشاهده نمایید");

		Bundle b = getIntent().getExtras();
		int paddingValue = ClientUtils.adjustForAspect(
				1, metrics,
				(byte) -101);

		if (b != null) {
			// getBoolean gives false when Page is absent, so extras without the flag open the
			// first page; with no extras at all the static value from the previous instance stays.
			forward = b.getBoolean(pageKey);
		}

		Bundle extras = getIntent().getExtras();
		// Stays null without extras. The background is back_lasttrans_55 when the record has at
		// most four transactions or on the first page; only a second page of a longer record gets
		// back_lasttrans2.
		BatchRequest lastTrans=null;
		if (extras != null) {
			ExtendedRecordDao dataBase = new ExtendedRecordDao(
					this);
			this.archiveId=extras.getInt("archiveID");
			lastTrans=dataBase.readExtended(archiveId);
			dataBase.close();
		}
		
		// Background------------------------------------------------------------------------------------
			LinearLayout LL[] = new WidgetBuilder(layoutMain)
					.addLayouts(
							new Drawable[] { getResources().getDrawable(
									((lastTrans!=null)&&(lastTrans.getPriority()<=4))?R.drawable.back_lasttrans_55:(forward==false)?R.drawable.back_lasttrans_55:R.drawable.back_lasttrans2)},
									this, ClientUtils.scaleSize(Sizes.SIZE_192, metrics),
									ClientUtils.scaleHeight(-60, metrics),
									metrics);
			WidgetBuilder back = new WidgetBuilder(LL[0]);
			int[] textPadds = new int[new Drawable[1].length];
			textPadds[0] = ClientUtils.scaleHeight(paddingValue, metrics);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF");
			Size LLTextSize = ClientUtils.scaleSize(Sizes.SIZE_20, metrics);
			LinearLayout LLT[] = back.addLayoutsVertical(
					new Drawable[1], this, ClientUtils.scaleSize(Sizes.SIZE_178,
							metrics), ClientUtils.scaleToScreen(6,
									metrics), ClientUtils.scaleHeight(22, metrics), 0);
			WidgetBuilder Ltexts = new WidgetBuilder(LLT[0]);
			// Thirteen rows: on the first page rows 0-4 hold header fields and rows 5-12 hold four
			// amount/date pairs; on the second page the pairs start at row 0.
			Drawable[] textDrawables = new Drawable[13];
			Size textSize = ClientUtils.scaleSize(new Size(210, 35), metrics);
			int[] textPads = new int[textDrawables.length];
			textPads[0] = ClientUtils.scaleHeight(-11, metrics);
			// Row 1 sits higher on the first page (-35 instead of -18).
			textPads[1] = (forward==false) ? ClientUtils.scaleHeight(-35, metrics) : ClientUtils.scaleHeight(-18, metrics);
			textPads[2] = ClientUtils.scaleHeight(-18, metrics);
			textPads[3] = ClientUtils.scaleHeight(-18, metrics);
			textPads[4] = ClientUtils.scaleHeight(-18, metrics);
			textPads[5] = ClientUtils.scaleHeight(-18, metrics);
			textPads[6] = ClientUtils.scaleHeight(-18, metrics);
			textPads[7] = ClientUtils.scaleHeight(-18, metrics);
			textPads[8] = textPads[4];
			textPads[9] = ClientUtils.scaleHeight(-18, metrics);
			textPads[10] = textPads[3];
			textPads[11] = ClientUtils.scaleHeight(-18, metrics);
			textPads[12] = ClientUtils.scaleHeight(-18, metrics);
			TextView[] tPad = Ltexts
					.addTextViewsTyped(textDrawables, this,
							textSize, ClientUtils.scaleToScreen(1, metrics),
									 textPads,
									font,
									AppSettings.getScale(), Gravity.FILL);

			// The y offset is minus this layout's own scaled height, placing it at x 145 beside
			// the text column; its single view is only given centred gravity here.
			LinearLayout LLTypeTrans[] = new WidgetBuilder(LL[0])
					.addLayoutsVertical(new Drawable[1], this,
							ClientUtils.scaleSize(Sizes.SIZE_202,
									metrics), ClientUtils.scaleToScreen(145,
											metrics), -ClientUtils.scaleHeight(Sizes.SIZE_202.height, metrics), 0);

			WidgetBuilder LtextsTypeTrans = new WidgetBuilder(LLTypeTrans[0]);
			TextView[] tTypeTrans = LtextsTypeTrans.addTextViewsTyped(new Drawable[1],
					this, ClientUtils.scaleSize(new Size(70, 35),
							metrics),
							ClientUtils.scaleToScreen(8, metrics),
							textPads, font, AppSettings.getScale(), Gravity.CENTER);

			tPad[0].setGravity(Gravity.FILL);
			tPad[1].setGravity(Gravity.FILL);
			tPad[2].setGravity(Gravity.FILL);
			tPad[3].setGravity(Gravity.FILL);
			tPad[4].setGravity(Gravity.FILL);
			tPad[5].setGravity(Gravity.FILL);
			tPad[6].setGravity(Gravity.FILL);
			tPad[7].setGravity(Gravity.FILL);
			tPad[8].setGravity(Gravity.FILL);
			tPad[9].setGravity(Gravity.FILL);
			tPad[10].setGravity(Gravity.FILL);
			tPad[11].setGravity(Gravity.FILL);
			tPad[12].setGravity(Gravity.FILL);

			tTypeTrans[0].setGravity(Gravity.CENTER);
			// The record is read again with the same archiveID through a second DAO, which is
			// closed at the end of this block.
			Bundle extrasField = getIntent().getExtras();
			if (extrasField != null) {
				ExtendedRecordDao dataBase = new ExtendedRecordDao(
						this);
				this.archiveId=extrasField.getInt("archiveID");
				BatchRequest record=dataBase.readExtended(archiveId);
							
				if (forward == false) {
					// Header rows: type name from mode, label, summary in green, street formatted
					// as an amount, and region/city formatted as a date-time range.
					tPad[0].setText(PersianTextShaper.shapeText(ClientUtils
							.getLoanTypeName(record.getMode())));
					tPad[1].setText(record.getLabel());
					tPad[2].setText(ClientUtils.formatAmount(record.getSummary()));

				
					tPad[2].setTextColor(Color.GREEN);

					tPad[3].setText(ClientUtils.formatAmount(record
							.getStreet()));
					tPad[4].setText(ClientUtils.formatDateTimeRange(
								record.getRegion(),
								record.getCity()));

				}

				if (forward == false) {

					// priority is used as the transaction count: if it is at most four, all of
					// them fit on this page and only a back button is added.
					if (record.getPriority() <= 4) {
						for(int i=0; i<record.getPriority();i++){
							// Transaction i goes to row 2i+5 (signed amount from items and
							// payload) and row 2i+6 (date from tags and groups); i=3 fills rows 11
							// and 12, the last two.
							tPad[2*i+5].setText(ClientUtils.formatSignedAmount(record.getItems()[i], record.getPayload()[i]));
								
							tPad[2*i+6].setText(ClientUtils.formatDateTimeRange(record.getTags()[i], record.getGroups()[i]));
								
						}
						Button LLButton[] = new WidgetBuilder(
								LL[0])
								.addButtonRowAt(
										new Drawable[] { getResources()
										.getDrawable(
												R.drawable.button_back_up) },
												this, ClientUtils.scaleSize(
														Sizes.BUTTON, metrics),
														ClientUtils.scaleToScreen(70, metrics),							
														ClientUtils.scaleHeight(7, metrics), 0);

						Button bt = LLButton[0];
						bt.setOnTouchListener(backTouchListener);
					} else {
						// With more than four, the first four are shown here and a back/next pair
						// is added; forward is false, so the second drawable is the next image and
						// that button gets nextTouchListener.
						for(int i=0; i<4;i++){
							tPad[2*i+5].setText(ClientUtils.formatSignedAmount(record.getItems()[i], record.getPayload()[i]));
							tPad[2*i+6].setText(ClientUtils.formatDateTimeRange(record.getTags()[i], record.getGroups()[i]));
						}
						LinearLayout LLButton[] = new WidgetBuilder(
								LL[0])
								.addLayoutsPadded(
										new Drawable[] { null },
										this,
										ClientUtils.scaleSize(Sizes.BUTTON_BAR,
												metrics),
												ClientUtils.scaleToScreen(14,
														metrics),
														ClientUtils.scaleHeight(-2, metrics), 0);
						WidgetBuilder buttons = new WidgetBuilder(
								LLButton[0]);
						Button[] bt = buttons
								.addButtonRowPair(
										new Drawable[] {
												getResources()
												.getDrawable(
														R.drawable.button_back_up),
														(forward == false) ? getResources()
																.getDrawable(
																		R.drawable.button_next_up)
																		: getResources()
																		.getDrawable(
																				R.drawable.button_prev_up) },
																				this, ClientUtils.scaleSize(
																						Sizes.BUTTON, metrics),
																						ClientUtils.scaleToScreen(11,
																								metrics),
																								ClientUtils.scaleHeight(7,
																										metrics),
																										ClientUtils.scaleToScreen(10,
																												metrics));

						bt[0].setOnTouchListener(backTouchListener);
						if(forward==false)
							bt[1].setOnTouchListener(nextTouchListener);
						else
							bt[1].setOnTouchListener(prevTouchListener);
					}

				} else {

					// The second page shows transactions 4 to priority-1, priority-4 of them, in
					// rows 2i and 2i+1; e.g. priority 10 gives i from 0 to 5, items 4 to 9, rows 0
					// to 11.
					for(int i=0;i<(record.getPriority() - 5)+1;i++){
						tPad[2*i].setText(ClientUtils.formatSignedAmount(record.getItems()[i+4], record.getPayload()[i+4]));
						tPad[2*i+1].setText(ClientUtils.formatDateTimeRange(record.getTags()[i+4], record.getGroups()[i+4]));
					}
					
							LinearLayout LLButton[] = new WidgetBuilder(
									LL[0])
									.addLayoutsPadded(
											new Drawable[] { null },
											this,
											ClientUtils.scaleSize(Sizes.BUTTON_BAR,
													metrics),
													ClientUtils.scaleToScreen(14,
															metrics),
															ClientUtils.scaleHeight(-2, metrics), 0);
							WidgetBuilder buttons = new WidgetBuilder(
									LLButton[0]);

							// forward is true in this branch, so the ternaries pick one back
							// drawable at x 51 and y 5, and bt holds a single button.
							Button[] bt = buttons
									.addButtonRowPair(
											((forward==false))?new Drawable[] {
													getResources()
													.getDrawable(
															R.drawable.button_back_up), getResources()
															.getDrawable(
																	R.drawable.button_next_up)}:new Drawable[] {getResources()
															.getDrawable(
																	R.drawable.button_back_up)},
													this,ClientUtils.scaleSize(Sizes.BUTTON, metrics),
															((forward==false))?ClientUtils.scaleToScreen(11,metrics):ClientUtils.scaleToScreen(51,metrics),
															((forward==false))?ClientUtils.scaleHeight(7,	metrics):ClientUtils.scaleHeight(5,	metrics),
															ClientUtils.scaleToScreen(10,metrics));
							 
		
							// Only the else path runs here: the one button gets prevTouchListener
							// rather than backTouchListener.
							if(forward==false){
								bt[0].setOnTouchListener(backTouchListener);
								bt[1].setOnTouchListener(nextTouchListener);
							}
							else
							  bt[0].setOnTouchListener(prevTouchListener);

				}
				// Closes the second DAO; the first was closed right after its own read.
				dataBase.close();

			}
		}
}
