/*
 * Checks two helpers of the phone settings screen: the phone mask turns a typed, formatted number
 * into bare digits and shows a stored number without its leading zero, while the settings model
 * finds rows by key.
 */
package com.sysabex.serman.serdesass.phoneSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysabex.serman.serdesass.phoneSettings.data.PhoneSettingsModel;
import com.sysabex.serman.serdesass.phoneSettings.view.converter.PhoneMask;

import java.util.Arrays;

import org.junit.Test;

public class PhoneMaskTest {

    @Test
    public void typedNumberBecomesDigitsAndStoredNumberShowsWithoutLeadingZero() {
        PhoneMask mask = new PhoneMask();
        assertEquals("05321234567", mask.getAsObject(null, null, "(0532) 123-45 67"));
        assertEquals("5321234567", mask.getAsString(null, null, "05321234567"));
        assertEquals("5321234567", mask.getAsString(null, null, "5321234567"));
    }

    @Test
    public void settingsModelFindsRowByKey() {
        PhoneSettingsModel model = new PhoneSettingsModel(Arrays.asList("GPRS", "MMS"));
        assertEquals("MMS", model.getRowData((String) model.getRowKey("MMS")));
        // A key that is not among the model's rows gives null rather than an error.
        assertNull(model.getRowData("WAP"));
    }
}
