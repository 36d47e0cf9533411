/*
 * Task that, when run, passes the owning dialog's selection field to a consumer. The field is read
 * at run time, not at construction.
 */
package talvatra;

import java.util.function.Consumer;

class SelectionConsumerTask extends Task {
    final Consumer consumer;

    final SelectionShell owner;

    SelectionConsumerTask(SelectionShell owner, Consumer consumer) {
        super();

        this.owner = owner;
        this.consumer = consumer;
    }

    @Override
    protected void run() {
        consumer.accept(owner.selection);
    }
}
