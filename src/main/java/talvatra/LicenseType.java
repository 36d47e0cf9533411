/*
 * Names four kinds of license; the validator's evaluation licenses carry the evaluation kind.
 */
package talvatra;

public enum LicenseType
{
	professional,
	nonCommercial,
	hobby,
	evaluation,
}
