/*
 * Builds Android widgets in code and appends each one to a single LinearLayout supplied when the
 * builder is constructed. Each add method creates a LinearLayout.LayoutParams from a Size's width
 * and height, chooses margins (often one set for the first item and another for the rest,
 * sometimes centered from the display width), creates and styles the widget, and calls addView, so
 * the order of calls fixes the order of children. The created widgets are returned so callers can
 * attach listeners, read input or change text later. Most array methods take their count from the
 * drawable array and return null when that array is null; any parallel Size[], int[], String[] or
 * List must be at least as long.
 */
package com.aldaria.client.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldaria.client.Activity.R;

import java.util.List;

/**
 * Stateless apart from the target container; every add method appends to the end of that
 * container, so a screen is assembled by calling the methods in display order.
 */
public final class WidgetBuilder {
	/**
	 * Every widget or group built here becomes a child of this layout; the builder never removes
	 * children, so calling a method twice adds a second set.
	 */
	private LinearLayout container;
	
	/**
	 * Keeps the caller's layout reference, so widgets appear in whatever layout the caller later
	 * attaches to a window.
	 */
	public WidgetBuilder(LinearLayout c) {
		container = c;
	}
	
	/**
	 * Returns null and adds nothing when drawable is null; otherwise one bold button is added with
	 * the left margin that centers it. Text size uses TextView's setTextSize(float), which is
	 * scaled pixels.
	 */
	public final Button addButton(Drawable drawable, String text, float size,
		Context context, Size widgetSize, DisplayMetrics metric, Typeface tf) {
		Button theButton = null;
		if (drawable != null) {
			theButton = new Button(context);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				widgetSize.width, widgetSize.height);
			// Left margin that puts the button's middle at the screen's middle when the container
			// starts at the left edge: width 1080 and button 400 give 540 - 200 = 340.
			int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
			l.setMargins(scaleLR, 0, 0, 0);
			theButton.setBackgroundDrawable(drawable);
			theButton.setTextSize(size);
			// Zero padding leaves the whole background area for the text, so labels stay centered
			// on the drawable.
			theButton.setPadding(0, 0, 0, 0);
			theButton.setText(text);
			theButton.setTypeface(tf, Typeface.BOLD);
			// The pressed state set is listed first, so a pressed button shows yellow text and
			// other states fall through to the second set and show white.
			theButton.setTextColor(new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_pressed }, new int[1] },
				new int[] { Color.YELLOW, Color.WHITE }));
			container.addView(theButton, l);
		}
		return theButton;
	}

	/**
	 * Unlike addButton there is no null gate: a TextView is always created, centered horizontally
	 * with the same margin formula, and returned.
	 */
	public final TextView addTextView(String text, Context context,
		Size widgetSize, DisplayMetrics metric, Typeface tf, float size, int color) {
		TextView theTextView = null;
		theTextView = new TextView(context);
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
			widgetSize.width, widgetSize.height);
		int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
		l.setMargins(scaleLR, 0, 0, 0);
		theTextView = new TextView(context);
		theTextView.setTextSize(size);
		theTextView.setSingleLine();
		theTextView.setTextColor(color);
		theTextView.setTypeface(tf, Typeface.BOLD);
		theTextView.setGravity(Gravity.CENTER);
		theTextView.setSingleLine();
		theTextView.setText(text);
		container.addView(theTextView, l);
		return theTextView;
	}

	/**
	 * First button gets no margins; each later one gets only a top margin, so in a vertical
	 * container margins is the gap between buttons. An empty drawable array returns an empty array
	 * and adds nothing.
	 */
	public final Button[] addButtonRow(Drawable[] drawable, Context context,
		Size widgetSize, int margins) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(0, 0, 0, 0);
				} else {
					l.setMargins(0, margins, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Every button shares the left offset ofs; the first uses margins as its top margin and the
	 * rest use margins1, letting the leading gap differ from the spacing between buttons.
	 */
	public final Button[] addButtonRowAt(Drawable[] drawable, Context context,
		Size widgetSize, int ofs, int margins, int margins1) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(ofs, margins1, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Buttons get the background only; no text is set. The first uses left margin ofs and later
	 * ones use margins, while all share the same vertically centering top margin.
	 */
	public final Button[] addButtonRowSized(Drawable[] drawable, Context context,
		Size widgetSize, int ofs, Size containerSize, int margins) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				// centers the button vertically inside the container
				int topMargin = (containerSize.height - widgetSize.height) / 2;
				if (i == 0) {
					l.setMargins(ofs, topMargin, 0, 0);
				} else {
					l.setMargins(margins, topMargin, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Each button is centered horizontally from the display width; the top margin is margins for
	 * the first and margins1 for the rest.
	 */
	public final Button[] addButtonRowCentered(Drawable[] drawable, Context context,
		Size widgetSize, DisplayMetrics metric, int margins, int margins1) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				// Recomputed every pass although it depends only on the metrics and shared widget
				// size, so each button gets the same centering margin.
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				if (i == 0) {
					l.setMargins(scaleLR, margins, 0, 0);
				} else {
					l.setMargins(scaleLR, margins1, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Labels come from the list by index, so liste needs at least drawable.length elements or
	 * get(i) throws IndexOutOfBoundsException. The first button has no top margin and later ones
	 * use margins.
	 */
	public final Button[] addListButtons(Drawable[] drawable, List liste, String prefix, float size,
		Context context, Size widgetSize, DisplayMetrics metric, int margins,
		Typeface tf) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				if (i == 0) {
					l.setMargins(scaleLR, 0, 0, 0);
				} else {
					l.setMargins(scaleLR, margins, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				theButton[i].setTextSize(size);
				theButton[i].setPadding(0, 0, 0, 0);
				// String concatenation calls toString on the element, so a null element shows as
				// the text null after the prefix.
				theButton[i].setText(prefix + liste.get(i));
				theButton[i].setTypeface(tf, Typeface.BOLD);
				theButton[i].setTextColor(new ColorStateList(new int[][] {
					new int[] { android.R.attr.state_pressed }, new int[1] },
					new int[] { Color.YELLOW, Color.WHITE }));
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Same as addListButtons but labels come from a String array and the first button gets top
	 * margin margins while later ones get margins1; str must be at least as long as drawable.
	 */
	public final Button[] addStringButtons(Drawable[] drawable, String[] str, String prefix, float size,
		Context context, Size widgetSize, DisplayMetrics metric, int margins,
		int margins1, Typeface tf) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				if (i == 0) {
					l.setMargins(scaleLR, margins, 0, 0);
				} else {
					l.setMargins(scaleLR, margins1, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				theButton[i].setTextSize(size);
				theButton[i].setPadding(0, 0, 0, 0);
				theButton[i].setText(prefix + str[i]);
				theButton[i].setTypeface(tf, Typeface.BOLD);
				theButton[i].setTextColor(new ColorStateList(new int[][] {
					new int[] { android.R.attr.state_pressed }, new int[1] },
					new int[] { Color.YELLOW, Color.WHITE }));
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Count comes from number rather than a drawable array, so it always returns a filled array; a
	 * negative number throws NegativeArraySizeException and zero returns an empty array.
	 */
	public final CheckBox[] addCheckBoxes(Context context, Size widgetSize, int margins,
		int margins1, int margins2, int number) {
		final LayoutInflater factory = LayoutInflater.from(context);
		CheckBox[] theCheckBox = new CheckBox[number];
		for (int i = 0; i < number; i++) {
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				widgetSize.width, widgetSize.height);
			if (i == 0) {
				l.setMargins(margins, margins1, 0, 0);
			} else {
				l.setMargins(margins, margins2, 0, 0);
			}
			// Inflating with a null root means no layout params from the XML root are kept, so the
			// params built above are the ones applied by addView; the cast requires the layout's
			// root to be a CheckBox.
			theCheckBox[i] = ((CheckBox) factory.inflate(R.layout.checkbox, null));
			// Boxes start unchecked and disabled, so the user cannot toggle them until a caller
			// enables them.
			theCheckBox[i].setChecked(false);
			theCheckBox[i].setEnabled(false);
			Drawable d = new ColorDrawable(2);
			container.addView(theCheckBox[i], l);
		}
		return theCheckBox;
	}

	/**
	 * All fields share one Size and left margin margins; the first uses top margin margins1 and
	 * later ones margins2. setSingleLine keeps each field to one line of input.
	 */
	public final EditText[] addEditTexts(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				Paint paint = new Paint();
				float defaultTextSize = paint.getTextSize();
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * Per-field sizes come from widgetSize[i], so widgetSize must have at least drawable.length
	 * entries or indexing throws ArrayIndexOutOfBoundsException.
	 */
	public final EditText[] addEditTextsArray(Drawable[] drawable, Context context, Size[] widgetSize,
		int margins, int margins1, int margins2, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * The first field uses top margin margins1 and later fields read margins2[i]; index 0 of
	 * margins2 is never read, but the array still needs drawable.length entries.
	 */
	public final EditText[] addEditTextsArrayOffsets(Drawable[] drawable, Context context, Size[] widgetSize,
		int margins, int margins1, int[] margins2, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2[i], 0, 0);
				}
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * Fields are laid out with left margins only: the first at zero and later ones at margins[i],
	 * so margins[0] is not read.
	 */
	public final EditText[] addEditTextsOffsets(Drawable[] drawable, Context context, Size[] widgetSize,
		int[] margins, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(0, 0, 0, 0);
				} else {
					l.setMargins(margins[i], 0, 0, 0);
				}
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * Image views use the drawable as background and are centered horizontally; top margin is
	 * margins for the first and margins1 for the rest.
	 */
	public final ImageView[] addImageViews(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, DisplayMetrics metric) {
		ImageView[] theImageView = null;
		if (drawable != null) {
			int n = drawable.length;
			theImageView = new ImageView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				if (i == 0) {
					l.setMargins(scaleLR, margins, 0, 0);
				} else {
					l.setMargins(scaleLR, margins1, 0, 0);
				}
				theImageView[i] = new ImageView(context);
				theImageView[i].setBackgroundDrawable(drawable[i]);
				container.addView(theImageView[i], l);
			}
		}
		return theImageView;
	}

	/**
	 * Each new child layout is vertical, so callers can stack further widgets inside the returned
	 * layouts.
	 */
	public final LinearLayout[] addLayouts(Drawable[] drawable, Context context, Size widgetSize,
		int m, DisplayMetrics metric) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				// Example: height 1920, layout 600, m 100 give (1320 + 100) / 2 = 710; only the
				// first layout gets this top margin, later ones follow directly below or beside
				// it.
				int scaleTB = (int) (((metric.heightPixels - widgetSize.height) + m) / 2.0f);
				if (i == 0) {
					l.setMargins(scaleLR, scaleTB, 0, 0);
				} else {
					l.setMargins(scaleLR, 0, 0, 0);
				}
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.VERTICAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Every layout, not only the first, gets both the horizontal centering margin and the vertical
	 * one, so each is offset from the previous child by the same amounts.
	 */
	public final LinearLayout[] addLayoutsCentered(Drawable[] drawable, Context context,
		Size widgetSize, DisplayMetrics metric) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				// The vertical margin is half of the screen height minus the layout height plus
				// ClientUtils.scaleHeight(-60, metric).
				int scaleTB = (int) (((metric.heightPixels - widgetSize.height + ClientUtils
					.scaleHeight(-60, metric)) / 2.0f));
				l.setMargins(scaleLR, scaleTB, 0, 0);
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.VERTICAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Buttons are placed in a new RadioGroup so only one can be checked at a time; with a null
	 * drawable array nothing is added and null is returned.
	 */
	public final RadioButton[] addRadioButtons(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2, int nbElement) {
		RadioButton[] theRadioButton = null;
		final RadioGroup rg = new RadioGroup(context);
		// Sized from nbElement, not from drawable, so nbElement decides how many buttons exist.
		theRadioButton = new RadioButton[nbElement];
		if (drawable != null) {
			for (int i = 0; i < nbElement; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theRadioButton[i] = new RadioButton(context);
				theRadioButton[i].setClickable(true);
				theRadioButton[i].setEnabled(true);
				// Setting the params on the button and passing them again to addView give the
				// group the same margins either way.
				theRadioButton[i].setLayoutParams(l);
				rg.addView(theRadioButton[i], l);
				// The group joins the container once, after its last button; with nbElement zero
				// the loop never runs and the group is never added.
				if (i == (nbElement - 1)) {
					container.addView(rg);
				}
			}
		} else {
			theRadioButton = null;
		}
		return theRadioButton;
	}

	/**
	 * Top margin margins1 applies only to the first seek bar; later ones sit with zero top margin
	 * and all share left margin margins.
	 */
	public final SeekBar[] addSeekBars(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1) {
		SeekBar[] theSeekBar = null;
		if (drawable != null) {
			int n = drawable.length;
			theSeekBar = new SeekBar[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, 0, 0, 0);
				}
				theSeekBar[i] = new SeekBar(context);
				theSeekBar[i].setBackgroundDrawable(drawable[i]);
				container.addView(theSeekBar[i], l);
			}
		}
		return theSeekBar;
	}

	/**
	 * Caller chooses gravity and color; first view gets top margin margins1, later ones none, all
	 * with left margin margins.
	 */
	public final TextView[] addTextViews(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, Typeface tf, float size, int gravity, int color) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, 0, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(color);
				theTextView[i].setTypeface(tf, Typeface.BOLD);
				theTextView[i].setGravity(gravity);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Text views here get no background, white text and the same top margin margins1; left margin
	 * is margins for the first and margins2[i] for the rest, so margins2[0] is not read.
	 */
	public final TextView[] addTextViewsOffsets(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int[] margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins2[i], margins1, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Every view, including the first, reads its top margin from margins1[i], so margins1 needs
	 * drawable.length entries.
	 */
	public final TextView[] addTextViewsTyped(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int[] margins1, Typeface tf, float size, int gravity) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				l.setMargins(margins, margins1[i], 0, 0);
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				theTextView[i].setTypeface(tf, Typeface.BOLD);
				theTextView[i].setGravity(gravity);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Left margin is fixed at 5 pixels; top is ofs for the first and margins for the rest, and
	 * each view takes its own size from widgetSize[i].
	 */
	public final TextView[] addTextViewsArray(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int margins, Typeface tf, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(5, ofs, 0, 0);
				} else {
					l.setMargins(5, margins, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				// Text is drawn fully transparent, so only the background drawable is visible
				// until a caller changes the color.
				theTextView[i].setTextColor(Color.TRANSPARENT);
				theTextView[i].setTypeface(tf, Typeface.BOLD);
				theTextView[i].setGravity(Gravity.RIGHT);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Every view takes its left margin from margins[i] and shares top margin ofs, which spaces
	 * views along a horizontal row when the container is horizontal.
	 */
	public final TextView[] addTextViewsArrayOffsets(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int[] margins, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				l.setMargins(margins[i], ofs, 0, 0);
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				theTextView[i].setGravity(Gravity.CENTER);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Same placement as addTextViewsArrayOffsets, black text, but the caller picks the gravity.
	 */
	public final TextView[] addTextViewsArrayGravity(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int[] margins, float size, int gravity) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				l.setMargins(margins[i], ofs, 0, 0);
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				theTextView[i].setGravity(gravity);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Axes are swapped compared with addTextViewsArrayGravity: ofs is the shared left margin and
	 * margins[i] the per-view top margin, with white bold text.
	 */
	public final TextView[] addTextViewsArrayTyped(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int[] margins, Typeface tf, float size, int gravity) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				l.setMargins(ofs, margins[i], 0, 0);
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				theTextView[i].setTypeface(tf, Typeface.BOLD);
				theTextView[i].setGravity(gravity);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * All buttons share top margin margins1; the first uses left margin margins and later ones
	 * margins2, which suits a horizontal row with a lead-in gap.
	 */
	public final Button[] addButtonRowPair(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins2, margins1, 0, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

	/**
	 * Spacing here is on the right: the first field has no margins and each later one gets right
	 * margin margins[i], so margins[0] is not read.
	 */
	public final EditText[] addEditTextsRight(Drawable[] drawable, Context context, Size[] widgetSize,
		int[] margins, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(0, 0, 0, 0);
				} else {
					l.setMargins(0, 0, margins[i], 0);
				}
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * Left margin margins1 is shared; only the first image gets top margin margins, so later ones
	 * follow without extra gap.
	 */
	public final ImageView[] addImageViewRow(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1) {
		ImageView[] theImageView = null;
		if (drawable != null) {
			int n = drawable.length;
			theImageView = new ImageView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins1, margins, 0, 0);
				} else {
					l.setMargins(margins1, 0, 0, 0);
				}
				theImageView[i] = new ImageView(context);
				theImageView[i].setBackgroundDrawable(drawable[i]);
				container.addView(theImageView[i], l);
			}
		}
		return theImageView;
	}

	/**
	 * Horizontal child layouts; the first gets both centering margins and later ones keep only the
	 * vertical margin, so only the first is pushed in from the left.
	 */
	public final LinearLayout[] addLayoutsHorizontal(Drawable[] drawable, Context context, Size widgetSize,
		int m, DisplayMetrics metric) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				int scaleTB = (int) (((metric.heightPixels - widgetSize.height) + m) / 2.0f);
				if (i == 0) {
					l.setMargins(scaleLR, scaleTB, 0, 0);
				} else {
					l.setMargins(0, scaleTB, 0, 0);
				}
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.HORIZONTAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Black single-line labels; first gets top margin margins1 and later ones margins2, all with
	 * left margin margins.
	 */
	public final TextView[] addTextViewsGrid(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * First view uses top margin margins1, later ones margins2[i]; margins2 must cover every index
	 * up to drawable.length - 1.
	 */
	public final TextView[] addTextViewsOffsetsB(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int[] margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2[i], 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * No background is set on these views; the drawable array only fixes how many are made. The
	 * first uses left margin ofs, later ones margins1[i], with shared top margin margins.
	 */
	public final TextView[] addTextViewsArrayB(Drawable[] drawable, Context context, Size[] widgetSize, int ofs,
		int margins, int[] margins1, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(margins1[i], margins, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Shared left margin ofs and per-view top margin margins[i]; gravity FILL_HORIZONTAL with
	 * white text.
	 */
	public final TextView[] addTextViewsArrayCentered(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int[] margins, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				l.setMargins(ofs, margins[i], 0, 0);
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				theTextView[i].setGravity(Gravity.FILL_HORIZONTAL);
				theTextView[i].setSingleLine();
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Left margin stays zero; the first field uses top margin ofs and later ones margins[i], so
	 * margins[0] is not read.
	 */
	public final EditText[] addEditTextsOffsetsC(Drawable[] drawable, Context context, Size[] widgetSize,
		int ofs, int[] margins, float size) {
		EditText[] theEditText = null;
		if (drawable != null) {
			int n = drawable.length;
			theEditText = new EditText[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(0, ofs, 0, 0);
				} else {
					l.setMargins(0, margins[i], 0, 0);
				}
				theEditText[i] = new EditText(context);
				theEditText[i].setBackgroundDrawable(drawable[i]);
				theEditText[i].setTextSize(size);
				theEditText[i].setSingleLine();
				container.addView(theEditText[i], l);
			}
		}
		return theEditText;
	}

	/**
	 * Vertical child layouts sharing left offset ofs; top margin is margins for the first and
	 * margins1 for the rest.
	 */
	public final LinearLayout[] addLayoutsVertical(Drawable[] drawable, Context context, Size widgetSize,
		int ofs, int margins, int margins1) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(ofs, margins1, 0, 0);
				}
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.VERTICAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Only the first horizontal layout gets the centering left margin; later ones start with no
	 * left margin, and all share top margin margins.
	 */
	public final LinearLayout[] addLayoutsHorizontalC(Drawable[] drawable, Context context, Size widgetSize,
		int margins, DisplayMetrics metric) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				// Same centering formula as addButton: half the display width minus half the
				// layout width.
				int scaleLR = (int) ((metric.widthPixels / 2.0f) - (widgetSize.width / 2.0f));
				if (i == 0) {
					l.setMargins(scaleLR, margins, 0, 0);
				} else {
					l.setMargins(0, margins, 0, 0);
				}
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.HORIZONTAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Same margins as addTextViewsGrid but with white text.
	 */
	public final TextView[] addTextViewsGridC(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Same placement as addTextViewsOffsetsB with black text; margins2[i] supplies the top margin
	 * after the first view.
	 */
	public final TextView[] addTextViewsOffsetsC(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int[] margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2[i], 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Like addTextViewsArrayB but with white text; the first view's left margin is ofs and later
	 * ones read margins1[i].
	 */
	public final TextView[] addTextViewsArrayC(Drawable[] drawable, Context context, Size[] widgetSize, int ofs,
		int margins, int[] margins1, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(margins1[i], margins, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.WHITE);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Horizontal layouts sharing left margin margins and top margin margins1; every layout after
	 * the first also gets a right margin of padd.
	 */
	public final LinearLayout[] addLayoutsPadded(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int padd) {
		LinearLayout[] theLayout = null;
		if (drawable != null) {
			int n = drawable.length;
			theLayout = new LinearLayout[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins1, padd, 0);
				}
				theLayout[i] = new LinearLayout(context);
				theLayout[i].setBackgroundDrawable(drawable[i]);
				theLayout[i].setOrientation(LinearLayout.HORIZONTAL);
				container.addView(theLayout[i], l);
			}
		}
		return theLayout;
	}

	/**
	 * Black single-line labels with left margin margins, first top margin margins1 and later ones
	 * margins2.
	 */
	public final TextView[] addTextViewsSpaced(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Shared left margin ofs; top margin is margins for the first and margins1[i] after it, black
	 * text over the background.
	 */
	public final TextView[] addTextViewsArraySpaced(Drawable[] drawable, Context context, Size[] widgetSize, int ofs,
		int margins, int[] margins1, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(ofs, margins1[i], 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setBackgroundDrawable(drawable[i]);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * Always builds exactly two radio buttons in one RadioGroup; with a null drawable array the
	 * returned array keeps two null entries and nothing is added.
	 */
	public final RadioButton[] addRadioPair(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2) {
		RadioButton[] theRadioButton = null;
		final RadioGroup rg = new RadioGroup(context);
		theRadioButton = new RadioButton[2];
		if (drawable != null) {
			for (int i = 0; i <= 1; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(margins, margins1, 0, 0);
				} else {
					l.setMargins(margins, margins2, 0, 0);
				}
				theRadioButton[i] = new RadioButton(context);
				theRadioButton[i].setClickable(true);
				theRadioButton[i].setEnabled(true);
				theRadioButton[i].setLayoutParams(l);
				rg.addView(theRadioButton[i], l);
				// Vertical orientation stacks the two buttons one above the other.
				rg.setOrientation(LinearLayout.VERTICAL);
				// spaces the first radio button away from the second one
				View addRb = (View) rg.getChildAt(0);
				LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) addRb.getLayoutParams();
				rl.bottomMargin = 20;
				rl.rightMargin = 50;
				addRb.setLayoutParams(rl);
				rg.getChildAt(1);
				// The group is added to the container only on the second pass, after both buttons
				// are in it.
				if (i > 0) {
					container.addView(rg);
				}
			}
		}
		return theRadioButton;
	}

	/**
	 * Black text, no background set; the first view's left margin is ofs and later ones read
	 * margins1[i], with shared top margin margins.
	 */
	public final TextView[] addTextViewsArrayPaired(Drawable[] drawable, Context context, Size[] widgetSize, int ofs,
		int margins, int[] margins1, float size) {
		TextView[] theTextView = null;
		if (drawable != null) {
			int n = drawable.length;
			theTextView = new TextView[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize[i].width, widgetSize[i].height);
				if (i == 0) {
					l.setMargins(ofs, margins, 0, 0);
				} else {
					l.setMargins(margins1[i], margins, 0, 0);
				}
				theTextView[i] = new TextView(context);
				theTextView[i].setTextSize(size);
				theTextView[i].setSingleLine();
				theTextView[i].setTextColor(Color.BLACK);
				container.addView(theTextView[i], l);
			}
		}
		return theTextView;
	}

	/**
	 * The first button has no margins; later ones get left margin margins1, top margin margins2
	 * and right margin margins, in that order in the setMargins call.
	 */
	public final Button[] addButtonsBottom(Drawable[] drawable, Context context, Size widgetSize,
		int margins, int margins1, int margins2) {
		Button[] theButton = null;
		if (drawable != null) {
			int n = drawable.length;
			theButton = new Button[n];
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					widgetSize.width, widgetSize.height);
				if (i == 0) {
					l.setMargins(0, 0, 0, 0);
				} else {
					l.setMargins(margins1, margins2, margins, 0);
				}
				theButton[i] = new Button(context);
				theButton[i].setBackgroundDrawable(drawable[i]);
				container.addView(theButton[i], l);
			}
		}
		return theButton;
	}

}
