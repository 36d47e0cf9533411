package talvatra;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * The evaluation file content and its date.
 */
public interface EvaluationData
{
	/**
	 * Evaluation expiry is counted from this timestamp.
	 */
	@NotNull
	Date getTimestamp();

	/**
	 * These bytes are written unchanged to the evaluation file.
	 */
	@NotNull
	byte[] getContent();
}
