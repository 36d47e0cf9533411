package talvatra;

/**
 * The outcome of a license check.
 */
public enum LicenseState
{
	valid,
	accepted,
	evaluation,
	evaluationExpired,
	expired,
	invalid,
	blocked,
	unlicensed,
	error,
}
