package talvatra;

import java.text.DateFormat;

public final class Decoration
{
	/**
	 * The default date format of the locale.
	 */
	public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance();

	private Decoration()
	{
	}
}
