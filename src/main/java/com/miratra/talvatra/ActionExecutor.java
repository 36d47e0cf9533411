/*
 * Declares no members; Main creates one and passes it to the HandlerRegistry.
 */
package com.miratra.talvatra;

public class ActionExecutor {
}
