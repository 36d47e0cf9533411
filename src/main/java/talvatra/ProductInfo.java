/*
 * Holds the version, build and product id strings, all declared non-null and fixed at
 * construction. RequestFactory copies the three into the product, version and build fields of each
 * request it builds.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

public final class ProductInfo
{
	private final String version;
	private final String build;
	private final String productId;

	public ProductInfo( @NotNull final String version, @NotNull final String build, @NotNull final String productId )
	{
		this.version = version;
		this.build = build;
		this.productId = productId;
	}

	@NotNull
	public String getVersion()
	{
		return version;
	}

	@NotNull
	public String getBuild()
	{
		return build;
	}

	@NotNull
	public String getProductId()
	{
		return productId;
	}
}
