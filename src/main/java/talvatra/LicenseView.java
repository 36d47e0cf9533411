/*
 * Shows the license a LicenseManager had recorded when the view was created: its type, edition
 * name, key, customer, dates and a display title. The License is fixed at construction, but every
 * evaluation check reads the manager's evaluation field live, and that check wins over the
 * license's own type.
 */
package talvatra;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseView implements LicenseDetails
{
	private final License license;
	final LicenseManager manager;

    protected LicenseView( final LicenseManager manager, final License license )
    {
	    this.manager = manager;
	    this.license = license;
    }

    @Override
	public LicenseType getLicenseType()
	{
		// An active evaluation overrides whatever type the stored license reports.
		if (manager.evaluation != null)
			return LicenseType.evaluation;

		return license.getType();
    }

    public boolean isEvaluation()
    {
	    return manager.evaluation != null;
    }

	@Nullable
	public String getLicenseName()
	{
		if (manager.evaluation != null)
			return "evaluation";

		return getEditionName();
	}

	public String getLicenseKey()
    {
        return license.getKey();
    }

	public int getUserCount()
	{
		return license.getUserCount();
	}

	@Nullable
	public String getCustomerName()
	{
		return license.getCustomerName();
	}

	@Nullable
	public Date getDate()
    {
		return license.getDate();
	}

	@Nullable
	public Date getStartDate()
	{
		return license.getStartDate();
	}

	public String getEditionName()
    {
		// Professional, evaluation and hobby map to their own edition names; any other type gets
		// the default name.
		if ( license.getType() == LicenseType.professional )
		{
			return EditionNames.getProfessionalName();
		}
		if ( license.getType() == LicenseType.evaluation )
		{
			return EditionNames.getEvaluationName();
		}
		if ( license.getType() == LicenseType.hobby )
		{
			return EditionNames.getHobbyName();
		}
		return EditionNames.getDefaultName();
    }

	public boolean isValidOn( @NotNull final Date date )
	{
		return LicenseValidator.isValid( license, date );
	}

	public boolean isUnlimited()
	{
		return license.isUnlimited();
	}

	@NotNull
	public LicenseTitle getDisplayTitle()
    {
	    final StringBuilder result = new StringBuilder();
	    final String format = license.getTitleFormat();
	    // A license's own title format is used as it is; otherwise the title is "Unlicensed" plus
	    // an evaluation or non-commercial suffix.
	    if ( format != null )
	    {
		    result.append( format );
	    }
	    else
	    {
		    result.append( "Unlicensed" );

		    appendEvaluationStatus( Decoration.DATE_FORMAT, result );
	    }

	    final String prefix = result.toString();

	    // Machine IDs are only passed to the title during an evaluation, and null otherwise.
	    return LicenseTitle.create( license, prefix, manager.evaluation != null ? manager.machineId.getMachineIds() : null );
    }

	public void appendStatus( final StringBuilder sb )
	{
		// The US locale keeps month abbreviations independent of the system language.
		final SimpleDateFormat month = new SimpleDateFormat( "MMM d", Locale.US );
		appendEvaluationStatus( month, sb );
	}

	private void appendEvaluationStatus( final DateFormat monthFormat, final StringBuilder sb )
	{
		// Evaluation is checked first; after that, only non-commercial and hobby licenses add a
		// suffix, and other types add nothing.
		if ( manager.evaluation != null )
		{
			final Date date = manager.evaluation.getExpiryDate();
			sb.append( " Evaluation until " );
			sb.append( monthFormat.format( date ) );
		}
		else if ( license.getType() == LicenseType.nonCommercial )
		{
			sb.append( " Non-Commercial" );
		}
		else
		if ( license.getType() == LicenseType.hobby )
		{
			sb.append( " Non-Commercial Hobby-Use" );
		}
	}
}
