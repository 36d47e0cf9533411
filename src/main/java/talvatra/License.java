package talvatra;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fields of a license key and their signature.
 */
public final class License
{
	private final String productId;
	private final LicenseType type;
	@Nullable
	private final String customerName;
	private final int userCount;
	@Nullable
	private final Date startDate;
	/**
	 * The last day of the license; null if it does not end.
	 */
	@Nullable
	private final Date date;
	/**
	 * The machine id or VM type the license is bound to, if any.
	 */
	@Nullable
	private final String restriction;
	@Nullable
	private final String titleFormat;
	@Nullable
	private final byte[] signature;

	License( @NotNull String productId, @NotNull LicenseType type, @Nullable String customerName, int userCount, @Nullable Date startDate, @Nullable Date date,
	         @Nullable String restriction, @Nullable String titleFormat, @Nullable byte[] signature )
	{
		this.productId = productId;
		this.type = type;
		this.customerName = customerName;
		this.userCount = userCount;
		this.startDate = startDate;
		this.date = date;
		this.restriction = restriction;
		this.titleFormat = titleFormat;
		this.signature = signature;
	}

	@NotNull
	public String getProductId()
	{
		return productId;
	}

	@NotNull
	public LicenseType getType()
	{
		return type;
	}

	@Nullable
	public String getCustomerName()
	{
		return customerName;
	}

	public int getUserCount()
	{
		return userCount;
	}

	@Nullable
	public Date getStartDate()
	{
		return startDate;
	}

	@Nullable
	public Date getDate()
	{
		return date;
	}

	public boolean isUnlimited()
	{
		return date == null;
	}

	@Nullable
	public String getRestriction()
	{
		return restriction;
	}

	@Nullable
	public String getTitleFormat()
	{
		return titleFormat;
	}

	/**
	 * @return The key text, or null for a license without signature.
	 */
	@Nullable
	public String getKey()
	{
		return signature != null ? LicenseCodec.encode( getPayload(), signature ) : null;
	}

	@Nullable
	byte[] getSignature()
	{
		return signature;
	}

	/**
	 * The signed bytes: the fields, one a line, in the order LicenseParser reads them.
	 */
	@NotNull
	byte[] getPayload()
	{
		return String.join( "\n", productId, type.name(), text( customerName ), String.valueOf( userCount ), time( startDate ), time( date ),
				text( restriction ), text( titleFormat ) ).getBytes( StandardCharsets.UTF_8 );
	}

	private static String text( @Nullable String value )
	{
		return value != null ? value : "";
	}

	private static String time( @Nullable Date value )
	{
		return value != null ? String.valueOf( value.getTime() ) : "";
	}
}
