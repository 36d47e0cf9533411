/*
 * Fixed display names of the editions, one static getter each. The default edition is named
 * Standard.
 */
package talvatra;

public final class EditionNames
{
	private EditionNames()
	{
	}

	public static String getProfessionalName()
	{
		return "Professional";
	}

	public static String getEvaluationName()
	{
		return "Evaluation";
	}

	public static String getHobbyName()
	{
		return "Hobby";
	}

	public static String getDefaultName()
	{
		return "Standard";
	}
}
