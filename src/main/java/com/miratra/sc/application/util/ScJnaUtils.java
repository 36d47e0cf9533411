package com.miratra.sc.application.util;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.Kernel32;

import org.jetbrains.annotations.Nullable;

import talvatra.OsType;

public final class ScJnaUtils {
    private ScJnaUtils() {
    }

    /**
     * The volume GUID path of the Windows system drive; null elsewhere or when it can't be read.
     */
    @Nullable
    public static String getWindowsMachineId() {
        if (!OsType.isWindows())
            return null;
        try {
            String drive = System.getenv("SystemDrive");
            char[] name = new char[64];
            if (!Kernel32.INSTANCE.GetVolumeNameForVolumeMountPoint((drive != null ? drive : "C:") + "\\", name, name.length))
                return null;
            return Native.toString(name);
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }
}
