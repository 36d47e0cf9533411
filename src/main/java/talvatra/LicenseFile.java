package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * A license file: its bytes and the license of the key in its first line.
 */
public final class LicenseFile
{
	private final License license;
	private final byte[] data;

	LicenseFile( @NotNull final License license, @NotNull final byte[] data )
	{
		this.license = license;
		this.data = data;
	}

	@NotNull
	public License getLicense()
	{
		return license;
	}

	@NotNull
	public byte[] getData()
	{
		return data;
	}
}
