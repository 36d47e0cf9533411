/*
 * Declares no methods, so it serves only as a type.
 */
package com.miratra.talvatra;

interface TaskOwner {
}
