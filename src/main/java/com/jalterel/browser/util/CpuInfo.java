/*
 * Counts processor cores by listing the kernel's sysfs cpu directory, falling back to the
 * runtime's count.
 */
package com.jalterel.browser.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * The device's processor.
 */
public class CpuInfo {

    /**
     * The number of cores the kernel lists (cpu0, cpu1, ...), offline ones included; the cores
     * online to the VM where the list cannot be read.
     */
    public static int getCpuCount() {
        // Matches cpu0, cpu12 and so on, but not entries such as cpufreq or cpuidle that share the
        // prefix, because matches() needs the whole name.
        final Pattern core = Pattern.compile("cpu[0-9]+");
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return core.matcher(file.getName()).matches();
            }
        });
        // listFiles returns null when the directory is missing or unreadable.
        if (cores == null || cores.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cores.length;
    }
}
