/*
 * Holds three shared command ids and a flag that tells whether a toolbar is supported, computed
 * once at class load from OsType.isMac.
 */
package talvatra;

public final class LayoutCommandIds {
    /**
     * Toolbars are not supported on Mac.
     */
    public static boolean toolbarSupported = !OsType.isMac();

    public static final CommandId toolbarCommand = new CommandId("toolbar");
    public static final CommandId statusBarCommand = new CommandId("statusBar");
    public static final CommandId sidebarCommand = new CommandId("sidebar");
}
