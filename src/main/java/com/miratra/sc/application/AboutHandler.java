/*
 * A CommandHandler whose constructor accepts the application info and dialogs but keeps neither.
 */
package com.miratra.sc.application;

import talvatra.ApplicationInfo;
import talvatra.CommandHandler;
import talvatra.Dialogs;

public class AboutHandler implements CommandHandler {
    public AboutHandler(ApplicationInfo applicationInfo, Dialogs dialogs) {
    }
}
