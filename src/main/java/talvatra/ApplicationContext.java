package talvatra;

/**
 * The application's common data and services, handed to the parts that need them.
 */
public class ApplicationContext {
}
