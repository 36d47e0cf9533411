package talvatra;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Small wrapper for {@link EvaluationData}.
 */
public final class EvaluationInfo
{
	private final EvaluationData evaluationFile;

	/**
	 * Created only when updateState receives evaluation data.
	 */
	EvaluationInfo( @NotNull EvaluationData evaluationFile )
	{
		this.evaluationFile = evaluationFile;
	}

	@NotNull
	public Date getExpiryDate()
	{
		// The evaluation ends 7 days after its timestamp, as LicenseManager counts.
		return new Date( evaluationFile.getTimestamp().getTime() + 604800000L );
	}
}
