package com.aldaria.client.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Typeface;
import com.aldaria.client.Activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillIconMapperTest {

    @Test
    public void receiptIconFollowsTheBillTypeDigitAndResolves() {
        Application app = RuntimeEnvironment.getApplication();
        // the bill type is the second-to-last digit of the bill id
        assertEquals(R.drawable.bill_reciept_water, BillIconMapper.getBillIcon("1234567810"));
        assertEquals(R.drawable.bill_mayoralty_reciept, BillIconMapper.getBillIcon("999960"));
        assertEquals(-1, BillIconMapper.getBillIcon("999970"));
        assertEquals(0, BillIconMapper.getBillIcon("15"));
        assertNotNull(app.getResources().getDrawable(BillIconMapper.getBillIcon("1234567810")));
        assertNotNull(Typeface.createFromAsset(app.getAssets(), "fonts/BYEKAN.TTF"));
    }
}
