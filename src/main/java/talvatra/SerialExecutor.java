/*
 * A class constructed from a java.util.concurrent Executor, with no methods of its own.
 */
package talvatra;

import java.util.concurrent.Executor;

public class SerialExecutor {
    public SerialExecutor(Executor executor) {
    }
}
