/*
 * Reads heap figures from the JVM memory MXBean afresh on each call and keeps no state between
 * calls. getText formats the used and committed heap in kilobytes for a log line. The four long
 * getters return the raw byte counts for init, used, committed and max.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.text.DecimalFormat;

public final class MemoryMonitor {

    private MemoryMonitor() {
    }

    public static String getText() {

        MemoryMXBean bean = ManagementFactory.getMemoryMXBean();

        MemoryUsage mem = bean.getHeapMemoryUsage();

        // Bytes are divided by 1024 with integer division before formatting, so the fraction is
        // dropped: 1,536,500 bytes gives 1500, printed as 1,500KB, with the grouping separator
        // taken from the default locale.
        DecimalFormat f1 = new DecimalFormat("#,###KB");
        return String.format("used=[%1$s] commited=[%2$s]", f1.format(mem.getUsed() / 1024),
                                                            f1.format(mem.getCommitted() / 1024));
    }

    public static long getInit() {
        MemoryMXBean bean = ManagementFactory.getMemoryMXBean();

        MemoryUsage mem = bean.getHeapMemoryUsage();
        return mem.getInit();
    }

    public static long getUsed() {
        MemoryMXBean bean = ManagementFactory.getMemoryMXBean();

        MemoryUsage mem = bean.getHeapMemoryUsage();
        return mem.getUsed();
    }

    public static long getCommited() {
        MemoryMXBean bean = ManagementFactory.getMemoryMXBean();

        MemoryUsage mem = bean.getHeapMemoryUsage();
        return mem.getCommitted();
    }

    /**
     * Per MemoryUsage, this is -1 when the heap has no defined maximum.
     */
    public static long getMax() {
        MemoryMXBean bean = ManagementFactory.getMemoryMXBean();

        MemoryUsage mem = bean.getHeapMemoryUsage();
        return mem.getMax();
    }
}
