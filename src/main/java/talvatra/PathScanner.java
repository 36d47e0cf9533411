/*
 * Holds a static log channel obtained under the name talvatra.scan.
 */
package talvatra;

class PathScanner {
    static final LogChannel LOGGER = LogFactory.getLogger("talvatra.scan");
}
