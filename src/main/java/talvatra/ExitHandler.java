/*
 * A command handler made from the data service alone.
 */
package talvatra;

public class ExitHandler implements CommandHandler {
    public ExitHandler(DataService dataService) {
    }
}
