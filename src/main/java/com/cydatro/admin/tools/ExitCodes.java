/*
 * Shared integer exit statuses for command-line tools, grouped by range: 0 and 1 for success and
 * general error, 10 to 14 for admin engine states, 20 to 24 for PN engine states, and 100 upward
 * for specific command failures.
 */
package com.cydatro.admin.tools;

public class ExitCodes {
	
	public static final int CODE_EXIT_OK = 0;
	
	public static final int CODE_EXIT_ERROR = 1;
	
	// Admin engine return codes
    public static final int CODE_ADMIN_NOT_ALIVE = 10;
    public static final int CODE_ADMIN_STARTING = 11;
    public static final int CODE_ADMIN_RUNNING = 12;
    public static final int CODE_ADMIN_STOPPING = 13;
    public static final int CODE_ADMIN_STOPPED = 14;

    // PN engine return codes
    public static final int CODE_PNR_NOT_ALIVE = 20;
    public static final int CODE_PNR_STARTING = 21;
    public static final int CODE_PNR_RUNNING = 22;
    public static final int CODE_PNR_STOPPING = 23;
    public static final int CODE_PNR_STOPPED = 24;

    /**
     * From 100 up, a code names the failure itself rather than an engine state; 127 reports a
     * missing parameter.
     */
    public static final int CODE_INTERRUPTED = 100;
    public static final int CODE_START_ERROR = 101;
    public static final int CODE_STOP_ERROR  = 102;
    public static final int CODE_STATUS_ERROR = 103;
    public static final int CODE_NO_PASSWD_FILE = 110;
    public static final int CODE_NO_CONFIG_FILE = 111;
    public static final int CODE_NO_CONFIG_PROPERTY = 112;
    public static final int CODE_UNKNOWN_COMMAND = 113;
    public static final int CODE_MISSING_PARAMETER = 127;

}
