package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class ListUtil
{
	private ListUtil()
	{
	}

	/**
	 * @return A new sorted list; the given items stay as they are.
	 */
	public static <T> List<T> sorted( Collection<T> items, Comparator<? super T> comparator )
	{
		final List<T> result = new ArrayList<>( items );
		result.sort( comparator );
		return result;
	}
}
