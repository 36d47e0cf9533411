package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * The links shown below a message, each a label and the action id it reports.
 */
public final class MessageActions {
    final List<Pair> links = new ArrayList<>();

    public void addLink(String label, String actionId) {
        links.add(new Pair(label, actionId));
    }
}
