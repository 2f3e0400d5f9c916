package com.aldaria.client.dao;

import static org.junit.Assert.assertEquals;

import com.aldaria.client.dto.LabelInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsDataHandlerTest {

    @Test
    public void aReplyIsCutIntoModeStatePrefixAndSuffix() {
        SmsDataHandler handler = new SmsDataHandler(RuntimeEnvironment.getApplication());

        LabelInfo balance = handler.parseSms("0310000123456000001500000", false, "991010", "1200");
        assertEquals(3, balance.getMode());
        assertEquals(1, balance.getState());
        assertEquals("0000123456", balance.getPrefix());
        assertEquals("000001500000", balance.getSuffix());
        assertEquals("991010", balance.getTitle());
    }
}
