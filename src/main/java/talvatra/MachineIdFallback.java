package talvatra;

/**
 * These are fallback reasons if machine ID could not be gathered from operating system.
 */
public enum MachineIdFallback
{
	/** No machine ID found while running in a WSLg environment. */
	noMachineIdWSLg,

	/** Cannot read any machine ID at all. */
	noMachineId,
}
