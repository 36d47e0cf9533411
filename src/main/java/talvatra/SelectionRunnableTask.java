/*
 * Task that runs a callback; unlike SelectionConsumerTask, it passes no selection to it.
 */
package talvatra;

class SelectionRunnableTask extends Task {
    final Runnable runnable;

    final SelectionShell owner;

    SelectionRunnableTask(SelectionShell owner, Runnable runnable) {
        super();

        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    protected void run() {
        runnable.run();
    }
}
