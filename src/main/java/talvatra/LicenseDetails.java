/*
 * Exposes one value, the license type, through its single method.
 */
package talvatra;

public interface LicenseDetails
{
	LicenseType getLicenseType();
}
