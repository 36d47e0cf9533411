/*
 * Gathers hashed machine identifiers, with the source chosen by operating system: two Windows
 * values, the macOS platform UUID read from ioreg, or the first Linux machine-id style file that
 * is long enough. Raw IDs shorter than 12 bytes are dropped; the others are SHA-512 hashed, cut to
 * 12 hash bytes, encoded as text and tagged with a short source label. create sorts the entries by
 * that label and records a fallback reason when none were found, with a separate reason for WSLg.
 * The instance keeps an unmodifiable copy of the list.
 */
package talvatra;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.Win32Exception;
import com.sun.jna.platform.win32.WinReg;
import com.miratra.common.io.IoUtil;
import com.miratra.common.io.NumberEncoder;
import com.miratra.sc.application.util.ScJnaUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generates machine id.
 */
public class MachineId
{
	/**
	 * Entries are sorted by source label, and the list cannot be modified.
	 */
	private final List machineIds;
	@Nullable
	private final MachineIdFallback fallback;

	public static MachineId create()
	{
		List machineIds = new ArrayList();
		MachineIdFallback fallback = null;
		// Used as the minimum raw ID length in bytes; the hash length is fixed separately in
		// encodeMachineId.
		final int MAX_ID_LENGTH = 12;
		if (OsType.isWindows())
		{
			// Both Windows sources are tried, and a missing or short value is skipped without
			// error.
			addRegistryId( "wvi", ScJnaUtils.getWindowsMachineId(), machineIds, MAX_ID_LENGTH );
			addRegistryId( "wmg", readRegistryValue( "SOFTWARE\\Microsoft\\Cryptography", "MachineGuid" ), machineIds, MAX_ID_LENGTH );
		}
		else if (OsType.isMac())
			addRegistryId( "mui", readIoregUuid(), machineIds, MAX_ID_LENGTH );
		else
		{
			// On Linux the file bytes are used directly, with no string conversion.
			addIdIfLongEnough( "umi", readLinuxMachineId( MAX_ID_LENGTH ), machineIds, MAX_ID_LENGTH );

			// Detect WSLg by its driver directory.
			if (machineIds.isEmpty() && Files.isDirectory( Paths.get( "/usr/lib/wsl/drivers" ) ))
				fallback = MachineIdFallback.noMachineIdWSLg;
		}

		// A fallback reason is only set when no ID was found; if WSLg was detected, that more
		// specific reason is kept.
		if (machineIds.isEmpty() && fallback == null)
			fallback = MachineIdFallback.noMachineId;
		// Sorting by label keeps the order stable across runs; on Windows, for example, "wmg"
		// comes before "wvi".
		return new MachineId( ListUtil.sorted( machineIds, Comparator.comparing( (MachineIdEntry entry) -> entry.source ) ), fallback );
	}

	/**
	 * @param origId Machine id data (with variable length).
	 * @param length Number of hash bytes to use.
	 * @return Encoded prefix of the machine id's hash.
	 */
	public static String hashMachineId( final byte[] origId, int length )
	{
		// SHA-512 produces 64 bytes, and Math.min keeps the copy within them; with length 12, the
		// first 12 of the 64 bytes form a positive number before encoding.
		final MessageDigest digest = newSha512Digest();
		digest.update( origId );
		final byte[] blob = digest.digest();

		final BigInteger num = new BigInteger(
				 1,
				Arrays.copyOfRange( blob, 0, Math.min( blob.length, length ) )
		);

		return NumberEncoder.encode( num ).asText();
	}

	/**
	 * @param machineIds IDs sorted by ID source, each one truncated to a fixed length.
	 *                   May be empty if no information could be gathered.
	 */
	private MachineId(
		@NotNull final List machineIds,
		@Nullable final MachineIdFallback fallback
	)
	{
		this.machineIds = List.copyOf( machineIds );
		this.fallback = fallback;
	}

	@NotNull
	public List getMachineIds()
	{
		return machineIds;
	}

	@Nullable
	public MachineIdFallback getFallback()
	{
		return fallback;
	}

	private static void addRegistryId( @NotNull final String source, @Nullable final String origId, @NotNull final List results, int length )
	{
		// Converting to UTF-8 means the length check counts bytes, not characters.
		addIdIfLongEnough( source, origId != null ? origId.getBytes( StandardCharsets.UTF_8 ) : null, results, length );
	}

	private static void addIdIfLongEnough( @NotNull final String source, @Nullable final byte[] origId, @NotNull final List results, int length )
	{
		if (origId == null || origId.length < length)
			return;
		results.add( new MachineIdEntry( source, origId.length > 0 ? encodeMachineId( origId ) : "0" ) );
	}

	private static String encodeMachineId( byte[] origId )
	{
		return hashMachineId( origId, 12 );
	}

	@Nullable
	private static String readRegistryValue( final String location, final String value )
	{
		if (!OsType.isWindows())
			return null;

		try
		{
			// The value is read from HKEY_LOCAL_MACHINE; a Win32Exception, such as for a missing
			// key, gives null.
			return Advapi32Util.registryGetStringValue( WinReg.HKEY_LOCAL_MACHINE, location, value );
		}
		catch (Win32Exception ignored)
		{
			return null;
		}
	}

	@Nullable
	private static String readIoregUuid()
	{
		try
		{
			// Runs ioreg and reads all of its output before scanning it line by line.
			final Process p = new ProcessBuilder( "ioreg", "-rd1", "-c", "IOPlatformExpertDevice" ).start();

			final String[] lines = new String( IoUtil.readAll( p.getInputStream() ), StandardCharsets.UTF_8 ).split( "\n" );

			// Matches a line of the form "IOPlatformUUID" = "value", allowing whitespace, and
			// captures the quoted value.
			final Pattern regex = Pattern.compile( "\\s*\"IOPlatformUUID\"\\s*=\\s*\"([^\"]*)\"\\s*" );

			for (String line : lines)
			{
				final Matcher matcher = regex.matcher( line );
				if (matcher.matches() && matcher.groupCount() >= 1)
					return matcher.group( 1 );
			}
		}
		catch (IOException ignore)
		{
		}

		return null;
	}

	@Nullable
	private static byte[] readLinuxMachineId( int length )
	{
		// The files are tried in this order; one that is missing or shorter than the minimum
		// length is skipped rather than ending the search.
		byte[] data = readFileBytes( "/var/lib/dbus/machine-id", length );
		if (data != null)
			return data;
		data = readFileBytes( "/etc/machine-id", length );
		if (data != null)
			return data;
		data = readFileBytes( "/etc/hostid", length );
		if (data != null)
			return data;
		return null;
	}

	@Nullable
	private static byte[] readFileBytes( final String path, final int length )
	{
		try
		{
			// Any read error, such as a missing file or no permission, gives null.
			final byte[] data = Files.readAllBytes( Paths.get( path ) );
			if (data.length < length)
				return null;
			return data;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private static MessageDigest newSha512Digest()
	{
		try
		{
			// Every Java platform must provide SHA-512, so the checked exception is only wrapped
			// as unchecked.
			return MessageDigest.getInstance( "SHA-512" );
		}
		catch (final NoSuchAlgorithmException e)
		{
			throw new WrappedException( e );
		}
	}
}
