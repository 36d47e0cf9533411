package talvatra;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The registered command handlers by id, each with the settings it was registered with.
 */
public class HandlerStore {
    private final Map<CommandId, CommandHandler> handlers = new LinkedHashMap<>();
    private final Map<CommandId, HandlerSettings> settings = new HashMap<>();

    /**
     * A second registration of an id replaces the first.
     */
    public void register(CommandId id, CommandHandler handler, HandlerSettings handlerSettings) {
        handlers.put(id, handler);
        settings.put(id, handlerSettings);
    }

    @Nullable
    public CommandHandler get(CommandId id) {
        return handlers.get(id);
    }

    public Collection<CommandHandler> getAll() {
        return Collections.unmodifiableCollection(handlers.values());
    }
}
