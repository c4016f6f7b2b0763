/*
 * Pins the MonitorProcess constants to the order that values() returns them in, so inserting or
 * reordering a constant fails this test.
 */
package ru.evvalix.llsaf.monitor.form;

import static org.junit.Assert.assertArrayEquals;
import static ru.evvalix.llsaf.monitor.form.MonitorProcess.*;

import org.junit.Test;

/**
 * Порядок объявления типов процессов.
 */
public class MonitorProcessTest
{
    @Test
    public void processTypesKeepDeclarationOrder()
    {
        assertArrayEquals(new MonitorProcess[] { MONITORING, START_CALIBRATION, SET_EMPTY, SET_FULL, SET_NEW_CNT,
                UPDATING_FIRMWARE }, MonitorProcess.values());
    }
}
