/*
 * Shows a read-only report of one stored order record, laid out to fixed, screen-scaled positions.
 * onCreate registers smsReceiver for two broadcast actions and sets the help text. It then builds
 * a framed layout with one inner vertical layout holding ten typed labels. It loads the record
 * named by the "archiveID" extra, copies its fields into the labels and releases the DAO. Last, it
 * adds a back button to the frame and gives it a touch listener; closeReport sets the result and
 * finishes the activity passed to it.
 */
package com.aldaria.client.Activity;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldaria.client.R;
import com.aldaria.client.dao.AccountRecordDao;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.dto.OrderRecord;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.Size;
import com.aldaria.client.layout.Sizes;
import com.aldaria.client.layout.WidgetBuilder;

public class BankPaymentReportResponse extends BaseActivity 
{
   
    /**
     * Built during field initialisation with a reference to this activity, before onCreate runs.
     */
    private View.OnTouchListener backListener=new BankPaymentReportResponseBackTouchListener(this);
    /**
     * Null until onCreate assigns it; afterwards it holds ten labels, and each index is filled
     * from one fixed record field.
     */
    TextView[] labels; 

    // Closes the report; the result is 1 while the home view is shown
    static void closeReport(BankPaymentReportResponse response)
    {
        // If isShown or finish throws, the trace is printed and finish is not reached.
        try
        {
            // The result is set only when layoutMain is shown; otherwise the caller gets whatever
            // result was set before finish.
            if (response.layoutMain.isShown())
                response.setResult(1);
            response.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // The same receiver is registered for both actions, so it receives either broadcast.
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.RECIVE_DATA_SMS"));
        registerReceiver(smsReceiver, new IntentFilter("com.aldaria.READ_DATA_SMS"));
        DisplayMetrics outMetrics = new DisplayMetrics();
        // These metrics of the default display feed every scaled size and offset below.
        getWindowManager().getDefaultDisplay().getMetrics( outMetrics );
        setHelpMessage("\u0631\u0633\u06cc\u062f \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u06af\u0632\u0627\u0631\u0634 \u0628\u0627\u0646\u06a9 \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f."); 
        WidgetBuilder wb; 
        LinearLayout[] l;
        Drawable[] d; 
        wb=new WidgetBuilder(layoutMain); 
        d=new Drawable[1];
        d[0]=getResources().getDrawable(R.drawable.response_report_bank_payment);
        Size s7=ClientUtils.scaleSize(Sizes.reportFrame, outMetrics); 
        // One drawable yields one framed layout, so l[0] is the frame; it is shifted by a scaled
        // -60.
        l=wb.addLayouts(d,this,s7,ClientUtils.scaleHeight(-60,outMetrics),outMetrics);
        WidgetBuilder wb2;
        wb2=new WidgetBuilder(l[0]); 
        int []topSize=new int[d.length];
        topSize[0]=ClientUtils.scaleHeight(6,outMetrics);
        
        // This one typeface is passed to all ten labels through addTextViewsArrayTyped.
        Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/BYEKAN.TTF"); 
       
        
        Size s10;
        s10=ClientUtils.scaleSize(Sizes.reportBody,outMetrics); 
        
        
        // The one-element array with a null entry requests a single inner layout; the labels go
        // into innerLayouts[0].
        LinearLayout[] innerLayouts=wb2.addLayoutsVertical(new Drawable[1], this, ClientUtils.scaleSize(Sizes.reportContent,outMetrics), ClientUtils.scaleToScreen(7,outMetrics), ClientUtils.scaleHeight(28,outMetrics),0);
        wb=new WidgetBuilder(innerLayouts[0]);

          // Every label starts from the same 145 by 35 base size, scaled separately into its own
          // Size object.
          int width=145, height=35; 
         d=new Drawable[10];
         Size []rowLabelSize=new Size[d.length];
         for(int i=0;i<rowLabelSize.length;i++)
             rowLabelSize[i]=ClientUtils.scaleSize(new Size(width,height), outMetrics); 
         // Per-label left offsets, scaled from the same metrics; entry 5 reuses entry 2, which
         // equals scaling cof again.
         int []leftStartlabel=new int[d.length];
         int cof=-15; 
         leftStartlabel[0]=ClientUtils.scaleHeight(-9,outMetrics);
         leftStartlabel[1]=ClientUtils.scaleHeight(-16,outMetrics);
         leftStartlabel[2]=ClientUtils.scaleHeight(cof,outMetrics);
         leftStartlabel[3]=ClientUtils.scaleHeight(cof,outMetrics);
         leftStartlabel[4]=ClientUtils.scaleHeight(cof,outMetrics);
         leftStartlabel[5]=leftStartlabel[2];
         leftStartlabel[6]=ClientUtils.scaleHeight(cof,outMetrics);
         leftStartlabel[7]=ClientUtils.scaleHeight(-16,outMetrics);
         leftStartlabel[8]=ClientUtils.scaleHeight(-17,outMetrics);
         leftStartlabel[9]=ClientUtils.scaleHeight(-17,outMetrics);
         // The ten-slot drawable array sets the label count; the array holds only nulls.
         labels=wb.addTextViewsArrayTyped(d, this,rowLabelSize, 0,leftStartlabel, tf,AppSettings.getScale(), 7);
         labels[0].setGravity(Gravity.FILL);
         labels[1].setGravity(Gravity.FILL);
         // Only label 2 is left-aligned and vertically centred; the others fill or centre.
         labels[2].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
         labels[3].setGravity(Gravity.FILL);
         labels[4].setGravity(Gravity.CENTER);
         labels[5].setGravity(Gravity.FILL);
         labels[6].setGravity(Gravity.CENTER);
         labels[7].setGravity(Gravity.CENTER);
         labels[8].setGravity(Gravity.CENTER);
         labels[9].setGravity(Gravity.FILL);
         
         
         
      
        Bundle extras = getIntent().getExtras();
        // With no extras the labels stay empty.
        if(extras != null)
        {
            AccountRecordDao ard=new AccountRecordDao(this); 
            try
            {
            // Bundle.getInt yields 0 when the key is absent, so record 0 is then loaded.
            int archiveID=extras.getInt("archiveID"); 
            int command=extras.getInt("COMMAND");
            OrderRecord or=ard.loadRecord(archiveID); 
            labels[0].setText(or.getDetail());
            labels[1].setText(or.getRemark());
            labels[2].setText(String.valueOf(or.getFooter().trim())); 
            // A "0" is prefixed to the note, so "9123" shows as "09123".
            labels[3].setText("0"+or.getNote());  
            labels[4].setText(or.getStatus());
            // A title that trims to "0", such as " 0 ", shows as empty; any other title goes
            // through formatAmount.
            labels[5].setText(or.getTitle().trim().equals("0")?"":ClientUtils.formatAmount(or.getTitle()));
            // The header is formatted as an amount unless it equals this literal, which is instead
            // shaped as Persian text.
            if(!"نامحدود".equals(or.getHeader()))
               labels[6].setText(ClientUtils.formatAmount(or.getHeader())); 
            else 
               labels[6].setText(PersianTextShaper.shapeText("نامحدود")); 
           labels[7].setText(String.valueOf(or.getCount()));
            labels[8].setText(PersianTextShaper.shapeText(or.getExtra()));
            // Name and count are joined by a hyphen, so "A" and 3 give "A-3".
            labels[9].setText(or.getName()+"-"+or.getCount());
            }
            finally
            {
            // The DAO is released on every path, after the fields are read or a read fails.
            ard.release(); 
            }
        }      
        
        // Back button 
        Button[] accountBalanceButtons;
        // A new builder on the frame l[0], so the back button sits in the frame after the inner
        // label layout.
        wb=new WidgetBuilder(l[0]); 
        d=new Drawable[1]; 
        d[0]= getResources().getDrawable(R.drawable.button_back_up);
        s7=ClientUtils.scaleSize(Sizes.backButton,outMetrics); 
        // Horizontal position is scaled to the screen from 70, vertical offset from -1.
        accountBalanceButtons=wb.addButtonRowAt(d,this,s7,ClientUtils.scaleToScreen(70,outMetrics),ClientUtils.scaleHeight(-1,outMetrics),0);
        accountBalanceButtons[0].setOnTouchListener(backListener); 
         
    }

 

   

}
