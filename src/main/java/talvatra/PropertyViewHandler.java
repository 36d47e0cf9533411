/*
 * A command handler constructed with an action executor, property and history models, two view
 * model providers, the selection model and an event dispatcher.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class PropertyViewHandler implements CommandHandler {
    public PropertyViewHandler(ActionExecutor executor, PropertyModel propertyModel, HistoryModel historyModel, ViewModelProvider viewModelProvider, SelectionModel selectionModel, ViewModelProvider viewModelProvider2, EventDispatcher eventDispatcher) {
    }
}
